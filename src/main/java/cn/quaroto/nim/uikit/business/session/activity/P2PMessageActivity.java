/*
 * Runs the one-to-one chat screen. The static launch() method checks teen mode, then stores the
 * peer account and an optional drift bottle in static fields, and starts or reuses this activity.
 * onStart and onNewIntent both pass the intent to handleIntent. handleIntent parses the intent
 * and, when the session changes, refreshes the title and peer status and registers the contact,
 * custom-notification, title and status listeners. onDestroy unregisters those listeners and
 * clears the bottle. Each custom notification is first offered to handleCustomMessage, which turns
 * typed messages into MessageFragment calls. A notification it does not consume, if it belongs to
 * this P2P session, is read as a typing hint.
 */
package cn.quaroto.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.quaroto.nim.uikit.api.model.main.StatusListener;
import cn.quaroto.nim.uikit.api.model.session.SessionCustomization;
import cn.quaroto.nim.uikit.business.session.fragment.MessageFragment;
import cn.quaroto.nim.uikit.mochat.custommsg.CustomMsgParser;
import cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo.GetBottle;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.BarrageModel;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.BarrageMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.BaseCustomMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.ChatctrlMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftBarrageMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftPrizeMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.SceneEnum;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.SceneMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.UpdateguardscoreMsg;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.utils.PropertiesUtil;

import cleanup.ResourceCleaner;

import java.util.List;
import java.util.Set;

import util.StatusBarUtil;

import device.NotchUtil;

import listener.TitleRefreshListener;

import contact.ContactChangeListener;

import options.ToolbarOptions;

import title.TitleHelper;

import nim.ChatUiKit;

import stats.CallStats;

import manager.ActivityStack;

import chat.ChatNavigator;

import navigation.NavigatorProvider;

import navigation.CallState;

/**
 * 单聊界面
 * <p/>
 */
public class P2PMessageActivity extends BaseMessageActivity4P2P {
    /**
     * Set true in onResume and false in onStop, not onPause, so it stays true while the screen is
     * paused but still visible. showTypingHint shows nothing while it is false.
     */
    public boolean resumed = false;

    /**
     * 联系人监听
     */
    public ContactChangeListener contactChangeListener;

    /**
     * 聊天对象帐号
     */
    public static String sessionAccount;

    /**
     * Built in launch as a copy of the model-layer bottle, with cmd forced to "DRIFT_BOTTLE".
     * Being static, it outlives the instance until onDestroy or clearBottle nulls it.
     */
    public static GetBottle currentBottle;
    public static String bottleId;
    /**
     * True only when the bottle's is_send_drift equals "1". It is reassigned only when launch
     * receives a non-null bottle. clearBottle and onDestroy leave it as it is.
     */
    public static boolean isSendDrift;

    /**
     * Created in createMessageFragment from the extras of launchIntent. The custom-notification
     * handlers forward to it.
     */
    public MessageFragment messageFragment;
    /**
     * The last intent seen by handleIntent. createMessageFragment reads its extras, so it must be
     * set before the fragment is created.
     */
    public Intent launchIntent;

    /**
     * 监听
     */
    public TitleRefreshListener titleRefreshListener = new TitleRefreshListener() {
        // All four callbacks ignore the account lists they receive. Each one simply recomputes the
        // display title for the current sessionId.
        @Override
        public void onRemarkChanged(List<String> noteResults) {
            setTitle(TitleHelper.getDisplayTitle(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onFriendAdded(List<String> addAccountList) {
            setTitle(TitleHelper.getDisplayTitle(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onFriendDeleted(List<String> deleteAccountList) {
            setTitle(TitleHelper.getDisplayTitle(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onBlacklistChanged(List<String> blackAccountList) {
            setTitle(TitleHelper.getDisplayTitle(sessionId, SessionTypeEnum.P2P));
        }

    };

    /**
     * Refreshes the peer's info only when the changed account set contains this session's
     * sessionId. Changes for other users are ignored.
     */
    public StatusListener statusListener = new StatusListener() {
        @Override
        public void onStatusChanged(Set<String> accounts) {
            if (accounts.contains(sessionId)) {
                refreshUserStatus();
            }
        }
    };

    public static GetBottle getCurrentBottle() {
        return currentBottle;
    }

    public static boolean isBottleSendDrift() {
        return isSendDrift;
    }

    /**
     * Clears both bottle fields whatever the argument is. isSendDrift is not touched.
     */
    public static void clearBottle(String sessionId) {
        bottleId = null;
        currentBottle = null;
    }

    public static void launch(Context context, String account,
                              SessionCustomization customization,
                              IMMessage anchor,
                              com.dalretec.modellib.data.model.msg.GetBottle bottle) {
        /*
         * Here judge if teen mode is on.
         */
        boolean teenMode = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.TEEN_MODE, false);
        // In teen mode the chat is never opened. The context is cast to Activity only to show the
        // tip, and only when a CallState is available.
        if (teenMode) {
            CallState navigator = NavigatorProvider.getCallState();
            if (navigator != null) {
                navigator.showTeenModeTip((Activity) context);
            }
            return;
        }
        // Stored statically even when bottle is null. In that case the bottle fields from an
        // earlier launch are left in place.
        sessionAccount = account;
        if (bottle != null) {
            bottleId = bottle.id;
            currentBottle = new GetBottle();
            currentBottle.cmd = "DRIFT_BOTTLE";
            currentBottle.id = bottle.id;
            currentBottle.userid = bottle.userid;
            currentBottle.age = bottle.age;
            currentBottle.avatar = bottle.avatar;
            currentBottle.description = bottle.description;
            currentBottle.nickname = bottle.nickname;
            currentBottle.sound = bottle.sound;
            currentBottle.soundTime = bottle.soundTime;
            currentBottle.pictures = bottle.pictures;
            currentBottle.is_send_drift = bottle.is_send_drift;

            // TextUtils.equals is null-safe: "1" gives true, while "0", an empty string or null
            // give false.
            isSendDrift = TextUtils.equals(currentBottle.is_send_drift,"1");
        }

        Intent intent = new Intent();
        intent.putExtra("account", sessionAccount);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, P2PMessageActivity.class);
        // With SINGLE_TOP, an instance already on top receives onNewIntent instead of a new
        // instance being created. NEW_TASK lets callers start the activity from a non-Activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Marks that an instance already exists. handleIntent then skips re-registration when a
        // contact listener has already been created.
        if (ActivityStack.getInstance().contains(P2PMessageActivity.class)) {
            intent.putExtra("ONLY_REFRESH", true);
        }
        context.startActivity(intent);
    }

    public static String getBottleId() {
        return bottleId;
    }

    public static String getSessionAccount() {
        return sessionAccount;
    }

    /**
     * ***************************************** 生命周期 ***************************************
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SceneMsg msg=new SceneMsg();
        msg.scene = SceneEnum.CHAT.getValue();
        msg.cmd = "ENTER_SCENE";
        // A matching QUIT_SCENE for the same CHAT scene is sent in onDestroy, so the two always
        // come as a pair per instance.
        CallStats.sendSceneMsg(msg);

        ResourceCleaner.clean();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        SceneMsg msg=new SceneMsg();
        msg.scene = SceneEnum.CHAT.getValue();
        msg.cmd = "QUIT_SCENE";
        CallStats.sendSceneMsg(msg);
        // Uses the same register flags as handleIntent, with false. registerStatusListener returns
        // early when the user is logged out, so no unregister happens in that case.
        registerListeners(false);
        registerStatusListener(false);

        // Clears the static bottle state only if a bottle was set, so a later plain launch starts
        // without one.
        if (currentBottle != null) {
            currentBottle = null;
            bottleId = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent); // 必须调用此句，否则getIntent()返回的仍然是第一次的Intent
        // handleIntent can run again in onStart for the same intent. That repeat is cheap because
        // it only parses the intent and compares sessionId with lastSessionId.
        handleIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Both branches use white. Only the last argument to StatusBarUtil.setColor differs: 0 on
        // screens with a notch and 80 otherwise.
        if (NotchUtil.hasNotch(this)) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, com.pingan.baselibs.R.color.white), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, com.pingan.baselibs.R.color.white), 80);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start re-handles the current intent. The lastSessionId check in handleIntent keeps
        // repeat starts from refreshing or registering again.
        handleIntent(getIntent());
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }


    /**
     * ****************************** 初始化 ***************************************
     */

    @Override
    public int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    @Override
    public void initToolbar() {
        ToolbarOptions options = new ToolbarOptions();
        setupToolbar(R.id.toolbar, options);
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public MessageFragment createMessageFragment() {
        // Intent.getExtras returns a copy, so adding "type" does not change launchIntent. launch
        // always puts extras, which keeps this copy non-null.
        Bundle extras = launchIntent.getExtras();
        extras.putSerializable("type", SessionTypeEnum.P2P);
        messageFragment = new MessageFragment();
        messageFragment.setArguments(extras);
        messageFragment.initArguments(R.id.message_fragment_container);

        return messageFragment;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    /**
     * ****************************** 标题栏 ***************************************
     */

    // 刷新标题栏
    public final void updateTitle() {
        setTitle(TitleHelper.getDisplayTitle(sessionId, SessionTypeEnum.P2P));
    }

    // 刷新对方用户信息
    public final void refreshUserStatus() {
        // When the user is logged out the peer lookup is skipped and the user info is left
        // unchanged.
        if (!ChatUiKit.isLoggedIn()) { // 已登出
            return;
        }

        updateUserInfo(ChatUiKit.getUserInfoProvider().getUserInfo(sessionId));
    }

    /**
     * 刷新标题栏
     */
    private static void refreshTitleOf(P2PMessageActivity activity) {
        // Called from the anonymous contact listener to refresh the title of the given instance.
        activity.updateTitle();
    }

    /**
     * ************************************ 传入参数处理 *****************************
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }


        // Read before parseIntent so the flag comes from this intent. launch sets it only when an
        // instance is already in the stack.
        boolean isOnlyRefresh = intent.getBooleanExtra("ONLY_REFRESH", false);

        launchIntent = intent;
        // The change check below reads sessionId after parseIntent has run.
        parseIntent(intent);

        // 检查是否必要刷新
        if (sessionId != null && !sessionId.equals(lastSessionId)) {
            // Example: the first intent for "a" with lastSessionId null refreshes and registers. A
            // second intent for "a" skips everything. A later intent for "b" refreshes again and
            // updates lastSessionId.
            updateTitle();
            refreshUserStatus();

            lastSessionId = sessionId;

            // Registers unless this is an ONLY_REFRESH intent and a contact listener already
            // exists. This way listeners this instance has already registered are not added a
            // second time.
            if (!isOnlyRefresh || contactChangeListener == null) {
                // 注册事件监听
                registerListeners(true);
                registerStatusListener(true);
            }
        }
    }

    /**
     * ***************************************** 事件监听 ***********************************
     */

    /**
     * 注册各种事件监听器
     */
    public final void registerListeners(boolean register) {
        // 联系人监听
        if (register) {
            registerContactListener();
        } else {
            unregisterContactListener();
        }

        // The same flag turns the custom-notification observer and the title listener on or off,
        // so register(true) and register(false) always affect the same set of listeners.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);

        ChatNavigator.getInstance().addTitleListener(titleRefreshListener, register);
    }

    /**
     * 注册/注销状态分享的监听
     */
    public final void registerStatusListener(boolean register) {
        if (!ChatUiKit.isLoggedIn()) { // 已登出
            return;
        }

        // Does nothing when logged out, so registering and unregistering both depend on the login
        // state at the time of the call.
        ChatUiKit.getStatusService().registerObserver(statusListener, register);
    }

    /**
     * 注册联系人监听
     */
    public final void registerContactListener() {
        // Created once and then reused. This keeps the object passed on unregister the same one
        // that was registered.
        if (contactChangeListener == null) {
            // 联系人监听
            contactChangeListener = new ContactChangeListener() {
                @Override
                public void onContactChanged(List<String> accounts /* 联系人变更的帐号 */) {
                    // Only a change to this session's peer triggers a title refresh.
                    if (accounts.contains(sessionId)) {
                        P2PMessageActivity.refreshTitleOf(P2PMessageActivity.this);
                    }
                }
            };
        }

        ChatNavigator.getContactManager().registerChangeListener(contactChangeListener, true);
    }

    public final void unregisterContactListener() {
        // If no contact listener was ever created there is nothing to unregister.
        if (contactChangeListener != null) {
            ChatNavigator.getContactManager().registerChangeListener(contactChangeListener, false);
        }
    }

    /**
     * Only notifications that handleCustomMessage did not consume, and that belong to this P2P
     * session, reach showTypingHint. Everything else is dropped.
     */
    public Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            if (!handleCustomMessage(notification)) {
                if (sessionId.equals(notification.getSessionId()) && notification.getSessionType() == SessionTypeEnum.P2P) {
                    showTypingHint(notification);
                }
            }
        }
    };

    /**
     * Returns true for guard-score, chat-control, gift-prize and both barrage types. The GetBottle
     * branch sends a message but has no return, so it ends at return false and the observer then
     * also checks it for a typing hint.
     */
    public final boolean handleCustomMessage(CustomNotification notification) {
        // 处理自定义通知消息
        String content = notification.getContent();
        // Null or empty content, and content that CustomMsgParser cannot turn into a message, both
        // fall through to false.
        if (!TextUtils.isEmpty(content)) {
            BaseCustomMsg msg = CustomMsgParser.parseMsg(content);
            if (msg != null) {
                if (msg instanceof UpdateguardscoreMsg) {
                    UpdateguardscoreMsg updateguardscoreMsg = (UpdateguardscoreMsg) msg;
                    setGuardScore(updateguardscoreMsg.guardscore);
                    return true;
                }
                if (msg instanceof ChatctrlMsg) {
                    ChatctrlMsg chatMsg = (ChatctrlMsg) msg;
                    // Forwards the send_msg field of the chat-control message to ensureChatRequest
                    // on the fragment.
                    messageFragment.ensureChatRequest(chatMsg.send_msg);
                    return true;
                } else if (msg instanceof GiftPrizeMsg) {
                    messageFragment.showGiftPrize((GiftPrizeMsg) msg);
                    return true;
                } else if (msg instanceof GiftBarrageMsg) {
                    BarrageModel barrage = ((GiftBarrageMsg) msg).barrage;
                    if (messageFragment != null) {
                        messageFragment.showBarrage(barrage);
                    }
                    return true;
                } else if (msg instanceof BarrageMsg) {
                    BarrageModel barrage = ((BarrageMsg) msg).barrage;
                    if (messageFragment != null) {
                        messageFragment.showBarrage(barrage);
                    }
                    return true;
                } else if (msg instanceof GetBottle) {
                    GetBottle getBottle = (GetBottle) msg;
                    getBottle.toJson(true);

                    // This serialization replaces the notification's content further down.
                    String json = getBottle.toJson(false);
                    CustomMessageConfig config = new CustomMessageConfig();
                    // Turning off the unread count means the bottle message inserted here does not
                    // raise the conversation's unread badge.
                    config.enableUnreadCount = false;

                    // The message is addressed to the bottle sender's from_userid as a P2P
                    // session, with the bottle itself as the attachment.
                    IMMessage consumeMessage = MessageBuilder.createCustomMessage(getBottle.from_userid, SessionTypeEnum.P2P,
                            "来自漂流瓶消息", getBottle, config);

                    notification.setContent(json);
                    // Marked as success before it is handed to the fragment's sendMessage.
                    consumeMessage.setStatus(MsgStatusEnum.success);
                    consumeMessage.setEnv("cn_velnodex_touliao");
                    messageFragment.sendMessage(consumeMessage, null);
                }
            }
        }

        return false;
    }

    @Override
    public boolean isMessageListReady() {
        // Returns true when there is no fragment yet, or when the fragment reports that it is
        // paused.
        return messageFragment == null || messageFragment.isPaused();
    }

    public void showTypingHint(CustomNotification notification) {
        // Hints that arrive while the activity is not resumed are dropped, not queued.
        if (!resumed) {
            return;
        }

        String text = notification.getContent();

        try {
            JSONObject json = JSON.parseObject(text);
            // fastjson's getIntValue returns 0 when "id" is missing, so only an explicit id of 1
            // shows the toast. A parse failure on null or non-object content is caught and
            // ignored.
            int id = json.getIntValue("id");
            if (id == 1) {
                //对方正在输入...
                Toast.makeText(this, "对方正在输入...", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {

        }
    }
}
