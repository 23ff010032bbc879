// Stand-in for the NIM SDK's MsgService: keeps the signed-in account's messages in memory and sends them through Transport.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.Client;
import com.netease.nimlib.DoneFuture;
import com.netease.nimlib.Message;
import com.netease.nimlib.Transport;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {

    /** setChattingAccount's account for "no chat open". */
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";

    /** Stores the message as sent now by the signed-in account and hands it to Transport (resend: a failed one again). */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        ((Message) message).time = System.currentTimeMillis();
        message.setFromAccount(Client.account);
        message.setDirect(MsgDirectionEnum.Out);
        Client.store(message);
        try {
            Transport.send(message);
        } catch (RuntimeException e) {
            message.setStatus(MsgStatusEnum.fail);
            return DoneFuture.exception(e);
        }
        message.setStatus(MsgStatusEnum.success);
        return DoneFuture.success(null);
    }

    /** Stores the message without sending it; notify hands it to the receive observers too, as if it had arrived. */
    public void saveMessageToLocal(IMMessage message, boolean notify) {
        Client.store(message);
        if (notify) {
            Transport.receive(Collections.singletonList(message));
        }
    }

    /** As saveMessageToLocal, with the message's time set to time. */
    public void saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        ((Message) message).time = time;
        Client.store(message);
    }

    /** Stores the message's new status (in place of the stored copy, if any). */
    public void updateIMMessageStatus(IMMessage message) {
        int i = Client.indexOf(message.getUuid());
        if (i >= 0) {
            Client.messages().set(i, message);
        }
    }

    /** Deletes the signed-in account's messages; the recent contacts, made from them, and unread counts go too. */
    public void clearMsgDatabase(boolean clearRecent) {
        Client.messages().clear();
        Client.unread().clear();
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        Client.unread().remove(Client.key(sessionType, account));
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        Client.parser = parser;
    }

    /** Marks the session whose chat is open (MSG_CHATTING_ACCOUNT_NONE: none): its messages are read, now and as they arrive. */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        Client.chatting = account.equals(MSG_CHATTING_ACCOUNT_NONE) ? null : Client.key(sessionType, account);
        Client.unread().remove(Client.chatting);
    }

    /**
     * The limit messages of the anchor's session just before it (all up to now for an anchor at time 0),
     * oldest first when asc.
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        long until = anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage message : Client.messages()) {
            if (message.getSessionType() == anchor.getSessionType() && message.getSessionId().equals(anchor.getSessionId())
                    && message.getTime() <= until && !message.getUuid().equals(anchor.getUuid())) {
                found.add(message);
            }
        }
        found.sort(Comparator.comparingLong(IMMessage::getTime));
        found = new ArrayList<>(found.subList(Math.max(0, found.size() - limit), found.size()));
        if (!asc) {
            Collections.reverse(found);
        }
        return DoneFuture.success(found);
    }

    /**
     * The latest message of each session, newest first, as recent contacts with their unread counts: those older than the anchor
     * (all when it is null), at most limit of them.
     */
    public InvocationFuture<List<RecentContact>> queryRecentContacts(RecentContact anchor, QueryDirectionEnum direction, int limit) {
        Map<String, IMMessage> latest = new LinkedHashMap<>();
        for (IMMessage message : Client.messages()) {
            latest.merge(Client.key(message.getSessionType(), message.getSessionId()), message,
                    (a, b) -> b.getTime() >= a.getTime() ? b : a);
        }
        List<RecentContact> contacts = new ArrayList<>();
        for (Map.Entry<String, IMMessage> entry : latest.entrySet()) {
            if (anchor == null || entry.getValue().getTime() < anchor.getTime()) {
                contacts.add(new RecentContact(entry.getValue(), Client.unread().getOrDefault(entry.getKey(), 0)));
            }
        }
        contacts.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return DoneFuture.success(new ArrayList<>(contacts.subList(0, Math.min(limit, contacts.size()))));
    }
}
