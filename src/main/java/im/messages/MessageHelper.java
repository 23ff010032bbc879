/*
 * Produces one-line preview strings for chat messages and writes local revoke notices.
 * getPreviewText maps each known custom attachment type to a fixed bracketed label or text,
 * formats plain text messages through HtmlUtils, and returns an empty string for anything else.
 * sendRevokeTip creates a tip message in the revoked message's session saying who revoked it. It
 * stores that tip only in the local message store, stamped with the original message's time.
 */
package im.messages;

import android.content.Context;

import cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo.GetBottle;
import cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo.GuessAttachment;
import cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo.StickerAttachment;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.CommonTextMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftChatMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.Greeting;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.TrueWords;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import navigation.CallState;
import navigation.NavigatorProvider;
import app.AppContextHolder;
import html.HtmlUtils;
import chat.ChatNavigator;
import nim.NimHelper;

public class MessageHelper {
    public static MessageHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The checks run in order, so attachment types tested before the text check take precedence
     * over message type. Greeting shares the gift label.
     */
    public String getPreviewText(IMMessage uikitMessage, Context context) {
        String text = "";
        MsgAttachment attachment = uikitMessage.getAttachment();
        if (attachment instanceof CommonTextMsg) {
            CommonTextMsg m = ((CommonTextMsg) attachment);
            // The LIVE_DICE and invite_club text_ext values get fixed labels instead of the
            // message body.
            if ("LIVE_DICE".equals(m.text_ext)) {
                text = "[骰子消息]";
            } else if ("invite_club".equals(m.text_ext)) {
                text = "[俱乐部邀请]";
            } else {
                // When no call state is available, the preview for this text stays empty.
                CallState callFunction = NavigatorProvider.getCallState();
                if (callFunction != null) {
                    text = callFunction.formatText(AppContextHolder.getContext(), m.msg, true, -1).toString();
                }
            }
        } else if (attachment instanceof StickerAttachment) {
            text = "[贴图消息]";
        } else if (attachment instanceof GuessAttachment) {
            text = "[猜拳消息]";
        } else if (attachment instanceof GiftChatMsg) {
            text = "[礼物消息]";
        } else if (attachment instanceof Greeting) {
            text = "[礼物消息]";
        } else if (MsgTypeEnum.text.equals(uikitMessage.getMsgType())) {
            // Reached only when the attachment matched none of the earlier types, so GetBottle and
            // TrueWords are checked only for non-text messages.
            text = HtmlUtils.formatContent(context, uikitMessage.getContent(), -1, 0.45f);
        } else if (attachment instanceof GetBottle) {
            text = "[漂流瓶消息]";
        } else if (attachment instanceof TrueWords) {
            text = ((TrueWords) attachment).question;
        }
        return text;
    }

    public void sendRevokeTip(IMMessage msg) {
        if (msg == null) {
            return;
        }
        IMMessage message = MessageBuilder.createTipMessage(msg.getSessionId(), msg.getSessionType());
        message.setEnv("cn_example_chat");
        // Team sessions use the sender's team display name. P2P uses 你 when the sender is the
        // logged-in account and 对方 otherwise, and other session types get only the suffix. For
        // example, a P2P revoke by the peer yields 对方撤回了一条消息.
        String content = (msg.getSessionType() == SessionTypeEnum.Team ? NimHelper.getTeamMemberDisplayName(msg.getSessionId(), msg.getFromAccount()) : (
                msg.getSessionType() == SessionTypeEnum.P2P ? (msg.getFromAccount().equals(ChatNavigator.getAccount()) ? "你" : "对方") : "")) + "撤回了一条消息";
        message.setContent(content);
        message.setStatus(MsgStatusEnum.success);
        CustomMessageConfig config = new CustomMessageConfig();
        // Keeps the tip from increasing the session's unread count.
        config.enableUnreadCount = false;
        message.setConfig(config);
        // Saved with the revoked message's timestamp so the tip sits where that message was in the
        // history; true asks the SDK to notify observers of the new local message.
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, true, msg.getTime());
    }

    /**
     * The instance is created when this holder class is first initialised, which happens on the
     * first getInstance call.
     */
    public static class SingletonHolder {
        public static final MessageHelper instance = new MessageHelper();
    }
}
