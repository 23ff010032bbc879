package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.netease.nimlib.Client;
import com.netease.nimlib.Transport;

import cn.velnodex.touliao.module.mine.MineKit;
import cn.velnodex.touliao.nim.NimManager;
import cn.yusuanfu.qiaoqiao.launch.Host;

/**
 * Another phone with its own account, talking to the backend replacement over HTTP as its app
 * would (its own session token), for tests in which the app deals with a second user.
 */
public final class Phone {

    public final String id, token, nickname;

    private Phone(String id, String token, String nickname) {
        this.id = id;
        this.token = token;
        this.nickname = nickname;
    }

    /** Starts a fresh server, the app's IM and the relay that carries it between the app and phones. */
    public static void startRelay(Host host) throws Exception {
        MineKit.start();
        Client.users.clear(); // profiles of the last server's accounts, whose ids the new one gives again
        NimManager.initIfNeeded(host.app);
        new ImRelay();
    }

    /** Closes the app's screens (kept in a list that outlasts a test), the relay and the server. */
    public static void stopRelay(Host host) {
        host.finishAll();
        Transport.relay = null;
        Server.stop();
    }

    /** Signs phone in with the SMS code the server prints and completes its profile. */
    public static Phone signUp(String phone, String nickname, int gender) throws Exception {
        JsonObject login = post("", "user/codelogin", "phone", phone, "code", MineKit.smsCode(phone)).getAsJsonObject();
        Phone p = new Phone(login.get("userid").getAsString(), login.get("token").getAsString(), nickname);
        p.call("user/update", "nickname", nickname, "gender", gender, "birthday", "1998-05-01");
        return p;
    }

    /** A request as this phone's user: the answer's data; a refusal throws with the server's message. */
    public JsonElement call(String path, Object... form) throws IOException {
        return post(token, path, form);
    }

    /** What other accounts sent this phone since it last looked (messages and call signals, as JSON). */
    public List<JsonObject> poll() throws IOException {
        List<JsonObject> got = new ArrayList<>();
        for (JsonElement wire : call("im/poll").getAsJsonArray()) {
            got.add(JsonParser.parseString(wire.getAsString()).getAsJsonObject());
        }
        return got;
    }

    /** Sends a one-to-one text to account to, as this phone's IM client would. */
    public void say(String to, String text) throws IOException {
        send(to, "P2P", text);
    }

    /** Sends a text to room (team) tid, which this phone has joined (im/join). */
    public void sayInRoom(String tid, String text) throws IOException {
        send(tid, "Team", text);
    }

    private void send(String to, String type, String text) throws IOException {
        JsonObject msg = new JsonObject();
        msg.addProperty("uuid", UUID.randomUUID().toString());
        msg.addProperty("to", to);
        msg.addProperty("type", type);
        msg.addProperty("msgType", "text");
        msg.addProperty("from", id);
        msg.addProperty("nick", nickname);
        msg.addProperty("time", System.currentTimeMillis());
        msg.addProperty("content", text);
        msg.addProperty("unread", true);
        call("im/send", "msg", msg.toString());
    }

    private static JsonElement post(String token, String path, Object... form) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                    .append(URLEncoder.encode(String.valueOf(form[i + 1]), StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.base") + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject envelope = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (envelope.get("code").getAsInt() != 0) {
            throw new IOException(envelope.get("msg").getAsString());
        }
        return envelope.get("data");
    }
}
