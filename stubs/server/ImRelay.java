/*
 * The IM relay through the replacement backend (see Server), part of the NIM stand-in's seam: the
 * signed-in account's messages, call signals and team joins go to the server (im/send, im/signal,
 * im/join, with the app's session token), the profiles of accounts the client does not know come
 * from it (im/users), as do a room's members (im/members), and a daemon thread fetches what other
 * accounts and the server sent (im/poll: messages, call signals, custom notifications) twice a second while this relay is the Transport's and an account is signed in to IM, so
 * that nothing arrives before there is an account to keep it. The host (tests, start launcher) calls
 * new ImRelay(), which installs itself.
 */
package server;

import com.dalretec.modellib.net.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.Client;
import com.netease.nimlib.Transport;
import com.netease.nimlib.User;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pingan.baselibs.utils.PropertiesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import net.CallResponse;

public class ImRelay implements Transport.Relay {

    public ImRelay() {
        Transport.relay = this;
        Thread poller = new Thread(this::poll, "im-relay");
        poller.setDaemon(true);
        poller.start();
    }

    @Override
    public void send(IMMessage message) {
        try {
            ApiClient.execute("im/send", CallResponse.class, "msg", Transport.toJson(message));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A signal the server refuses (its call is unknown) reaches no one, as one lost on the network. */
    @Override
    public void signal(AVChatManager.AVChatSignal signal) {
        try {
            ApiClient.execute("im/signal", CallResponse.class, "kind", signal.kind, "chatid", signal.chatId, "type", signal.type);
        } catch (IOException | ApiError e) {
            // the peer does not hear of it
        }
    }

    @Override
    public int joinTeam(String tid, String account) {
        try {
            ApiClient.execute("im/join", CallResponse.class, "tid", tid);
            return ResponseCode.RES_SUCCESS;
        } catch (IOException | ApiError e) {
            return ResponseCode.RES_EXCEPTION;
        }
    }

    @Override
    public List<NimUserInfo> users(List<String> accounts) {
        return profiles("im/users", "accounts", String.join(",", accounts));
    }

    @Override
    public List<NimUserInfo> members(String tid) {
        return profiles("im/members", "tid", tid);
    }

    /** The profiles the server answers at path; none when it is not reached or refuses. */
    private List<NimUserInfo> profiles(String path, String key, String value) {
        List<NimUserInfo> users = new ArrayList<>();
        try {
            for (JsonElement row : ApiClient.<JsonArray>execute(path, JsonArray.class, key, value)) {
                JsonObject u = row.getAsJsonObject();
                users.add(new User(u.get("userid").getAsString(), u.get("nickname").getAsString(), u.get("avatar").getAsString(), null));
            }
        } catch (IOException | ApiError e) {
            // the server is not reached: the accounts stay unknown
        }
        return users;
    }

    private void poll() {
        while (Transport.relay == this) {
            try {
                if (Client.account != null && !PropertiesUtil.getInstance().getString(ApiClient.TOKEN, "").isEmpty()) {
                    List<String> wires = ApiClient.execute("im/poll", new TypeToken<List<String>>() {}.getType());
                    List<IMMessage> messages = new ArrayList<>();
                    for (String wire : wires) {
                        JsonObject json = JsonParser.parseString(wire).getAsJsonObject();
                        if (json.has("signal")) {
                            AVChatManager.AVChatSignal signal = new AVChatManager.AVChatSignal();
                            signal.kind = json.get("signal").getAsString();
                            signal.chatId = json.get("chatid").getAsString();
                            signal.from = json.get("from").getAsString();
                            signal.to = Client.account;
                            signal.type = AVChatType.valueOf(json.get("type").getAsString());
                            AVChatManager.getInstance().receive(signal);
                        } else if (json.has("notification")) {
                            CustomNotification notification = new CustomNotification();
                            notification.setContent(json.get("notification").getAsString());
                            notification.setSessionId(json.get("sessionid").getAsString());
                            notification.setSessionType(SessionTypeEnum.valueOf(json.get("sessiontype").getAsString()));
                            Transport.receive(notification);
                        } else {
                            messages.add(Transport.fromJson(wire));
                        }
                    }
                    if (!messages.isEmpty()) {
                        Transport.receive(messages);
                    }
                }
                Thread.sleep(500);
            } catch (Exception e) {
                // the account signed in on another phone: IM signs out; otherwise (not signed in, server gone) try again later
                if (e instanceof ApiError && ((ApiError) e).getCode() == Server.CODE_KICKED) {
                    Transport.kickout();
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }
    }
}
