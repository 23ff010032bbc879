package cn.quaroto.nim.avchat;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.dalretec.modellib.data.model.CallBalance;
import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.data.model.ViedoEvaluate;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import api.ApiClient;
import callback.ResultCallback;
import cn.quaroto.nim.avchat.constant.CallStateEnum;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.BaseCustomMsg;
import net.CallResponse;

/**
 * One call with peerAccount: its state, its messages and its signalling. The caller asks the server
 * for the call (call/request, which answers the JoinInfo: fee, guardian, wish gifts) and invites the
 * peer through AVChatManager; the callee answers (call/accept) or refuses; either side hangs up, and
 * both tell the server the call ended (call/end, where it bills and logs the call). No media flows:
 * the call only connects and hangs up. An unanswered invitation is cancelled after RING_MS.
 */
public class AvChatController implements Observer<AVChatManager.AVChatSignal> {

    public static final long RING_MS = 45000;

    /** Told of the call's state, of its end (tip says why, or null) and of the server's rating tags for a call that connected. */
    public interface Listener {
        void onStateChanged(CallStateEnum state);

        void onCallEnded(String tip);

        void onCallRated(ViedoEvaluate evaluate);

        /** For the caller of a paid call: how long its gold lasts, asked as it connects and each minute after. */
        void onBalance(CallBalance balance);
    }

    public final String peerAccount;
    public final boolean incoming;
    public final String chatId;
    public AVChatType type;
    public CallStateEnum state;
    public JoinInfo joinInfo;
    public long callStartTime;
    public boolean cameraEnabled = true;
    public boolean ended;
    public View localVideoView;
    public final List<BaseCustomMsg> msgData = new ArrayList<>();
    public final Listener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable ringTimeout = new Runnable() {
        @Override
        public void run() {
            hangUp("对方无人接听");
        }
    };

    /** Asks the server how long the caller's gold lasts, again a minute later while over a minute is left. */
    public final Runnable balanceCheck = new Runnable() {
        @Override
        public void run() {
            ApiClient.<CallBalance>post("call/state", CallBalance.class, "channelid", chatId).subscribe(new ResultCallback<CallBalance>() {
                @Override
                public void onSuccess(CallBalance balance) {
                    if (ended || balance.left < 0) {
                        return;
                    }
                    listener.onBalance(balance);
                    if (balance.left > 60) {
                        handler.postDelayed(balanceCheck, 60000);
                    }
                }
            });
        }
    };

    /** chatId is the incoming call's id, or null for a new outgoing call. */
    public AvChatController(String peerAccount, AVChatType type, String chatId, Listener listener) {
        this.peerAccount = peerAccount;
        this.type = type;
        this.incoming = chatId != null;
        this.chatId = incoming ? chatId : UUID.randomUUID().toString();
        this.listener = listener;
        AVChatManager.getInstance().observeSignal(this, true);
    }

    /** Rings: the callee shows the incoming call, the caller requests the call and invites the peer. */
    public void start() {
        if (incoming) {
            setState(type == AVChatType.VIDEO ? CallStateEnum.INCOMING_VIDEO_CALLING : CallStateEnum.INCOMING_AUDIO_CALLING);
            return;
        }
        ApiClient.<JoinInfo>post("call/request", JoinInfo.class, "userid", peerAccount, "type", type.name(), "channelid", chatId)
                .subscribe(new ResultCallback<JoinInfo>() {
                    @Override
                    public void onSuccess(JoinInfo info) {
                        if (ended) {
                            return;
                        }
                        joinInfo = info;
                        AVChatManager.getInstance().sendSignal(AVChatManager.INVITE, chatId, peerAccount, type);
                        setState(type == AVChatType.VIDEO ? CallStateEnum.OUTGOING_VIDEO_CALLING : CallStateEnum.OUTGOING_AUDIO_CALLING);
                        handler.postDelayed(ringTimeout, RING_MS);
                    }

                    @Override
                    public void onError(String msg) {
                        if (ended) {
                            return;
                        }
                        end(msg);
                    }
                });
    }

    /** The callee answers the call, or the invitation to switch to video. */
    public void receive() {
        if (state == CallStateEnum.INCOMING_AUDIO_TO_VIDEO) {
            AVChatManager.getInstance().sendSignal(AVChatManager.TO_VIDEO, chatId, peerAccount, AVChatType.VIDEO);
            type = AVChatType.VIDEO;
            setState(CallStateEnum.VIDEO);
            return;
        }
        AVChatManager.getInstance().sendSignal(AVChatManager.ACCEPT, chatId, peerAccount, type);
        ApiClient.<CallResponse>post("call/accept", CallResponse.class, "channelid", chatId).subscribe(new ResultCallback<CallResponse>() {
        });
        connect();
    }

    /** The callee turns the call down. */
    public void refuse() {
        finish(AVChatManager.REJECT, null);
    }

    /** Ends the call from this side; tip is shown on the way out (or null). */
    public void hangUp(String tip) {
        finish(AVChatManager.HANGUP, tip);
    }

    /** Tells the peer (signal kind) that this side ends the call. */
    public void finish(String kind, String tip) {
        if (ended) {
            return;
        }
        AVChatManager.getInstance().sendSignal(kind, chatId, peerAccount, type);
        end(tip);
    }

    /** Goes on as an audio call, on both sides. */
    public void switchToAudio() {
        AVChatManager.getInstance().sendSignal(AVChatManager.TO_AUDIO, chatId, peerAccount, AVChatType.AUDIO);
        type = AVChatType.AUDIO;
        setState(CallStateEnum.AUDIO);
    }

    /** Invites the peer to go on as a video call. */
    public void switchToVideo() {
        AVChatManager.getInstance().sendSignal(AVChatManager.TO_VIDEO, chatId, peerAccount, AVChatType.VIDEO);
        setState(CallStateEnum.OUTGOING_AUDIO_TO_VIDEO);
    }

    @Override
    public void onEvent(AVChatManager.AVChatSignal signal) {
        if (!chatId.equals(signal.chatId) || ended) {
            return;
        }
        switch (signal.kind) {
            case AVChatManager.ACCEPT:
                connect();
                break;
            case AVChatManager.REJECT:
                end("对方拒绝了你的通话请求");
                break;
            case AVChatManager.HANGUP:
                end("对方已挂断");
                break;
            case AVChatManager.TO_AUDIO:
                type = AVChatType.AUDIO;
                setState(CallStateEnum.AUDIO);
                break;
            case AVChatManager.TO_VIDEO:
                if (state == CallStateEnum.OUTGOING_AUDIO_TO_VIDEO) {
                    type = AVChatType.VIDEO;
                    setState(CallStateEnum.VIDEO);
                } else {
                    setState(CallStateEnum.INCOMING_AUDIO_TO_VIDEO);
                }
                break;
        }
    }

    /** Both sides are in: the call runs from now. */
    public void connect() {
        handler.removeCallbacks(ringTimeout);
        boolean video = type == AVChatType.VIDEO;
        setState(video ? CallStateEnum.VIDEO_CONNECTING : CallStateEnum.AUDIO_CONNECTING);
        callStartTime = SystemClock.elapsedRealtime();
        setState(video ? CallStateEnum.VIDEO : CallStateEnum.AUDIO);
        if (!incoming && joinInfo.feeRate > 0) {
            handler.post(balanceCheck);
        }
    }

    /**
     * The call is over. The server, told by either side (it counts the call once), bills and logs it;
     * its answer holds the rating tags when the call had connected.
     */
    public void end(String tip) {
        ended = true;
        handler.removeCallbacks(ringTimeout);
        handler.removeCallbacks(balanceCheck);
        AVChatManager.getInstance().observeSignal(this, false);
        if (incoming || joinInfo != null) {
            ApiClient.<ViedoEvaluate>post("call/end", ViedoEvaluate.class, "channelid", chatId).subscribe(new ResultCallback<ViedoEvaluate>() {
                @Override
                public void onSuccess(ViedoEvaluate evaluate) {
                    if (evaluate.flower != null) {
                        listener.onCallRated(evaluate);
                    }
                }
            });
        }
        listener.onCallEnded(tip);
    }

    public void setState(CallStateEnum state) {
        this.state = state;
        listener.onStateChanged(state);
    }

    public String getPeerAccount() {
        return peerAccount;
    }

    public long getCallStartTime() {
        return callStartTime;
    }

    public JoinInfo getJoinInfo() {
        return joinInfo;
    }

    public List<BaseCustomMsg> getMsgData() {
        return msgData;
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    /** Shows or hides the local camera preview. */
    public void setLocalVideoVisibility(int visibility) {
        if (localVideoView != null) {
            localVideoView.setVisibility(visibility);
        }
    }
}
