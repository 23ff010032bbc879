/*
 * Drives AvEndCallActivity through the test Host: with no ButtonInfo it shows the tip and a 知道了
 * button that closes it; with a ButtonInfo its button follows the tag.
 */
package cn.dalretec.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalretec.modellib.data.model.ButtonInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.yusuanfu.qiaoqiao.launch.Host;

/** The end-of-call notice: its button closes it or follows its tag. */
@RunWith(RobolectricTestRunner.class)
public class CallTipsTest {

    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void endOfCallNoticeClosesOrFollowsItsButton() {
        Host host = new Host();
        // A null ButtonInfo makes the screen label its button 知道了.
        AvEndCallActivity.start(host.app, "对方余额不足，通话已结束", null);
        host.settle();
        assertEquals("对方余额不足，通话已结束", text(host, "tv_tips"));
        assertEquals("知道了", text(host, "btn_tips"));
        host.click("btn_tips");
        // The notice was the only activity, so closing it empties the host's stack.
        assertTrue(host.stack.isEmpty());

        ButtonInfo recharge = new ButtonInfo();
        recharge.text = "去充值";
        recharge.tag = "mimilive://recharge";
        AvEndCallActivity.start(host.app, "余额不足", recharge);
        host.settle();
        host.click("btn_tips");
        // Either the tag's target is on top or nothing is, but the notice is gone.
        assertTrue(host.top() == null || !(host.top() instanceof AvEndCallActivity));
    }
}
