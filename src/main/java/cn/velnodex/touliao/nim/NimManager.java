/*
 * Sets up and drives the NetEase IM SDK for the app: SDK options and push config, wiring of chat
 * UI hooks in the main process, login as an RxJava Single, and logout. initSdk either fully
 * initializes the SDK or only configures it, depending on a stored FIRST_START flag. In the
 * configure-only case initIfNeeded finishes the work later, and it skips that work once
 * initialized is set. initInMainProcess calls setupSessionHelpers, which registers gift,
 * video-call and avatar handlers, the custom attachment parser and the message view holders.
 */
package cn.velnodex.touliao.nim;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import user.UserManager;

import app.AppContextHolder;

import avchat.AVChatLauncher;

import cn.velnodex.touliao.dialog.gift.GiftShopDialog;
import cn.velnodex.touliao.nim.custommsg.msgviewholder.GoodmorningViewHolderGift;
import cn.velnodex.touliao.nim.custommsg.msgviewholder.MsgViewHolderCommonText;
import cn.velnodex.touliao.nim.custommsg.msgviewholder.MsgViewHolderDefCustom;
import cn.velnodex.touliao.nim.custommsg.msgviewholder.MsgViewHolderDice;
import cn.velnodex.touliao.nim.custommsg.msgviewholder.MsgViewHolderGift;
import cn.velnodex.touliao.nim.custommsg.msgviewholder.MsgViewHolderRichText;
import cn.velnodex.touliao.nim.custommsg.msgviewholder.MsgViewHolderSticker;
import cn.velnodex.touliao.nim.custommsg.msgviewholder.MsgViewHolderTeamRedPacket;
import cn.velnodex.touliao.nim.custommsg.msgviewholder.MsgViewHolderTipsText;
import cn.velnodex.touliao.nim.custommsg.msgviewholder.MsgViewHolderUserInfo;
import cn.quaroto.nim.ImSession;
import cn.quaroto.nim.NIMInitManager;
import cn.quaroto.nim.NimSDKOptionConfig;
import cn.quaroto.nim.contact.activity.RobotProfileActivity;
import cn.quaroto.nim.session.SessionHelper;
import cn.quaroto.nim.uikit.api.model.session.SessionCustomization;
import cn.quaroto.nim.uikit.business.session.activity.PersonalInfoDialog;
import cn.quaroto.nim.uikit.business.session.activity.TeamMessageActivity;
import cn.quaroto.nim.uikit.business.session.viewholder.MsgViewHolderBottle;
import cn.quaroto.nim.uikit.business.session.viewholder.truewords.MsgViewHolderTrueWords;
import cn.quaroto.nim.uikit.mochat.custommsg.CustomMsgParser;
import cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo.CustomAttachment;
import cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo.GetBottle;
import cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo.StickerAttachment;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.CommonTextMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftChatMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.Greeting;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.LiveDiceMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.NimUserInfoMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.RedPacketMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.RichTextMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.TipsTextMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.TrueWords;

import com.huawei.hms.support.common.ActivityMgr;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.MsgUserInfo;

import gift.GiftSendListener;

import io.reactivex.Single;

import navigation.Navigator;

import chat.ChatNavigator;
import uikit.StorageOptions;

public class NimManager {

    /**
     * Set once initSdk or initIfNeeded has fully initialized the SDK; while it is true,
     * initIfNeeded does nothing.
     */
    public static boolean initialized;

    /**
     * LoginCallback calls this after a successful login to save the credentials.
     */
    public static void saveAppKeys(String accId, String token) {
        saveKeys(accId, token);
    }

    public static StorageOptions createStorageOptions(Context context) {
        StorageOptions options = new StorageOptions();
        // Puts app storage in an app subfolder of the SDK cache directory; for example, a cache
        // dir of /c gives /c/app.
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(context) + "/app";
        return options;
    }

    /**
     * Builds the SDK login info from the stored user record. It returns null when there is no
     * record or when either the user id or the IM token is empty. The session gets the lowercased
     * account while LoginInfo keeps the original case, so a stored id AbC gives session account
     * abc and LoginInfo account AbC.
     */
    public static LoginInfo getLoginInfo() {
        LoginInfo loginInfo = null;
        com.dalretec.modellib.data.model.LoginInfo info = UserManager.getLoginInfo();
        if (info != null) {
            String account = info.realmGet$userid();
            String token = info.realmGet$imtoken();
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
                ImSession.setAccount(account.toLowerCase());
                loginInfo = new LoginInfo(account, token);
            }
        }
        return loginInfo;
    }

    /**
     * Sets the session context, attaches the push settings to the SDK options and disables SDK
     * wake-up before the options go to the SDK.
     */
    public static void initSdk(Context context) {
        ImSession.setContext(context);
        MixPushConfig config = new MixPushConfig();
        config.hwCertificateName = "YOUR_HW_CERTIFICATE_NAME";
        config.hwAppId = "YOUR_HW_APP_ID";
        config.xmCertificateName = "YOUR_XM_CERTIFICATE_NAME";
        config.xmAppId = "YOUR_XM_APP_ID";
        config.xmAppKey = "YOUR_XM_APP_KEY";
        config.mzCertificateName = "YOUR_MZ_CERTIFICATE_NAME";
        config.mzAppId = "YOUR_MZ_APP_ID";
        config.mzAppKey = "YOUR_MZ_APP_KEY";
        config.oppoCertificateName = "YOUR_OPPO_CERTIFICATE_NAME";
        config.oppoAppId = "YOUR_OPPO_APP_ID";
        config.oppoAppKey = "YOUR_OPPO_APP_KEY";
        config.oppoAppSercet = "YOUR_OPPO_APP_SECRET";
        config.vivoCertificateName = "YOUR_VIVO_CERTIFICATE_NAME";
        SDKOptions options = NimSDKOptionConfig.getSDKOptions(context);
        options.disableAwake = true;
        options.mixPushConfig = config;

        // FIRST_START defaults to false, so unless a true value is stored the SDK is only
        // configured and stays uninitialized until initIfNeeded runs.
        if (PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.FIRST_START, false)) {
            // getLoginInfo may be null here when no stored credentials exist.
            NIMClient.init(context, getLoginInfo(), options);
            initInMainProcess(context);
            initialized = true;
        } else {
            // 首次启动只做配置，稍后由 initIfNeeded 完成初始化
            NIMClient.config(context, getLoginInfo(), options);
        }
    }

    /**
     * Sets the chat provider in every process. The push activity manager, startup tasks, session
     * helpers, notification setting, message observers and incoming-call listener are set up only
     * in the main process.
     */
    public static void initInMainProcess(Context context) {
        ChatNavigator.setChatProvider(new provider.ChatProvider());

        if (NIMUtil.isMainProcess(context)) {
            ActivityMgr.INST.init(AppContextHolder.getApplication());

            startup.StartupInitializer.init(context);
            startup.StartupInitializer.start();

            setupSessionHelpers(context);

            NIMClient.toggleNotification(false);//屏蔽默认通知
            NIMInitManager.getInstance().init(true);

            //设置自定义通知
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(new GlobalCustomNotificationObserver(), true);

            //监听全局消息
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(new GlobalCustomMsgObserver(), true);

            //来电
            AVChatLauncher.observeIncomingCalls();
        }
    }

    /**
     * Wires the chat UI. ChatNavigator and SessionHelper are set up before SessionHelper's
     * customizations are read. The three gift listeners differ only in the source tag they pass to
     * the gift shop (user, room or call). Each casts the given context to FragmentActivity, so the
     * caller must be a FragmentActivity.
     */
    public static void setupSessionHelpers(Context context) {
        ChatNavigator.init(context, createStorageOptions(context));
        SessionHelper.init();

        setupMessageActions();
        // Clears the one-to-one session's action list before its button listeners are set.
        SessionHelper.getP2pCustomization().actions = null;
        SessionHelper.getP2pCustomization().onSendGiftButtonClickListener = new SessionCustomization.GiftButtonClickListener() {
            @Override
            public void onClick(Context context, View view, String forwardId, GiftChatMsg comboMsg, MsgUserInfo receiver, GiftSendListener listener) {
                GiftShopDialog giftShopDialog = new GiftShopDialog();
                giftShopDialog.setForwardId(forwardId).setSourceTag("user").setComboMsg(comboMsg).setReceiver(receiver).setGiftSendListener(listener);
                giftShopDialog.show(((FragmentActivity) context).getSupportFragmentManager(), null);
            }
        };
        SessionHelper.getRoomCustomization().onSendGiftButtonClickListener = new SessionCustomization.GiftButtonClickListener() {
            @Override
            public void onClick(Context context, View view, String forwardId, GiftChatMsg comboMsg, MsgUserInfo receiver, GiftSendListener listener) {
                GiftShopDialog giftShopDialog = new GiftShopDialog();
                giftShopDialog.setForwardId(forwardId).setSourceTag("room").setComboMsg(comboMsg).setReceiver(receiver).setGiftSendListener(listener);
                giftShopDialog.show(((FragmentActivity) context).getSupportFragmentManager(), null);
            }
        };
        //视频通话
        SessionHelper.getP2pCustomization().onVideoCallButtonClickListener = new SessionCustomization.ExtraButtonClickListener() {
            @Override
            public void onClick(Activity baseActivity, android.view.View view, String sessionId) {
                AVChatLauncher.start(baseActivity, sessionId, AVChatType.VIDEO);
            }
        };
        //在通话界面发送礼物
        SessionHelper.getCallCustomization().onSendGiftButtonClickListener = new SessionCustomization.GiftButtonClickListener() {
            @Override
            public void onClick(Context context, View view, String forwardId, GiftChatMsg comboMsg, MsgUserInfo receiver, GiftSendListener listener) {
                GiftShopDialog giftShopDialog = new GiftShopDialog();
                giftShopDialog.setForwardId(forwardId).setSourceTag("call").setComboMsg(comboMsg).setReceiver(receiver).setGiftSendListener(listener);
                giftShopDialog.show(((FragmentActivity) context).getSupportFragmentManager(), null);
            }
        };
        chat.ChatModule.register();
        ChatNavigator.setChatEventHandler(new cn.quaroto.nim.event.ChatEventHandler());

        // Lets the SDK parse custom attachments on messages into the app's message types.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomMsgParser());
        registerMsgViewHolders();
        registerEmptyListener();
    }

    /**
     * Login does not start until subscription; LoginSubscriber.subscribe does the work.
     */
    public static Single<LoginInfo> createLoginObservable(@NonNull final String account, @NonNull final String token) {
        // Each subscription runs a separate login, and disposing a subscription aborts its pending
        // login.
        return Single.create(new LoginSubscriber(account, token));
    }

    /**
     * Clears local chat state first, then logs out of the SDK. An exception from the SDK logout is
     * logged and swallowed, so the local cleanup still stands and callers see no error.
     */
    public static void logout2() {
        ChatNavigator.logout();
        ImSession.clear();
        cn.quaroto.nim.uikit.common.ui.drop.DropManager.getInstance().destroy();
        try {
            NIMClient.getService(AuthService.class).logout();
        } catch (Exception e) {
            Log.e("logout", "NIMClient logout failed");
        }
    }

    /**
     * Finishes the initialization that initSdk skipped in configure-only mode; after a full init
     * in initSdk it does nothing.
     */
    public static void initIfNeeded(Context context) {
        if (!initialized) {
            NIMClient.initSDK();
            initInMainProcess(context);
            initialized = true;
        }
    }


    /**
     * Installs a chat listener that overrides nothing, so every callback keeps its inherited
     * default.
     */
    public static void registerEmptyListener() {
        ChatNavigator.setChatListener(new listener.ChatListener() {
        });
    }

    /**
     * Maps each custom message class to the view holder that renders it. The dice holder is
     * registered both by class and by the LIVE_DICE type name.
     */
    public static void registerMsgViewHolders() {
        ChatNavigator.registerMsgViewHolder(CommonTextMsg.class, MsgViewHolderCommonText.class);
        ChatNavigator.registerMsgViewHolder(GiftChatMsg.class, MsgViewHolderGift.class);
        ChatNavigator.registerMsgViewHolder(Greeting.class, GoodmorningViewHolderGift.class);
        ChatNavigator.registerMsgViewHolder(RedPacketMsg.class, MsgViewHolderTeamRedPacket.class);
        ChatNavigator.registerMsgViewHolder(TipsTextMsg.class, MsgViewHolderTipsText.class);
        ChatNavigator.registerMsgViewHolder(RichTextMsg.class, MsgViewHolderRichText.class);
        ChatNavigator.registerMsgViewHolder(CustomAttachment.class, MsgViewHolderDefCustom.class);
        ChatNavigator.registerMsgViewHolder(StickerAttachment.class, MsgViewHolderSticker.class);
        ChatNavigator.registerMsgViewHolder(LiveDiceMsg.class, MsgViewHolderDice.class);
        ChatNavigator.registerMsgViewHolderByType("LIVE_DICE", MsgViewHolderDice.class);
        ChatNavigator.registerMsgViewHolder(NimUserInfoMsg.class, MsgViewHolderUserInfo.class);
        ChatNavigator.registerMsgViewHolder(GetBottle.class, MsgViewHolderBottle.class);
        ChatNavigator.registerMsgViewHolder(TrueWords.class, MsgViewHolderTrueWords.class);
    }

    /**
     * Saves the account and token in app preferences.
     */
    public static void saveKeys(String accId, String token) {
        prefs.Preferences.saveUserAccount(accId);
        prefs.Preferences.saveUserToken(token);
    }

    /**
     * Installs avatar click handlers for chat sessions. A click on an incoming message sent by a
     * robot opens the robot profile. Otherwise, in team sessions a click on one's own avatar is
     * ignored, and any other avatar opens a personal info dialog, but only inside
     * TeamMessageActivity. Other session types open the user profile.
     */
    public static void setupMessageActions() {
        ChatNavigator.setSessionListener(new session.SessionEventListener() {

            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                if (message.getMsgType() == MsgTypeEnum.robot && message.getDirect() == MsgDirectionEnum.In) {
                    RobotAttachment robotAttachment = (RobotAttachment) message.getAttachment();
                    if (robotAttachment.isRobotSend()) {//机器人头像的点击事件
                        RobotProfileActivity.start(context, robotAttachment.getFromRobotAccount());
                        return;
                    }
                }

                if (message.getSessionType() == SessionTypeEnum.Team) {
                    if (message.getFromAccount().equals(ChatNavigator.getAccount())) {
                        return;
                    }

                    if (context != null && context instanceof TeamMessageActivity) {
                        PersonalInfoDialog personalInfoDialog = new PersonalInfoDialog();
                        // Uses display mode 1 and the team session id as the source; dialog
                        // results go back to the hosting TeamMessageActivity.
                        personalInfoDialog.setUserAccount(message.getFromAccount()).setDisplayMode(1).setSource(message.getSessionId())
                                .setResultCallback(((TeamMessageActivity) context).getDialogCallback());
                        personalInfoDialog.show(((FragmentActivity) context).getSupportFragmentManager(), null);
                    }
                } else {
                    // Casts context to Activity, so avatar clicks outside teams need an Activity
                    // context.
                    Navigator.openUserProfile((Activity) context, message.getFromAccount());
                }
            }

            // A long press acts only in team sessions: inside TeamMessageActivity it forwards
            // another member's card, and it ignores one's own avatar.
            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {
                if (message.getSessionType() == SessionTypeEnum.Team) {
                    if (message.getFromAccount().equals(ChatNavigator.getAccount())) {
                        return;
                    }

                    if (context != null && context instanceof TeamMessageActivity) {
                        ((TeamMessageActivity) context).forwardUserCard(message);
                    }
                }
            }
        });

    }
}
