/*
 * Checks under Robolectric that AvChatNotification, once given the peer's account through init,
 * posts a notification under id 111 that names the peer and opens TeamAVChatActivity when tapped,
 * and that updateNotification(false) takes it away again.
 */
package app.avchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import chat.ChatNavigator;
import cn.quaroto.nim.teamavchat.activity.TeamAVChatActivity;
import provider.ChatProvider;

/** The ongoing team-call notification. */
@RunWith(RobolectricTestRunner.class)
public class AvChatNotificationTest {

    @Test
    public void notificationLeadsBackToTheCallUntilItEnds() {
        Context app = RuntimeEnvironment.getApplication();
        ChatNavigator.setChatProvider(new ChatProvider());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AvChatNotification notification = new AvChatNotification(app);
        notification.init("10001");
        notification.updateNotification(true);
        // The shadow NotificationManager keeps posted notifications by id; the text is 正在和
        // followed by the account given to init, here 10001.
        assertEquals("正在和10001通话", shadowOf(shadowOf(manager).getNotification(111)).getContentText().toString());
        // The content intent must start the team call screen, so tapping the notification returns
        // to the call.
        assertEquals(TeamAVChatActivity.class.getName(),
                shadowOf(shadowOf(manager).getNotification(111).contentIntent).getSavedIntent().getComponent().getClassName());
        // With false the notification is removed, so nothing is left under id 111.
        notification.updateNotification(false);
        assertNull(shadowOf(manager).getNotification(111));
    }
}
