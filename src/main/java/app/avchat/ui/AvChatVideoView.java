/*
 * Runs the video screen of a one-to-one call. It binds the call layout once, shows and hides
 * panels and controls as the call state changes, applies a beauty filter to each video frame
 * passed in, and shows chat text, gifts, combos and guard data over the video. onCallStateChanged
 * is the main entry: it reloads join and guardian data from the controller, calls bindViews on
 * video states, and then sets view visibility for the state, so many other methods dereference
 * views that only bindViews assigns. processFrame shares videoEffect, frameSkip and the beauty
 * flags with the beauty panel's click and seek-bar handlers. Taps on call buttons go to
 * AvChatCallControl, while gift and text sends go through CallStats and end in appendMessage or
 * the global animation view.
 */
package app.avchat.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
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
import cn.quaroto.nim.uikit.business.wishgift.SendGiftDialog;
import cn.quaroto.nim.uikit.business.wishgift.WishGiftAdapter;
import cn.quaroto.nim.uikit.mochat.GlobalAnimView;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.BarrageModel;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.BaseCustomMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftChatMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftPrizeMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.LiveNoticeMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.SceneEnum;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.SceneMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.VideoTextMsg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.R;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.effect.VideoEffectFactory;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.pingan.baselibs.widget.MPVideoView;
import com.dalretec.modellib.data.model.Gift;
import com.dalretec.modellib.data.model.Guardian;
import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserInfo_Charm;
import com.dalretec.modellib.data.model.UserInfo_Tag;

import callback.ResultCallback;

import app.guard.GuardDialogHelper;

import timeformat.TimeFormatUtil;
import image.ImageLoader;
import nim.ChatUiKit;
import gift.GiftSendListener;
import stats.CallStats;
import app.AppContextHolder;
import toast.ToastHelper;
import navigation.CallState;
import navigation.NavigatorProvider;

import java.lang.ref.WeakReference;
import java.util.List;

import callwidget.AudioCallListener;
import callwidgets.ToggleButton;
import callwidget.WaveAnimator;

import utils.ComboSoundPlayer;
import utils.KeyboardUtil;
import utils.VideoCacheProxy;

/**
 * The instance is its own click, toggle, chronometer-tick and combo-dispatch listener, so
 * bindViews can pass `this` to each control it wires.
 */
public class AvChatVideoView implements View.OnClickListener, AudioCallListener, Chronometer.OnChronometerTickListener, ComboSoundPlayer.GiftDispatchListener {

    /**
     * Set true when the call reaches the VIDEO state. Apart from that, only setInVideoCall writes
     * it, so it outlives the call unless something resets it through that setter.
     */
    public static boolean inVideoCall = false;

    public Context context;
    public View rootView;       // 视频通话界面根View
    public AvChatCallControl callControl;

    public View topControl;     // 上方控制栏root
    public Chronometer timeText; // 通话时间
    public TextView netUnstableText;

    public RelativeLayout giftParent; // 礼物父layout
    public GlobalAnimView globalAnimView; //礼物动画
    public View comboBtn;
    public TextView comboTimeText; // 连击倒计时
    public ImageView selectGiftIcon;

    public RelativeLayout callLayout;     // 来电界面root
    public RelativeLayout receiveLayout;
    public RoundedImageView headImage;

    public TextView incomeTips; // 视频收益提示
    public TextView tuhaoText; // 土豪等级
    public TextView jifenText; //积分
    public TextView nicknameText;//昵称

    public View userInfoLayout; //用户信息父布局
    public View charmLayout; //魅力等级布局
    public TextView charmText; //魅力等级
    public TextView nicknameLabel;
    public TextView signatureText; //个性签名

    public LinearLayout reviewLayout; // 主播标签

    public TextView guardDesc;  //守护时间
    public ImageView guardIcon; //守护图标
    public TextView intimacyDesc; // 密友值

    public WaveAnimator waveAnimator;//水波动画

    public TextView notifyBanner; // 横幅
    public TextView notifyText; // 来电请求文本
    public View videoControls;    // 通话控制部分root

    public LinearLayout beautyLayout;  //美颜控制界面
    public LinearLayout beautyStrength; //美颜强度
    public TextView refuseBtn;
    public TextView receiveBtn;

    public ToggleButton avChatCloseCamera; //全屏控制界面的摄像头
    public ToggleButton avChatSwitchCamera;//全屏控制界面的翻转摄像头
    public ToggleButton avChatMute;
    public ToggleButton avChatSpeaker;
    public View recordBtn;
    public View logoutBtn;
    public View permissionControl;
    public View recordLayout;
    public View recordTip;
    public View recordWarning;

    public ToggleButton btnCloseCamera; //无全屏控制界面的摄像头
    public ToggleButton btnSwitchCamera;
    public ToggleButton btnMute;
    public ToggleButton btnSpeaker;
    public ImageView beautyOriginIv;   //美颜取消按钮
    public ImageView beautyNaturalIv;  //美颜开启按钮
    public View endCallBtn;

    public RelativeLayout blurBackground;  // 背景模糊图片的容器
    public MPVideoView videoView;          // 视频播放器控件
    public ImageView blurHead;

    public View middleControl;

    public View extraLayout;
    public RecyclerView msgList;
    public AvChatMsgAdapter msgAdapter;

    public TextView chatText;
    public View inputBar;
    public EditText inputText;
    public RelativeLayout intimacyLayout;//守护页面的卡片布局
    public TextView intimacyText; //守护卡片的密友值
    public LinearLayout flagLayout;//用户标签
    public LinearLayout levelLayout;//等级title中的等级条
    public ImageView levelIcon; //等级title中的等级图标

    public AvChatController avChatController;
    public UserInfo peerInfo;//所要通话的用户
    public UserInfo selfInfo;
    public Handler effectHandler;
    public Handler uiHandler; //动画的UI handler
    /**
     * Bottom edge of the top control bar in screen coordinates. Zero means it has not been
     * measured yet; setTopControlVisible measures it once.
     */
    public int topBarBottom = 0;
    /**
     * Set at the end of bindViews. It makes bindViews run only once and keeps disableControls from
     * touching views that were never bound.
     */
    public boolean viewInflated = false;//是否已初始化控件
    public boolean isConnecting = false;  //是否正在连接
    public boolean isAudioSwitching = false;//是否处于切换音频状态
    /**
     * Set by the incoming and outgoing call states. It decides whether the refuse button refuses
     * or hangs up, whose profile fills the user info bar, and whether onChronometerTick accrues a
     * fee (only when false).
     */
    public boolean isIncoming = false; //是否是来电
    public DotsTask dotsTask; //更新拨号过程UI跳动动画
    /**
     * Message of the gift currently being comboed. Non-null means the combo button can be shown,
     * and sendComboGift resends this same message with a higher multi_amount.
     */
    public GiftChatMsg pendingGift; //本次礼物
    /**
     * Number of processed frames to drop after the frame size changes. processFrame decrements it
     * and resetFrameSkip sets it, both under this object's lock.
     */
    public int frameSkip = 0; //尺寸变化后需丢弃的帧数

    public boolean isReleased = false;         // 是否已经释放了美颜
    public boolean beautyOrigin = false;       // 是否选中原画
    public boolean beautyNatural = false;      // 已确认原画时不做美颜处理

    public VideoEffect videoEffect;
    /**
     * Size of the last frame seen by processFrame. A change in either value triggers
     * resetFrameSkip.
     */
    public int frameWidth, frameHeight;

    /**
     * False until processFrame has set the filter type on the first filtered frame.
     * releaseVideoEffect clears it again.
     */
    public boolean filterSet = false;

    public WishGiftAdapter wishGiftAdapter;
    public RecyclerView topGiftList;

    public boolean isAngel = false;
    public Guardian guardian;
    public boolean isGuardCall = false; //是否是守护请求

    public JoinInfo joinInfo = null;
    /**
     * Gift count sent with the next combo tap. updateGiftPanel seeds it from the pending gift and
     * resets it to 1 when the combo ends.
     */
    public int comboCount = 1; //本次combo的数量
    /**
     * Coins spent so far on this call as computed in onChronometerTick. Only outgoing calls accrue
     * it, and giftListener.getSpend reports it.
     */
    public int accumulatedFee = 0;     // 累计消费金币

    /**
     * Copied from guardian.freecall in onCallStateChanged. updateGuardInfo shows it formatted as a
     * time.
     */
    public long freeCallTime = 0; //免费通话时间

    /**
     * Stores the current user, then fetches the peer's profile asynchronously and fills the
     * calling card from it. Because the result arrives later, the card's views must already be
     * bound by bindViews before the callback runs.
     */
    public final void loadPeer(String peerId) {
        selfInfo = UserManager.getCurrentUser();
        UserManager.getUserInfo(peerId)
                .subscribe(new ResultCallback<UserInfo>() {
                    @SuppressLint("WrongConstant")
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSuccess(UserInfo data) {
                        // peerInfo is replaced even when the result is null. A null result then
                        // clears the peer that the gift and guard buttons check for, while the
                        // card keeps whatever it showed before.
                        peerInfo = data;

                        if (data == null) {
                            return;
                        }

                        //当前界面资料卡片数据
                        ImageLoader.load(data.avatar, getAvatarView());
                        getNicknameLabel().setText(data.nickname);
                        if (TextUtils.isEmpty(data.signtext)) {
                            getSignatureText().setVisibility(View.GONE);
                        } else {
                            getSignatureText().setText(data.signtext);
                        }

                        getReviewLayout().removeAllViews();
                        // Review tags come from joinInfo rather than the fetched profile. The tag
                        // row is hidden when there is no join info or the tag list is empty, and
                        // it is rebuilt from scratch after removeAllViews on every load.
                        if (getJoinInfo() != null) {
                            //数据初始化
                            getWishGiftAdapter().setNewData(getJoinInfo().topgifts);
                            //主播标签
                            if (getJoinInfo().review_tags.size() > 0) {
                                getReviewLayout().setVisibility(View.VISIBLE);
                                for (int i = 0; i < getJoinInfo().review_tags.size(); i++) {
                                    //填充背景色
                                    GradientDrawable drawable = new GradientDrawable();
                                    drawable.setShape(GradientDrawable.RECTANGLE);
                                    drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                                    drawable.setCornerRadius(15);
                                    // Tag background depends on the peer's gender field: a value
                                    // of 2 gets the pink fill and any other value gets the blue
                                    // fill. Each tag also gets a 15 px corner radius and 10 px
                                    // horizontal padding.
                                    if (data.gender == 2) {
                                        drawable.setColor(Color.parseColor("#ffff7393"));
                                    } else
                                        drawable.setColor(Color.parseColor("#ff73a1ff"));
                                    //标签之间的距离
                                    DisplayMetrics ds = getContext().getResources().getDisplayMetrics();
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // 10 dp gap to the right of each tag, converted to pixels with
                                    // the screen density. On a density of 3.0 this gives 30 px.
                                    layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, ds);
                                    //添加
                                    TextView reviewTags = new TextView(getContext());
                                    reviewTags.setBackground(drawable);
                                    reviewTags.setPadding(10, 6, 10, 6);
                                    reviewTags.setTextColor(getContext().getColor(R.color.white_ffffff));
                                    reviewTags.setText(getJoinInfo().review_tags.get(i));
                                    getReviewLayout().addView(reviewTags, layoutParams);
                                }
                            } else
                                getReviewLayout().setVisibility(View.GONE);
                        } else
                            getReviewLayout().setVisibility(View.GONE);

                        // Non-angel users see the peer's level through the format_level string. In
                        // a guard call an angel instead sees the tag images and the bare level
                        // number next to the level icon, and only when an icon URL is present.
                        if (data.tuhao != null){
                            if (!isAngel()) {
                                getTuhaoText().setText(AppContextHolder.getContext().getString(R.string.format_level, data.tuhao.level));
                            }
                            if (isAngel() && isGuardCall()){
                                showUserTags(peerInfo.tags);
                                if (!TextUtils.isEmpty(data.tuhao.icon)){
                                    ImageLoader.load(data.tuhao.icon, getLevelIcon());
                                    getTuhaoText().setText(String.valueOf(data.tuhao.level));
                                    getLevelLayout().setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        //设置当前界面头像昵称
                        ImageLoader.load(data.avatar, getAvatarView());
                        getNicknameLabel().setText(data.nickname);
                    }

                    // levelLayout is only bound in the guard-call layout, hence the null check
                    // before hiding it.
                    @Override
                    public void onError(String errorMsg) {
                        if (getLevelLayout() != null)
                            getLevelLayout().setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Filters one video frame in place. It returns false only while frames are being skipped after
     * a size change, and true otherwise, including when no effect exists and when the frame is
     * null. The beauty and filter levels are read from preferences on every call but used only
     * when the effect is created.
     */
    public boolean processFrame(AVChatVideoFrame frame, boolean isMainSender) {
        boolean displayedBuffer = true;

        int beautyLevel = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.BEAUTY_LEVEL, 0);
        Float filterLevel = PropertiesUtil.getInstance().getFloat(PropertiesUtil.SpKey.FILTER_LEVEL, 0F);

        if (frame != null) {
            // The effect is created lazily on the first frame, and its Handler is created on the
            // same thread, so that thread must have a Looper. releaseVideoEffect posts the uninit
            // back through this handler. Once isReleased is set the effect is never created again.
            if (videoEffect == null && !isReleased) {
                effectHandler = new Handler();
                videoEffect = VideoEffectFactory.getVCloudEffect();
                videoEffect.init(context, true, false);
                videoEffect.setBeautyLevel(beautyLevel);
                videoEffect.setFilterLevel(filterLevel);
            }

            // The size check runs before the null-effect return, so frame sizes are tracked even
            // after the effect is released.
            if (frameWidth != frame.width || frameHeight != frame.height) {
                frameWidth = frame.width;
                frameHeight = frame.height;
                resetFrameSkip();
            }

            // Reached after releaseVideoEffect has nulled the effect. The frame then passes
            // through unchanged.
            if (videoEffect == null) {
                return true;
            }

            // 格式1按YUV420处理，其余按NV21处理
            VideoEffect.DataFormat srcFormat = frame.format == 1 ? VideoEffect.DataFormat.YUV420
                    : VideoEffect.DataFormat.NV21;

            VideoEffect.YUVData[] yuvArray;
            // With beautyNatural false the frame goes through the RGBA beauty filter before
            // conversion back to YUV; with it true the raw frame is only converted. Frame format 1
            // is read as YUV420 and any other format as NV21.
            if (!beautyNatural) {
                byte[] rgbaData = videoEffect.filterBufferToRGBA(srcFormat, frame.data, frame.width, frame.height);
                // The first filtered frame only sets the nature filter type and is returned as
                // true with its data untouched, so the conversion begins with the second frame.
                if (!filterSet) {
                    filterSet = true;
                    //首帧只设置滤镜类型
                    videoEffect.setFilterType(VideoEffect.FilterType.nature);
                    return true;
                } else {
                    yuvArray = videoEffect.TOYUV420(rgbaData,
                            VideoEffect.DataFormat.RGBA, frame.width, frame.height,
                            frame.rotation, 90,
                            frame.width, frame.height,
                            isMainSender, true);
                }
            } else {
                yuvArray = videoEffect.TOYUV420(frame.data,
                        srcFormat, frame.width, frame.height,
                        frame.rotation, 90,
                        frame.width, frame.height,
                        isMainSender, true);
            }
            // frameSkip is post-decremented on every frame. After resetFrameSkip sets it to 2, the
            // next frame sees 2 and returns false, the following one sees 1 and returns false, and
            // the third sees 0 and goes on. The counter keeps falling below zero afterwards, which
            // still passes the check.
            synchronized (this) {
                if (frameSkip-- > 0) {
                    return false;
                }
            }

            // The converted plane is copied back into the frame's own buffer, and the frame fields
            // are rewritten to describe it: size from the result, rotation 0 and format 1. The
            // copy relies on frame.data being at least as long as the result.
            byte[] buffer;
            buffer = yuvArray[0].data;
            System.arraycopy(buffer, 0, frame.data, 0, buffer.length);
            frame.width = yuvArray[0].width;
            frame.height = yuvArray[0].height;
            frame.dataLen = yuvArray[0].data.length;
            frame.rotation = 0;

            // Only the main sender fills the mirror buffer from the second result entry, and
            // dualInput reports whether that was done.
            if (isMainSender) {
                buffer = yuvArray[1].data;
                System.arraycopy(buffer, 0, frame.dataMirror, 0, buffer.length);
            }
            frame.dualInput = isMainSender;
            frame.format = 1;
        }
        return displayedBuffer;
    }

    public void onVideoTextReceived(VideoTextMsg msg) {
        if (msg != null){
            appendMessage(msg);
        }
    }

    /**
     * Animates the calling hint by cycling through a fixed array of strings every 500 ms. It holds
     * the view weakly so a pending post does not keep the view reachable; once the view is gone,
     * run does nothing and stops re-posting.
     */
    public static class DotsTask implements Runnable {

        public final WeakReference<AvChatVideoView> viewWr;
        public final String[] texts;
        public int index = 0;

        public DotsTask(AvChatVideoView view, String[] texts) {
            viewWr = new WeakReference<>(view);
            this.texts = texts;
        }

        @Override
        public void run() {
            AvChatVideoView view = viewWr.get();
            if (view != null) {
                view.showNotifyText(texts[index]);

                // Wraps the index after the last string. With five strings it shows entries 0
                // through 4 and then 0 again.
                if (index + 1 >= texts.length) {
                    index = 0;
                } else {
                    index++;
                }

                view.postDots();
            }
        }
    }

    public final void showNotifyText(String msg) {
        notifyBanner.setText(msg);
        notifyBanner.setVisibility(View.VISIBLE);
    }

    /**
     * The argument is the "original picture" choice. When true, the origin icon is selected and
     * the strength sliders are hidden; when false, the natural icon is selected and the sliders
     * are shown.
     */
    public final void updateBeautySelection(boolean isNatural) {
        beautyOriginIv.setSelected(isNatural);
        beautyNaturalIv.setSelected(!isNatural);

        if (isNatural) {
            beautyStrength.setVisibility(View.GONE);
        } else {
            beautyStrength.setVisibility(View.VISIBLE);
        }
    }

    /**
     * beautyOrigin holds the choice highlighted in the panel and beautyNatural holds the one
     * processFrame applies. Picking an option or pressing confirm copies beautyOrigin into
     * beautyNatural. Cancel and a tap on the blank area leave beautyNatural alone and re-highlight
     * from it, discarding the pending pick.
     */
    public View.OnClickListener beautyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Choosing natural sets both flags false, so processFrame goes back to the filter path
            // on the next frame. Choosing origin sets both true, so frames are only converted.
            if (v.getId() == R.id.video_beauty_natural) {
                setBeautyOrigin(false);
                updateBeautySelection(isBeautyOrigin());
                setBeautyNatural(isBeautyOrigin());
                getBeautyLayout().setVisibility(View.GONE);
            } else if (v.getId() == R.id.video_beauty_origin) {
                setBeautyOrigin(true);
                updateBeautySelection(isBeautyOrigin());
                setBeautyNatural(isBeautyOrigin());
                getBeautyLayout().setVisibility(View.GONE);
            } else if (v.getId() == R.id.video_beauty_button_cancel) {
                getBeautyLayout().setVisibility(View.GONE);
                updateBeautySelection(isBeautyNatural());
            } else if (v.getId() == R.id.video_beauty_button_confirm) {
                setBeautyNatural(isBeautyOrigin());
                getBeautyLayout().setVisibility(View.GONE);
            } else if (v.getId() == R.id.video_beauty_blank_view) {
                getBeautyLayout().setVisibility(View.GONE);
                updateBeautySelection(isBeautyNatural());
            }
        }
    };

    /**
     * Only stores references. No views are looked up here; that waits for bindViews on the first
     * video-mode state.
     */
    public AvChatVideoView(Context context, View view, AvChatCallControl callControl,
                           AvChatController avChatController) {
        rootView = view;
        this.context = context;
        this.callControl = callControl;
        this.avChatController = avChatController;
    }

    /**
     * Writes the given count into the combo countdown text, which bindViews looks up inside the
     * root view.
     */
    @Override
    public void updateTime(long time) {
        comboTimeText.setText(String.valueOf(time));
    }

    public final void loadPeerInfo() {
        String account = avChatController.getPeerAccount();
        loadPeer(account);
    }

    /**
     * Toggle and action clicks from the ToggleButton wrappers share the plain click dispatch
     * below.
     */
    @Override
    public void onToggleClick(View view) {
        onClick(view);
    }

    @Override
    public void onActionClick(View view) {
        onClick(view);
    }

    @Override
    public void onNoopClick(View v) {
    }

    /**
     * Dispatches by view id. Each pair of ids covers the same control in the calling layout and in
     * the in-call bar, so both copies do the same thing.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.avchat_video_logout || vId == R.id.btn_endcall) {
            callControl.hangUp();
        } else if (vId == R.id.refuse) {//挂断或拒绝
            if (isIncoming)
                callControl.refuse();
            else
                callControl.hangUp();
        } else if (vId == R.id.receive) {
            callControl.receive();
        } else if (vId == R.id.avchat_video_mute || vId == R.id.btn_mute) {
            callControl.toggleMute();
        } else if (vId == R.id.avchat_audio_speaker || vId == R.id.btn_speaker) {
            callControl.toggleSpeaker();
        } else if (vId == R.id.avchat_video_switch_audio) {
            if (isAudioSwitching) {
                Toast.makeText(context, R.string.avchat_in_switch, Toast.LENGTH_SHORT).show();
            } else {
                callControl.onSwitchToAudio();
            }
        } else if (vId == R.id.avchat_switch_camera || vId == R.id.btn_switch_camera) {
            callControl.onSwitchCamera();
        } else if (vId == R.id.avchat_close_camera || vId == R.id.btn_close_camera) {
            callControl.onToggleCamera();
        } else if (vId == R.id.avchat_video_record) {
            callControl.toggleRecord();
        } else if (vId == R.id.btn_gift) {
            // Needs the peer account, the peer profile and the own profile; without them the tap does nothing.
            String peerAccount = avChatController.getPeerAccount();
            if (TextUtils.isEmpty(peerAccount)) {
                return;
            }
            if (selfInfo == null || peerInfo == null) {
                return;
            }
            // The gift panel is opened through the call session's customization hook with
            // giftListener as callback. Opening it stops the combo sound and hides the combo
            // panel, which also cancels any running combo because pendingGift is still set at that
            // point.
            SessionCustomization sessionCustomization = SessionHelper.getCallCustomization();
            if (sessionCustomization != null && sessionCustomization.onSendGiftButtonClickListener != null) {
                sessionCustomization.onSendGiftButtonClickListener.onClick(context, v, peerInfo.userid, pendingGift, MsgUserInfo.from(peerInfo), giftListener);
                ComboSoundPlayer.getInstance().stop(this);
                updateGiftPanel(View.GONE);
            }
        } else if (vId == R.id.btn_msg) {
            inputBar.setVisibility(View.VISIBLE);
            KeyboardUtil.showKeyboard(context, inputText);
        } else if (vId == R.id.btn_send) {
            // Blank input, a missing peer account or a missing own profile silently drops the
            // send. The input is cleared only after a send was attempted.
            String content = inputText.getText().toString();
            if ("".equals(content)) {
                return;
            }
            String peerAccount = avChatController.getPeerAccount();
            if (TextUtils.isEmpty(peerAccount)) {
                return;
            }
            if (selfInfo == null) {
                return;
            }

            // The message is appended locally only when sendVideoText returns one, so a failed
            // send leaves the list unchanged.
            VideoTextMsg msg = CallStats.sendVideoText(peerAccount, content, selfInfo);
            if (msg != null) {
                appendMessage(msg);
            }
            inputText.getText().clear();
        } else if (vId == R.id.ll_guard) {
            // Only the non-angel side can open the guard dialog, and only after the peer profile
            // has loaded. The cast requires the view's context to be an Activity.
            if (!isAngel && peerInfo != null)
                GuardDialogHelper.showGuardDialog((Activity) context, peerInfo.userid);
        } else if (vId == R.id.start_beauty_btn) {
            showBeautyPanel();
        }
    }

    /**
     * The guard icon and the free-time text follow isAngel. The intimacy score is written only
     * when guardian data is present, so it keeps its last value otherwise.
     */
    public final void updateGuardInfo() {
        guardIcon.setImageResource(isAngel ? R.drawable.avchat_guard : R.drawable.avchat_guard_n);
        guardDesc.setVisibility(isAngel ? View.VISIBLE : View.GONE);
        guardDesc.setText(String.valueOf(TimeFormatUtil.formatTime((int)freeCallTime)));
        if (guardian != null) {
            intimacyDesc.setText(String.valueOf(guardian.guardscore));
        }
    }

    /**
     * Updates both the cached guardian score and its label. It is a no-op before a guardian is
     * known or before bindViews has bound the label.
     */
    public void setGuardScore (int guardscore){
        if (guardian != null && intimacyDesc != null) {
            guardian.guardscore = guardscore;
            intimacyDesc.setText(String.valueOf(guardscore));
        }
    }

    /**
     * Runs on each chronometer tick. It needs the own profile and returns early until loadPeer has
     * set it.
     */
    @Override
    public void onChronometerTick(Chronometer chronometer) {
        if (selfInfo == null) {
            return;
        }
        // curr is the elapsed call time in milliseconds measured from the chronometer base. For
        // curr = 90000, curSec is 90000 / 6000 = 15.
        long curr = SystemClock.elapsedRealtime() - chronometer.getBase();
        int curSec = (int) (curr / 6000);
        JoinInfo joinInfo = avChatController.getJoinInfo();
        if (joinInfo != null && !isIncoming) {
            // curr / 60 is integer division on a long. For curr = 90000 that gives 1500, the inner
            // ceil keeps 1500, dividing by 1000.0 gives 1.5, and the outer ceil gives 2, so the
            // fee is 2 × feeRate.
            accumulatedFee = joinInfo.feeRate * (int) Math.ceil(Math.ceil(curr / 60) / 1000.0);
        }

        // Points grow with curSec and the user's video rate. With curSec 15 and videoRate 20 this
        // gives 15 × 20 / 10 = 30, and the label changes only once the value is above zero.
        int jifen = curSec * selfInfo.videoRate / 10;
        if (jifen > 0)
            jifenText.setText(context.getString(R.string.format_jifen, String.valueOf(jifen)));

        //守护时间显示处理
        if (guardian != null && isAngel) {
            if (guardian.freecall > 0)
                refreshGuard ();
            else
                updateGuardInfo ();
        }
        else
            refreshGuard ();
    }

    /**
     * Thin wrapper around updateGuardInfo.
     */
    public final void refreshGuard (){
        updateGuardInfo ();
    }

    /*****************************
     * 视频通话模式
     **********************************/

    public void onCallStateChanged(CallStateEnum state) {
        // Join and guardian data are reloaded before bindViews because bindViews reads isAngel and
        // joinInfo to choose which calling layout to inflate. A null guardian keeps the previous
        // isAngel and freeCallTime values.
        if (avChatController != null){
            joinInfo = avChatController.getJoinInfo();
            if (joinInfo != null)
                guardian = joinInfo.guardian;
            if (guardian != null) {
                isAngel = (guardian.isAngel == 1 ? true : false);
                freeCallTime = guardian.freecall;
            }
        }

        // bindViews returns at once after its first run, so the layout choice is fixed by the
        // first video-mode state.
        if (CallStateEnum.isVideoMode(state)) {
            bindViews();
        }

        switch (state) {
            // Incoming call: the peer card is loaded, the pick-up controls are shown and the top
            // bar and call controls are hidden, and the dot animation starts under the invitation
            // text.
            case INCOMING_VIDEO_CALLING: {
                loadPeerInfo();
                hideNotify();
                receiveBtn.setText(isAngel ? R.string.avchat_pickup : R.string.avchat_receive);
                receiveBtn.setVisibility(View.VISIBLE);
                if (receiveLayout != null)
                    receiveLayout.setVisibility(View.VISIBLE);
                setTopControlVisible(false);
                updateLocalHint(true);
                setVideoControlsVisible(false);
                updateIntimacy(true);
                notifyText.setText("邀请您进行视频对话");
                // Builds five frames of one to five dots. The loop fills entries 1 to 4 after
                // entry 0.
                String[] text = new String[5];
                text[0] = ".";
                for (int i = 0; i < 4; i++) {
                    if (0 == i) {
                        text[i + 1] = "..";
                    } else if (1 == i) {
                        text[i + 1] = "...";
                    } else if (2 == i) {
                        text[i + 1] = "....";
                    } else {
                        text[i + 1] = ".....";
                    }
                }
                startDots(text);
                isIncoming = true;
                break;
            }
            // Connected: the timer starts, the preview video and wave animation are released, and
            // the in-call bar takes over. Local video is shown only for an angel.
            case VIDEO:
                isAudioSwitching = false;
                inVideoCall = true;
                onConnected();
                setTimerVisible(true);
                setTopControlVisible(true);
                updateLocalHint(false);
                cancelDots();
                releaseVideo();
                showCallControls();
                setVideoControlsVisible(true);
                setLocalVideoVisible(isAngel ? true : false);
                hideBlur();
                setPermissionVisible(false);
                break;
            // The connecting text is passed as a single-element array, so the same string is shown
            // again every 500 ms.
            case VIDEO_CONNECTING:
                notifyText.setVisibility(View.GONE);
                startDots(context.getString(R.string.avchat_connecting));
                isConnecting = true;
                break;
            // Outgoing call: same dot animation as incoming. The pick-up controls are hidden, the
            // call controls stay visible, and isConnecting is set so the camera controls can be
            // enabled.
            case OUTGOING_VIDEO_CALLING: {
                loadPeerInfo();
                String[] text = new String[5];
                text[0] = ".";
                for (int i = 0; i < 4; i++) {
                    if (0 == i) {
                        text[i + 1] = "..";
                    } else if (1 == i) {
                        text[i + 1] = "...";
                    } else if (2 == i) {
                        text[i + 1] = "....";
                    } else {
                        text[i + 1] = ".....";
                    }
                }
                startDots(text);
                isConnecting = true;
                enableCameraControls();
                setTopControlVisible(false);
                updateLocalHint(true);
                receiveBtn.setVisibility(View.GONE);
                if (receiveLayout != null)
                    receiveLayout.setVisibility(View.GONE);
                setVideoControlsVisible(true);
                updateIntimacy(false);
                isIncoming = false;
                break;
            }
            // Switching from audio to video marks isAudioSwitching so the switch-to-audio button
            // refuses taps until VIDEO is reached.
            case OUTGOING_AUDIO_TO_VIDEO:
                isAudioSwitching = true;
                setTimerVisible(true);
                setTopControlVisible(true);
                updateLocalHint(false);
                cancelDots();
                setVideoControlsVisible(true);
                break;
            default:
                break;
        }

        // Runs for every state, so any non-video state hides the whole screen even when no case
        // above matched.
        setRootVisible(CallStateEnum.isVideoMode(state));
    }

    /**
     * 更新静音、摄像头和录制状态
     */
    public void updateMuteState(boolean isMute, boolean isVideoRecording, boolean isAudioRecording) {

        // Keeps both copies of each control in step: mute follows the flag, camera close is forced
        // off, and camera switch is turned off only while the camera is enabled. The
        // audio-recording flag is passed on as shouldSave to the recording warning.
        ToggleState toggleState = isMute ? ToggleState.ON : ToggleState.OFF;
        avChatMute.updateState(toggleState);
        btnMute.updateState(toggleState);

        avChatCloseCamera.updateState(ToggleState.OFF);
        btnCloseCamera.updateState(ToggleState.OFF);
        if (avChatController.isCameraEnabled()) {
            avChatSwitchCamera.off(false);
            btnSwitchCamera.off(false);
        }

        recordBtn.setEnabled(true);
        recordBtn.setSelected(isVideoRecording);

        updateRecordingUi(isVideoRecording, isAudioRecording);
    }

    /**
     * 视频模式下显示根View，否则隐藏
     */
    public final void setRootVisible(boolean whetherShow) {
        rootView.setVisibility(whetherShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs only once per connection: isConnecting is cleared at the end, so later calls leave the
     * controls alone. Camera switching is enabled only when the camera is on and the device has
     * more than one camera.
     */
    public final void onConnected() {
        if (isConnecting) {
            if (avChatController.isCameraEnabled()) {
                if (AVChatCameraCapturer.hasMultipleCameras()) {
                    avChatSwitchCamera.enable();
                    btnSwitchCamera.enable();
                }
            }

            recordBtn.setEnabled(true);
            isConnecting = false;
        }
    }

    /**
     * Cancels any running animation first so only one task posts at a time. A new handler is
     * created on each call, on the calling thread.
     */
    public final void startDots(String... text) {
        cancelDots();
        uiHandler = new Handler();
        dotsTask = new DotsTask(this, text);
        uiHandler.post(dotsTask);
    }

    /**
     * Re-posts the same task after 500 ms. After cancelDots has nulled the task, the next run's
     * call does nothing, which ends the loop.
     */
    public final void postDots() {
        if (uiHandler != null && dotsTask != null) {
            uiHandler.postDelayed(dotsTask, 500);
        }
    }

    /**
     * Removing all callbacks and messages also clears anything else posted to this handler. It is
     * a fresh handler per startDots, so only the dot task is affected.
     */
    public final void cancelDots() {
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (dotsTask != null) {
            dotsTask = null;
        }
    }

    /**
     * Nulls videoView after release so repeated calls are harmless. The wave animator is stopped
     * but kept.
     */
    public final void releaseVideo() {
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        if (waveAnimator != null)
            waveAnimator.stop();
    }

    /**
     * When recording, the warning is shown only if shouldSave is true; when not recording, the tip
     * and layout become INVISIBLE so they keep their space.
     */
    public void updateRecordingUi(boolean isVideoRecording, boolean shouldSave) {
        if (isVideoRecording) {
            recordBtn.setEnabled(true);
            recordBtn.setSelected(true);
            recordTip.setVisibility(View.VISIBLE);
            recordLayout.setVisibility(View.VISIBLE);
            if (shouldSave) {
                recordWarning.setVisibility(View.VISIBLE);
            } else {
                recordWarning.setVisibility(View.GONE);
            }
        } else {
            recordBtn.setSelected(false);
            recordLayout.setVisibility(View.INVISIBLE);
            recordTip.setVisibility(View.INVISIBLE);
            recordWarning.setVisibility(View.GONE);
        }
    }

    // 开启导航栏上的摄像头控件
    public final void enableCameraControls() {
        // Same camera-switch enabling as onConnected, but it leaves isConnecting set, so
        // onConnected still runs its own part later.
        if (isConnecting) {
            if (avChatController.isCameraEnabled()) {
                if (AVChatCameraCapturer.hasMultipleCameras()) {
                    avChatSwitchCamera.enable();
                    btnSwitchCamera.enable();
                }
            }
        }
    }

    /**
     * Safe to call before bindViews; it returns when the input views are not bound yet.
     */
    public void hideInput() {
        if (context == null || inputText == null || inputBar == null) {
            return;
        }

        KeyboardUtil.hideKeyboard(context, inputText);
        inputBar.setVisibility(View.INVISIBLE);
    }

    // 先禁用一些控件，防止误操作
    public void disableControls(int hangUpResId) {
        // Only acts after bindViews. It stops the timer and preview video, disables every toggle
        // in both sets, and makes the answer, refuse and hang-up buttons unclickable so no second
        // action can start while the call ends.
        if (viewInflated) {
            releaseVideo();
            timeText.stop();
            avChatSwitchCamera.disable(false);
            avChatMute.disable(false);
            avChatSpeaker.disable(false);
            recordBtn.setEnabled(false);
            avChatCloseCamera.disable(false);

            btnSwitchCamera.disable(false);
            btnMute.disable(false);
            btnSpeaker.disable(false);
            btnCloseCamera.disable(false);

            receiveBtn.setClickable(false);
            refuseBtn.setClickable(false);

            logoutBtn.setClickable(false);
            endCallBtn.setClickable(false);
            cancelDots();
        }
    }

    public final void setVideoControlsVisible(boolean whetherShow) {
        if (videoControls == null) {
            return;
        }

        videoControls.setVisibility(whetherShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the panel with the highlight matching the setting currently applied to frames, not the
     * last unconfirmed pick.
     */
    public final void showBeautyPanel() {
        beautyLayout.setVisibility(View.VISIBLE);
        updateBeautySelection(isBeautyNatural());
    }

    public final void hideBlur() {
        blurBackground.setVisibility(View.GONE);
    }

    public final void setLocalVideoVisible(boolean whetherShow) {
        // Visibility of the local video is handled by the controller, which owns the render view.
        avChatController.setLocalVideoVisibility(whetherShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks up the in-call close-camera button directly, marks it selected and stops further taps
     * on it, bypassing its ToggleButton wrapper.
     */
    public void markCameraClosed() {
        if (extraLayout == null) {
            return;
        }

        ImageButton btn = extraLayout.findViewById(R.id.btn_close_camera);
        btn.setSelected(true);
        btn.setClickable(false);
    }

    /**
     * Synchronized with the frameSkip block in processFrame, since the two can run on different
     * threads.
     */
    public synchronized void resetFrameSkip() {
        frameSkip = 2;
    }

    // 在创建美颜的线程上释放美颜
    public void releaseVideoEffect() {
        // isReleased stops processFrame from creating a new effect, and filterSet is cleared so
        // any later effect would set its filter type again. The effect is nulled only when the
        // posted task runs, so processFrame may still use it until then.
        if (videoEffect != null) {
            isReleased = true;
            filterSet = false;
            effectHandler.post(new Runnable() {
                @Override
                public void run() {
                    getVideoEffect().unInit();
                    setVideoEffect(null);
                }
            });
        }
    }

    /**
     * Looks up and wires every view of the call screen once. Until it runs, most view fields are
     * null, and the methods that use them without checks must not be called.
     */
    public final void bindViews() {
        if (viewInflated || rootView == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);

        //礼物
        giftParent = rootView.findViewById(R.id.rl_gift_parent);
        globalAnimView = rootView.findViewById(R.id.v_glob_anim);
        comboBtn = rootView.findViewById(R.id.btn_combo);
        comboTimeText = rootView.findViewById(com.netease.nim.uikit.R.id.tv_time);
        selectGiftIcon = rootView.findViewById(com.netease.nim.uikit.R.id.iv_gift_select);

        //美颜界面控件
        beautyLayout = rootView.findViewById(R.id.video_beauty_layout);
        RelativeLayout beautyBlankView = rootView.findViewById(R.id.video_beauty_blank_view);
        LinearLayout beautyContentView = rootView.findViewById(R.id.background_beauty_content_view);
        LinearLayout beautyOrigin = rootView.findViewById(R.id.video_beauty_origin);
        beautyOriginIv = rootView.findViewById(R.id.video_beauty_origin_iv);
        LinearLayout beautyNatural = rootView.findViewById(R.id.video_beauty_natural);
        beautyNaturalIv = rootView.findViewById(R.id.video_beauty_natural_iv);
        beautyStrength = rootView.findViewById(R.id.beauty_strength);
        SeekBar beautyDipStrength = rootView.findViewById(R.id.beauty_dip_strength_control);
        SeekBar beautycontrastStrength = rootView.findViewById(R.id.beauty_contrast_strength_control);
        TextView beautyDetermine = rootView.findViewById(R.id.video_beauty_button_confirm);
        TextView beauttCancle = rootView.findViewById(R.id.video_beauty_button_cancel);

        beautyBlankView.setOnClickListener(beautyClickListener);
        beautyContentView.setOnClickListener(beautyClickListener);
        beautyOrigin.setOnClickListener(beautyClickListener);
        beautyNatural.setOnClickListener(beautyClickListener);
        beauttCancle.setOnClickListener(beautyClickListener);
        beautyDetermine.setOnClickListener(beautyClickListener);
        // The beauty level is applied only when the drag ends. Progress is divided by 20 with
        // integer division, so progress 55 gives level 2.
        beautyDipStrength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (getVideoEffect() == null) {
                    return;
                }
                getVideoEffect().setBeautyLevel(seekBar.getProgress() / 20);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }
        });
        beautycontrastStrength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (getVideoEffect() == null) {
                    return;
                }
                // The filter level is progress as a fraction, so progress 40 gives 0.4.
                float val = (float) seekBar.getProgress() / 100.0f;
                getVideoEffect().setFilterLevel(val);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }
        });
        comboBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComboGift();
            }
        });

        callLayout = rootView.findViewById(R.id.rl_before);
        blurBackground = rootView.findViewById(R.id.rl_bg_blur);
        blurHead = rootView.findViewById(R.id.iv_blur_head);

        // Three calling layouts: the guard card when an angel takes a guard call, a looping
        // preview of the peer's video when joinInfo has a video URL, and otherwise a pink wave
        // animation. Only the last two assign middleControl.
        if (isAngel && isGuardCall) {
            View callingLayout = inflater.inflate(R.layout.include_guard_calling_layout, null);
            callLayout.addView(callingLayout);
        }
        else if (joinInfo != null && !TextUtils.isEmpty(joinInfo.avatar_video)) {
            View callingLayout = inflater.inflate(R.layout.include_video_calling_layout, null);
            middleControl = callingLayout.findViewById(R.id.avchat_video_middle_control);
            callLayout.addView(callingLayout);
            videoView = callingLayout.findViewById(R.id.videoView);
            // The video goes through the cache proxy URL. Any exception while setting it up is
            // printed and the call screen still binds.
            try {
                videoView.setLooping(true);
                videoView.setUrl(VideoCacheProxy.getInstance().getProxyUrl(context, joinInfo.avatar_video));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            View callingLayout = inflater.inflate(R.layout.include_normal_calling_layout, null);
            middleControl = callingLayout.findViewById(R.id.avchat_video_middle_control);
            callLayout.addView(callingLayout);
            WaveLineView waveLine = middleControl.findViewById(R.id.waveLine);
            waveLine.setLineColor(0, ContextCompat.getColor(context, R.color.pink));
            waveLine.setShapeType(WaveLineView.ShapeType.SQUARE);
            waveLine.setGradientColor(ContextCompat.getColor(context, R.color.pink),
                    ContextCompat.getColor(context, R.color.pink));
            waveAnimator = new WaveAnimator(waveLine, 0.2f);
            waveAnimator.start();
        }

        // These lookups search the inflated calling layout, so the ids must exist in whichever of
        // the three layouts was added.
        receiveLayout = callLayout.findViewById(R.id.rl_receive);
        incomeTips = callLayout.findViewById(R.id.tv_income_tips);
        videoControls = callLayout.findViewById(R.id.avchat_video_controls);

        topControl = rootView.findViewById(R.id.avchat_video_top_control);
        topControl.findViewById(R.id.avchat_video_switch_audio).setOnClickListener(this);

        timeText = topControl.findViewById(R.id.avchat_video_time);
        timeText.setOnChronometerTickListener(this);

        netUnstableText = topControl.findViewById(R.id.avchat_video_netunstable);

        headImage = callLayout.findViewById(R.id.avchat_video_head);
        nicknameLabel = callLayout.findViewById(R.id.avchat_video_nickname);
        signatureText = callLayout.findViewById(R.id.tv_signature);
        reviewLayout = callLayout.findViewById(R.id.review_layout);
        tuhaoText = callLayout.findViewById(R.id.tv_tuhao);

        notifyBanner = callLayout.findViewById(R.id.avchat_notify);
        notifyText = callLayout.findViewById(R.id.notify);
        refuseBtn = callLayout.findViewById(R.id.refuse);
        receiveBtn = callLayout.findViewById(R.id.receive);
        refuseBtn.setOnClickListener(this);
        receiveBtn.setOnClickListener(this);
        recordLayout = rootView.findViewById(R.id.avchat_record_layout);
        recordTip = recordLayout.findViewById(R.id.avchat_record_tip);
        recordWarning = recordLayout.findViewById(R.id.avchat_record_warning);
        // Camera switching starts disabled and is enabled by onConnected. Camera close and mute
        // start off and speaker starts on.
        avChatSwitchCamera = new ToggleButton(callLayout.findViewById(R.id.avchat_switch_camera), ToggleState.DISABLE, this);
        avChatCloseCamera = new ToggleButton(callLayout.findViewById(R.id.avchat_close_camera), ToggleState.OFF, this);
        avChatMute = new ToggleButton(callLayout.findViewById(R.id.avchat_video_mute), ToggleState.OFF, this);
        avChatSpeaker = new ToggleButton(callLayout.findViewById(R.id.avchat_audio_speaker), ToggleState.ON, this);
        // Unmutes the microphone and turns on the speaker so the SDK matches the initial toggle
        // states.
        AVChatManager.getInstance().muteLocalAudio(false);
        AVChatManager.getInstance().setSpeaker(true);
        recordBtn = callLayout.findViewById(R.id.avchat_video_record);
        // Recording stays disabled until onConnected enables it.
        recordBtn.setEnabled(false);
        recordBtn.setOnClickListener(this);
        logoutBtn = callLayout.findViewById(R.id.avchat_video_logout);
        logoutBtn.setOnClickListener(this);
        permissionControl = rootView.findViewById(R.id.avchat_video_permission_control);

        endCallBtn = rootView.findViewById(R.id.btn_endcall);
        endCallBtn.setOnClickListener(this);

        extraLayout = rootView.findViewById(R.id.extraFunctionLayout);
        extraLayout.findViewById(R.id.btn_msg).setOnClickListener(this);
        extraLayout.findViewById(R.id.btn_gift).setOnClickListener(this);
        extraLayout.findViewById(R.id.start_beauty_btn).setOnClickListener(this);
        msgList = extraLayout.findViewById(R.id.rv_msg);
        topGiftList = extraLayout.findViewById(R.id.top_gift);
        wishGiftAdapter = new WishGiftAdapter();
        topGiftList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        topGiftList.setAdapter(wishGiftAdapter);
        setupWishGiftClick(wishGiftAdapter);
        // Adds a 15 px left inset before each wish gift.
        topGiftList.addItemDecoration(new SpacingDecoration(15));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        msgList.setLayoutManager(layoutManager);
        // The adapter is built on the controller's message list, so messages stored by the
        // controller show up in this list.
        msgAdapter = new AvChatMsgAdapter(context, avChatController.getMsgData());
        msgList.setAdapter(msgAdapter);

        chatText = extraLayout.findViewById(R.id.tv_chat);
        chatText.setMovementMethod(LinkMovementMethod.getInstance());


        inputBar = extraLayout.findViewById(R.id.inputBar);
        inputText = extraLayout.findViewById(R.id.et_input);
        Button sendBtn = extraLayout.findViewById(R.id.btn_send);
        sendBtn.setOnClickListener(this);

        btnSwitchCamera = new ToggleButton(extraLayout.findViewById(R.id.btn_switch_camera), ToggleState.DISABLE, this);
        btnCloseCamera = new ToggleButton(extraLayout.findViewById(R.id.btn_close_camera), ToggleState.OFF, this);
        btnMute = new ToggleButton(extraLayout.findViewById(R.id.btn_mute), ToggleState.OFF, this);
        btnSpeaker = new ToggleButton(extraLayout.findViewById(R.id.btn_speaker), ToggleState.ON, this);

        // These views exist only in the guard card layout, so they stay null for other calls.
        // showUserTags and updateIntimacy use them only under the same angel-and-guard condition.
        if (isAngel && isGuardCall) {
            intimacyLayout = callLayout.findViewById(R.id.rl_intimacy);
            intimacyText = callLayout.findViewById(R.id.tv_intimacy);
            flagLayout = callLayout.findViewById(R.id.flag_layout);
            levelLayout = callLayout.findViewById(R.id.ll_level);
            levelIcon = callLayout.findViewById(R.id.iv_level);
        }

        userInfoLayout = rootView.findViewById(R.id.userInfoLayout);
        nicknameText = userInfoLayout.findViewById(R.id.tv_nickname);
        userInfoLayout.findViewById(R.id.ll_guard).setOnClickListener(this);
        guardIcon = userInfoLayout.findViewById(R.id.iv_guard);
        guardDesc = userInfoLayout.findViewById(R.id.tv_desc);
        intimacyDesc = userInfoLayout.findViewById(R.id.tv_intimacy_desc);
        charmLayout = userInfoLayout.findViewById(R.id.charmLayout);
        charmText = userInfoLayout.findViewById(R.id.tv_charm);
        jifenText = userInfoLayout.findViewById(R.id.tv_jifen);

        // Marked inflated before the scene message is sent, so the flag is set even if that send
        // throws.
        viewInflated = true;

        updateSelfNameDisplay();
    }

    // 清除上次连击礼物并通知进入视频场景
    public final void updateSelfNameDisplay() {
        PropertiesUtil.getInstance().remove(PropertiesUtil.SpKey.LAST_COMBO_GIFT);
        SceneMsg msg = new SceneMsg();
        msg.scene = SceneEnum.VIDEO.getValue();
        msg.cmd = "ENTER_SCENE";
        CallStats.sendSceneMsg(msg);
    }

    public final void setTopControlVisible(boolean whetherShow) {
        topControl.setVisibility(whetherShow ? View.VISIBLE : View.GONE);

        // Measured once, on the first call, whatever the visibility argument. If the bar is hidden
        // at that moment the result is likely empty, and the value stays 0 so a later call
        // measures again.
        if (topBarBottom == 0) {

            Rect rect = new Rect();
            topControl.getGlobalVisibleRect(rect);
            topBarBottom = rect.bottom;
        }
    }

    public final void updateLocalHint(boolean show) {
        // The guard layout toggles the whole calling layout, while the other layouts toggle only
        // middleControl and reset the receive button icon.
        if (isAngel && isGuardCall) {
            callLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        else {
            receiveBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_av_video_receive, 0, 0);
            middleControl.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        //收益显示
        if (show && joinInfo != null && !TextUtils.isEmpty(joinInfo.fee_rate_text)) {
            // The fee text is HTML. API 24 and later take the legacy-mode flag, and older versions
            // use the one-argument call. The tip is INVISIBLE rather than GONE when not shown, so
            // it keeps its space.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                incomeTips.setText(Html.fromHtml(joinInfo.fee_rate_text, Html.FROM_HTML_MODE_LEGACY));
            } else {
                incomeTips.setText(Html.fromHtml(joinInfo.fee_rate_text));
            }
            incomeTips.setVisibility(View.VISIBLE);
        } else {
            incomeTips.setVisibility(View.INVISIBLE);
        }
    }

    public void setPermissionVisible(boolean whetherShow) {
        permissionControl.setVisibility(whetherShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Stops the dot animation before hiding the banner; otherwise the next tick would show it
     * again.
     */
    public final void hideNotify() {
        cancelDots();
        notifyBanner.setVisibility(View.GONE);
    }

    /**
     * The combo timer ran out, so the combo panel is closed, which cancels the pending combo.
     */
    @Override
    public void onComboEnd() {
        updateGiftPanel(View.GONE);
    }

    /**
     * Adds a fixed left offset in pixels before every item, not only between items.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration{

        public int offset;

        public SpacingDecoration(int offset){
            this.offset = offset;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = offset;
        }
    }

    /**
     * The chronometer counts from the controller's call start time, so the shown duration stays
     * correct when the timer is started after the call began.
     */
    public final void setTimerVisible(boolean showTimer) {
        timeText.setVisibility(showTimer ? View.VISIBLE : View.GONE);
        if (showTimer) {
            timeText.setBase(avChatController.getCallStartTime());
            timeText.start();
        }
    }

    /**
     * The in-call toggles copy the states of the calling-layout toggles, so mute or camera changes
     * made before connecting carry over.
     */
    public final void showCallControls() {
        extraLayout.setVisibility(View.VISIBLE);
        endCallBtn.setVisibility(View.VISIBLE);
        btnSwitchCamera.updateState(avChatSwitchCamera.getState());
        btnCloseCamera.updateState(avChatCloseCamera.getState());
        btnMute.updateState(avChatMute.getState());
        btnSpeaker.updateState(avChatSpeaker.getState());
        updateUserInfoLayout();
    }

    /**
     * The callee sees their own nickname and charm level, and the caller sees the peer's nickname
     * with the charm row hidden. A missing profile leaves the nickname as it was.
     */
    public final void updateUserInfoLayout() {
        userInfoLayout.setVisibility(View.VISIBLE);
        if (isIncoming) {
            if (selfInfo != null) {
                charmLayout.setVisibility(View.VISIBLE);
                nicknameText.setText(selfInfo.nickname);
                UserInfo_Charm charm = selfInfo.charm;
                if (charm != null) {
                    charmText.setText(context.getString(R.string.format_level, charm.level));
                }
            } else {
                charmLayout.setVisibility(View.GONE);
            }
        } else {
            charmLayout.setVisibility(View.GONE);
            if (peerInfo != null) {
                nicknameText.setText(peerInfo.nickname);
            }
        }
    }

    /**
     * Tags are image views sized from the tag's width and height in dp, with a 5 dp gap after
     * each. The row is cleared first, so an empty or null list leaves it blank.
     */
    public final void showUserTags(List<UserInfo_Tag> tags){
        flagLayout.removeAllViews();
        if (tags == null || tags.isEmpty())
            return;

        DisplayMetrics ds = context.getResources().getDisplayMetrics();
        for (int i = 0; i < tags.size(); i++) {
            ImageView tagImage = new ImageView(context);
            UserInfo_Tag tagInfo = tags.get(i);
            int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tagInfo.w, ds);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tagInfo.h, ds);
            ImageLoader.load(tagInfo.url, tagImage, width, height);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, ds);
            flagLayout.addView(tagImage, layoutParams);
        }
    }

    /**
     * 更新礼物区域
     */
    public final void updateGiftPanel(int visible) {
        // Without a pending gift the button is simply hidden. VISIBLE shows it with the gift icon
        // and takes the count from the message. Any other value ends the combo: it cancels it
        // through CallStats and resets the count to 1.
        if (pendingGift == null) {
            comboBtn.setVisibility(View.GONE);
        } else if (visible == View.VISIBLE) {
            comboBtn.setVisibility(View.VISIBLE);
            comboCount = pendingGift.multi_amount;
            ImageLoader.load(pendingGift.info.gift.src, selectGiftIcon);
        } else {
            //结束本次连击
            comboBtn.setVisibility(View.GONE);
            CallStats.cancelCombo(pendingGift);
            comboCount = 1;
            pendingGift = null;
        }
    }

    /**
     * A tap on a wish gift checks the balance against the gift price, then opens a single-gift
     * send dialog aimed at the peer.
     */
    public final void setupWishGiftClick(WishGiftAdapter adapter) {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Gift gift = (Gift) adapter.getData().get(position);
                MyAccount account = AccountManager.getAccount();
                // checkGoldEnough returns true when the balance is short, after showing its toast,
                // so true here means stop.
                if (checkGoldEnough(account, gift.price)) {
                    return;
                }
                MsgUserInfo msgUserInfo = MsgUserInfo.from(getPeerInfo());
                // The dialog listener reports zero spend and does not store the sent message as
                // pendingGift, so a combo from this path starts the sound but never shows the
                // combo button.
                SendGiftDialog dialog = new SendGiftDialog()
                        .setShowNumSelector(false)
                        .setSessionId("call")
                        .setGift(gift)
                        .setTargetUser(msgUserInfo)
                        .setPendingMsg(null)
                        .setMultiAmount(0)
                        .setListener(new GiftSendListener() {
                            @Override
                            public int getSpend() {
                                return 0;
                            }

                            @Override
                            public void onGiftSent(GiftChatMsg pendingMsg) {
                                if (pendingMsg == null) {
                                    return;
                                }

                                onGiftReceived(pendingMsg);
                            }

                            @Override
                            public void onComboReady(GiftChatMsg pendingMsg) {
                                ComboSoundPlayer.getInstance().start(AvChatVideoView.this);
                            }
                        });
                dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * Appends the gift to the chat list first, then plays its animation unless the call state asks
     * to skip it. The message is appended even in cases that return before the animation.
     */
    public void onGiftReceived(GiftChatMsg giftChatMsg) {
        appendMessage(giftChatMsg);
        CallState state = NavigatorProvider.getCallState();
        if (state != null) {
            if (state.shouldSkipGiftAnim())
                return;
        }
        // When no profile has loaded, a minimal peer is built from the controller's account and
        // the UI kit's cached name, so the animation can still name the receiver.
        if (peerInfo == null && avChatController != null) {
            if (TextUtils.isEmpty(avChatController.getPeerAccount()))
                return;

            peerInfo = new UserInfo();
            peerInfo.userid = avChatController.getPeerAccount();
            if (ChatUiKit.getUserInfoProvider().getUserInfo(avChatController.getPeerAccount()) != null)
                peerInfo.nickname = ChatUiKit.getUserInfoProvider().getUserInfo(avChatController.getPeerAccount()).getName();
        }
        if (giftChatMsg == null) {
            return;
        }
        if (peerInfo == null || selfInfo == null) {
            return;
        }

        // If the current user sent the gift the receiver is the peer, and otherwise it is the
        // current user. That receiver's nickname is used below.
        boolean isMe = selfInfo.userid.equals(giftChatMsg.info.from);
        if (giftChatMsg.info.msgUserInfo == null) {
            return;
        }

        String nickName = "";
        if (isMe) {
            nickName = peerInfo.nickname;
        } else {
            nickName = selfInfo.nickname;
        }

        // Gifts with a special zip resource get a receiver entry holding only that nickname when
        // the message has none. An existing entry is left as it is.
        if(!TextUtils.isEmpty(giftChatMsg.info.gift.special_zip) && giftChatMsg.info.toUserInfo == null){
            MsgUserInfo msgUserInfo = new MsgUserInfo();
            msgUserInfo.nickname = nickName;
            giftChatMsg.info.toUserInfo = msgUserInfo;
        }

        globalAnimView.playGiftAnim(giftChatMsg);
    }

    public void showBarrage(BarrageModel model){
        if (null != globalAnimView && model != null){
            globalAnimView.addBarrage(model);
        }
    }

    // 显示中奖信息
    public void showGiftPrize(GiftPrizeMsg msg) {
        if (globalAnimView != null) {
            globalAnimView.playPrizeAnim(msg);
        }
    }

    /**
     * Scrolls to the newest message only once there are more than four items. Before that the list
     * is short enough to show them all.
     */
    public final void appendMessage(BaseCustomMsg msg){
        if (msgAdapter == null)
            return;
        msgAdapter.addData(msg);
        if (msgAdapter.getItemCount() > 4)
            msgList.scrollToPosition(msgAdapter.getItemCount() - 1);
    }

    public void onLiveNotice(LiveNoticeMsg msg){
        if (msg != null){
            appendMessage(msg);
        }
    }

    /**
     * Frees the combo sound player and the animation view, then tells the server the video scene
     * was left, matching the enter message sent from bindViews.
     */
    public void endScene(){
        ComboSoundPlayer.getInstance().release();
        if (globalAnimView != null)
            globalAnimView.release();
        SceneMsg msg = new SceneMsg();
        msg.scene = SceneEnum.VIDEO.getValue();
        msg.cmd = "QUIT_SCENE";
        CallStats.sendSceneMsg(msg);
    }

    private UserInfo getPeerInfo(){
        return peerInfo;
    }

    /**
     * Returns true, after showing the not-enough-gold toast, only when the balance is below the
     * price. A null account counts as enough.
     */
    public final boolean checkGoldEnough(MyAccount account, int price) {
        if (account != null) {
            if (account.gold < price) {
                ToastHelper.show(context, context.getString(R.string.gold_not_enough));
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Each combo tap charges the gift price locally and saves the account, then resends the
     * pending message with the next count. For example, after onComboReady set comboCount to 1,
     * taps send multi_amount 2, 3 and so on.
     */
    public final void sendComboGift() {
        if (pendingGift != null) {
            MyAccount account = AccountManager.getAccount();
            if (account.gold < pendingGift.info.gift.price) {
                ToastHelper.show(context, context.getString(R.string.gold_not_enough));
                return;
            } else {
                account.gold -= pendingGift.info.gift.price;
                AccountManager.saveAccount(account);
            }
            pendingGift.multi_amount = ++comboCount;
            CallStats.send(pendingGift, "call", SessionTypeEnum.P2P);
            ComboSoundPlayer.getInstance().start();
            onGiftReceived(pendingGift);
        }
    }

    /**
     * Callback for the main gift panel. Unlike the wish-gift listener, it keeps the sent message
     * as pendingGift so combo taps can resend it, and it reports the call's accumulated fee as
     * spend.
     */
    public GiftSendListener giftListener = new GiftSendListener() {
        @Override
        public int getSpend() {
            Log.e("GiftShopListener spend", "" + getAccumulatedFee());
            return getAccumulatedFee();
        }

        @Override
        public void onGiftSent(GiftChatMsg pendingMsg) {
            if (pendingMsg == null) {
                return;
            }
            pendingGift = pendingMsg;

            onGiftReceived(pendingMsg);
        }

        @Override
        public void onComboReady(GiftChatMsg pendingMsg) {
            ComboSoundPlayer.getInstance().start(AvChatVideoView.this);
            // Shows the combo button once the panel says a combo can start. pendingGift must
            // already be set by onGiftSent for the button to appear.
            updateGiftPanel(View.VISIBLE);
        }
    };

    /**
     * Only for an angel's guard call, where the intimacy card is bound. Incoming and outgoing
     * calls use different card backgrounds, and the guardian must be non-null here.
     */
    public final void updateIntimacy(boolean isInComingCall) {
        if (isAngel && isGuardCall) {
            int intimacyColor = isInComingCall ? R.drawable.bg_incoming_intimacy : R.drawable.bg_out_intimacy;
            intimacyLayout.setBackgroundResource(intimacyColor);
            intimacyText.setText(String.valueOf(guardian.guardscore));
        }
    }

    private Context getContext() {
        return context;
    }

    private RoundedImageView getAvatarView() {
        return headImage;
    }

    private TextView getNicknameLabel() {
        return nicknameLabel;
    }

    private TextView getSignatureText() {
        return signatureText;
    }

    private LinearLayout getReviewLayout() {
        return reviewLayout;
    }

    private JoinInfo getJoinInfo() {
        return joinInfo;
    }

    public static boolean isVideoInCall() {
        return inVideoCall;
    }

    public static void setInVideoCall(boolean inCall) {
        inVideoCall = inCall;
    }

    public VideoEffect getVideoEffect() {
        return videoEffect;
    }

    /**
     * Returns the value just stored, so the posted release task can null the effect in one call.
     */
    public VideoEffect setVideoEffect(VideoEffect videoEffect) {
        this.videoEffect = videoEffect;
        return videoEffect;
    }

    public WishGiftAdapter getWishGiftAdapter() {
        return wishGiftAdapter;
    }

    private boolean isAngel() {
        return isAngel;
    }

    private TextView getTuhaoText() {
        return tuhaoText;
    }

    private boolean isGuardCall() {
        return isGuardCall;
    }

    private ImageView getLevelIcon() {
        return levelIcon;
    }

    private LinearLayout getLevelLayout() {
        return levelLayout;
    }

    private boolean isBeautyOrigin() {
        return beautyOrigin;
    }

    /**
     * Like the other private setters here, it returns the stored value, which the click handler
     * ignores.
     */
    private boolean setBeautyOrigin(boolean beautyOrigin) {
        this.beautyOrigin = beautyOrigin;
        return beautyOrigin;
    }

    private boolean isBeautyNatural() {
        return beautyNatural;
    }

    private boolean setBeautyNatural(boolean beautyNatural) {
        this.beautyNatural = beautyNatural;
        return beautyNatural;
    }

    private LinearLayout getBeautyLayout() {
        return beautyLayout;
    }

    private int getAccumulatedFee(){
        return accumulatedFee;
    }

}
