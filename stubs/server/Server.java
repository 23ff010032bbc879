/*
 * Replacement for the app's backend, which cannot be had: a small HTTP server on loopback (JDK
 * HttpServer + Gson) holding users, sessions, profiles, SMS codes, balances, red packets, follows,
 * blacklists and uploaded files in memory, and answering the endpoints the app's API layer (api.*,
 * user.UserManager, manager.ConfigManager) calls. Every answer is a JSON envelope {code, msg, data}
 * computed from what it holds; catalogue data (start-up config, name parts, fee rates) comes from
 * config.json beside this file. SMS codes are not sent but printed to stdout.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Server {

    /** A failed request: its code and message go into the envelope. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its form fields, uploaded file and the signed-in caller (or null). */
    static class Req {
        final Map<String, String> form = new HashMap<>();
        byte[] file;
        String user;

        String get(String name) {
            return form.getOrDefault(name, "");
        }

        /** The caller, who must be signed in. */
        String me() {
            if (user == null) {
                throw new Fail(401, "请先登录");
            }
            return user;
        }
    }

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A red packet: who may open it (null: anyone), the shares left and who opened one. */
    static class Packet {
        String owner, nickname, avatar, remark;
        int total;
        final List<Integer> shares = new ArrayList<>();
        /** Who opened a share: userid, money, time. */
        final Map<String, String[]> opened = new LinkedHashMap<>();
    }

    private static Server current;
    private static final Gson GSON = new Gson();

    final HttpServer http;
    final String base;
    final JsonObject data;
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> phones = new HashMap<>(), thirdIds = new HashMap<>(), passwords = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>(), feeRates = new HashMap<>();
    final Map<String, Integer> gold = new HashMap<>();
    final Map<String, Set<String>> follows = new HashMap<>(), blacklists = new HashMap<>();
    final Map<String, Set<String>> friendRequests = new HashMap<>(), contactRequests = new HashMap<>();
    final Map<String, JsonObject> settings = new HashMap<>();
    final Map<String, JsonArray> received = new HashMap<>(), inbox = new HashMap<>();
    final Map<String, Set<String>> teams = new HashMap<>();
    /** Where each user is (chat, audio or video call). */
    final Map<String, String> scenes = new HashMap<>();
    final Map<String, JsonArray> phrases = new HashMap<>();
    final List<String[]> feedback = new ArrayList<>();
    final Map<String, Packet> packets = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<String[]> reports = new ArrayList<>(), reviews = new ArrayList<>();
    final Map<String, List<LocalDate>> signs = new HashMap<>();
    final Random random = new Random();
    int nextUser = 100001, nextId = 1;

    /** Starts a server on loopback port (0: any free port) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        current = new Server(port);
        return current.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (current != null) {
            current.http.stop(0);
            current = null;
        }
    }

    /** Runs the server for the start command: port from the first argument (default 8080). */
    public static void main(String[] args) throws IOException {
        System.out.println("Server listening on port " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    Server(int port) throws IOException {
        File dir = new File(System.getProperty("server.dir", "stubs/server"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + http.getAddress().getPort();
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "config.json").toPath()),
                StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    void routes() {
        routes.put("config/init", r -> data.get("init"));
        routes.put("user/sendcode", this::sendCode);
        routes.put("user/codelogin", r -> {
            checkCode(r);
            String id = phones.get(r.get("phone"));
            return login(id != null ? id : newUser(r.get("phone"), null));
        });
        routes.put("user/login", r -> {
            String id = phones.get(r.get("phone"));
            if (id == null) {
                throw new Fail(1, "该手机号未注册");
            }
            if (!r.get("password").equals(passwords.get(id))) {
                throw new Fail(1, "密码错误");
            }
            return login(id);
        });
        routes.put("user/register", r -> {
            checkPassword(r.get("password"));
            checkCode(r);
            if (phones.containsKey(r.get("phone"))) {
                throw new Fail(1, "该手机号已注册");
            }
            return login(newUser(r.get("phone"), r.get("password")));
        });
        routes.put("user/thirdlogin", r -> {
            String key = r.get("type") + ":" + r.get("openid");
            String id = thirdIds.get(key);
            if (id == null) {
                id = newUser("", null);
                thirdIds.put(key, id);
                users.get(id).addProperty("nickname", r.get("nickname"));
                users.get(id).addProperty("avatar", r.get("avatar"));
            }
            return login(id);
        });
        routes.put("user/tokenlogin", r -> {
            throw new Fail(1, "本机号码一键登录不可用，请用验证码登录");
        });
        routes.put("user/resetpwd", r -> {
            checkPassword(r.get("password"));
            checkCode(r);
            String id = phones.get(r.get("phone"));
            if (id == null) {
                throw new Fail(1, "该手机号未注册");
            }
            setPassword(id, r.get("password"));
            return null;
        });
        routes.put("user/setpwd", r -> {
            checkPassword(r.get("password"));
            setPassword(r.me(), r.get("password"));
            return null;
        });
        routes.put("user/logout", r -> {
            tokens.values().remove(r.me());
            return null;
        });
        routes.put("user/info", r -> profile(r.get("userid"), r.user));
        routes.put("user/update", r -> update(r.me(), r));
        routes.put("user/randomname", r -> {
            JsonObject names = data.getAsJsonObject("names");
            JsonObject name = new JsonObject();
            name.addProperty("data", pick(names.getAsJsonArray("first")) + pick(names.getAsJsonArray("last")));
            return name;
        });
        routes.put("upload/image", this::upload);
        routes.put("upload/audio", r -> {
            Map<String, String> url = new HashMap<>();
            url.put("url", upload(r));
            return url;
        });
        routes.put("account/info", r -> {
            JsonObject account = new JsonObject();
            account.addProperty("gold", gold.get(r.me()));
            return account;
        });
        routes.put("redpacket/send", this::sendPacket);
        routes.put("redpacket/open", this::openPacket);
        routes.put("redpacket/detail", this::packetDetail);
        routes.put("gift/shop", r -> data.get("gifts"));
        routes.put("charge/products", r -> data.get("products"));
        routes.put("user/followlist", r -> {
            List<String> ids = new ArrayList<>(follows.getOrDefault(r.me(), new HashSet<>()));
            JsonArray page = new JsonArray();
            int offset = Integer.parseInt(r.get("offset")), limit = Integer.parseInt(r.get("limit"));
            for (String id : ids.subList(Math.min(offset, ids.size()), Math.min(offset + limit, ids.size()))) {
                JsonObject u = new JsonObject();
                for (String field : new String[]{"userid", "nickname", "avatar"}) {
                    u.add(field, users.get(id).get(field));
                }
                page.add(u);
            }
            return page;
        });
        routes.put("user/follow", r -> set(follows, r.me(), user(r.get("userid")), true));
        routes.put("user/unfollow", r -> set(follows, r.me(), user(r.get("userid")), false));
        routes.put("blacklist/add", r -> set(blacklists, r.me(), user(r.get("userid")), true));
        routes.put("blacklist/remove", r -> set(blacklists, r.me(), user(r.get("userid")), false));
        routes.put("user/report", r -> {
            reports.add(new String[]{r.me(), user(r.get("userid")), r.get("type")});
            return null;
        });
        routes.put("user/friend", r -> ask(friendRequests, r));
        routes.put("user/contact", r -> ask(contactRequests, r));
        routes.put("user/feedback", r -> {
            if (r.get("description").trim().isEmpty()) {
                throw new Fail(1, "请填写反馈内容");
            }
            feedback.add(new String[]{r.me(), r.get("contact"), r.get("description")});
            return null;
        });
        routes.put("upload/video", r -> {
            users.get(r.me()).addProperty("avatar_video_pictures", upload(r));
            users.get(r.me()).addProperty("video_verified", 2);
            return null;
        });
        routes.put("settings/get", r -> settings.computeIfAbsent(r.me(), k -> {
            JsonObject s = new JsonObject();
            s.addProperty("msgaccept", 1);
            s.addProperty("callaccept", 1);
            s.addProperty("msgcharge", 0);
            return s;
        }));
        routes.put("settings/set", r -> {
            JsonObject s = (JsonObject) routes.get("settings/get").handle(r);
            for (String field : new String[]{"msgaccept", "callaccept", "msgcharge"}) {
                if (r.get(field).matches("[01]")) {
                    s.addProperty(field, Integer.parseInt(r.get(field)));
                }
            }
            return null;
        });
        routes.put("call/logs", r -> new JsonArray());
        routes.put("gift/received", r -> received.getOrDefault(user(r.get("userid")), new JsonArray()));
        routes.put("chat/request", this::chatRequest);
        routes.put("user/search", this::search);
        routes.put("user/scene", r -> {
            if (!r.get("scene").matches("chat|audio|video")) {
                throw new Fail(1, "未知场景");
            }
            if ("ENTER_SCENE".equals(r.get("cmd"))) {
                scenes.put(r.me(), r.get("scene"));
            } else {
                scenes.remove(r.me(), r.get("scene"));
            }
            return null;
        });
        routes.put("user/sign", r -> {
            String me = r.me();
            List<LocalDate> days = signs.computeIfAbsent(me, k -> new ArrayList<>());
            LocalDate today = LocalDate.now();
            if (days.contains(today)) {
                throw new Fail(1, "今天已经签到过了");
            }
            int run = 1;
            while (days.contains(today.minusDays(run))) {
                run++;
            }
            days.add(today);
            int reward = Math.min(run, 7) * data.get("signGold").getAsInt();
            gold.put(me, gold.get(me) + reward);
            JsonObject sign = new JsonObject();
            sign.addProperty("continuous_explain", "已连续签到" + run + "天");
            sign.addProperty("gold_explain", "获得" + reward + "金币");
            return sign;
        });
        routes.put("call/evaluate", r -> {
            if (!r.get("score").matches("[1-5]")) {
                throw new Fail(1, "请选择评分");
            }
            reviews.add(new String[]{r.me(), user(r.get("userid")), r.get("channelid"), r.get("score"), r.get("tag")});
            JsonObject review = new JsonObject();
            review.addProperty("info", "评价成功，感谢你的反馈");
            return review;
        });
        routes.put("gift/give", this::giveGift);
        routes.put("msg/check", r -> {
            String me = r.me(), to = r.get("sessionid");
            JsonObject answer = new JsonObject();
            boolean blocked = blacklists.getOrDefault(to, new HashSet<>()).contains(me);
            boolean closed = settings.containsKey(to) && settings.get(to).get("msgaccept").getAsInt() == 0;
            answer.addProperty("code", blocked || closed ? 1 : 0);
            if (blocked || closed) {
                JsonObject button = new JsonObject();
                button.addProperty("text", "知道了");
                answer.addProperty("content", blocked ? "对方已将你拉黑，无法发送消息" : "对方设置了不接收消息");
                answer.add("button", button);
            }
            return answer;
        });
        routes.put("language/list", r -> {
            JsonObject result = new JsonObject();
            result.add("list", phrases(r.me()));
            return result;
        });
        routes.put("language/delete", r -> {
            JsonArray list = phrases(r.me());
            for (JsonElement phrase : list) {
                if (phrase.getAsJsonObject().get("id").getAsString().equals(r.get("id"))) {
                    list.remove(phrase);
                    return null;
                }
            }
            throw new Fail(1, "常用语不存在");
        });
        routes.put("language/add", r -> {
            if (r.get("content").trim().isEmpty()) {
                throw new Fail(1, "请输入常用语");
            }
            JsonObject phrase = new JsonObject();
            phrase.addProperty("id", String.valueOf(nextId++));
            phrase.addProperty("content", r.get("content").trim());
            phrases(r.me()).add(phrase);
            return null;
        });
        routes.put("chat/truewords", r -> {
            r.me();
            JsonArray all = data.getAsJsonArray("truewords");
            return all.get(random.nextInt(all.size()));
        });
        routes.put("share/collect", r -> {
            JsonObject share = new JsonObject();
            share.addProperty("store_link_url", base + "/share/" + r.me());
            share.addProperty("store_poster_url", base + "/share/" + r.me() + "/poster.png");
            return share;
        });
        routes.put("team/exit", r -> set(teams, r.get("teamid"), r.me(), false));
        routes.put("im/join", r -> set(teams, r.get("tid"), r.me(), true));
        routes.put("im/send", this::relay);
        routes.put("im/poll", r -> {
            JsonArray waiting = inbox.remove(r.me());
            return waiting == null ? new JsonArray() : waiting;
        });
        routes.put("team/sendmsg", this::teamMessage);
        routes.put("price/rates", r -> {
            JsonArray rates = data.getAsJsonArray("feerates").deepCopy();
            String chosen = feeRates.getOrDefault(r.me() + ":" + r.get("type"), "0");
            for (JsonElement rate : rates) {
                rate.getAsJsonObject().addProperty("selected", chosen.equals(rate.getAsJsonObject().get("cid").getAsString()) ? 1 : 0);
            }
            return rates;
        });
        routes.put("price/set", r -> {
            for (JsonElement rate : data.getAsJsonArray("feerates")) {
                if (rate.getAsJsonObject().get("cid").getAsString().equals(r.get("cid"))) {
                    feeRates.put(r.me() + ":" + r.get("type"), r.get("cid"));
                    return null;
                }
            }
            throw new Fail(1, "价格不存在");
        });
    }

    // ---- accounts

    Object sendCode(Req r) {
        String phone = r.get("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(1, "请输入正确的手机号");
        }
        if ("1".equals(r.get("type")) && phones.containsKey(phone)) {
            throw new Fail(1, "该手机号已注册");
        }
        if ("2".equals(r.get("type")) && !phones.containsKey(phone)) {
            throw new Fail(1, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return null;
    }

    /** Checks (and uses up) the SMS code sent to the request's phone. */
    void checkCode(Req r) {
        if (r.get("code").isEmpty() || !r.get("code").equals(codes.get(r.get("phone")))) {
            throw new Fail(1, "验证码错误");
        }
        codes.remove(r.get("phone"));
    }

    static void checkPassword(String password) {
        if (password.length() < 6) {
            throw new Fail(1, "密码至少6位");
        }
    }

    void setPassword(String id, String password) {
        passwords.put(id, password);
        users.get(id).addProperty("setpasswd", "0");
    }

    /** A new account with an incomplete profile (setinfo 1); setpasswd "1" while it has no password. */
    String newUser(String phone, String password) {
        String id = String.valueOf(nextUser++);
        JsonObject u = new JsonObject();
        u.addProperty("userid", id);
        u.addProperty("username", id);
        u.addProperty("nickname", "");
        u.addProperty("avatar", base + "/iconurl/default.png");
        u.addProperty("gender", 0);
        u.addProperty("birthday", "");
        u.addProperty("signtext", "");
        u.addProperty("setinfo", 1);
        u.addProperty("setpasswd", password == null ? "1" : "0");
        u.addProperty("is_pass_avatar", "0");
        u.addProperty("video_verified", 0);
        u.addProperty("mobile", phone);
        users.put(id, u);
        gold.put(id, 0);
        if (!phone.isEmpty()) {
            phones.put(phone, id);
        }
        if (password != null) {
            passwords.put(id, password);
        }
        return id;
    }

    /** Opens a session for id: its LoginInfo and the token of later requests. */
    JsonObject login(String id) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, id);
        JsonObject u = users.get(id), info = new JsonObject();
        info.addProperty("userid", id);
        info.addProperty("imtoken", UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8)).toString());
        info.addProperty("mobile", u.get("mobile").getAsString());
        info.add("setinfo", u.get("setinfo"));
        info.addProperty("token", token);
        return info;
    }

    String user(String id) {
        if (!users.containsKey(id)) {
            throw new Fail(1, "用户不存在");
        }
        return id;
    }

    /** id's profile as viewer sees it (age from the birthday, followed/blocked by the viewer). */
    JsonObject profile(String id, String viewer) {
        JsonObject p = users.get(user(id)).deepCopy();
        String birthday = p.get("birthday").getAsString();
        p.addProperty("age", birthday.isEmpty() ? "" : String.valueOf(Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears()));
        p.addProperty("isfollowed", follows.getOrDefault(viewer, new HashSet<>()).contains(id) ? 1 : 0);
        p.addProperty("blocked", blacklists.getOrDefault(viewer, new HashSet<>()).contains(id) ? 1 : 0);
        p.remove("mobile");
        return p;
    }

    /**
     * Sets the given non-empty profile fields. The profile is complete once it has a nickname and
     * a gender; completing it gives a new-user red packet, returned in the answer.
     */
    JsonObject update(String id, Req r) {
        JsonObject u = users.get(id), answer = new JsonObject();
        for (String field : new String[]{"nickname", "birthday", "signtext", "avatar"}) {
            if (!r.get(field).isEmpty()) {
                u.addProperty(field, r.get(field));
            }
        }
        if (!r.get("birthday").isEmpty() && !r.get("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new Fail(1, "生日格式错误");
        }
        if (!r.get("avatar").isEmpty()) {
            u.addProperty("is_pass_avatar", "1");
        }
        if (r.get("gender").matches("[12]")) {
            u.addProperty("gender", Integer.parseInt(r.get("gender")));
        }
        if (u.get("setinfo").getAsInt() == 1 && !u.get("nickname").getAsString().isEmpty() && u.get("gender").getAsInt() != 0) {
            u.addProperty("setinfo", 0);
            JsonObject gift = data.getAsJsonObject("newUserRedPacket");
            Packet packet = new Packet();
            packet.owner = id;
            packet.nickname = gift.get("nickname").getAsString();
            packet.avatar = base + "/iconurl/default.png";
            packet.remark = gift.get("description").getAsString();
            packet.total = gift.get("money").getAsInt();
            packet.shares.add(packet.total);
            String packetId = String.valueOf(nextId++);
            packets.put(packetId, packet);
            JsonObject rp = gift.deepCopy();
            rp.addProperty("redpacket_id", packetId);
            rp.addProperty("money", gift.get("money").getAsString());
            rp.addProperty("avatar", base + "/iconurl/default.png");
            answer.add("redpacket", rp);
        }
        return answer;
    }

    // ---- money

    Object sendPacket(Req r) {
        String me = r.me();
        if (!r.get("gold").matches("\\d{1,9}") || !r.get("num").matches("\\d{1,9}")
                || Integer.parseInt(r.get("num")) < 1) {
            throw new Fail(1, "请输入正确的金额和个数");
        }
        int total = Integer.parseInt(r.get("gold")), num = Integer.parseInt(r.get("num"));
        if (total < num) {
            throw new Fail(1, "每个红包至少1金币");
        }
        if (total > gold.get(me)) {
            throw new Fail(501, "金币不足");
        }
        gold.put(me, gold.get(me) - total);
        Packet packet = new Packet();
        packet.nickname = users.get(me).get("nickname").getAsString();
        packet.avatar = users.get(me).get("avatar").getAsString();
        packet.remark = r.get("remark");
        packet.total = total;
        int left = total;
        for (int i = num; i > 1; i--) {
            int share = 1 + random.nextInt(left - i + 1);
            packet.shares.add(share);
            left -= share;
        }
        packet.shares.add(left);
        String packetId = String.valueOf(nextId++);
        packets.put(packetId, packet);
        JsonObject rp = new JsonObject(), info = new JsonObject();
        rp.addProperty("redpacket_id", packetId);
        rp.add("nickname", users.get(me).get("nickname"));
        rp.add("avatar", users.get(me).get("avatar"));
        rp.addProperty("money", String.valueOf(total));
        rp.addProperty("description", r.get("remark"));
        info.add("redpacket", rp);
        return info;
    }

    Object openPacket(Req r) {
        String me = r.me();
        Packet packet = packets.get(r.get("redpacketid"));
        if (packet == null || packet.owner != null && !packet.owner.equals(me)) {
            throw new Fail(1, "红包不存在");
        }
        if (packet.opened.containsKey(me)) {
            throw new Fail(1, "你已经领过这个红包了");
        }
        if (packet.shares.isEmpty()) {
            throw new Fail(1, "红包已被领完");
        }
        int share = packet.shares.remove(packet.shares.size() - 1);
        packet.opened.put(me, new String[]{me, String.valueOf(share), LocalTime.now().withNano(0).toString()});
        gold.put(me, gold.get(me) + share);
        JsonObject money = new JsonObject();
        money.addProperty("money", String.valueOf(share));
        return money;
    }

    /** The sender, the count opened, and each opener's share (the largest marked once all are opened). */
    Object packetDetail(Req r) {
        r.me();
        Packet packet = packets.get(r.get("redpacketid"));
        if (packet == null) {
            throw new Fail(1, "红包不存在");
        }
        JsonObject detail = new JsonObject(), sender = new JsonObject();
        sender.addProperty("nickname", packet.nickname);
        sender.addProperty("avatar", packet.avatar);
        sender.addProperty("description", packet.remark);
        sender.addProperty("remark", packet.remark);
        sender.addProperty("goldnum", String.valueOf(packet.total));
        int count = packet.opened.size() + packet.shares.size();
        sender.addProperty("pactext", "已领取" + packet.opened.size() + "/" + count + "个");
        detail.add("userinfo", sender);
        int best = 0;
        for (String[] o : packet.opened.values()) {
            best = Math.max(best, Integer.parseInt(o[1]));
        }
        JsonArray list = new JsonArray();
        for (String[] o : packet.opened.values()) {
            JsonObject u = new JsonObject();
            u.add("nickname", users.get(o[0]).get("nickname"));
            u.add("avatar", users.get(o[0]).get("avatar"));
            u.addProperty("goldnum", o[1]);
            u.addProperty("updatetime", o[2]);
            u.addProperty("isoptimal", packet.shares.isEmpty() && count > 1 && Integer.parseInt(o[1]) == best ? 1 : 0);
            best = u.get("isoptimal").getAsInt() == 1 ? -1 : best;
            list.add(u);
        }
        detail.add("list", list);
        return detail;
    }

    /**
     * Users with a complete profile, other than the caller and those who blacklisted the caller;
     * of the other gender when gender is 1 or 2; a page of limit from page × limit.
     */
    Object search(Req r) {
        String me = r.me();
        JsonArray found = new JsonArray();
        for (JsonObject u : users.values()) {
            String id = u.get("userid").getAsString();
            int gender = u.get("gender").getAsInt();
            if (!id.equals(me) && u.get("setinfo").getAsInt() == 0 && !blacklists.getOrDefault(id, new HashSet<>()).contains(me)
                    && (!r.get("gender").matches("[12]") || gender != Integer.parseInt(r.get("gender")))) {
                JsonObject friend = profile(id, me);
                friend.addProperty("online", tokens.containsValue(id) ? 1 : 0);
                found.add(friend);
            }
        }
        int limit = Integer.parseInt(r.get("limit")), from = Integer.parseInt(r.get("page")) * limit;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + limit, found.size()); i++) {
            page.add(found.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("friend_list", page);
        return result;
    }

    // ---- chat

    /** Whether the caller may write to target (a user or a room): not when target blacklisted the caller. */
    JsonObject sendMsg(String me, String target) {
        JsonObject send = new JsonObject();
        boolean blocked = blacklists.getOrDefault(target, new HashSet<>()).contains(me);
        send.addProperty("allowed", blocked ? 0 : 1);
        send.addProperty("content", blocked ? "对方已将你拉黑，无法发送消息" : "");
        return send;
    }

    Object chatRequest(Req r) {
        String me = r.me(), target = r.get("userid");
        JsonObject request = new JsonObject();
        request.addProperty("userid", target);
        request.add("send_msg", sendMsg(me, target));
        request.addProperty("video_verified", users.containsKey(target) ? users.get(target).get("video_verified").getAsInt() : 0);
        request.addProperty("chat_placeholder", "说点什么…");
        request.addProperty("redpack_goldnum_placeholder", "金币总数");
        request.addProperty("redpack_num_placeholder", "红包个数");
        request.addProperty("redpack_remark_placeholder", "恭喜发财，大吉大利");
        return request;
    }

    /** A room message: text (types 1, 2) must not be empty; type 3 rolls a die (text_ext LIVE_DICE, datas 1-6). */
    Object teamMessage(Req r) {
        String me = r.me();
        JsonObject result = new JsonObject(), info = new JsonObject(), body = new JsonObject(), sender = new JsonObject();
        result.add("send_msg", sendMsg(me, r.get("teamid")));
        if (("1".equals(r.get("type")) || "2".equals(r.get("type"))) && r.get("msg").trim().isEmpty()) {
            throw new Fail(1, "消息不能为空");
        }
        boolean dice = "3".equals(r.get("type"));
        info.addProperty("msg", r.get("msg"));
        info.addProperty("datas", dice ? String.valueOf(1 + random.nextInt(6)) : r.get("datas"));
        info.addProperty("text_ext", dice ? "LIVE_DICE" : "");
        for (String field : new String[]{"userid", "nickname", "avatar"}) {
            sender.add(field, users.get(me).get(field));
        }
        info.add("senduserinfo", sender);
        body.add("info", info);
        result.add("body", body);
        result.addProperty("content", r.get("msg"));
        return result;
    }

    /** Takes price × number from the giver, adds the gift to the receiver's gifts; answers the giver's balance. */
    Object giveGift(Req r) {
        String me = r.me(), to = user(r.get("userid"));
        JsonObject gift = null;
        for (JsonElement category : data.getAsJsonArray("gifts")) {
            for (JsonElement g : category.getAsJsonObject().getAsJsonArray("gift_list")) {
                if (g.getAsJsonObject().get("id").getAsString().equals(r.get("giftid"))) {
                    gift = g.getAsJsonObject();
                }
            }
        }
        if (gift == null || !r.get("number").matches("[1-9]\\d{0,4}")) {
            throw new Fail(1, "礼物不存在");
        }
        if (!"1".equals(gift.get("limit").getAsString())) {
            throw new Fail(1, "当前礼物暂不可送");
        }
        int number = Integer.parseInt(r.get("number")), cost = gift.get("price").getAsInt() * number;
        if (cost > gold.get(me)) {
            throw new Fail(501, "金币不足");
        }
        gold.put(me, gold.get(me) - cost);
        JsonArray mine = received.computeIfAbsent(to, k -> new JsonArray());
        JsonObject entry = null;
        for (JsonElement e : mine) {
            if (e.getAsJsonObject().get("name").equals(gift.get("name"))) {
                entry = e.getAsJsonObject();
            }
        }
        if (entry == null) {
            entry = new JsonObject();
            entry.add("name", gift.get("name"));
            entry.add("image", gift.get("image"));
            entry.addProperty("num", "0");
            mine.add(entry);
        }
        entry.addProperty("num", String.valueOf(entry.get("num").getAsInt() + number));
        JsonObject account = new JsonObject();
        account.addProperty("gold", gold.get(me));
        return account;
    }

    /**
     * Relays an IM message (its wire JSON in "msg") from the caller to its P2P peer or to the other
     * members of its team, unless the peer blacklisted the caller; each fetches it with im/poll.
     */
    Object relay(Req r) {
        String me = r.me();
        JsonObject msg = JsonParser.parseString(r.get("msg")).getAsJsonObject();
        String to = msg.get("to").getAsString();
        boolean p2p = "P2P".equals(msg.get("type").getAsString());
        if (p2p && blacklists.getOrDefault(to, new HashSet<>()).contains(me)) {
            throw new Fail(1, "对方已将你拉黑");
        }
        if (!p2p && !teams.getOrDefault(to, new HashSet<>()).contains(me)) {
            throw new Fail(1, "你不在该群中");
        }
        for (String member : p2p ? Set.of(to) : teams.get(to)) {
            if (!member.equals(me)) {
                inbox.computeIfAbsent(member, k -> new JsonArray()).add(r.get("msg"));
            }
        }
        return null;
    }

    /** The user's quick phrases, the catalogue's to begin with. */
    JsonArray phrases(String me) {
        return phrases.computeIfAbsent(me, k -> {
            JsonArray list = new JsonArray();
            for (JsonElement text : data.getAsJsonArray("phrases")) {
                JsonObject phrase = new JsonObject();
                phrase.addProperty("id", String.valueOf(nextId++));
                phrase.add("content", text);
                list.add(phrase);
            }
            return list;
        });
    }

    // ---- helpers

    Object set(Map<String, Set<String>> sets, String owner, String member, boolean add) {
        Set<String> set = sets.computeIfAbsent(owner, k -> new HashSet<>());
        if (add) {
            set.add(member);
        } else {
            set.remove(member);
        }
        return null;
    }

    /** Records the caller's request to userid, once. */
    Object ask(Map<String, Set<String>> requests, Req r) {
        if (!requests.computeIfAbsent(user(r.get("userid")), k -> new HashSet<>()).add(r.me())) {
            throw new Fail(1, "已经申请过了，请等待对方回应");
        }
        return null;
    }

    String pick(JsonArray options) {
        return options.get(random.nextInt(options.size())).getAsString();
    }

    /** Keeps the uploaded file; its URL on this server. */
    String upload(Req r) {
        if (r.file == null) {
            throw new Fail(1, "没有文件");
        }
        String id = UUID.randomUUID().toString();
        files.put(id, r.file);
        return base + "/files/" + id;
    }

    synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
            reply(ex, 200, files.get(path.substring(6)));
            return;
        }
        Req req = new Req();
        req.user = tokens.get(ex.getRequestHeaders().getFirst("token"));
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            req.file = filePart(body, "--" + type.substring(type.indexOf("boundary=") + 9));
        } else {
            parseForm(req.form, new String(body, StandardCharsets.UTF_8));
        }
        parseForm(req.form, ex.getRequestURI().getRawQuery());
        JsonObject envelope = new JsonObject();
        try {
            Handler handler = routes.get(path);
            if (handler == null) {
                throw new Fail(404, "未知接口 " + path);
            }
            Object result = handler.handle(req);
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "");
            envelope.add("data", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        } catch (Fail f) {
            envelope.addProperty("code", f.code);
            envelope.addProperty("msg", f.getMessage());
        } catch (Exception e) {
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", "服务器错误: " + e);
        }
        reply(ex, 200, envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void parseForm(Map<String, String> form, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The content of the first part of a multipart body. */
    static byte[] filePart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        return text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }
}
