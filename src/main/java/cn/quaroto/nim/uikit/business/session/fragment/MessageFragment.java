/*
 * Sets everything up in onActivityCreated from its arguments: the session context, the input panel
 * with the built-in and customized actions, the message list and, if the activity holds a drift
 * bottle, its message at the top. Incoming SDK messages are filtered to this session and handed to
 * the list; outgoing messages pass through sendMessage, which checks sendMsgInfo first. Resume and
 * pause tell the SDK which chat is on screen, and onDestroy unregisters the observer registered at
 * setup.
 */
package cn.quaroto.nim.uikit.business.session.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quaroto.nim.uikit.api.model.session.SessionCustomization;
import cn.quaroto.nim.uikit.business.session.actions.BaseAction;
import cn.quaroto.nim.uikit.business.session.actions.ImageAction;
import cn.quaroto.nim.uikit.business.session.actions.TrueWordsAction;
import cn.quaroto.nim.uikit.business.session.actions.VideoAction;
import cn.quaroto.nim.uikit.business.session.activity.P2PMessageActivity;
import cn.quaroto.nim.uikit.business.session.module.list.TeamMessageListPanelEx;
import cn.quaroto.nim.uikit.business.session.module.usefullanguage.UsefulLanguageActivity;
import cn.quaroto.nim.uikit.common.fragment.TFragment;
import cn.quaroto.nim.uikit.mochat.GlobalAnimView;
import cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo.GetBottle;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.BarrageModel;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftPrizeMsg;

import com.dalretec.modellib.data.model.ChatRequest;
import com.dalretec.modellib.data.model.ErrorDialogBenned;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.msg.SendMsgInfo;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.dalretec.modellib.net.ApiError;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.ApiClient;
import callback.ResultCallback;
import chat.ChatNavigator;
import constant.IntentKey;
import input.InputPanel;
import session.SessionContext;
import session.SessionProxy;
import util.ToastUtils;

/**
 * The p2p chat: message list, input, saved phrases and the gift and video call buttons of the
 * session customization. Messages go out through the IM SDK unless the server has refused writing
 * (the chat request fetched on open, or a later ensureChatRequest); a sender the server bans is
 * shown the ban notice.
 */
public class MessageFragment extends TFragment implements SessionProxy {
    /** The server's refusal of a message from a sender banned from chatting. */
    public static final int CODE_BANNED = 13004;
    /**
     * Request code for the saved-phrases screen; onActivityResult handles it here and passes every
     * other code to the input panel.
     */
    public static final int REQUEST_USEFUL_LANGUAGE = 0x7f01;
    public View rootView;
    public String sessionId;
    public SessionTypeEnum sessionType;
    public SessionCustomization customization;
    public SessionContext container;
    public InputPanel inputPanel;
    public TeamMessageListPanelEx messageListPanel;
    public GlobalAnimView globalAnimView;
    /** The server's say on writing here; null until it told. */
    public SendMsgInfo sendMsgInfo;
    /** The drift bottle this chat answers, shown first; it goes to its owner with the first reply. */
    public IMMessage bottleMessage;
    /**
     * Set by onResume and onPause, so callers can ask through isPaused whether the chat is in
     * view.
     */
    private boolean paused;

    public Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // The SDK delivers messages of all sessions; only those whose session type and id
            // match this chat are kept.
            List<IMMessage> mine = new ArrayList<>();
            for (IMMessage message : messages) {
                if (messageListPanel.isSessionMessage(message)) {
                    mine.add(message);
                }
            }
            // An empty list still reaches the panel, which then only redraws; messages it already
            // lists by uuid are skipped.
            messageListPanel.onIncomingMessages(mine, true);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.nim_message_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        sessionId = args.getString("account");
        sessionType = (SessionTypeEnum) args.getSerializable("type");
        customization = (SessionCustomization) args.getSerializable("customization");
        // Passed to both panels below, so they work on the same session id and type.
        container = new SessionContext(getActivity(), sessionId, sessionType, this);
        // The built-in picture, video and truth-question actions, then the customization's own.
        List<BaseAction> actions = new ArrayList<>(Arrays.asList(new ImageAction(), new VideoAction(), new TrueWordsAction()));
        // Customized actions are appended after the built-in three; the customization or its
        // action list may be absent.
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        inputPanel = new InputPanel(container, rootView, actions, null);
        inputPanel.setCustomization(customization);
        // A null anchor makes the list load the newest stored messages.
        messageListPanel = new TeamMessageListPanelEx(container, rootView, (IMMessage) args.getSerializable("anchor"), false, false);
        // Read once at setup; the bottle message is built locally and only listed, and sendMessage
        // may send it ahead of the first reply.
        GetBottle bottle = P2PMessageActivity.getCurrentBottle();
        if (bottle != null) {
            bottleMessage = MessageBuilder.createCustomMessage(sessionId, sessionType, "来自漂流瓶消息", bottle);
            messageListPanel.addMessage(bottleMessage);
        }
        globalAnimView = rootView.findViewById(R.id.v_glob_anim);
        rootView.findViewById(R.id.btn_send_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons do nothing when the customization or its listener is missing.
                if (customization != null && customization.onSendGiftButtonClickListener != null) {
                    customization.onSendGiftButtonClickListener.onClick(getActivity(), v, sessionId, null, receiver(), null);
                }
            }
        });
        rootView.findViewById(R.id.btn_video_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customization != null && customization.onVideoCallButtonClickListener != null) {
                    customization.onVideoCallButtonClickListener.onClick(getActivity(), v, sessionId);
                }
            }
        });
        // saved phrases: the one chosen comes back as a message to send here
        rootView.findViewById(R.id.btn_useful_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), UsefulLanguageActivity.class).putExtra(IntentKey.SESSION_ID, sessionId),
                        REQUEST_USEFUL_LANGUAGE);
            }
        });
        // Registered here and unregistered in onDestroy; true means register.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
        // The server's chat request decides whether sending is allowed and sets the input hint;
        // until it answers sendMsgInfo stays null, which allows sending.
        ApiClient.getChatRequest(sessionId).subscribe(new ResultCallback<ChatRequest>() {
            @Override
            public void onSuccess(ChatRequest request) {
                ensureChatRequest(request.sendMsg);
                inputPanel.setHint(request.chat_placeholder);
            }
        });
    }

    /** The chat partner as a gift receiver. */
    public final MsgUserInfo receiver() {
        MsgUserInfo receiver = new MsgUserInfo();
        receiver.userid = sessionId;
        // Name and avatar come from the user info provider; a user not yet known leaves them unset
        // and only userid is filled.
        UserInfo user = ChatNavigator.getUserInfoProvider().getUserInfo(sessionId);
        if (user != null) {
            receiver.nickname = user.getName();
            receiver.avatar = user.getAvatar();
        }
        return receiver;
    }

    /** info.allowed 0 stops sending here; info.content says why. */
    public void ensureChatRequest(SendMsgInfo info) {
        // Replaces any earlier answer; a null info allows sending again through isInputEnabled.
        sendMsgInfo = info;
    }

    public boolean isPaused() {
        return paused;
    }

    public void showBarrage(BarrageModel barrage) {
        if (barrage != null) {
            globalAnimView.addBarrage(barrage);
        }
    }

    public void showGiftPrize(GiftPrizeMsg msg) {
        globalAnimView.playPrizeAnim(msg);
    }

    @Override
    public boolean sendMessage(IMMessage message, String senceType) {
        // Example: with allowed 0 the toast shows content, the input is reset with false and false
        // is returned, so TeamMessageListPanelEx.sendText posts nothing to EventBus.
        if (!isInputEnabled()) {
            ToastUtils.show(sendMsgInfo.content);
            inputPanel.resetInput(false);
            return false;
        }
        // the bottle goes to its owner ahead of the first reply, unless it is marked is_send_drift
        if (bottleMessage != null && !P2PMessageActivity.isBottleSendDrift()) {
            // Sent before the reply so it reaches the owner first; the false argument means it is
            // not a resend.
            NIMClient.getService(MsgService.class).sendMessage(bottleMessage, false);
        }
        // Cleared even when it was not sent, so only the first reply can carry the bottle.
        bottleMessage = null;
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                // a sender the server has banned from chatting is told why
                if (exception instanceof ApiError && ((ApiError) exception).getCode() == CODE_BANNED && isAdded()) {
                    // The error's data is JSON, parsed with the shared Gson into the ban details
                    // the dialog shows.
                    new BennedDialog().setErrorDialog(ApiClient.GSON.fromJson(((ApiError) exception).data, ErrorDialogBenned.class))
                            .show(getChildFragmentManager(), null);
                }
            }
        });
        // Listed right away without waiting for the send callback; addMessage replaces by uuid, so
        // a message listed twice shows once.
        messageListPanel.addMessage(message);
        inputPanel.resetInput(true);
        return true;
    }

    @Override
    public boolean isInputEnabled() {
        // Sending is allowed while the server has not answered (null) or answered with any allowed
        // value other than 0.
        return sendMsgInfo == null || sendMsgInfo.allowed != 0;
    }

    @Override
    public void onMessageClick(IMMessage message) {
    }

    @Override
    public void replyToRobot(IMMessage message) {
    }

    @Override
    public void hideInputMenu() {
        inputPanel.collapse(false);
    }

    @Override
    public void onAvailabilityChanged(boolean available) {
    }

    @Override
    public void onMessagesChanged() {
        // Re-queries storage; messages listed while the query runs are kept after the loaded ones.
        messageListPanel.reloadMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // While resumed the SDK is told this session is being viewed; onPause clears it with
        // MSG_CHATTING_ACCOUNT_NONE and SessionTypeEnum.None.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        messageListPanel.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        inputPanel.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_USEFUL_LANGUAGE) {
            // 100 is the phrase screen's success code; the chosen phrase comes back as a
            // serializable message under sysMessage and goes through the same checks as a typed
            // one.
            if (resultCode == 100 && data != null) {
                sendMessage((IMMessage) data.getSerializableExtra("sysMessage"), null);
            }
            // Returns so the phrase result never reaches the input panel.
            return;
        }
        // Results of other requests are passed on; before setup the panel is null and they are
        // dropped.
        if (inputPanel != null) {
            inputPanel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only if the input panel collapsed something; otherwise the activity
        // handles it.
        return inputPanel != null && inputPanel.collapse(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered before the null check, since the observer is a field set at construction.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        // messageListPanel is null when onActivityCreated never ran, so panel cleanup is skipped
        // then.
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
            inputPanel.onDestroy();
            globalAnimView.release();
        }
    }
}
