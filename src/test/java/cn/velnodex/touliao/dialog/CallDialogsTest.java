package cn.velnodex.touliao.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.ViedoEvaluate;
import com.google.gson.JsonObject;
import com.pingan.baselibs.utils.PropertiesUtil;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import net.CallResponse;
import server.Server;
import user.UserManager;

/** The video-call prompt (F3) and the post-call rating (F9). */
@RunWith(RobolectricTestRunner.class)
public class CallDialogsTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void setUp() throws Exception {
        stdout = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                stdout.write(b);
                printed.write(b);
            }
        }, true));
        System.setProperty("api.base", "http://localhost:" + Server.start(0));
        RuntimeEnvironment.getApplication().getSharedPreferences("properties", 0).edit().clear().commit();
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
        Server.stop();
    }

    private String signIn(String phone) throws Exception {
        ApiClient.execute("user/sendcode", CallResponse.class, "type", 4, "phone", phone);
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\w+)").matcher(printed.toString());
        m.find();
        JsonObject data = ApiClient.execute("user/codelogin", JsonObject.class, "phone", phone, "code", m.group(1), "devicetoken", "");
        UserManager.saveLoginInfo(ApiClient.GSON.fromJson(data, LoginInfo.class), data.get("token").getAsString());
        return data.get("userid").getAsString();
    }

    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void videoCallPromptShowsThePriceAndCalls() throws Exception {
        String callee = signIn("13700000001");
        signIn("13700000004");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host host = new Host();
        VideoCallDialog dialog = new VideoCallDialog();
        dialog.userInfo = new VideoUserInfo();
        dialog.userInfo.userid = callee;
        dialog.userInfo.video_rate_text = "30金币/分钟";
        dialog.show(home.getSupportFragmentManager(), null);
        host.settle();
        assertEquals("30金币/分钟", text(host, "video_price"));
        host.click("call");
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
        VideoEvaluateDialog.show3(home, evaluate, other, "ch1");
        host.waitFor(500);
        VideoEvaluateDialog dialog = (VideoEvaluateDialog) home.getSupportFragmentManager().getFragments().get(0);
        host.click("tv_submit");
        assertEquals("至少选中一个评价哦~", ShadowToast.getTextOfLatestToast());
        dialog.star_fwtd.setStar(2F);
        assertEquals("再接再厉", text(host, "tv_text"));
        dialog.flow.getChildAt(0).performClick();
        host.click("tv_submit");
        host.waitFor(500);
        assertEquals("评价成功，感谢你的反馈", ShadowToast.getTextOfLatestToast());
    }
}
