/*
 * Drives two call-related dialogs under Robolectric, with MineKit.start run before each test and
 * Server.stop after it. Each test signs in two phone numbers, keeps the id of the first as the
 * other party, and shows a dialog on a bare FragmentActivity. It then reads views through Host by
 * id name. The first test checks that the video-call prompt shows the given price text and that
 * its call button starts AvChatActivity for the callee. The second checks that the rating dialog
 * refuses a submit with no tag, labels a two-star rating, and submits once a tag is picked.
 */
package cn.velnodex.touliao.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalretec.modellib.data.model.ViedoEvaluate;
import com.pingan.baselibs.utils.PropertiesUtil;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.VideoUserInfo;
import cn.yusuanfu.qiaoqiao.launch.Host;
import cn.velnodex.touliao.module.mine.MineKit;
import cn.velnodex.touliao.nim.NimManager;
import server.Server;

/** The video-call prompt and the post-call rating. */
@RunWith(RobolectricTestRunner.class)
public class CallDialogsTest {
    @Before
    public void setUp() throws Exception {
        MineKit.start();
        NimManager.initIfNeeded(RuntimeEnvironment.getApplication()); // as the app's start does; the call screen needs it
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, failed ones included, so no test leaves the server
        // running for the next.
        Server.stop();
    }

    private String signIn(String phone) throws Exception {
        return MineKit.signIn(phone);
    }

    /**
     * Casts whatever Host finds by that id to TextView, so a view of another type throws
     * ClassCastException.
     */
    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void videoCallPromptShowsThePriceAndCalls() throws Exception {
        // Only this first id is kept, and the call below is placed to it.
        String callee = signIn("13700000001");
        signIn("13700000004");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host host = new Host();
        VideoCallDialog dialog = new VideoCallDialog();
        dialog.userInfo = new VideoUserInfo();
        dialog.userInfo.userid = callee;
        dialog.userInfo.video_rate_text = "30金币/分钟";
        // DialogFragment.show commits its transaction asynchronously, so views are read only after
        // host.settle.
        dialog.show(home.getSupportFragmentManager(), null);
        host.settle();
        assertEquals("30金币/分钟", text(host, "video_price"));
        host.click("call");
        // Host.top is the last started activity, and its intent must carry the callee id under the
        // extra "account".
        assertEquals("cn.quaroto.nim.avchat.AvChatActivity", host.top().getClass().getName());
        assertEquals(callee, host.top().getIntent().getStringExtra("account"));
    }

    @Test
    public void ratingNeedsATagThenIsSubmitted() throws Exception {
        String other = signIn("13700000002");
        signIn("13700000003");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host host = new Host();
        ViedoEvaluate evaluate = new ViedoEvaluate();
        evaluate.flower = Arrays.asList("温柔", "有趣");
        evaluate.egg = Arrays.asList("冷淡");
        // show3 adds the rating dialog to home's fragment manager, and the cast of fragment 0
        // below depends on it being the only fragment there.
        VideoEvaluateDialog.show3(home, evaluate, other, "ch1");
        // The wait lets the show commit before the fragment list is read.
        host.waitFor(500);
        VideoEvaluateDialog dialog = (VideoEvaluateDialog) home.getSupportFragmentManager().getFragments().get(0);
        // No tag is picked yet, so the submit is refused with a toast and nothing is sent.
        host.click("tv_submit");
        assertEquals("至少选中一个评价哦~", ShadowToast.getTextOfLatestToast());
        // The star field is set directly, and two stars gives the label 再接再厉 in tv_text.
        dialog.star_fwtd.setStar(2F);
        assertEquals("再接再厉", text(host, "tv_text"));
        // Clicking the flow layout's first child picks one tag, which is enough to allow a submit.
        dialog.flow.getChildAt(0).performClick();
        host.click("tv_submit");
        // The submit answer arrives asynchronously, so this polls up to 10 000 ms for the success
        // toast; the assert after it fails with the real text if the toast never came.
        host.waitUntil(() -> "评价成功，感谢你的反馈".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("评价成功，感谢你的反馈", ShadowToast.getTextOfLatestToast());
    }
}
