/*
 * Records a verification video in two tries. A stop after about one second is refused with a
 * too-short toast, while a stop after about three seconds in all opens the playback screen. That
 * screen's confirm returns result 200 and saves the take's path in preferences.
 */
package cn.velnodex.touliao.module.mine.recordvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pingan.baselibs.utils.PropertiesUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.yusuanfu.qiaoqiao.launch.Host;

/** Recording the verification video, then keeping the take. */
@RunWith(RobolectricTestRunner.class)
public class VideoAuthRecordTest {

    @Test
    public void aTakeOfThreeSecondsIsPlayedBackAndKept() {
        Host host = new Host();
        host.launch(new Intent(host.app, VideoAuthRecordActivity.class));
        host.click("record_btn");
        host.waitFor(1100);
        host.click("record_btn");
        assertEquals("录制时间不能少于3秒", ShadowToast.getTextOfLatestToast());
        // The 1100 ms and 2100 ms waits add up to 3.2 s of recording, past the three-second
        // minimum.
        host.waitFor(2100);
        host.click("record_btn");
        // Host follows the playback screen the recorder started, so it is now on top.
        VideoAuthPlayActivity play = (VideoAuthPlayActivity) host.top();
        assertTrue(new File(play.videoPath).exists());
        host.click("btn_confirm");
        assertEquals(200, shadowOf(play).getResultCode());
        assertEquals(play.videoPath, PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SELECT_PIC, ""));
    }
}
