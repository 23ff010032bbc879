package cn.dalretec.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalretec.modellib.data.model.ButtonInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.yusuanfu.qiaoqiao.launch.Host;

/** The end-of-call notice (F7) and the in-call countdown tip (F8). */
@RunWith(RobolectricTestRunner.class)
public class CallTipsTest {

    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void endOfCallNoticeClosesOrFollowsItsButton() {
        Host host = new Host();
        AvEndCallActivity.start(host.app, "对方余额不足，通话已结束", null);
        host.settle();
        assertEquals("对方余额不足，通话已结束", text(host, "tv_tips"));
        assertEquals("知道了", text(host, "btn_tips"));
        host.click("btn_tips");
        assertTrue(host.stack.isEmpty());

        ButtonInfo recharge = new ButtonInfo();
        recharge.text = "去充值";
        recharge.tag = "mimilive://recharge";
        AvEndCallActivity.start(host.app, "余额不足", recharge);
        host.settle();
        host.click("btn_tips");
        assertTrue(host.top() == null || !(host.top() instanceof AvEndCallActivity));
    }

    @Test
    public void countdownTipReportsTheEnd() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host host = new Host();
        int[] result = {0};
        AvCountDownDialog.showTip(activity, "免费时长即将用完", 3, null, (code, data) -> result[0] = code);
        host.settle();
        assertEquals("免费时长即将用完", text(host, "tv_tips"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, result[0]);
        assertNull(host.dialog());
    }
}
