package chat;

import android.content.Context;

import cn.quaroto.nim.ImSession;
import cn.quaroto.nim.event.ChatEventHandler;
import cn.quaroto.nim.session.SessionHelper;
import cn.quaroto.nim.uikit.business.session.activity.P2PMessageActivity;
import cn.quaroto.nim.uikit.business.session.activity.TeamMessageActivity;
import cn.quaroto.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.CommonTextMsg;

import com.dalretec.modellib.data.model.msg.GetBottle;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

import contact.AccountObservable;
import listener.ChatListener;
import listener.TitleRefreshListener;
import provider.ChatProvider;
import provider.TeamProvider;
import session.SessionEventListener;
import team.TeamMemberObservable;
import uikit.StorageOptions;

/**
 * Entry point of the chat UI: its setup, the logged-in account, the user info provider, the
 * listeners, the message view holders by attachment class or type string, and opening chats.
 */
public class ChatNavigator {
    private static Context context;
    private static StorageOptions storageOptions;
    private static ChatProvider chatProvider;
    private static ChatEventHandler chatEventHandler;
    private static ChatListener chatListener;
    private static SessionEventListener sessionListener;
    private static final Map<Class<?>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();
    private static final Map<String, Class<? extends MsgViewHolderBase>> viewHoldersByType = new HashMap<>();
    private static final TeamMemberObservable teamMemberObservable = new TeamMemberObservable();
    private static final AccountObservable accountObservable = new AccountObservable();
    private static final TeamProvider teamProvider = new TeamProvider();
    private static final ChatNavigator instance = new ChatNavigator();

    public static ChatNavigator getInstance() {
        return instance;
    }

    /** listener hears title-relevant changes of accounts while registered. */
    public void addTitleListener(TitleRefreshListener listener, boolean register) {
        accountObservable.registerTitleListener(listener, register);
    }

    public static void init(Context context, StorageOptions options) {
        ChatNavigator.context = context.getApplicationContext();
        storageOptions = options;
    }

    public static Context getContext() {
        return context;
    }

    public static StorageOptions getStorageOptions() {
        return storageOptions;
    }

    /** The logged-in IM account, or null. */
    public static String getAccount() {
        return ImSession.getAccount();
    }

    /** Starts the SDK login; callback hears the outcome, and the returned future can abort it. */
    public static AbortableFuture<LoginInfo> login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(info);
        future.setCallback(callback);
        return future;
    }

    /** At logout no conversation stays open in the SDK. */
    public static void logout() {
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    public static void setChatProvider(ChatProvider provider) {
        chatProvider = provider;
    }

    public static ChatProvider getUserInfoProvider() {
        return chatProvider;
    }

    public static void setChatEventHandler(ChatEventHandler handler) {
        chatEventHandler = handler;
    }

    public static void setChatListener(ChatListener listener) {
        chatListener = listener;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void registerMsgViewHolder(Class<? extends MsgAttachment> attachment, Class<? extends MsgViewHolderBase> holder) {
        viewHolders.put(attachment, holder);
    }

    /**
     * type is a message type name (e.g. "text") or the text_ext of a CommonTextMsg (e.g.
     * "LIVE_DICE"); it wins over the attachment class.
     */
    public static void registerMsgViewHolderByType(String type, Class<? extends MsgViewHolderBase> holder) {
        viewHoldersByType.put(type, holder);
    }

    /** The view holder for message, or null when none is registered. */
    public static Class<? extends MsgViewHolderBase> getMsgViewHolder(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        String type = attachment instanceof CommonTextMsg ? ((CommonTextMsg) attachment).text_ext : message.getMsgType().name();
        Class<? extends MsgViewHolderBase> holder = type == null ? null : viewHoldersByType.get(type);
        for (Class<?> c = attachment == null ? null : attachment.getClass(); holder == null && c != null; c = c.getSuperclass()) {
            holder = viewHolders.get(c);
        }
        return holder;
    }

    public static TeamMemberObservable getTeamMemberObservable() {
        return teamMemberObservable;
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static AccountObservable getAccountObservable() {
        return accountObservable;
    }

    /** Where ContactChangeListeners register; the same listeners as getAccountObservable. */
    public static AccountObservable getContactManager() {
        return accountObservable;
    }

    /** Opens the p2p chat with account; bottle, when set, is the drift bottle being answered. */
    public static void startChat(Context context, String account, GetBottle bottle) {
        P2PMessageActivity.launch(context, account, SessionHelper.getP2pCustomization(), null, bottle);
    }

    /** Opens the team (room) chat. */
    public static void startTeamSession(Context context, String teamId) {
        TeamMessageActivity.launch(context, teamId, SessionHelper.getRoomCustomization(), null, null, null);
    }
}
