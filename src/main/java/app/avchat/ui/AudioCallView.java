/*
 * Drives the audio-call screen: it builds and toggles the views for ringing, connecting, in-call
 * and audio-to-video states, and forwards button presses to the AvChatCallControl listener.
 * onCallStateChanged is the entry point: it copies join and guardian data from the
 * AvChatController, builds the views once through initViews, then shows or hides view groups for
 * each state. After the call connects, the Chronometer tick drives fee and points text and
 * switches a guardian panel between a free-call countdown and an intimacy score. Gifts flow
 * through giftListener, sendGift and the combo sound player into the message list and the global
 * animation view, and scene enter and quit messages bracket the screen's life.
 */
package app.avchat.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.AccountManager;
import user.UserManager;

import cn.quaroto.nim.avchat.AvChatController;
import cn.quaroto.nim.avchat.AvChatMsgAdapter;
import cn.quaroto.nim.avchat.constant.CallStateEnum;
import cn.quaroto.nim.avchat.widgets.ToggleState;
import cn.quaroto.nim.avchat.widgets.WaveLineView;
import cn.quaroto.nim.session.SessionHelper;
import cn.quaroto.nim.uikit.api.model.session.SessionCustomization;
import cn.quaroto.nim.uikit.common.ui.imageview.HeadImageView;
import cn.quaroto.nim.uikit.mochat.GlobalAnimView;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.BarrageModel;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.BaseCustomMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftChatMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftPrizeMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.LiveNoticeMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.SceneEnum;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.SceneMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.VideoTextMsg;

import com.netease.nim.R;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.pingan.baselibs.widget.MPVideoView;
import com.dalretec.modellib.data.model.Guardian;
import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserInfo_Charm;
import com.dalretec.modellib.data.model.UserInfo_Tag;

import callback.ResultCallback;

import timeformat.TimeFormatUtil;

import nim.ChatUiKit;

import gift.GiftSendListener;

import stats.CallStats;

import app.guard.GuardDialogHelper;

import callwidget.AudioCallListener;
import callwidgets.ToggleButton;
import callwidget.WaveAnimator;


import utils.AnimUtils;
import utils.ComboSoundPlayer;
import image.ImageLoader;
import utils.KeyboardUtil;
import util.ScreenUtils;
import utils.VideoCacheProxy;

import toast.ToastHelper;

import java.util.List;

public class AudioCallView implements View.OnClickListener, AudioCallListener,
        Chronometer.OnChronometerTickListener,
        ComboSoundPlayer.GiftDispatchListener {

    /**
     * String resources for network grades 0 to 3; the array index is the grade and matches
     * networkGradeIcons entry for entry.
     */
    public static final int[] networkGradeTexts = new int[]{
            R.string.avchat_network_grade_0,
            R.string.avchat_network_grade_1,
            R.string.avchat_network_grade_2,
            R.string.avchat_network_grade_3
    };

    /**
     * Icons for network grades 0 to 3, in the same order as networkGradeTexts so one grade index
     * selects both.
     */
    public static final int[] networkGradeIcons = new int[]{
            R.drawable.network_grade_0,
            R.drawable.network_grade_1,
            R.drawable.network_grade_2,
            R.drawable.network_grade_3
    };

    public Context context;
    public View rootView;
    public RelativeLayout beforeLayout;
    public AvChatCallControl listener;
    public AvChatController callSession;

    // global
    public boolean incoming;
    /**
     * Set only at the end of initViews; while it is false every view field is null, so resetCall
     * checks it before touching views.
     */
    public boolean inited = false;
    /**
     * True while an audio-to-video invitation is being shown, and cleared when the AUDIO state
     * returns; while it is set, the switch-video button shows a toast instead of switching.
     */
    public boolean switching = false;

    // 计费
    public int feeAmount = 0;

    // 免费守护倒计时
    public int guardPhase = 0;                   // 0 守护，1 亲密度
    /**
     * Counts timer ticks in the current guard phase; tickGuard resets it at 30 in phase 0 and at
     * 15 in phase 1, and it only grows when a guardian is present.
     */
    public int tickCounter = 0;

    // 守护倒计时

    public long freeCallRemain = 0;

    /**
     * Refreshed from guardian.isAngel on every state change; initViews reads it to pick the
     * guard-calling layout, so it must be set before the first initViews.
     */
    public boolean isAngel = false;

    /**
     * Never set inside this class; the tag and level-label branches in loadPeerInfo,
     * showVideoUserInfo and updateIntimacy run only when it and isAngel are both true.
     */
    public boolean guardVideoMode = false;

    // 个人信息
    public UserInfo peerInfo;
    public UserInfo myInfo;

    // 通话前界面
    public HeadImageView headImage;
    public ImageView blurHead; // 模糊背景
    public TextView nicknameText;
    public TextView tuhaoLabel; // 土豪标签
    public TextView timeText;
    public View userInfoLayout; // 个人信息
    public View charmLayout; // 魅力值视图
    public TextView charmText; // 魅力值
    public TextView jifenText; // 积分

    // 守护倒计时
    public LinearLayout guardLayout;
    public LinearLayout intimacyLayout;
    public ImageView guardIcon;
    public TextView guardDescText;
    public TextView intimacyDescText;

    // 标签
    public LinearLayout flagLayout; // 标签视图
    public LinearLayout levelLabelLayout; // 土豪标签所在视图
    public ImageView levelLabelIcon;// 土豪标签图标
    public Guardian guardian;
    public JoinInfo joinInfo;

    // 接收意图的布局
    public TextView refuseButton;
    public TextView receiveButton;
    public View incomeOptionLayout;
    public View switchVideoButton;

    public ImageView giftSelectIcon;
    public TextView notifyText;
    public RecyclerView msgList;
    public View inputBar;
    public EditText inputEdit;
    public RelativeLayout receiveLayout;
    public View endCallButton;
    public View extraFunctionLayout;
    public Chronometer timer;

    public View recordLayout;
    public View recordTip;
    public View recordWarning;

    public AvChatMsgAdapter msgAdapter;

    /**
     * Gift picked in the gift shop (set by giftListener.onGiftSent); sendGift resends it for
     * combos, and updateGiftButton hides the combo button while it is null.
     */
    public GiftChatMsg pendingGift;
    public GlobalAnimView globalAnim;

    public View comboButton;

    public MPVideoView videoView; // 播放器

    public RelativeLayout giftParent;

    public WaveAnimator waveAnim;

    public ToggleButton muteToggle, speakerToggle;

    public TextView incomeTipsText;

    /**
     * Only stores references; no view is looked up until initViews runs on the first audio state.
     */
    public AudioCallView(Context context, View rootView, AvChatCallControl listener, AvChatController callSession) {
        this.context = context;
        this.rootView = rootView;
        this.listener = listener;
        this.callSession = callSession;
    }

    /**
     * Runs once per instance: later calls return at the inited check. The before-call area gets
     * one of three layouts: the guard layout when isAngel, a looping cached video when joinInfo
     * has avatar_video, otherwise a pink wave animation. So isAngel and joinInfo must be filled
     * before the first call. receiveLayout, waveAnim and flagLayout are set only in their own
     * branch and stay null in the others, which is why later code checks them for null. The
     * message adapter reads callSession.getMsgData(), so callSession must not be null here.
     */
    public final void initViews() {
        if (inited || rootView == null) {
            return;
        }

        // 使用LayoutInflater.from获取
        LayoutInflater inflater = LayoutInflater.from(context);

        beforeLayout = rootView.findViewById(R.id.rl_before);
        if (isAngel) {
            //守护天使
            View call_layout = inflater.inflate(R.layout.include_guard_calling_layout, null);
            beforeLayout.addView(call_layout);
            flagLayout = beforeLayout.findViewById(R.id.flag_layout);
        } else if (joinInfo != null && !TextUtils.isEmpty(joinInfo.avatar_video)) {
            // 视频mp4播放，音频形式顯示
            View videoLayout = inflater.inflate(R.layout.include_video_calling_layout, null);
            beforeLayout.addView(videoLayout);
            videoView = videoLayout.findViewById(R.id.videoView);
            // Errors from setting up the video URL are printed and ignored, so the screen still
            // builds without the video.
            try {
                videoView.setLooping(true);
                videoView.setUrl(VideoCacheProxy.getInstance().getProxyUrl(context, this.joinInfo.avatar_video));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 否则正常
            View leftside = inflater.inflate(R.layout.avchat_video_center_layout, null);
            beforeLayout.addView(leftside);
            WaveLineView waveLineView = beforeLayout.findViewById(R.id.waveLine);

            waveLineView.setLineColor(0, ContextCompat.getColor(context, R.color.pink));
            waveLineView.setShapeType(WaveLineView.ShapeType.SQUARE);
            waveLineView.setGradientColor(ContextCompat.getColor(context, R.color.pink), ContextCompat.getColor(context, R.color.pink));

            waveAnim = new WaveAnimator(waveLineView, 0.2F);
            waveAnim.start();
            receiveLayout = beforeLayout.findViewById(R.id.rl_receive);
        }

        //底部文言
        incomeTipsText = beforeLayout.findViewById(R.id.tv_income_tips);
        switchVideoButton = rootView.findViewById(R.id.avchat_audio_switch_video);
        switchVideoButton.setOnClickListener(this);

        globalAnim = rootView.findViewById(R.id.v_glob_anim);
        giftParent = rootView.findViewById(R.id.rl_gift_parent);

        comboButton = rootView.findViewById(R.id.btn_combo);
        timeText = rootView.findViewById(R.id.tv_time);
        giftSelectIcon = rootView.findViewById(R.id.iv_gift_select);

        comboButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGift();
            }
        });

        headImage = rootView.findViewById(R.id.avchat_audio_head);
        nicknameText = rootView.findViewById(R.id.avchat_audio_nickname);
        tuhaoLabel = rootView.findViewById(R.id.tv_tuhao_label);
        timer = rootView.findViewById(R.id.avchat_audio_time);
        timer.setOnChronometerTickListener(this);
        notifyText = rootView.findViewById(R.id.avchat_notify);

        // 接收
        incomeOptionLayout = rootView.findViewById(R.id.ll_income_option);
        refuseButton = rootView.findViewById(R.id.refuse);
        receiveButton = rootView.findViewById(R.id.receive);
        refuseButton.setOnClickListener(this);
        receiveButton.setOnClickListener(this);

        // 录制
        recordLayout = rootView.findViewById(R.id.avchat_record_layout);
        recordTip = rootView.findViewById(R.id.avchat_record_tip);
        recordWarning = rootView.findViewById(R.id.avchat_record_warning);
        blurHead = rootView.findViewById(R.id.iv_blur_head);

        // 结束通话
        endCallButton = rootView.findViewById(R.id.btn_endcall);
        endCallButton.setOnClickListener(this);

        // 功能
        extraFunctionLayout = rootView.findViewById(R.id.extraFunctionLayout);
        ImageButton msgButton = extraFunctionLayout.findViewById(R.id.btn_msg);
        msgButton.setOnClickListener(this);

        ImageButton giftButton = extraFunctionLayout.findViewById(R.id.btn_gift);
        giftButton.setOnClickListener(this);

        msgList = extraFunctionLayout.findViewById(R.id.rv_msg);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        msgList.setLayoutManager(layoutManager);
        // The adapter is built over the session's message list; appendMsg later adds items through
        // this adapter.
        msgAdapter = new AvChatMsgAdapter(context, callSession.getMsgData());
        msgList.setAdapter(msgAdapter);

        TextView chatText = extraFunctionLayout.findViewById(R.id.tv_chat);
        chatText.setMovementMethod(LinkMovementMethod.getInstance());

        inputBar = extraFunctionLayout.findViewById(R.id.inputBar);
        inputEdit = extraFunctionLayout.findViewById(R.id.et_input);
        Button sendMsg = extraFunctionLayout.findViewById(R.id.btn_send);
        sendMsg.setOnClickListener(this);

        // 静音
        muteToggle = new ToggleButton(extraFunctionLayout.findViewById(R.id.btn_mute), ToggleState.OFF, this);
        speakerToggle = new ToggleButton(extraFunctionLayout.findViewById(R.id.btn_speaker), ToggleState.ON, this);

        // 个人信息
        userInfoLayout = rootView.findViewById(R.id.userInfoLayout);
        guardLayout = rootView.findViewById(R.id.ll_guard);
        guardLayout.setOnClickListener(this);

        intimacyLayout = rootView.findViewById(R.id.ll_intimacy);

        guardIcon = rootView.findViewById(R.id.iv_guard);
        guardDescText = rootView.findViewById(R.id.tv_desc);

        intimacyDescText = rootView.findViewById(R.id.tv_intimacy_desc);

        levelLabelLayout = rootView.findViewById(R.id.ll_level_label);
        levelLabelIcon = rootView.findViewById(R.id.iv_level_label);

        charmLayout = rootView.findViewById(R.id.charmLayout);
        charmText = rootView.findViewById(R.id.tv_charm);
        jifenText = rootView.findViewById(R.id.tv_jifen);
        TextView guardText = rootView.findViewById(R.id.tv_guard);
        // The guard text is shown only for guardian-angel calls.
        if (!isAngel) {
            guardText.setVisibility(View.GONE);
        } else {
            guardText.setVisibility(View.VISIBLE);
        }

        // The enter-scene message goes out once, when the views are first built; leaveScene sends
        // the matching QUIT_SCENE message.
        enterScene();

        inited = true;
    }

    /**
     * Releases the combo sound player and the global animation, then sends QUIT_SCENE for the
     * audio scene, pairing with enterScene.
     */
    public void leaveScene() {
        ComboSoundPlayer.getInstance().release();
        if (globalAnim != null) globalAnim.release();
        SceneMsg sceneMsg = new SceneMsg();
        sceneMsg.scene = SceneEnum.AUDIO.getValue();
        sceneMsg.cmd = "QUIT_SCENE";
        CallStats.sendSceneMsg(sceneMsg);
    }

    /**
     * Stops the timer, releases video and animations, and makes the call controls unclickable so
     * no action fires after the call ends. It does nothing if initViews never ran, because the
     * view fields would be null.
     */
    public void resetCall(int callExitCode) {
        if (inited) {
            timer.stop();

            releaseVideo();
            if (globalAnim != null) globalAnim.release();

            muteToggle.disable(false);
            speakerToggle.disable(false);
            refuseButton.setClickable(false);
            receiveButton.setClickable(false);
            endCallButton.setClickable(false);
        }
    }

    public boolean mVideoView = false;

    /**
     * Join and guardian data are copied from the session before initViews, so the one-time layout
     * choice sees the current isAngel and avatar video. Each case sets visibility for one call
     * state. The last line hides the whole root when the state is not an audio mode, so the same
     * instance can stay alive while video mode owns the screen.
     */
    public void onCallStateChanged(CallStateEnum state) {
        if (this.callSession != null) {
            this.joinInfo = this.callSession.getJoinInfo();
            if (joinInfo != null) guardian = this.joinInfo.guardian;

            if (guardian != null) {
                this.isAngel = guardian.isAngel == 1;
                this.freeCallRemain = guardian.freecall;
            }
        }
        if (CallStateEnum.isAudioMode(state)) {
            initViews();
        }

        switch (state) {
            // Outgoing ringing: the receive button and receive layout are hidden, because only the
            // callee answers.
            case OUTGOING_AUDIO_CALLING:
                setSwitchVisible(false);
                loadPeerAndFee();
                showNotifyText(R.string.avchat_wait_recieve);
                noop(true);
                setExtraFunctionVisible(false);
                setBeforeLayoutVisible(true);
                incoming = false;
                // 隐藏掉接受断开按钮（底部）
                receiveButton.setVisibility(View.GONE);
                if (receiveLayout != null) receiveLayout.setVisibility(View.GONE);
                updateIntimacy();
                break;
            case INCOMING_AUDIO_CALLING:
                setSwitchVisible(false);
                loadPeerAndFee();
                hideNotify();
                setExtraFunctionVisible(false);
                setBeforeLayoutVisible(true);
                receiveButton.setVisibility(View.VISIBLE);
                if (receiveLayout != null) receiveLayout.setVisibility(View.VISIBLE);
                incoming = true;
                updateIntimacy();
                break;
            // Only the notify text changes here; the layout from the ringing state stays in place
            // until AUDIO arrives.
            case AUDIO_CONNECTING:
                showNotifyText(R.string.avchat_connecting);
                break;
            // Connected: the before-call area is swapped for the in-call controls, and the timer
            // starts from the session's start time. The local mic is unmuted and the speaker is
            // forced on.
            case AUDIO:
                switching = false;
                noop(false);
                setSwitchVisible(true);
                setTimerVisible(true);
                hideNotify();
                setExtraFunctionVisible(true);
                setBeforeLayoutVisible(false);
                AVChatManager.getInstance().muteLocalAudio(false);
                AVChatManager.getInstance().setSpeaker(true);
                break;
            // The peer asked to switch to video: the before-call area and receive button come back
            // so the user can accept, and switching blocks a second switch request meanwhile.
            case INCOMING_AUDIO_TO_VIDEO:
                switching = true;
                showNotifyText(R.string.avchat_audio_to_video_invitation);
                setExtraFunctionVisible(false);
                setBeforeLayoutVisible(true);
                receiveButton.setText(R.string.avchat_receive);
                receiveButton.setVisibility(View.VISIBLE);
                if (receiveLayout != null) receiveLayout.setVisibility(View.VISIBLE);
                break;
        }
        setRootVisible(CallStateEnum.isAudioMode(state));
    }

    /**
     * Only startRecord and recordWarnning affect the UI; the other two flags are not read.
     */
    public void onRecordStatus(boolean recording, boolean recordFail, boolean startRecord, boolean recordWarnning) {
        setRecordViews(startRecord, recordWarnning);
    }

    /**
     * 免费守护倒计时
     */
    public final void updateGuardCountdown(int time, boolean anim) {

        if (guardPhase == 0) {// 显示倒计时
            guardIcon.setImageResource(isAngel ? R.drawable.avchat_guard : R.drawable.avchat_guard_n);

            guardDescText.setVisibility(isAngel ? View.VISIBLE : View.GONE);

            freeCallRemain -= time;
            guardDescText.setText(String.valueOf(TimeFormatUtil.formatTime((int) freeCallRemain)));

            if (guardLayout.getVisibility() == View.GONE) {
                if (anim) {
                    AnimUtils.crossFade(intimacyLayout, guardLayout, 100);
                } else {
                    if (guardLayout.getVisibility() == View.GONE) {
                        guardLayout.setVisibility(View.VISIBLE);
                    }

                    if (intimacyLayout.getVisibility() == View.VISIBLE) {
                        intimacyLayout.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            intimacyDescText.setText(String.valueOf(guardian.guardscore));// 显示亲密值
            if (anim) {
                AnimUtils.crossFade(guardLayout, intimacyLayout, 100);
            } else {
                if (guardLayout.getVisibility() == View.VISIBLE) {
                    guardLayout.setVisibility(View.GONE);
                }
                if (intimacyLayout.getVisibility() == View.GONE) {
                    intimacyLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public int comboCount = 1;

    /**
     * Checks and debits the locally cached gold balance before sending, so a rejected send leaves
     * the account unchanged and shows a toast. comboCount is pre-incremented, so a combo that
     * started at 1 sends multi_amount 2 on the first press, 3 on the next, and so on. Does nothing
     * when no gift has been picked.
     */
    public final void sendGift() {
        if (pendingGift != null) {
            // 扣费
            MyAccount account = AccountManager.getAccount();
            int myMoney = account.gold;
            int needMoney = pendingGift.info.gift.price;
            if (myMoney < needMoney) {
                ToastHelper.show(context, context.getString(cn.dalretec.common.R.string.gold_not_enough));
            } else {
                account.gold = myMoney - needMoney;
                AccountManager.saveAccount(account);
                pendingGift.multi_amount = ++comboCount;
                CallStats.send(pendingGift, "call", SessionTypeEnum.P2P);
                ComboSoundPlayer.getInstance().start();
                showGiftMsg(pendingGift);
            }
        }
    }

    /**
     * Adds the gift to the message list, then plays its animation only once both my info and the
     * peer info are known.
     */
    public void showGiftMsg(GiftChatMsg multiGiftMsg) {
        appendMsg(multiGiftMsg);
        // If the peer has not loaded yet, a minimal peer is built from the session account. The
        // nickname is filled in only when ChatUiKit knows that user.
        if (peerInfo == null) { // 对方信息未加载时用会话账号补全
            if (callSession != null && !TextUtils.isEmpty(callSession.getPeerAccount())) {
                peerInfo = new UserInfo();
                peerInfo.userid = callSession.getPeerAccount();
                if (ChatUiKit.getUserInfoProvider().getUserInfo(callSession.getPeerAccount()) != null) {
                    peerInfo.nickname = ChatUiKit.getUserInfoProvider().getUserInfo(callSession.getPeerAccount()).getName();
                }
            }
        }

        if (multiGiftMsg != null && peerInfo != null && myInfo != null) {
            String username = "";
            if (myInfo.userid.equals(multiGiftMsg.info.from)) { // 我是送礼者
                username = peerInfo.nickname;
            } else {
                username = myInfo.nickname;
            }
            if (!TextUtils.isEmpty(multiGiftMsg.info.gift.special_zip)) {
                if (multiGiftMsg.info.toUserInfo == null) {
                    multiGiftMsg.info.toUserInfo = new MsgUserInfo();
                    multiGiftMsg.info.toUserInfo.nickname = username;
                }
            }
            globalAnim.playGiftAnim(multiGiftMsg);
        }
    }

    /**
     * Null messages are ignored; others go to the message list the same way as gifts and chat
     * text.
     */
    public void showLiveNotice(LiveNoticeMsg msg) {
        if (msg != null) appendMsg(msg);
    }

    public void showVideoTextMsg(VideoTextMsg msg) {
        if (msg != null) appendMsg(msg);
    }

    /**
     * Barrages skip the message list and go straight to the animation view; they are dropped if it
     * has not been built yet.
     */
    public void showBarrage(BarrageModel msg) {
        if (msg != null && globalAnim != null) {
            globalAnim.addBarrage(msg);
        }
    }

    public void showGiftPrize(GiftPrizeMsg giftPrizeMsg) {
        if (globalAnim != null) {
            globalAnim.playPrizeAnim(giftPrizeMsg);
        }
    }

    /**
     * 刷新计费提示
     */
    public final void updateFeeTip() {
        if (joinInfo != null && !TextUtils.isEmpty(joinInfo.fee_rate_text)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                incomeTipsText.setText(Html.fromHtml(joinInfo.fee_rate_text, Html.FROM_HTML_MODE_LEGACY));
            } else {
                incomeTipsText.setText(Html.fromHtml(joinInfo.fee_rate_text));
            }
            incomeTipsText.setVisibility(View.VISIBLE);
        } else {
            incomeTipsText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 刷新通话时间及费用
     */
    @Override
    public void onChronometerTick(Chronometer chronometer) {
        if (myInfo == null) return;
        long time = SystemClock.elapsedRealtime() - chronometer.getBase();
        // 单位换算（每6秒为一单位）
        int tenthMinutes = (int) (time / 6000L);


        JoinInfo callInfo = callSession.getJoinInfo();
        if (callInfo != null && !incoming) {
            // 按分钟向上取整计费
            double minutes = Math.ceil(Math.ceil(time / 60L) / 1000.0);
            feeAmount = callInfo.feeRate * (int) minutes;
        }

        // Points are a tenth of audioRate per 6-second unit; with 10 units and audioRate 30 this
        // shows 30. Values of 0 leave the text as it was.
        int jifen = tenthMinutes * myInfo.audioRate / 10;
        if (jifen > 0) {
            jifenText.setText(context.getString(R.string.format_jifen, String.valueOf(jifen)));
        }

        // A guardian-angel call with no free time skips the countdown and stays on the intimacy
        // phase, redrawn without animation on each tick. The check uses guardian.freecall as
        // loaded, not freeCallRemain.
        if (guardian != null && isAngel) {
            // 守护流程
            if (guardian.freecall > 0) {
                tickGuard();
            } else {
                guardPhase = 1; // 切换到亲密度
                updateGuardCountdown(tickCounter, false);
            }
        } else {
            tickGuard();
        }
    }

    /**
     * 启用在线场景
     */
    public final void enterScene() {
        PropertiesUtil.getInstance().remove(PropertiesUtil.SpKey.LAST_COMBO_GIFT);
        SceneMsg sceneMsg = new SceneMsg();
        sceneMsg.scene = SceneEnum.AUDIO.getValue();
        sceneMsg.cmd = "ENTER_SCENE";
        CallStats.sendSceneMsg(sceneMsg);
    }

    /**
     * myInfo is taken at once from the current user; peerInfo is filled later in the async
     * callback, and set even when the result is null. Until it arrives, the gift button and guard
     * panel clicks do nothing.
     */
    public final void loadPeerInfo(String peerId) {
        myInfo = UserManager.getCurrentUser();

        UserManager.getUserInfo(peerId).subscribe(new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                peerInfo = userInfo;
                if (userInfo == null) return;

                ImageLoader.loadAvatar(userInfo.avatar, headImage);
                showVideoUserInfo(userInfo);

                nicknameText.setText(userInfo.nickname);

                ImageLoader.loadBlur(userInfo.avatar, blurHead, R.color.translucent_black_30,
                        ScreenUtils.screenWidth,
                        ScreenUtils.screenWidth);

                // On normal calls the label shows the formatted level; on guardian-angel
                // video-mode calls it shows the bare level next to the level icon and the peer's
                // tags are drawn.
                if (userInfo.tuhao != null) {
                    tuhaoLabel.setVisibility(View.VISIBLE);
                    if (!isAngel) {
                        tuhaoLabel.setText(context.getString(R.string.format_level, userInfo.tuhao.level));
                    }

                    if (isAngel && guardVideoMode) {
                        renderTags(peerInfo.tags, flagLayout);
                        if (!TextUtils.isEmpty(userInfo.tuhao.icon)) {
                            ImageLoader.load(userInfo.tuhao.icon, levelLabelIcon);
                            tuhaoLabel.setText(String.valueOf(userInfo.tuhao.level));
                            levelLabelLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // On failure only the rich-level label is hidden; peerInfo stays as it was.
            @Override
            public void onError(String errorMsg) {
                tuhaoLabel.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Used by both ringing states: starts the async peer load and refreshes the fee tip from the
     * current joinInfo.
     */
    public final void loadPeerAndFee() {
        loadPeerInfo(callSession.getPeerAccount());
        updateFeeTip();
    }

    /**
     * 刷新礼物按钮
     */
    public final void updateGiftButton(int visibility) {
        if (pendingGift == null) {
            comboButton.setVisibility(View.GONE);
        } else if (visibility == View.VISIBLE) {
            comboButton.setVisibility(View.VISIBLE);
            comboCount = pendingGift.multi_amount;
            ImageLoader.load(pendingGift.info.gift.src, giftSelectIcon);
        } else {
            comboButton.setVisibility(View.GONE);
            CallStats.cancelCombo(pendingGift);
            comboCount = 1;
        }
    }

    /**
     * Ignored before initViews creates the adapter. It scrolls to the newest item only after more
     * than four items exist, so the fifth message scrolls to index 4.
     */
    public final void appendMsg(BaseCustomMsg msg) {
        if (msgAdapter == null) return;

        msgAdapter.addData(msg);
        if (msgAdapter.getItemCount() > 4) {
            msgList.scrollToPosition(msgAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onComboEnd() {
        updateGiftButton(View.GONE);
    }

    /**
     * Flips between the countdown (phase 0, 30 ticks) and intimacy (phase 1, 15 ticks). In phase 0
     * each tick takes one second off the countdown; the tick that reaches 30 switches phase first,
     * so that call draws intimacy. Phase 1 ticks do not touch the countdown, so when it flips back
     * at 15 it subtracts the 15 missed seconds at once before resetting the counter.
     */
    public final void tickGuard() {
        // The intimacy phase shows the guardian's score, so only a call with one flips to it.
        if (guardian != null) tickCounter++;
        if (guardPhase == 0) {
            if (tickCounter == 30) {// 切换到亲密度
                guardPhase = 1;
                tickCounter = 0;
            }
            updateGuardCountdown(1, true);
        } else {
            if (tickCounter == 15) {// 切换到守护
                guardPhase = 0;
                updateGuardCountdown(tickCounter, true);
                tickCounter = 0;
            }
        }
    }

    /**
     * Mute and speaker toggles share the main click dispatch.
     */
    @Override
    public void onToggleClick(View v) {
        onClick(v);
    }

    @Override
    public void onActionClick(View v) {
        onClick(v);
    }

    @Override
    public void onNoopClick(View v) {

    }

    /**
     * Dispatches by view id to the call-control listener; some ids may not exist in every layout
     * and are simply never matched.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.avchat_audio_hangup) {
            listener.hangUp();
        } else if (i == R.id.refuse) {
            listener.refuse();
        } else if (i == R.id.receive) {
            listener.receive();
        } else if (i == R.id.avchat_audio_mute) {
            listener.toggleMute();
        } else if (i == R.id.avchat_audio_speaker) {
            listener.toggleSpeaker();
        } else if (i == R.id.avchat_audio_switch_video) {
            // Blocks switching while an audio-to-video invitation is pending.
            if (switching) {
                Toast.makeText(context, R.string.avchat_in_switch, Toast.LENGTH_SHORT).show();
            } else {
                listener.switchToVideo();
            }
        } else if (i == R.id.avchat_audio_record) {
            listener.toggleRecord();
        } else if (i == R.id.btn_mute) {
            listener.toggleMute();
        } else if (i == R.id.btn_speaker) {
            listener.toggleSpeaker();
        } else if (i == R.id.btn_endcall) {
            listener.hangUp();
        } else if (i == R.id.btn_gift) {
            // Requires the session account, my own info and the peer info to be loaded.
            if (TextUtils.isEmpty(callSession.getPeerAccount()) || myInfo == null || peerInfo == null) return;

            // The gift shop opens only if the call customization supplies a click handler. Opening
            // it removes this as combo listener and hides the combo button, so an ongoing combo is
            // cancelled first; onComboReady registers the listener again.
            SessionCustomization customization = SessionHelper.getCallCustomization();
            if (customization != null && customization.onSendGiftButtonClickListener != null) {
                customization.onSendGiftButtonClickListener.onClick(context, v, peerInfo.userid, pendingGift, MsgUserInfo.from(peerInfo), giftListener);
                ComboSoundPlayer.getInstance().removeListener(this);
                updateGiftButton(View.GONE);
            }
        } else if (i == R.id.btn_msg) {
            inputBar.setVisibility(View.VISIBLE);
            KeyboardUtil.showKeyboard(context, inputEdit);
        } else if (i == R.id.btn_send) {
            // Empty text or a missing receiver or my info sends nothing and keeps the input. After
            // a send the input is cleared even if no message came back to show.
            String content = inputEdit.getText().toString();
            if ("".equals(content)) return;
            String receiver = callSession.getPeerAccount();
            if (TextUtils.isEmpty(receiver)) return;

            if (myInfo == null) return;
            VideoTextMsg textMsg = CallStats.sendVideoText(receiver, content, myInfo);
            if (textMsg != null) appendMsg(textMsg);
            inputEdit.getText().clear();
        } else if (i == R.id.ll_guard) {
            // The guard dialog opens only on calls that are not guardian-angel calls and only once
            // peer info is loaded; context must be an Activity for the cast.
            if (!isAngel) {
                if (peerInfo != null) {
                    GuardDialogHelper.showGuardDialog((Activity) context, peerInfo.userid);
                }
            }
        }
    }

    /**
     * Hides the keyboard and makes the input bar INVISIBLE so it keeps its space; it does nothing
     * before the views exist.
     */
    public void hideInput() {
        if (context != null && inputEdit != null && inputBar != null) {
            KeyboardUtil.hideKeyboard(context, inputEdit);
            inputBar.setVisibility(View.INVISIBLE);
        }
    }

    public final void hideAudioInfo() {
        userInfoLayout.setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_audio_info).setVisibility(View.GONE);// 下面信息
    }

    public final void hideNotify() {
        notifyText.setVisibility(View.GONE);
    }

    /**
     * The video head and nickname views exist only in some before-call layouts, so each is checked
     * for null before use. In guardian-angel video mode it draws tags and the level icon;
     * otherwise it shows the formatted rich level.
     */
    public final void showVideoUserInfo(UserInfo userInfo) {
        HeadImageView headImg = beforeLayout.findViewById(R.id.avchat_video_head);
        TextView nicknameText = beforeLayout.findViewById(R.id.avchat_video_nickname);
        if (headImg != null) {
            ImageLoader.loadAvatar(userInfo.avatar, headImg);
        }

        if (nicknameText != null) {
            nicknameText.setText(userInfo.nickname);
        }

        if (isAngel && guardVideoMode) {
            LinearLayout tagLayout = beforeLayout.findViewById(R.id.flag_layout);
            renderTags(peerInfo.tags, tagLayout);
            if (userInfo.tuhao != null && !TextUtils.isEmpty(userInfo.tuhao.icon)) {
                ImageLoader.load(userInfo.tuhao.icon, levelLabelIcon);
                tuhaoLabel.setText(String.valueOf(userInfo.tuhao.level));
                levelLabelLayout.setVisibility(View.VISIBLE);
            }
        } else if (userInfo.tuhao != null) {
            TextView tuhaoText = beforeLayout.findViewById(R.id.tv_tuhao);
            tuhaoText.setText(context.getString(R.string.format_level, userInfo.tuhao.level));
        }
    }

    /**
     * Also writes the score into guardian so later phase-1 ticks show it; ignored when there is no
     * guardian or the views are not built.
     */
    public void setIntimacyScore(int score) {
        if (guardian != null && intimacyDescText != null) {
            guardian.guardscore = score;
            intimacyDescText.setText(String.valueOf(score));
        }
    }


    /**
     * Only in guardian-angel video mode: the intimacy badge background depends on call direction,
     * so incoming must be set before this runs, as both ringing cases do.
     */
    public final void updateIntimacy() {
        if (isAngel && guardVideoMode) {
            RelativeLayout rlIntimacy = beforeLayout.findViewById(R.id.rl_intimacy);
            TextView tvIntimacy = beforeLayout.findViewById(R.id.tv_intimacy);

            rlIntimacy.setBackgroundResource(incoming ? R.drawable.bg_incoming_intimacy : R.drawable.bg_out_intimacy);
            if (guardian != null) tvIntimacy.setText(String.valueOf(guardian.guardscore));
        }
    }

    /**
     * The container is cleared first, so repeated calls replace tags instead of adding to them.
     * Tag sizes are in dp and converted to pixels for the image load; at density 3 a 20 by 12 dp
     * tag loads at 60 by 36 px. Each tag gets a 5 dp right margin.
     */
    public final void renderTags(List<UserInfo_Tag> tagList, ViewGroup container) {
        container.removeAllViews();
        if (tagList == null || tagList.isEmpty()) return;

        LinearLayout.LayoutParams layoutParams;
        ImageView iv;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float px;
        UserInfo_Tag tag;

        for (int i = 0; i < tagList.size(); i++) {
            iv = new ImageView(context);
            tag = tagList.get(i);
            px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tag.w, dm);
            int width = (int) px;
            px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tag.h, dm);
            int height = (int) px;

            ImageLoader.load(tag.url, iv, width, height);

            layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // 设置view的右外边距
            px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, dm);
            layoutParams.rightMargin = (int) px;

            container.addView(iv, layoutParams);
        }
    }

    public final void showNotifyText(int stringResId) {
        notifyText.setText(stringResId);
        notifyText.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides the in-call controls, the end-call button and the audio info area together.
     */
    public final void setExtraFunctionVisible(boolean show) {
        if (show) {
            extraFunctionLayout.setVisibility(View.VISIBLE);
            endCallButton.setVisibility(View.VISIBLE);
            showAudioInfo();
        } else {
            extraFunctionLayout.setVisibility(View.GONE);
            endCallButton.setVisibility(View.GONE);
            hideAudioInfo();
        }
    }

    public final void setBeforeLayoutVisible(boolean show) {
        beforeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void setRootVisible(boolean show) {
        rootView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void setSwitchVisible(boolean visible) {
        switchVideoButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Starting the timer sets its base to the session's call start time, so the shown time and the
     * fee ticks count from the real start of the call and not from when this view appeared.
     */
    public final void setTimerVisible(boolean show) {
        timer.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            timer.setBase(callSession.getCallStartTime());
            timer.start();
        }
    }

    public final void noop(boolean on) {
    }

    /**
     * When recording stops, the layout and tip become INVISIBLE (keeping their space) and the
     * warning becomes GONE.
     */
    public void setRecordViews(boolean startRecord, boolean recordWarnning) {
        if (startRecord) {
            recordLayout.setVisibility(View.VISIBLE);
            recordTip.setVisibility(View.VISIBLE);
            if (recordWarnning)
                recordWarning.setVisibility(View.VISIBLE);
            else
                recordWarning.setVisibility(View.GONE);
        } else {
            recordLayout.setVisibility(View.INVISIBLE);
            recordTip.setVisibility(View.INVISIBLE);
            recordWarning.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTime(long time) {
        timeText.setText(String.valueOf(time));
    }

    /**
     * The charm level is shown only on incoming calls once my own info is loaded; outgoing calls
     * always hide it.
     */
    public final void showAudioInfo() {
        userInfoLayout.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.ll_audio_info).setVisibility(View.VISIBLE);// 下面信息
        if (incoming) {
            // 自己的信息未加载时不显示魅力
            if (myInfo != null) {
                charmLayout.setVisibility(View.VISIBLE);
                UserInfo_Charm charm = myInfo.charm;
                if (charm != null) {
                    charmText.setText(context.getString(R.string.format_level, charm.level));
                }
            } else {
                charmLayout.setVisibility(View.GONE);
            }
        } else {
            charmLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Bridge to the gift shop: getSpend reports the current fee, onGiftSent stores and shows the
     * gift, and onComboReady subscribes this view to combo events and shows the combo button.
     */
    public GiftSendListener giftListener = new GiftSendListener() {
        @Override
        public int getSpend() {
            Log.e("GiftShopListener spend", "" + feeAmount);
            return feeAmount;
        }

        @Override
        public void onGiftSent(GiftChatMsg gift) {
            if (gift == null) return;
            pendingGift = gift;
            showGiftMsg(pendingGift);
        }

        @Override
        public void onComboReady(GiftChatMsg gift) {
            ComboSoundPlayer.getInstance().addListener(AudioCallView.this);
            updateGiftButton(View.VISIBLE);
        }
    };

    /**
     * 清除视频流
     */
    public final void releaseVideo() {
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        if (waveAnim != null) waveAnim.stop();
    }
}
