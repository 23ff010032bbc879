/*
 * Posts and removes a status-bar call notification that opens TeamAVChatActivity when tapped.
 * Callers must call init with an account first; init resolves the caller's display name and the
 * NotificationManager. updateNotification(true) then builds the notification once, through
 * ensureNotification and createNotification, and posts it. updateNotification(false) cancels it.
 * The posted notification is also mirrored in NimCache's notification map under the same id.
 */
package app.avchat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;

import cn.quaroto.nim.NimCache;
import cn.quaroto.nim.teamavchat.activity.TeamAVChatActivity;

import com.netease.nim.R;

import nim.NimHelper;

/**
 * 通知栏小窗口
 */
public class AvChatNotification {
    public Context context;

    public Notification notification;

    public String account;
    public String callerName;
    public NotificationManager notificationManager;

    public AvChatNotification(Context context) {
        this.context = context;
    }

    public void init(String account) {
        this.account = account;
        this.callerName = NimHelper.getDisplayName(account);
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Does nothing until init has set notificationManager. The id 111 ties together notify,
     * cancel, the NimCache map entry and the PendingIntent request code, so changing it in one
     * place leaves the others pointing elsewhere.
     */
    public void updateNotification(boolean join) {
        if (notificationManager != null) {
            if (join) {
                ensureNotification();
                notificationManager.notify(111, notification);
                NimCache.getNotificationMap().put(111, notification);
            } else {
                notificationManager.cancel(111);
                NimCache.getNotificationMap().remove(111);
            }
        }
    }

    /**
     * Returns the app icon as a bitmap for the large icon. It returns null when the icon is
     * missing or is any drawable other than BitmapDrawable, and the notification then has no large
     * icon.
     */
    public final Bitmap getAppIconBitmap() {
        PackageManager pm = context.getPackageManager();
        Drawable d = context.getApplicationInfo().loadIcon(pm);
        if (d == null) {
            return null;
        } else {
            if (d instanceof BitmapDrawable) {
                return ((BitmapDrawable) d).getBitmap();
            } else {
                return null;
            }
        }
    }

    public final Notification createNotification(PendingIntent contentIntent, String title, String content, String ticker,
                                            int iconId, boolean playSound, boolean playVibrate) {
        NotificationCompat.Builder paramBuilder = new NotificationCompat.Builder(context);
        // setTicker is called twice and the second call, with ticker, wins, so content never
        // becomes the ticker text.
        paramBuilder.setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setTicker(ticker)
                .setLargeIcon(getAppIconBitmap())
                .setSmallIcon(iconId);
        // Lights are always on; vibrate and sound are OR-ed in as bit flags only when requested.
        int defaults = Notification.DEFAULT_LIGHTS;
        if (playVibrate) {
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        }
        if (playSound) {
            defaults = defaults | Notification.DEFAULT_SOUND;
        }
        paramBuilder.setDefaults(defaults);
        return paramBuilder.build();
    }

    /**
     * Builds the notification only while the field is null. The caller name captured here
     * therefore stays on later updates, even if init is called again with another account.
     */
    public final void ensureNotification() {
        if (notification == null) {
            Intent intent = new Intent();
            intent.setClass(context, TeamAVChatActivity.class);
            // SINGLE_TOP reuses a TeamAVChatActivity already on top instead of stacking a new one.
            // FLAG_UPDATE_CURRENT below keeps the PendingIntent for request code 111 but replaces
            // its extras.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            String tip = String.format(context.getString(R.string.avchat_notification), callerName);
            PendingIntent notifyIntent = PendingIntent
                    .getActivity(context, 111, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification = createNotification(notifyIntent, context.getString(R.string.avchat_call), tip, tip,
                    R.mipmap.ic_launcher, false, false);
            // FLAG_NO_CLEAR keeps clear-all from removing the notification. It only goes away
            // through cancel(111) or a tap, since auto-cancel is on.
            notification.flags |= Notification.FLAG_NO_CLEAR;
        }
    }
}
