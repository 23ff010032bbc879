/*
 * Checks that broadcasts carrying the two push providers' message actions resolve to this app's
 * receiver classes. receiverOf asks the package manager which receivers match and returns the
 * class name of the first one, and each assertion compares that name with the expected receiver.
 */
package cn.quaroto.nim.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** the Meizu and Xiaomi push messages reach the app's receivers. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    private static String receiverOf(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own manifest. If nothing matches, get(0)
        // throws IndexOutOfBoundsException, so the test fails instead of seeing a null.
        return app.getPackageManager().queryBroadcastReceivers(intent.setPackage(app.getPackageName()), 0).get(0).activityInfo.name;
    }

    @Test
    public void pushMessagesReachTheReceivers() {
        // The Meizu intent also carries a category, so it only matches a receiver whose filter
        // declares that category as well as the action.
        assertEquals(MeiZuMessageReceiver.class.getName(),
                receiverOf(new Intent("com.meizu.flyme.push.intent.MESSAGE").addCategory("cn.yusuanfu.qiaoqiao")));
        assertEquals(XMPushMessageReceiver.class.getName(), receiverOf(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")));
    }
}
