package cn.quaroto.nim.teamavchat.activity;

import android.app.NotificationManager;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import cn.quaroto.nim.NimCache;
import cn.yusuanfu.qiaoqiao.R;

/**
 * The ongoing team call that its notification (app.avchat.AvChatNotification) leads back to. No
 * media flows; hanging up removes the notification and leaves.
 */
public class TeamAVChatActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button hangUp = new Button(this);
        hangUp.setText(R.string.avchat_hangup);
        hangUp.setOnClickListener(v -> {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(111);
            NimCache.getNotificationMap().remove(111);
            finish();
        });
        setContentView(hangUp);
    }
}
