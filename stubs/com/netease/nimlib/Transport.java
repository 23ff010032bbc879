// Stand-in for the NIM SDK: the seam where IM traffic leaves and enters this process; a Relay, when set, carries it between processes.
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class Transport {

    /** Carries IM traffic to other processes; whoever relays it (e.g. through the app's server) sets {@link #relay}. */
    public interface Relay {

        /** Forwards a message the signed-in account sent; {@link #toJson} gives its wire form. Throwing fails the send. */
        void send(IMMessage message);

        /** Asks to add the account to team tid; returns a ResponseCode. */
        int joinTeam(String tid, String account);

        /** Forwards a call signal the signed-in account sent to the other side of its call. */
        void signal(AVChatManager.AVChatSignal signal);

        /** The profiles (name, avatar) the IM server holds of these accounts; unknown ones are left out. */
        List<NimUserInfo> users(List<String> accounts);

        /** The profiles of the members the IM server holds for team tid; none if it refuses. */
        List<NimUserInfo> members(String tid);
    }

    public static volatile Relay relay;

    /** Account to the wire forms of the messages waiting for it, when no relay is set. */
    private static final Map<String, List<String>> inbox = new HashMap<>();

    /**
     * Sends through the relay or, without one, leaves the message for its P2P peer or for the team's other
     * members in this process; whoever of them is signed in gets it at once, the others when they sign in.
     */
    public static void send(IMMessage message) {
        if (message.getFromAccount() == null) {
            return; // sent before any sign-in: it reaches no one
        }
        if (relay != null) {
            relay.send(message);
            return;
        }
        boolean p2p = message.getSessionType() == SessionTypeEnum.P2P;
        for (String to : p2p ? Collections.singletonList(message.getSessionId())
                : Client.teamMembers.getOrDefault(message.getSessionId(), new HashSet<>())) {
            if (p2p || !to.equals(message.getFromAccount())) {
                inbox.computeIfAbsent(to, k -> new ArrayList<>()).add(toJson(message));
            }
        }
        deliverInbox();
    }

    /** Sends a call signal through the relay; without one it reaches no one (a call's peer is in another process). */
    public static void signal(AVChatManager.AVChatSignal signal) {
        if (relay != null) {
            relay.signal(signal);
        }
    }

    /** The relay's answer to a team join; without a relay any join goes. */
    public static int joinTeam(String tid, String account) {
        return relay == null ? ResponseCode.RES_SUCCESS : relay.joinTeam(tid, account);
    }

    /**
     * Fetches the profiles of accounts through the relay, off the main thread; on the main thread they
     * join the known users, the user observers hear of them, and the callback gets them after known.
     */
    public static InvocationFuture<List<NimUserInfo>> fetchUsers(List<String> accounts, List<NimUserInfo> known) {
        Relay through = relay;
        return callback -> new Thread(() -> {
            List<NimUserInfo> fetched = through.users(accounts);
            new Handler(Looper.getMainLooper()).post(() -> {
                learn(fetched);
                known.addAll(fetched);
                callback.onSuccess(known);
            });
        }, "im-users").start();
    }

    /**
     * Fetches the members of team tid that the relay's server holds, off the main thread; on the main
     * thread their profiles join the known users (as fetchUsers') and the callback gets the members.
     */
    public static InvocationFuture<List<TeamMember>> fetchMembers(String tid) {
        Relay through = relay;
        return callback -> new Thread(() -> {
            List<NimUserInfo> fetched = through.members(tid);
            new Handler(Looper.getMainLooper()).post(() -> {
                learn(fetched);
                List<TeamMember> members = new ArrayList<>();
                for (NimUserInfo user : fetched) {
                    members.add(new TeamMember(tid, user.getAccount()));
                }
                callback.onSuccess(members);
            });
        }, "im-members").start();
    }

    private static void learn(List<NimUserInfo> fetched) {
        for (NimUserInfo user : fetched) {
            Client.users.put(user.getAccount(), user);
        }
        if (!fetched.isEmpty()) {
            Client.fire(Client.userObservers, fetched);
        }
    }

    /** Delivers the messages waiting for the signed-in account. */
    public static void deliverInbox() {
        List<String> waiting = inbox.remove(Client.account);
        if (waiting != null) {
            List<IMMessage> messages = new ArrayList<>();
            for (String json : waiting) {
                messages.add(fromJson(json));
            }
            receive(messages);
        }
    }

    /** Stores messages that arrived for the signed-in account and hands them to the observers, on the main thread. */
    public static void receive(List<IMMessage> messages) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<NimUserInfo> learned = new ArrayList<>();
            for (IMMessage message : messages) {
                Client.store(message);
                String key = Client.key(message.getSessionType(), message.getSessionId());
                if (message.getConfig().enableUnreadCount && !key.equals(Client.chatting)) {
                    Client.unread().merge(key, 1, Integer::sum);
                }
                // with a relay the IM server hands the whole profile (fetchUsers); without one the nick is all there is
                if (relay == null && message.getFromNick() != null && !Client.users.containsKey(message.getFromAccount())) {
                    User user = new User(message.getFromAccount(), message.getFromNick(), null, null);
                    Client.users.put(user.getAccount(), user);
                    learned.add(user);
                }
            }
            Client.fire(Client.messageObservers, messages);
            if (!learned.isEmpty()) {
                Client.fire(Client.userObservers, learned);
            }
        });
    }

    /** The account signed in on another device: it is signed out here, and the status observers hear KICKOUT, on the main thread. */
    public static void kickout() {
        Client.account = null;
        new Handler(Looper.getMainLooper()).post(() -> Client.fire(Client.statusObservers, StatusCode.KICKOUT));
    }

    /** Hands a custom notification that arrived to the observers, on the main thread. */
    public static void receive(CustomNotification notification) {
        new Handler(Looper.getMainLooper()).post(() -> Client.fire(Client.notificationObservers, notification));
    }

    /** The wire form of a message: its fields, the attachment as its own JSON. */
    public static String toJson(IMMessage message) {
        try {
            JSONObject json = new JSONObject().put("uuid", message.getUuid()).put("to", message.getSessionId())
                    .put("type", message.getSessionType().name()).put("msgType", message.getMsgType().name())
                    .put("from", message.getFromAccount()).put("nick", message.getFromNick())
                    .put("time", message.getTime()).put("content", message.getContent())
                    .put("unread", message.getConfig().enableUnreadCount);
            if (message.getAttachment() != null) {
                json.put("attach", message.getAttachment().toJson(true));
            }
            if (message.getRemoteExtension() != null) {
                json.put("ext", new JSONObject(message.getRemoteExtension()));
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A received message from its wire form. A P2P message's session is its sender; a custom attachment is
     * decoded by the registered parser.
     */
    public static IMMessage fromJson(String wire) {
        try {
            JSONObject json = new JSONObject(wire);
            SessionTypeEnum type = SessionTypeEnum.valueOf(json.getString("type"));
            String from = json.getString("from");
            Message message = new Message(type == SessionTypeEnum.P2P ? from : json.getString("to"), type,
                    MsgTypeEnum.valueOf(json.getString("msgType")));
            message.uuid = json.getString("uuid");
            message.fromNick = json.optString("nick", null);
            message.time = json.getLong("time");
            message.setFromAccount(from);
            message.setContent(json.optString("content", null));
            message.setDirect(MsgDirectionEnum.In);
            message.setStatus(MsgStatusEnum.success);
            message.getConfig().enableUnreadCount = json.getBoolean("unread");
            String attach = json.optString("attach", null);
            if (attach != null) {
                message.setAttachment(message.getMsgType() == MsgTypeEnum.image ? ImageAttachment.fromJson(attach)
                        : message.getMsgType() == MsgTypeEnum.video ? VideoAttachment.fromJson(attach)
                        : Client.parser == null ? null : Client.parser.parse(attach));
            }
            JSONObject ext = json.optJSONObject("ext");
            if (ext != null) {
                Map<String, Object> map = new HashMap<>();
                for (Iterator<String> keys = ext.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, ext.get(key));
                }
                message.setRemoteExtension(map);
            }
            return message;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
