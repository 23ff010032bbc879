package cn.velnodex.touliao.module;

import static cn.velnodex.touliao.module.mine.MineKit.clickText;
import static cn.velnodex.touliao.module.mine.MineKit.deliver;
import static cn.velnodex.touliao.module.mine.MineKit.file;
import static cn.velnodex.touliao.module.mine.MineKit.open;
import static cn.velnodex.touliao.module.mine.MineKit.picked;
import static cn.velnodex.touliao.module.mine.MineKit.profile;
import static cn.velnodex.touliao.module.mine.MineKit.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.dalretec.modellib.data.model.UserInfo;
import com.pingan.baselibs.utils.PropertiesUtil;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import cn.velnodex.touliao.module.mine.MineKit;
import cn.yusuanfu.qiaoqiao.launch.Host;
import server.Server;

/** Video verification (H7): an own avatar and a recorded video are needed, then both are sent for review. */
@RunWith(RobolectricTestRunner.class)
public class NameAuthTest {

    @Before
    public void setUp() throws Exception {
        MineKit.start();
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    @Test
    public void verificationSendsAvatarAndVideoForReview() throws Exception {
        String id = signIn("13900000301");
        Host h = open(NameAuthActivity.class);
        h.click("btn_commit");
        assertEquals("请选择您的头像！", ShadowToast.getTextOfLatestToast());
        h.click("name_head");
        h.click("rl_dialog_album");
        clickText(h, "确定");
        deliver(h, 1, Activity.RESULT_OK, picked(file("me.jpg")));
        h.click("btn_commit");
        assertEquals("请上传视频认证！", ShadowToast.getTextOfLatestToast());

        h.click("name_video");
        clickText(h, "确定");
        boolean recorderShown = !(h.top() instanceof NameAuthActivity);
        String recorder = recorderShown ? h.top().getClass().getName() : h.unresolved.getLast().getComponent().getClassName();
        assertTrue(recorder.endsWith("VideoAuthRecordActivity"));
        if (recorderShown) {
            h.back();
        }
        File video = file("auth.mp4"); // what the recorder leaves behind
        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SELECT_PIC, video.getPath());
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        deliver(h, 100, Activity.RESULT_OK, null);
        h.click("btn_commit");
        h.waitFor(800);
        assertEquals("提交资料成功", ShadowToast.getTextOfLatestToast());
        UserInfo user = profile(id);
        assertEquals(2, user.realmGet$videoVerified());
        assertEquals("1", user.realmGet$is_pass_avatar());
        assertTrue(!video.exists());
    }
}
