/*
 * Runs a team chat room screen: it inflates and binds the layout, reads the session arguments,
 * joins the room through a ChatSendPresenter, and builds the message list only after the presenter
 * reports the join through the ChatView callbacks. Outgoing text goes from the InputPanel through
 * sendMessage to the presenter, tagged with the message type chosen in the radio group and saved
 * in preferences. Incoming messages pass through an SDK observer that handles rejoin and kick-out
 * control messages itself, plays gift animations and forwards session messages to the list panel.
 * Gift combos share pendingGiftMsg and comboCount across the gift listener, the combo button and
 * ComboSoundPlayer. A pinned notice bar is driven by a TimeoutTimer whose ticks and end come back
 * through the TimerListener methods.
 */
package cn.quaroto.nim.uikit.business.session.fragment;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quaroto.nim.uikit.api.model.session.SessionCustomization;
import cn.quaroto.nim.uikit.business.session.actions.BaseAction;
import cn.quaroto.nim.uikit.business.session.actions.GuessAction;
import cn.quaroto.nim.uikit.business.session.actions.ImageAction;
import cn.quaroto.nim.uikit.business.session.actions.VideoAction;
import cn.quaroto.nim.uikit.business.session.activity.SendRedPacketDialog;
import cn.quaroto.nim.uikit.business.session.module.list.TeamMessageListPanelEx;
import cn.quaroto.nim.uikit.business.session.view.TeamTopMsgView;
import cn.quaroto.nim.uikit.common.fragment.TFragment;
import cn.quaroto.nim.uikit.mochat.GlobalAnimView;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.BarrageModel;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.CommonTextMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftChatMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftPrizeMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.RedPacketMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.TeamJoinMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.TeamKickOutMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.TeamReJoinMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.TipsTextMsg;
import cn.dalretec.common.widget.HintDialog;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.utils.NetworkUtil;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.ChatRequest;
import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.RedPacketInfo;
import com.dalretec.modellib.data.model.SendMsgMessages;
import com.dalretec.modellib.data.model.msg.SendMsgInfo;
import com.dalretec.modellib.data.model.msg.TeamMsgInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.AccountManager;

import app.chat.ChatSendPresenter;

import chatview.ChatView;

import chat.ChatNavigator;
import config.UikitOptions;

import im.messages.TimeoutTimer;

import utils.FloatWindowManager;

import gift.GiftSendListener;

import toast.ToastHelper;

import image.ImageLoader;

import input.InputPanel;

import dialog.LoadingDialog;

import navigation.CallState;
import navigation.NavigatorProvider;

import nim.ChatUiKit;

import robot.RobotModule;

import session.SessionContext;
import session.SessionProxy;

import stats.CallStats;

import utils.ComboSoundPlayer;
import util.JsonUtil;
import util.ToastUtils;

public class NewTeamMessageFragment extends TFragment implements SessionProxy, ComboSoundPlayer.GiftDispatchListener, ChatView, TimeoutTimer.TimerListener {
    /**
     * Multiplier for the next combo send. It starts at 1, is copied from the gift's multi_amount
     * when the combo button appears, rises by one per combo click and goes back to 1 when the
     * combo is hidden.
     */
    public int comboCount = 1;
    @BindView(R.id.btn_send_gift)
    public View btnSendGift;
    @BindView(R.id.btn_combo)
    public View btn_combo;
    @BindView(R.id.rl_gift_parent)
    public RelativeLayout parent;
    @BindView(R.id.buttonRedPackage)
    public ImageView buttonRedPackage;
    @BindView(R.id.iv_gift_select)
    public ImageView giftIv;
    @BindView(R.id.rg_switch_btn)
    public RadioGroup msgTypeGroup;
    @BindView(R.id.v_glob_anim)
    public GlobalAnimView globalAnimView;
    @BindView(R.id.iv_dice)
    public ImageView iv_dice;

    @BindView(R.id.tv_time)
    public TextView timeTv;
    @BindView(R.id.team_notify_bar_panel)
    public FrameLayout team_notify_bar_panel;

    public String teamAccount;
    /**
     * Created once in initArguments and reloaded on later calls; most send paths call it without a
     * null check, so they rely on initArguments having run.
     */
    public InputPanel inputPanel;   // 消息发送面板
    /**
     * Stays null until the room is joined and initMessagePanel runs, which is why many methods
     * check it for null first.
     */
    public TeamMessageListPanelEx messageListPanel; // 消息列表面板
    public SessionCustomization sessionCustomization;
    public SessionContext sessionActions;

    public SessionTypeEnum sessionType;
    public IMMessage anchorMessage;

    public View rootView;

    // modules
    public RobotModule robotModule;
    public ChatRequest chatRequest;
    /**
     * Stays false until initMessagePanel runs after a successful join; canSendMessage blocks
     * ordinary messages while it is false, but gift messages still pass.
     */
    public boolean canSend = false;

    /**
     * 0 for normal text, 1 for the barrage option and 2 for the placement option, as set by the
     * radio group; it picks the input hint and goes to the presenter with each send.
     */
    public int messageType;

    public LoadingDialog loadingDialog;

    public ChatSendPresenter chatController;
    /**
     * At most one timer is kept: showTopNotify resets the old one before starting a new one, and
     * onDestroy resets it so no tick reaches the removed views.
     */
    public TimeoutTimer countdownTimer;

    /**
     * The last gift sent, kept so the combo button can send it again; it is null whenever the
     * combo button is hidden.
     */
    public GiftChatMsg pendingGiftMsg;

    /**
     * Handed to the customization's send-gift click listener in sendGift, which reports the sent
     * gift back through onGiftSent.
     */
    public GiftSendListener giftSendListener = new GiftSendListener() {
        @Override
        public int getSpend() {
            return 0;
        }

        @Override
        public void onGiftSent(GiftChatMsg giftChatMessage) {
            // the gift just sent is the one the combo button sends again
            pendingGiftMsg = giftChatMessage;
            // Registers this fragment so ComboSoundPlayer can call onComboEnd, which hides the
            // combo button and cancels the combo.
            ComboSoundPlayer.getInstance().addListener(NewTeamMessageFragment.this);
            // With pendingGiftMsg set, this copies its multi_amount into comboCount and loads the
            // gift image into the combo button.
            updateComboVisibility(View.VISIBLE);
        }

        @Override
        public void onComboReady(GiftChatMsg giftChatMessage) {

        }
    };

    /**
     * ***************************** life cycle *******************************
     */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter must exist before joinTeamRoom, and it reports results back through the
        // ChatView methods of this fragment.
        chatController = new ChatSendPresenter(this);

        initArguments();
        // Only shows a loading dialog and asks to join; the list panel and message observers are
        // set up later in onJoinedTeam.
        joinTeamRoom();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (robotModule != null) {
            robotModule.onActivityResult(requestCode, resultCode, data);
        }

        // The list panel exists only after a join, so results arriving earlier reach neither
        // panel.
        if (inputPanel != null && messageListPanel != null) {
            inputPanel.onActivityResult(requestCode, resultCode, data);
            messageListPanel.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Needs onCreateView to have run first, because the InputPanel is built on rootView and
     * btnSendGift is a bound view. Calling it again reloads the existing InputPanel with a new
     * SessionContext instead of creating a second one.
     */
    public final void initArguments() {
        teamAccount = getArguments().getString("account");
        chatRequest = (ChatRequest) getArguments().getSerializable("chat_request");
        sessionType = (SessionTypeEnum) getArguments().getSerializable("type");
        anchorMessage = (IMMessage) getArguments().getSerializable("anchor");
        sessionCustomization = (SessionCustomization) getArguments().getSerializable("customization");

        sessionActions = new SessionContext(getActivity(), teamAccount, sessionType, this);
        if (inputPanel == null) {
            inputPanel = new InputPanel(sessionActions, rootView, buildActions(), null);
            inputPanel.setCustomization(sessionCustomization);
        } else {
            inputPanel.reload(sessionActions, sessionCustomization);
        }
        // The session context travels as the view tag of the gift button.
        btnSendGift.setTag(sessionActions);
    }

    @OnClick
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send_gift) {
            // pendingGiftMsg is null unless a combo is pending, so a plain click passes no gift to
            // resend.
            this.sendGift(null, v, pendingGiftMsg);
        } else if (v.getId() == R.id.buttonRedPackage) {
            Bundle arguments = null;
            // Without a chat request the dialog gets null arguments, so no room id or placeholder
            // hints reach it.
            if (chatRequest != null) {
                arguments = new Bundle();
                arguments.putString("roomId", teamAccount);
                arguments.putString("coin_tip", chatRequest.redpack_goldnum_placeholder);
                arguments.putString("num_tip", chatRequest.redpack_num_placeholder);
                arguments.putString("content_tip", chatRequest.redpack_remark_placeholder);
            }

            SendRedPacketDialog.showSendRedPacketDialog(getActivity(), arguments, new BaseDialogFragment.ResultListener() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    // A red packet message is built only when the dialog returns a result with a
                    // non-null "data" extra; cancelling sends nothing.
                    if (data != null && data.getSerializableExtra("data") != null) {
                        sendRedPacketMessage((RedPacketInfo) data.getSerializableExtra("data"));
                    }
                }
            });
        } else if (v.getId() == R.id.btn_combo) {
            sendComboGift();
        } else if (v.getId() == R.id.iv_dice) {
            // The dice stays disabled until onSendError or onSendComplete runs. It is sent with
            // type 3, not the selected messageType.
            iv_dice.setClickable(false);
            iv_dice.setAlpha(0.5f);
            chatController.sendMessage(teamAccount, 3, null, null, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.nim_team_message_fragment, container, false);
        // Binding must happen before the radio group listener is set, since msgTypeGroup is a
        // bound view.
        ButterKnife.bind(this, rootView);

        // Clears any combo gift saved from an earlier session; onDestroy clears the same key
        // again.
        PropertiesUtil.getInstance().remove(PropertiesUtil.SpKey.LAST_COMBO_GIFT);

        msgTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Placement maps to 2, barrage to 1 and anything else to 0. The choice is saved so
                // onChatRequest can restore it.
                int type = 0;

                if (checkedId == R.id.rn_placement) {
                    type = 2;
                } else if (checkedId == R.id.rn_barrage) {
                    type = 1;
                } else {
                    type = 0;
                }

                messageType = type;
                PropertiesUtil.getInstance().putInt(PropertiesUtil.SpKey.TEAM_MSG_TYPE, messageType);
                // Switches the input hint to match the new type straight away.
                updateChatPlaceholder();
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaching first keeps the presenter from calling back into a fragment being torn down.
        if (chatController != null) chatController.detachView();
        if (messageListPanel != null) messageListPanel.onDestroy();
        // Unregisters the same observers that initMessagePanel registered, using the same receipt
        // flag.
        observeMessages(false);
        if (inputPanel != null) inputPanel.onDestroy();
        if (robotModule != null) robotModule.reset();

        if (countdownTimer != null) {
            countdownTimer.reset();
            countdownTimer = null;
        }

        // Also releases the shared ComboSoundPlayer singleton, so a combo cannot outlive this
        // screen.
        ComboSoundPlayer.getInstance().release();

        if (globalAnimView != null) {
            globalAnimView.release();
        }

        PropertiesUtil.getInstance().remove(PropertiesUtil.SpKey.LAST_COMBO_GIFT);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the SDK is told that no session is open; onResume sets this team and
        // session type back.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        if (inputPanel != null) inputPanel.onPause();
        if (messageListPanel != null) messageListPanel.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messageListPanel != null) {
            messageListPanel.onResume();
        }

        NIMClient.getService(MsgService.class).setChattingAccount(teamAccount, sessionType);
        FloatWindowManager.getInstance().notifyPage("av_team", null);
        // Makes the volume keys adjust the voice-call stream while this screen is shown.
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    @Override
    public boolean onBackPressed() {
        // The input panel gets the first chance to consume back, then the list panel; returning
        // false lets the host handle it.
        if (inputPanel != null && inputPanel.collapse(true)) {
            return true;
        }

        if (messageListPanel != null && messageListPanel.onBackPressed()) {
            return true;
        }

        return false;
    }

    /**
     * ************************* 消息收发 **********************************
     */

    // 是否可以发送消息
    public boolean canSendMessage() {
        // Shows a toast as a side effect, so callers only need to act on the false result.
        if (!canSend) {
            ToastUtils.show(R.string.team_send_message_not_allow);
            return false;
        }

        return true;
    }

    // 发送消息后，更新本地消息列表
    @Override
    public void onMessageSent(IMMessage message) {
        // Clears the input with true, then appends the sent message locally and clears any robot
        // selection.
        inputPanel.resetInput(true);
        messageListPanel.addMessage(message);

        if (robotModule != null) robotModule.reset();
    }

    // 接收消息到达
    public Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            // Empty or null batches are dropped, and nothing is processed until the list panel
            // exists after the join.
            if (imMessages == null || imMessages.isEmpty()) {
                return;
            }

            if (messageListPanel == null) return;

            boolean needScrollToLast = false;
            List<IMMessage> addAllMessages = new ArrayList<>();
            for (IMMessage imMessage : imMessages) {

                // Stays true for every message except rejoin and kick-out control messages, which
                // are never added to the list.
                boolean notification = true;
                if (imMessage != null && imMessage.getAttachment() != null) {
                    MsgAttachment attachment = imMessage.getAttachment();
                    if (attachment instanceof TeamReJoinMsg) {
                        notification = false;
                        TeamReJoinMsg teamReJoinMsg = (TeamReJoinMsg) attachment;
                        // Rejoining happens only when the control message names this room and the
                        // fragment is still alive.
                        if (teamAccount.equals(teamReJoinMsg.msgroomid) && !isDestroyed()) {
                            chatController.joinRoom(teamAccount, false);
                        }
                    } else if (attachment instanceof TeamKickOutMsg) {
                        notification = false;
                        TeamKickOutMsg kickOutMsg = (TeamKickOutMsg) attachment;
                        // A kick-out for this room shows its text and closes the activity;
                        // kick-outs for other rooms are ignored.
                        if (teamAccount.equals(kickOutMsg.msgroomid) && !isDestroyed()) {
                            ToastUtils.show(kickOutMsg.msg);
                            getActivity().finish();
                        }
                    } else if (messageListPanel.isSessionMessage(imMessage)) {
                        if (attachment instanceof GiftChatMsg) {
                            GiftChatMsg giftMsg = (GiftChatMsg) attachment;
                            // Gift messages for this session get an animation and are still added
                            // to the list below.
                            showGiftAnimation(giftMsg);
                        } else if (attachment instanceof CommonTextMsg) {
                            CommonTextMsg textMsg = (CommonTextMsg) attachment;
                            // Dice messages are marked in their local extension with a tag_dice
                            // entry, creating the map when the message has none, before they reach
                            // the list.
                            if ("LIVE_DICE".equals(textMsg.text_ext)) {
                                Map<String, Object> localExtension = imMessage.getLocalExtension();
                                if (localExtension == null) {
                                    localExtension = new HashMap<>();
                                }
                                localExtension.put("tag_dice", "tag_dice");
                                imMessage.setLocalExtension(localExtension);
                            }
                        }
                    }
                }

                // For example, a batch of one rejoin message and two session texts adds only the
                // two texts and sets needScrollToLast.
                if (notification && messageListPanel.isSessionMessage(imMessage)) {
                    needScrollToLast = true;
                    addAllMessages.add(imMessage);
                }
            }

            // The list may be empty here, and the scroll below runs for every batch that gets this
            // far.
            messageListPanel.onIncomingMessages(addAllMessages, needScrollToLast);
            scrollListToLatest();
        }
    };

    public void showGiftAnimation(GiftChatMsg giftMsg) {
        // Nothing plays unless the gift has info, a target, and both sender and receiver user
        // info; unlike the other animation helpers, globalAnimView is not checked for null.
        if (giftMsg != null && giftMsg.info != null && giftMsg.info.to != null) {
            MsgUserInfo fromUserInfo = giftMsg.info.msgUserInfo;
            MsgUserInfo toUserInfo = giftMsg.info.toUserInfo;

            if (fromUserInfo != null && toUserInfo != null) {
                globalAnimView.playGiftAnim(giftMsg);
            }
        }
    }

    public void showBarrage(BarrageModel barrageModel) {
        if (barrageModel != null) {
            if (globalAnimView != null) {
                globalAnimView.addBarrage(barrageModel);
            }
        }
    }

    public void showPrizeAnimation(GiftPrizeMsg msg) {
        if (globalAnimView != null) {
            globalAnimView.playPrizeAnim(msg);
        }
    }

    public void showJoinAnimation(TeamJoinMsg joinMsg) {
        if (globalAnimView != null) {
            globalAnimView.showJoinMsg(joinMsg);
        }
    }

    // 消息接收观察者
    public final void observeMessages(boolean enable) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, enable);
        // Receipts are observed only when receipts are enabled in the kit options, and the same
        // check guards unregistering.
        if (ChatUiKit.getOptions().receiptEnabled) {
            service.observeMessageReceipt(receiptObserver, enable);
        }
    }

    public Observer<List<MessageReceipt>> receiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            // Any batch of receipts triggers a receipt refresh of the whole list once the panel
            // exists; the receipts themselves are not read.
            if (messageListPanel == null) return;
            refreshMessages();
        }
    };


    public void refreshMessages() {
        if (messageListPanel != null) {
            messageListPanel.refreshReceipts();
        }
    }

    public void resumeMessageList() {
        if (messageListPanel != null) {
            messageListPanel.refreshMessageList();
        }
    }

    @Override
    public boolean isInputEnabled() {
        // Input counts as enabled only when the panel exists and is not locked.
        return inputPanel != null && !inputPanel.isInputLocked();
    }

    public final boolean isGiftMessage(IMMessage message) {
        // The message must not be null; a message without an attachment counts as not a gift.
        MsgAttachment attachment = message.getAttachment();
        return attachment != null && (attachment instanceof GiftChatMsg);
    }

    @Override
    public void onMessageReady(IMMessage message) {
        // The presenter records the message before it is shown in the list.
        chatController.recordMessage(message);
        messageListPanel.addMessage(message);

        if (robotModule != null) robotModule.reset();
    }

    public List<BaseAction> buildActions() {
        // The image, video and guess actions always come first, followed by any actions the
        // customization adds.
        List<BaseAction> actions = new ArrayList<>();

        actions.add(new ImageAction());
        actions.add(new VideoAction());
        actions.add(new GuessAction());

        if (sessionCustomization != null && sessionCustomization.actions != null) {
            actions.addAll(sessionCustomization.actions);
        }

        return actions;
    }

    public final void checkSendPermission() {
        // Acts only when the server said sending is not allowed (allowed is 0): with a button it
        // opens the error dialog, otherwise it toasts the content.
        if (chatRequest != null && chatRequest.sendMsg != null && chatRequest.sendMsg.allowed == 0) {
            if (chatRequest.sendMsg.button != null) {
                showSendNotAllowed(chatRequest.sendMsg);
            } else {
                ToastHelper.show(getActivity(), chatRequest.sendMsg.content);
            }
        }
    }

    /**
     * ************************* implements SessionProxy **********************************
     */
    @Override
    public boolean sendMessage(IMMessage message, String senceType) {
        // Gift messages skip the canSend gate but still need a network connection.
        if (!canSendMessage() && !isGiftMessage(message)) {
            checkSendPermission();
            return false;
        }

        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtils.show(getString(R.string.network_is_not_available));
            return false;
        }

        // The message content goes out as the message text. When a robot module exists, the
        // selected robot goes along as JSON data.
        String senceId = message.getContent();
        String senceTitleTemp = null;
        if (robotModule != null) {
            senceTitleTemp = JsonUtil.toJson(robotModule.getSelectedRobot());
        }

        // The processed message is passed along, but the text and robot data read above come from
        // the message as given.
        IMMessage iMMessage = processOutgoingMessage(message);

        // The input is cleared before the presenter sends, and true means only that the presenter
        // was handed the message, not that it was delivered.
        inputPanel.resetInput(true);
        chatController.sendMessage(teamAccount, messageType, senceId, senceTitleTemp, iMMessage);

        return true;
    }

    /**
     * 处理待发送消息，见 {@link RobotModule#processMessage(IMMessage)} 说明
     */
    public final IMMessage processOutgoingMessage(IMMessage message) {
        // The robot module reworks the message only in team sessions; otherwise the message is
        // returned as given.
        return robotModule == null ? message : (sessionType == SessionTypeEnum.Team ? robotModule.processMessage(message) : message);
    }

    public final void scrollListToLatest() {
        if (messageListPanel != null) {
            messageListPanel.scrollToBottom();
        }
    }

    @Override
    public void onMessageClick(IMMessage message) {

    }

    // 选中机器人消息后，交给机器人模块处理
    @Override
    public void replyToRobot(IMMessage message) {
        // Runs only with a robot module and robot replies enabled, and then expects the message to
        // carry a RobotAttachment.
        if (robotModule != null && messageListPanel != null && messageListPanel.isRobotReplyEnabled()) {
            RobotAttachment attachment = (RobotAttachment) message.getAttachment();
            UserInfo robotInfo = ChatUiKit.getUserInfoProvider().getUserInfo(attachment.getFromRobotAccount());
            robotModule.selectRobot(robotInfo.getAccount(), robotInfo.getName(), inputPanel.getInputView());
        }
    }

    @Override
    public void hideInputMenu() {
        if (inputPanel != null) {
            inputPanel.collapse(false);
        }
    }

    @Override
    public void onAvailabilityChanged(boolean available) {
    }

    /**
     * The click goes to the customization's listener when one is set. Then any pending combo is
     * dropped and its listener removed, so a new gift starts a fresh combo through onGiftSent.
     */
    public void sendGift(MsgUserInfo msgUserInfo, View view, GiftChatMsg giftChatMsg) {

        if (sessionCustomization != null) {
            if (sessionCustomization.onSendGiftButtonClickListener != null) {
                sessionCustomization.onSendGiftButtonClickListener.onClick(getActivity(), view, teamAccount, giftChatMsg, msgUserInfo, giftSendListener);
            }

            ComboSoundPlayer.getInstance().removeListener(this);
            updateComboVisibility(View.GONE);
        }
    }

    /**
     * Checks and deducts the local gold balance before sending. For example, with 100 gold and a
     * price of 30, the balance becomes 70, comboCount goes from 1 to 2, and the gift goes out with
     * multi_amount 2. With 20 gold a toast is shown and nothing changes.
     */
    public final void sendComboGift() {
        if (pendingGiftMsg != null) {
            MyAccount myAccount = AccountManager.getAccount();
            int currentGold = myAccount.gold;
            if (currentGold < pendingGiftMsg.info.gift.price) {
                ToastHelper.show(getActivity(), getActivity().getString(cn.dalretec.common.R.string.gold_not_enough));
            } else {
                myAccount.gold = currentGold - pendingGiftMsg.info.gift.price;
                AccountManager.saveAccount(myAccount);

                comboCount++;

                pendingGiftMsg.multi_amount = comboCount;
                CallStats.send(pendingGiftMsg, "room", SessionTypeEnum.Team);
                ComboSoundPlayer.getInstance().start();
            }
        }
    }

    /**
     * ****************************** ChatView **************************************
     */

    @Override
    public void onChatRequest(ChatRequest chatRequest) {
        this.chatRequest = chatRequest;
        // Restores the saved type, defaulting to 0, so the choice survives across visits to the
        // room.
        messageType = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.TEAM_MSG_TYPE, 0);

        int checkedId = 0;
        if (messageType == 2) {
            checkedId = R.id.rn_placement;
        } else if (messageType == 1) {
            checkedId = R.id.rn_barrage;
        }

        // Type 0 leaves the radio group as it is. Checking a button fires its listener, which
        // saves the type again and updates the hint.
        if (checkedId != 0) {
            msgTypeGroup.check(checkedId);
        }
        // A notice with residue_time of 1 or less is not shown, for example a residue_time of 1 is
        // skipped.
        if (chatRequest.body != null && chatRequest.body.info != null && getActivity() != null && chatRequest.body.info.residue_time > 1) {
            showTopNotify(chatRequest.body.info, false);
        }
    }

    // 显示置顶消息，并重新开始倒计时
    public void showTopNotify(TeamMsgInfo info, boolean useDefaultTime) {
        // Resets the running countdown so two timers never drive the same bar.
        if (countdownTimer != null) {
            countdownTimer.reset();
            countdownTimer = null;
        }
        // With useDefaultTime the timer uses its own default length; otherwise it counts the
        // notice's residue_time.
        if (useDefaultTime) {
            countdownTimer = new TimeoutTimer();
        } else {
            countdownTimer = new TimeoutTimer(info.residue_time);
        }
        countdownTimer.startWithListener(this);
        // The bar holds a single notice view, which replaces any earlier one.
        team_notify_bar_panel.removeAllViews();
        TeamTopMsgView topMsgView = new TeamTopMsgView(getActivity());
        topMsgView.setData(info);
        team_notify_bar_panel.addView(topMsgView);
    }

    @Override
    public void onFinished() {
        // When the countdown ends the notice is removed; the null check covers a timer that
        // finishes after the view is gone.
        if (team_notify_bar_panel != null) {
            team_notify_bar_panel.removeAllViews();
        }
    }

    @Override
    public void updateTime(long seconds) {
        timeTv.setText(String.valueOf(seconds));
    }

    @Override
    public void updateMessages(SendMsgMessages sendMsgMessages) {
        // Updates are ignored until a chat request has arrived; otherwise the new barrage and
        // placement hints replace the old ones and the hint is refreshed.
        if (sendMsgMessages != null && chatRequest != null) {
            chatRequest.chat_screen = sendMsgMessages.chat_screen;
            chatRequest.chat_top = sendMsgMessages.chat_top;
            updateChatPlaceholder();
        }
    }

    @Override
    public void showToast(String errorMsg) {
        ToastUtils.show(errorMsg);
        // Errors also end any wait for a join, so the loading dialog is dismissed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToastRes(int code) {
        ToastUtils.show(code);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSendFailed() {
        inputPanel.resetInput(true);
    }

    @Override
    public void onSendError() {
        // A failed dice send unlocks the dice button straight away.
        iv_dice.setClickable(true);
        iv_dice.setAlpha(1.0f);
    }

    @Override
    public void onSendComplete() {
        // A successful dice send unlocks it only after 3000 ms, so a dice can be thrown at most
        // about once every 3 seconds.
        iv_dice.postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_dice.setClickable(true);
                iv_dice.setAlpha(1.0f);
            }
        }, 3000);
    }

    @Override
    public void showSendNotAllowed(SendMsgInfo sendMsgInfo) {
        ErrorDialogInfo errorDialogInfo = new ErrorDialogInfo();
        errorDialogInfo.content = sendMsgInfo.content;
        // A non-empty buttons list takes priority; a single button is wrapped in a one-item list;
        // with neither, the dialog gets no buttons.
        if (sendMsgInfo.buttons != null && !sendMsgInfo.buttons.isEmpty()) {
            errorDialogInfo.button = sendMsgInfo.buttons;
        } else if (sendMsgInfo.button != null) {
            List<ButtonInfo> buttonInfos = new ArrayList<>();
            buttonInfos.add(sendMsgInfo.button);
            errorDialogInfo.button = buttonInfos;
        }
        CallState optionalStartAction = NavigatorProvider.get();
        // The dialog appears only when the navigator provider returns a CallState.
        if (optionalStartAction != null) {
            optionalStartAction.showErrorDialog(getActivity(), errorDialogInfo);
        }
    }

    @Override
    public void onComboEnd() {
        // Reached through the GiftDispatchListener that onGiftSent registered; it cancels the
        // combo and hides the button.
        updateComboVisibility(View.GONE);
    }

    public final void updateChatPlaceholder() {
        if (chatRequest != null && inputPanel != null) {
            // Type 2 uses chat_top, type 1 uses chat_screen, and any other type keeps
            // chat_placeholder; for example, type 1 shows the chat_screen text as the hint.
            String placeText = chatRequest.chat_placeholder;
            if (messageType == 2) {
                placeText = chatRequest.chat_top;
            } else if (messageType == 1) {
                placeText = chatRequest.chat_screen;
            }

            inputPanel.setHint(placeText);
        }
    }

    public final void updateComboVisibility(int visibility) {
        // With no pending gift the button is hidden whatever visibility was asked for.
        if (pendingGiftMsg == null) {
            btn_combo.setVisibility(View.GONE);
        } else {
            if (visibility == View.VISIBLE) {
                comboCount = pendingGiftMsg.multi_amount;
                ImageLoader.load(pendingGiftMsg.info.gift.src, giftIv);
            } else {
                // Hiding cancels the combo in CallStats, forgets the gift and resets comboCount to
                // 1.
                CallStats.cancelCombo(pendingGiftMsg);
                pendingGiftMsg = null;
                comboCount = 1;
            }
            btn_combo.setVisibility(visibility);
        }
    }

    @Override
    public void onMessagesChanged() {
        if (messageListPanel == null) return;
        messageListPanel.reloadMessages();
    }

    public final void joinTeamRoom() {
        // The dialog created here is reused by showRejoinDialog, so this must run before any
        // rejoin.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        chatController.joinRoom(teamAccount, true);
    }

    public void showRejoinDialog(String tips, boolean ignoreNoticeroom) {
        HintDialog hintDialog = new HintDialog(getActivity());
        hintDialog.setContentText(tips).setConfirmButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming shows the loading dialog again and asks the presenter to rejoin;
                // cancelling closes the activity.
                loadingDialog.show();
                chatController.rejoinRoom(teamAccount, ignoreNoticeroom);
                hintDialog.close();
            }
        }, "重新加入").setCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.close();
                getActivity().finish();
            }
        }, "取消").showDialog();
    }


    @Override
    public void onJoinTeamTimeout(boolean ignoreNoticeroom) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        showRejoinDialog("进入大厅超时,", ignoreNoticeroom);
    }

    @Override
    public void onJoinedTeam() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // initMessagePanel runs on the main looper about 50 ms later, not straight away.
        new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                initMessagePanel();
            }
        }, 50);
    }

    // 初始化消息列表
    public final void initMessagePanel() {
        // Sending is allowed from this point, before the panels are set up.
        canSend = true;

        if (messageListPanel == null) {
            // A later join reloads the existing panel instead of creating a second one.
            messageListPanel = new TeamMessageListPanelEx(sessionActions, rootView, anchorMessage, false, true);
        } else {
            messageListPanel.reload(sessionActions, anchorMessage);
        }

        initRobotModule();

        inputPanel.setTargetKnown(ChatUiKit.getUserInfoProvider().getUserInfo(teamAccount) != null);

        // Messages are observed only from here on, so incoming messages are not handled before the
        // join completes.
        observeMessages(true);

        if (sessionCustomization != null) {
            messageListPanel.setChattingBackground(sessionCustomization.backgroundUri, sessionCustomization.backgroundColor);
        }

        // Without a chat request no server hint or tips are shown.
        if (chatRequest == null) {
            return;
        }

        if (!TextUtils.isEmpty(chatRequest.chat_placeholder)) {
            if (inputPanel != null) {
                inputPanel.setHint(chatRequest.chat_placeholder);
            }
        }

        if (!TextUtils.isEmpty(chatRequest.chatTips)) {
            TipsTextMsg tipsTextMsg = new TipsTextMsg();
            tipsTextMsg.msg = chatRequest.chatTips;

            // The tips line is built as an incoming, already successful message from the team
            // account with no unread count, and it is only added to the list panel, not saved or
            // sent.
            IMMessage iMMessage = MessageBuilder.createCustomMessage(ChatNavigator.getAccount(), SessionTypeEnum.P2P, tipsTextMsg);
            iMMessage.setEnv("cn_velnodex_touliao");
            iMMessage.setDirect(MsgDirectionEnum.In);
            iMMessage.setFromAccount(teamAccount);
            iMMessage.setStatus(MsgStatusEnum.success);

            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            iMMessage.setConfig(config);

            messageListPanel.addMessage(iMMessage);
        }
    }

    public final void initRobotModule() {
        UikitOptions config = ChatUiKit.getOptions();
        // A robot module exists only when robots are enabled; its session id is the team account
        // only when team robots are enabled in a team session, otherwise null.
        if (config.robotEnabled) {
            String sessionId = config.teamRobotEnabled && sessionType == SessionTypeEnum.Team ? teamAccount : null;
            robotModule = new RobotModule(getContext(), sessionId, config.robotConfig);
            // The input panel and robot module are linked both ways.
            inputPanel.setRobotModule(robotModule);
            robotModule.setInputPanel(inputPanel);
        }
    }

    public final void sendRedPacketMessage(RedPacketInfo info) {
        CustomMessageConfig config = new CustomMessageConfig();

        RedPacketMsg customAttachment = new RedPacketMsg();
        customAttachment.redpacketId = info.redpacket.redpacketId;
        customAttachment.description = info.redpacket.description;
        customAttachment.avatar = info.redpacket.avatar;
        customAttachment.money = info.redpacket.money;
        customAttachment.nickname = info.redpacket.nickname;

        config.enableUnreadCount = false;
        // The red packet message is marked successful and stored locally for this team with no
        // unread count; nothing here sends it to the server.
        IMMessage message = MessageBuilder.createCustomMessage(teamAccount, SessionTypeEnum.Team, null, customAttachment, config);
        message.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
    }


    @Override
    public void onNimSendFailed(int code, IMMessage message) {
        // Only code 7101 is handled; other failure codes, and any failure before the list exists,
        // are ignored.
        if (messageListPanel == null) return;

        if (code == 7101) { // 被对方拉入黑名单后，发消息失败，通知UI
            // The failed message is shown as sent, and a tip with the blacklist text is stored
            // locally in the same session without raising the unread count.
            message.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
            messageListPanel.refreshMessageList();

            IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
            tip.setContent(getActivity().getString(R.string.black_list_send_tip));
            tip.setStatus(MsgStatusEnum.success);

            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            tip.setConfig(config);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
        }
    }

}
