package cn.quaroto.nim.avchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dalretec.modellib.data.model.CallBalance;
import com.dalretec.modellib.data.model.ViedoEvaluate;
import com.pingan.baselibs.base.BaseDialogFragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import app.avchat.AvChatNotification;
import app.avchat.ui.AudioCallView;
import app.avchat.ui.AvChatCallControl;
import app.avchat.ui.AvChatVideoView;
import cn.dalretec.common.AvCountDownDialog;
import cn.dalretec.common.AvEndCallActivity;
import cn.quaroto.nim.avchat.constant.CallStateEnum;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftChatMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftPrizeMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.LiveNoticeMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.VideoTextMsg;
import cn.velnodex.touliao.dialog.VideoEvaluateDialog;
import cn.yusuanfu.qiaoqiao.R;
import manager.ActivityStack;
import util.ToastUtils;

/**
 * The call screen: the audio view (AudioCallView) and the video view (AvChatVideoView) over one
 * AvChatController; each shows itself in its own states. The peer's texts, gifts and notices go to
 * the view in use. Closes when the call ends. Extras: account (the peer), type (an AVChatType name),
 * chatid (only for an incoming call).
 */
public class AvChatActivity extends AppCompatActivity implements AvChatCallControl, AvChatController.Listener,
        Observer<List<IMMessage>> {

    public AvChatController controller;
    public AudioCallView audioView;
    public AvChatVideoView videoView;
    public boolean muted, speakerOff, recording;
    public AvChatNotification notification;
    public boolean countdownShown;

    public static void start(Context context, String account, AVChatType type, String chatId) {
        Intent intent = new Intent(context, AvChatActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("account", account).putExtra("type", type.name()).putExtra("chatid", chatId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avchat_activity);
        Intent intent = getIntent();
        controller = new AvChatController(intent.getStringExtra("account"), AVChatType.valueOf(intent.getStringExtra("type")),
                intent.getStringExtra("chatid"), this);
        controller.localVideoView = findViewById(R.id.avchat_local_video);
        audioView = new AudioCallView(this, findViewById(R.id.avchat_audio_root), this, controller);
        videoView = new AvChatVideoView(this, findViewById(R.id.avchat_video_root), this, controller);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(this, true);
        notification = new AvChatNotification(this);
        notification.init(controller.peerAccount);
        controller.start();
    }

    /** While another screen covers the call, the notification bar shows it goes on. */
    @Override
    public void onStop() {
        super.onStop();
        notification.init(controller.peerAccount); // again: an unknown peer's name, which the first init fetched, is here now
        notification.updateNotification(!controller.ended && !isFinishing());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (notification != null) {
            notification.updateNotification(false);
        }
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(this, false);
        if (!controller.ended) {
            controller.hangUp(null);
        }
        notification.updateNotification(false);
        super.onDestroy();
    }

    @Override
    public void onStateChanged(CallStateEnum state) {
        audioView.onCallStateChanged(state);
        videoView.onCallStateChanged(state);
    }

    @Override
    public void onCallEnded(String tip) {
        audioView.resetCall(0);
        videoView.disableControls(0);
        if (audioView.inited) {
            audioView.leaveScene();
        }
        if (videoView.viewInflated) {
            videoView.endScene();
        }
        AvChatVideoView.setInVideoCall(false);
        if (!TextUtils.isEmpty(tip)) {
            ToastUtils.show(tip);
        }
        finish();
    }

    /** The rating shows on the screen the call screen gives way to, once that screen is in front. */
    @Override
    public void onCallRated(final ViedoEvaluate evaluate) {
        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top instanceof FragmentActivity) {
            final FragmentActivity screen = (FragmentActivity) top;
            screen.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onResume(LifecycleOwner owner) {
                    screen.getLifecycle().removeObserver(this);
                    VideoEvaluateDialog.show3(screen, evaluate, controller.peerAccount, controller.chatId);
                }
            });
        }
    }

    /**
     * In the last minute the gold pays for, the countdown shows; when it runs out the call ends with
     * the end-of-call notice.
     */
    @Override
    public void onBalance(final CallBalance balance) {
        if (balance.left > 60 || countdownShown) {
            return;
        }
        countdownShown = true;
        // a countdown of 0 would never end (the dialog counts nothing), so at least one second
        AvCountDownDialog.showTip(this, balance.content, Math.max(balance.left, 1), balance.button, new BaseDialogFragment.ResultListener() {
            @Override
            public void onResult(int code, Intent data) {
                if (code == 1 && !controller.ended) {
                    controller.hangUp(null);
                    AvEndCallActivity.start(AvChatActivity.this, balance.end_content, balance.button);
                }
            }
        });
    }

    /** Shows what the peer sent during the call in the view in use. */
    @Override
    public void onEvent(List<IMMessage> messages) {
        boolean video = controller.state != null && CallStateEnum.isVideoMode(controller.state);
        for (IMMessage message : messages) {
            if (!controller.peerAccount.equals(message.getSessionId())) {
                continue;
            }
            Object msg = message.getAttachment();
            if (msg instanceof VideoTextMsg) {
                if (video) videoView.onVideoTextReceived((VideoTextMsg) msg);
                else audioView.showVideoTextMsg((VideoTextMsg) msg);
            } else if (msg instanceof GiftChatMsg) {
                if (video) videoView.onGiftReceived((GiftChatMsg) msg);
                else audioView.showGiftMsg((GiftChatMsg) msg);
            } else if (msg instanceof LiveNoticeMsg) {
                if (video) videoView.onLiveNotice((LiveNoticeMsg) msg);
                else audioView.showLiveNotice((LiveNoticeMsg) msg);
            } else if (msg instanceof GiftPrizeMsg) {
                if (video) videoView.showGiftPrize((GiftPrizeMsg) msg);
                else audioView.showGiftPrize((GiftPrizeMsg) msg);
            }
        }
    }

    @Override
    public void hangUp() {
        controller.hangUp(null);
    }

    @Override
    public void refuse() {
        controller.refuse();
    }

    @Override
    public void receive() {
        controller.receive();
    }

    @Override
    public void toggleMute() {
        muted = !muted;
        AVChatManager.getInstance().muteLocalAudio(muted);
    }

    @Override
    public void toggleSpeaker() {
        speakerOff = !speakerOff;
        AVChatManager.getInstance().setSpeaker(!speakerOff);
    }

    /** Shows the recording state; there is no media to record. */
    @Override
    public void toggleRecord() {
        recording = !recording;
        if (CallStateEnum.isVideoMode(controller.state)) {
            videoView.updateRecordingUi(recording, false);
        } else {
            audioView.onRecordStatus(recording, false, recording, false);
        }
    }

    @Override
    public void onToggleCamera() {
        controller.cameraEnabled = !controller.cameraEnabled;
        controller.setLocalVideoVisibility(controller.cameraEnabled ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /** No camera feeds the call, so there is none to switch to. */
    @Override
    public void onSwitchCamera() {
    }

    @Override
    public void onSwitchToAudio() {
        controller.switchToAudio();
    }

    @Override
    public void switchToVideo() {
        controller.switchToVideo();
    }
}
