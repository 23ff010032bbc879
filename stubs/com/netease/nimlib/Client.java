// Stand-in for the NIM SDK: state of the in-memory IM client (signed-in account, each account's messages, observers, teams, users).
package com.netease.nimlib;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Client {

    /** The signed-in account, or null. */
    public static String account;
    /** Turns the JSON of custom attachments back into attachments. */
    public static MsgAttachmentParser parser;
    public static final List<Observer<List<IMMessage>>> messageObservers = new CopyOnWriteArrayList<>();
    public static final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    public static final List<Observer<List<TeamMember>>> memberUpdateObservers = new CopyOnWriteArrayList<>();
    public static final List<Observer<TeamMember>> memberRemoveObservers = new CopyOnWriteArrayList<>();
    public static final List<Observer<List<NimUserInfo>>> userObservers = new CopyOnWriteArrayList<>();
    public static final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    /** Team id to the accounts in it. */
    public static final Map<String, Set<String>> teamMembers = new HashMap<>();
    /** Users learned from the messages that arrived, by account. */
    public static final Map<String, NimUserInfo> users = new HashMap<>();
    /** The session (see key) whose chat is open, or null. */
    public static String chatting;
    private static final Map<String, List<IMMessage>> stores = new HashMap<>();
    private static final Map<String, Map<String, Integer>> unreads = new HashMap<>();

    /** A session's key: its type and id. */
    public static String key(SessionTypeEnum type, String sessionId) {
        return type + "/" + sessionId;
    }

    /** The signed-in account's messages, oldest first. */
    public static List<IMMessage> messages() {
        return stores.computeIfAbsent(String.valueOf(account), k -> new ArrayList<>());
    }

    /** The signed-in account's unread message counts, by session key. */
    public static Map<String, Integer> unread() {
        return unreads.computeIfAbsent(String.valueOf(account), k -> new HashMap<>());
    }

    /** Position of the stored message with this uuid, or -1. */
    public static int indexOf(String uuid) {
        List<IMMessage> messages = messages();
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    /** Stores the message, in place of a stored one with the same uuid. */
    public static void store(IMMessage message) {
        int i = indexOf(message.getUuid());
        if (i < 0) {
            messages().add(message);
        } else {
            messages().set(i, message);
        }
    }

    public static <T> void fire(List<Observer<T>> observers, T event) {
        for (Observer<T> observer : observers) {
            observer.onEvent(event);
        }
    }

    public static <T> void observe(List<T> observers, T observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }
}
