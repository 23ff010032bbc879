/*
 * Drives the video-verification screen end to end against the local server. A signed-in user first
 * gets one toast for the missing avatar and one for the missing video, then picks an avatar from
 * the album and records a clip, and the commit must update the stored profile. setUp runs
 * MineKit.start before each test and tearDown stops the Server after it.
 */
package cn.velnodex.touliao.module;

import static cn.velnodex.touliao.module.mine.MineKit.clickText;
import static cn.velnodex.touliao.module.mine.MineKit.onDevice;
import static cn.velnodex.touliao.module.mine.MineKit.open;
import static cn.velnodex.touliao.module.mine.MineKit.profile;
import static cn.velnodex.touliao.module.mine.MineKit.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalretec.modellib.data.model.UserInfo;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.velnodex.touliao.module.mine.MineKit;
import cn.yusuanfu.qiaoqiao.launch.Host;
import server.Server;

/** Video verification: an own avatar and a recorded video are needed, then both are sent for review. */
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
        // signIn returns the user id that profile reads back at the end.
        String id = signIn("13900000301");
        // Places me.jpg where the album tap below can find it by name.
        onDevice("me.jpg");
        Host h = open(NameAuthActivity.class);
        h.click("btn_commit");
        // With nothing chosen, the avatar check answers first; the video toast only appears once
        // an avatar is set.
        assertEquals("请选择您的头像！", ShadowToast.getTextOfLatestToast());
        h.click("name_head");
        h.click("rl_dialog_album");
        clickText(h, "确定");
        h.tap("me.jpg");
        h.tap("完成");
        h.click("btn_commit");
        assertEquals("请上传视频认证！", ShadowToast.getTextOfLatestToast());

        h.click("name_video");
        clickText(h, "确定");
        h.click("record_btn");
        // The record button is pressed twice with 3.1 s of clock between, so the clip is just over
        // three seconds long.
        h.waitFor(3100);
        h.click("record_btn");
        h.click("btn_confirm");
        // Confirming the recording must return to the verification screen rather than stay on the
        // recorder.
        assertEquals(NameAuthActivity.class, h.top().getClass());
        h.click("btn_commit");
        // The commit answers asynchronously, so the test polls up to 10 s for the success toast.
        h.waitUntil(() -> "提交资料成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("提交资料成功", ShadowToast.getTextOfLatestToast());
        UserInfo user = profile(id);
        // The backend's stored profile is checked, not the screen.
        assertEquals(2, user.realmGet$videoVerified());
        assertEquals("1", user.realmGet$is_pass_avatar());
        // The cached auth.mp4 must no longer exist after a successful commit.
        assertTrue(!new File(h.app.getCacheDir(), "auth.mp4").exists());
    }
}
