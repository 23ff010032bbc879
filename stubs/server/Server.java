/*
 * Replacement for the app's backend, which cannot be had: a small HTTP server on loopback (JDK
 * HttpServer + Gson) holding users, sessions, profiles, SMS codes, balances, red packets, follows,
 * blacklists and uploaded files in memory, and answering the endpoints the app's API layer (api.*,
 * user.UserManager, manager.ConfigManager) calls. Every answer is a JSON envelope {code, msg, data}
 * computed from what it holds; catalogue data (start-up config, name parts, fee rates, share texts)
 * comes from config.json beside this file. SMS codes are not sent but printed to stdout.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class Server {

    /** A failed request: its code, message and data (if any) go into the envelope. */
    static class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its form fields, uploaded file and the signed-in caller (or null; kicked when its session ended elsewhere). */
    static class Req {
        final Map<String, String> form = new HashMap<>();
        byte[] file;
        String user;
        boolean kicked;

        String get(String name) {
            return form.getOrDefault(name, "");
        }

        /** The caller, who must be signed in. */
        String me() {
            if (user == null) {
                throw kicked ? new Fail(CODE_KICKED, "你的账号已在其他设备登录") : new Fail(401, "请先登录");
            }
            return user;
        }
    }

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A call: who called whom, its type (AUDIO, VIDEO), the callee's rate (gold a minute), when it was answered and ended. */
    static class Call {
        String caller, callee, type;
        int rate;
        long start, end;
    }

    /** A red packet: who may open it (null: anyone), the shares left and who opened one. */
    static class Packet {
        String owner, nickname, avatar, remark;
        int total;
        final List<Integer> shares = new ArrayList<>();
        /** Who opened a share: userid, money, time. */
        final Map<String, String[]> opened = new LinkedHashMap<>();
    }

    /** The answer to a request of a session that ended because its account signed in on another phone. */
    public static final int CODE_KICKED = 417;

    private static Server current;
    private static final Gson GSON = new Gson();

    final HttpServer http;
    final String base;
    final JsonObject data;
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> phones = new HashMap<>(), thirdIds = new HashMap<>(), passwords = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>(), feeRates = new HashMap<>();
    /** Session tokens ended by a sign-in of the same account on another phone. */
    final Set<String> kicked = new HashSet<>();
    final Map<String, Integer> gold = new HashMap<>();
    final Map<String, Set<String>> follows = new HashMap<>(), blacklists = new HashMap<>();
    final Map<String, Set<String>> friendRequests = new HashMap<>(), contactRequests = new HashMap<>();
    final Map<String, JsonObject> settings = new HashMap<>();
    final Map<String, JsonArray> received = new HashMap<>(), inbox = new HashMap<>();
    final Map<String, Set<String>> teams = new HashMap<>();
    /** Messages said in each team; what each user ("user@team") had seen of them on leaving. */
    final Map<String, Integer> said = new HashMap<>(), seen = new HashMap<>();
    /** Each team's pinned message and when it stops showing. */
    final Map<String, JsonObject> pinned = new HashMap<>();
    final Map<String, Long> pinnedUntil = new HashMap<>();
    /** Where each user is (chat, audio or video call). */
    final Map<String, String> scenes = new HashMap<>();
    final Map<String, JsonArray> phrases = new HashMap<>();
    /** The last text of each one-to-one conversation ("from>to") and how often it came in a row; when a ban on sending ends. */
    final Map<String, String[]> lastTexts = new HashMap<>();
    final Map<String, Long> bannedUntil = new HashMap<>();
    /** What each user reported of the home float. */
    final Map<String, List<String>> floatReports = new HashMap<>();
    static final int BAN_REPEATS = 3;
    static final long BAN_MS = 10 * 60 * 1000;
    final List<String[]> feedback = new ArrayList<>();
    final Map<String, Packet> packets = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<String[]> reports = new ArrayList<>(), reviews = new ArrayList<>();
    final Map<String, List<LocalDate>> signs = new HashMap<>();
    /** When each verification video under review (video_verified 2) is passed (1), reviewSeconds after it came. */
    final Map<String, Long> verifyAt = new HashMap<>();
    /** Calls by channel id; each user's call log, oldest first; gold given in gifts by "giver>receiver". */
    final Map<String, Call> calls = new HashMap<>();
    final Map<String, JsonArray> callLogs = new HashMap<>();
    final Map<String, Integer> given = new HashMap<>();
    /** Who greeted each user, and who viewed each user's profile (latest last). */
    final Map<String, Set<String>> greets = new HashMap<>(), viewers = new HashMap<>();
    /** Web pages (*.php) by path: each builds its HTML from what the server holds. */
    final Map<String, Handler> pages = new HashMap<>();
    /** Blogs, newest first: blogid, userid, description, picturelist, video_url, lasttime. */
    final List<JsonObject> blogs = new ArrayList<>();
    final Map<String, Set<String>> praisers = new HashMap<>();
    final Map<String, List<JsonObject>> comments = new HashMap<>();
    /** Each user's interaction notices (praises and comments on their blogs), newest first. */
    final Map<String, List<JsonObject>> news = new HashMap<>();
    /** Drift bottles at sea: id, userid, description, pictures, sound, sound_time (ms). */
    final List<JsonObject> bottles = new ArrayList<>();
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
                update(id, r); // the nickname and avatar the service gave, where it gave them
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
        routes.put("user/info", r -> {
            if (r.user != null && !r.user.equals(r.get("userid")) && users.containsKey(r.get("userid"))) {
                Set<String> seen = viewers.computeIfAbsent(r.get("userid"), k -> new LinkedHashSet<>());
                seen.remove(r.user);
                seen.add(r.user);
            }
            return profile(r.get("userid"), r.user);
        });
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
            url.put("iconurl", upload(r));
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
            verifyAt.put(r.me(), System.currentTimeMillis() + data.get("reviewSeconds").getAsInt() * 1000L);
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
                // accept settings: 1 accepts, 2 refuses (the mine tab's do-not-disturb switch)
                if (r.get(field).matches("[0-2]")) {
                    s.addProperty(field, Integer.parseInt(r.get(field)));
                }
            }
            return null;
        });
        routes.put("call/logs", r -> {
            List<JsonElement> log = new ArrayList<>();
            callLogs.getOrDefault(r.me(), new JsonArray()).forEach(e -> log.add(0, e));
            JsonArray page = new JsonArray();
            int offset = Integer.parseInt(r.get("offset")), limit = Integer.parseInt(r.get("limit"));
            log.subList(Math.min(offset, log.size()), Math.min(offset + limit, log.size())).forEach(page::add);
            return page;
        });
        routes.put("call/request", this::callRequest);
        routes.put("call/accept", r -> {
            Call c = calls.get(r.get("channelid"));
            if (c == null || !c.callee.equals(r.me()) || c.end != 0) {
                throw new Fail(1, "通话已结束");
            }
            c.start = System.currentTimeMillis();
            return null;
        });
        routes.put("call/end", this::callEnd);
        routes.put("call/state", this::callState);
        routes.put("guard/condition", r -> {
            String to = user(r.get("userid"));
            int need = data.get("guardGold").getAsInt() - given.getOrDefault(r.me() + ">" + to, 0);
            JsonObject detail = new JsonObject(), button = new JsonObject(), condition = new JsonObject();
            detail.addProperty("content", need > 0 ? "再为" + users.get(to).get("nickname").getAsString()
                    + "送出<font color='#ff5a8c'>" + need + "</font>金币的礼物，即可成为TA的守护天使，享受免费通话" : "你已是TA的守护天使");
            button.addProperty("text", need > 0 ? "去充值" : "");
            button.addProperty("tag", need > 0 ? "mimilive://recharge" : "");
            detail.add("button", button);
            condition.add("guarddetail", detail);
            return condition;
        });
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
            int run = signRun(days) + 1;
            days.add(today);
            int reward = Math.min(run, 7) * data.get("signGold").getAsInt();
            gold.put(me, gold.get(me) + reward);
            JsonObject sign = new JsonObject();
            sign.addProperty("continuous_explain", "已连续签到" + run + "天");
            sign.addProperty("gold_explain", "获得" + reward + "金币");
            return sign;
        });
        // The sign-in calendar (7 days and their rewards) while today's sign-in is open; none once signed.
        routes.put("user/signinfo", r -> {
            List<LocalDate> days = signs.getOrDefault(r.me(), new ArrayList<>());
            if (days.contains(LocalDate.now())) {
                return null;
            }
            JsonArray week = new JsonArray();
            for (int i = 1; i <= 7; i++) {
                JsonObject day = new JsonObject();
                day.addProperty("explain", "第" + i + "天 +" + i * data.get("signGold").getAsInt() + "金币");
                week.add(day);
            }
            JsonObject calendar = new JsonObject();
            calendar.addProperty("continuous_explain", "已连续签到" + signRun(days) + "天");
            calendar.add("singeds", week);
            return calendar;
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
            boolean closed = settings.containsKey(to) && settings.get(to).get("msgaccept").getAsInt() == 2;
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
        // Share configs go out encrypted (see encode): the collect-app link and poster, a blog's share.
        routes.put("share/collect", r -> {
            JsonObject link = linkShare(r.me()), poster = shareConfig(), share = new JsonObject();
            poster.addProperty("image", base + "/share/" + r.me() + "/poster.png");
            share.addProperty("store_link_url", encode(link));
            share.addProperty("store_poster_url", encode(poster));
            return share;
        });
        routes.put("share/daily", r -> {
            JsonObject b = blog(r.get("id")), share = shareConfig(), daily = new JsonObject();
            JsonArray pictures = b.getAsJsonArray("picturelist");
            share.addProperty("title", users.get(b.get("userid").getAsString()).get("nickname").getAsString() + "的动态");
            if (!b.get("description").getAsString().isEmpty()) {
                share.add("content", b.get("description"));
            }
            share.addProperty("target_url", base + "/share/blog/" + r.get("id"));
            share.addProperty("img_url", pictures.size() > 0 ? pictures.get(0).getAsString() : base + "/share/logo.png");
            share.add("image", share.get("img_url"));
            daily.addProperty("content", encode(share));
            return daily;
        });
        routes.put("team/exit", r -> {
            seen.put(r.me() + "@" + r.get("teamid"), said.getOrDefault(r.get("teamid"), 0));
            return set(teams, r.get("teamid"), r.me(), false);
        });
        routes.put("im/join", r -> set(teams, r.get("tid"), r.me(), true));
        // The message tab's header rows: the room, with how much was said there since the caller left it.
        routes.put("msg/headers", r -> {
            JsonObject room = data.getAsJsonObject("room"), row = new JsonObject();
            String tid = room.get("teamid").getAsString();
            boolean in = teams.getOrDefault(tid, Set.of()).contains(r.me());
            row.addProperty("target", "mimilive://team?teamid=" + tid);
            row.add("title", room.get("title"));
            row.addProperty("unread", in ? 0 : said.getOrDefault(tid, 0) - seen.getOrDefault(r.me() + "@" + tid, 0));
            JsonArray rows = new JsonArray();
            rows.add(row);
            return rows;
        });
        // The IM server's profiles of the given accounts (comma-separated), those it knows.
        routes.put("im/users", r -> {
            JsonArray found = new JsonArray();
            for (String id : r.get("accounts").split(",")) {
                if (users.containsKey(id)) {
                    found.add(author(id));
                }
            }
            return found;
        });
        // The members of a room the caller is in, as im/users answers them.
        routes.put("im/members", r -> {
            Set<String> members = teams.getOrDefault(r.get("tid"), Set.of());
            if (!members.contains(r.me())) {
                throw new Fail(1, "你不在该群中");
            }
            JsonArray found = new JsonArray();
            members.forEach(id -> found.add(author(id)));
            return found;
        });
        routes.put("im/send", this::relay);
        routes.put("im/signal", this::signal);
        routes.put("im/poll", r -> {
            JsonArray waiting = inbox.remove(r.me());
            return waiting == null ? new JsonArray() : waiting;
        });
        routes.put("team/sendmsg", this::teamMessage);
        routes.put("price/rates", r -> {
            JsonArray rates = data.getAsJsonArray("feerates").deepCopy();
            String chosen = feeRates.getOrDefault(r.me() + ":" + r.get("type"), "0");
            // selected: 2 the rate in use, 1 one the user may choose, 0 one that needs video verification
            for (JsonElement rate : rates) {
                String cid = rate.getAsJsonObject().get("cid").getAsString();
                rate.getAsJsonObject().addProperty("selected", chosen.equals(cid) ? 2 : mayCharge(r.me(), cid) ? 1 : 0);
            }
            return rates;
        });
        // the album screens: save appends uploaded photos, delete removes them by id; both answer the album
        routes.put("photo/save", r -> {
            JsonArray album = album(r.me());
            for (JsonElement e : JsonParser.parseString(r.get("photos")).getAsJsonArray()) {
                String url = e.getAsJsonObject().get("url").getAsString();
                if (url.isEmpty()) {
                    throw new Fail(1, "照片地址为空");
                }
                JsonObject photo = new JsonObject();
                photo.addProperty("id", String.valueOf(nextId++));
                photo.addProperty("src", url);
                album.add(photo);
            }
            return photoPage(album);
        });
        routes.put("photo/delete", r -> {
            JsonArray album = album(r.me());
            for (JsonElement e : JsonParser.parseString(r.get("photos")).getAsJsonArray()) {
                String photoId = e.getAsJsonObject().get("id").getAsString();
                JsonElement found = null;
                for (JsonElement photo : album) {
                    if (photo.getAsJsonObject().get("id").getAsString().equals(photoId)) {
                        found = photo;
                    }
                }
                if (found == null) {
                    throw new Fail(1, "照片不存在");
                }
                album.remove(found);
            }
            return photoPage(album);
        });
        routes.put("price/set", r -> {
            for (JsonElement rate : data.getAsJsonArray("feerates")) {
                if (rate.getAsJsonObject().get("cid").getAsString().equals(r.get("cid"))) {
                    if (!mayCharge(r.me(), r.get("cid"))) {
                        throw new Fail(1, "通过视频认证后才能设置收费价格");
                    }
                    feeRates.put(r.me() + ":" + r.get("type"), r.get("cid"));
                    users.get(r.me()).add("1".equals(r.get("type")) ? "audio_rate_text" : "video_rate_text", rate.getAsJsonObject().get("name"));
                    return null;
                }
            }
            throw new Fail(1, "价格不存在");
        });
        blogRoutes();
        homeRoutes();
        bottleRoutes();
    }

    // ---- home

    void homeRoutes() {
        routes.put("home/list", this::homeList);
        routes.put("user/recommend", r -> {
            List<JsonObject> found = meet(r.me(), r.get("gender"));
            Collections.shuffle(found, random);
            JsonObject result = new JsonObject();
            result.add("friend_list", GSON.toJsonTree(found.subList(0, Math.min(Integer.parseInt(r.get("num")), found.size()))));
            return result;
        });
        // The home float's report (click=close when its × is tapped), answered with what the app does next.
        routes.put("home/float", r -> {
            System.out.println("home float " + r.get("id") + ": " + r.get("click") + " by " + r.me());
            floatReports.computeIfAbsent(r.me(), k -> new ArrayList<>()).add(r.get("click"));
            JsonObject ad = new JsonObject(), answer = new JsonObject();
            ad.addProperty("id", r.get("id"));
            ad.addProperty("action", r.get("click"));
            answer.add("float_ad", ad);
            return answer;
        });
        routes.put("user/greet", r -> {
            if (!greets.computeIfAbsent(user(r.get("userid")), k -> new HashSet<>()).add(r.me())) {
                throw new Fail(1, "已经打过招呼了");
            }
            Map<String, String> greeting = new HashMap<>();
            greeting.put("msg", r.get("msg").isEmpty() ? "你好呀，很高兴认识你~" : r.get("msg"));
            return greeting;
        });
        pages.put("user/topusers.php", r -> {
            Map<String, Integer> gifts = new HashMap<>();
            for (String id : users.keySet()) {
                int n = 0;
                for (JsonElement g : received.getOrDefault(id, new JsonArray())) {
                    n += g.getAsJsonObject().get("num").getAsInt();
                }
                gifts.put(id, n);
            }
            List<String> ids = new ArrayList<>(gifts.keySet());
            ids.removeIf(id -> gifts.get(id) == 0);
            ids.sort((a, b) -> gifts.get(b) - gifts.get(a));
            List<String> rows = new ArrayList<>();
            for (String id : ids.subList(0, Math.min(20, ids.size()))) {
                rows.add(users.get(id).get("nickname").getAsString() + " — 收到礼物 " + gifts.get(id));
            }
            return page("魅力榜", rows);
        });
        pages.put("user/followlist/viewlist.php", r -> {
            List<String> rows = new ArrayList<>();
            for (String id : viewers.getOrDefault(r.me(), new HashSet<>())) {
                rows.add(0, users.get(id).get("nickname").getAsString());
            }
            return page("谁看过我", rows);
        });
        pages.put("pay/income.php", r -> {
            List<String> rows = new ArrayList<>();
            rows.add("金币余额：" + gold.get(r.me()));
            for (JsonElement g : received.getOrDefault(r.me(), new JsonArray())) {
                rows.add("收到 " + g.getAsJsonObject().get("name").getAsString() + " × " + g.getAsJsonObject().get("num").getAsString());
            }
            return page("我的收益", rows);
        });
        pages.put("user/myguardian.php", r -> {
            // who spent gifts on the caller, most first; guardGold or more makes a guardian
            List<String> rows = new ArrayList<>();
            given.entrySet().stream().filter(e -> e.getKey().endsWith(">" + r.me()))
                    .sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> rows.add(
                            users.get(e.getKey().split(">")[0]).get("nickname").getAsString() + " — 贡献 " + e.getValue() + " 金币"
                                    + (e.getValue() >= data.get("guardGold").getAsInt() ? "（守护）" : "")));
            return page("我的守护", rows);
        });
        pages.put("user/sign_rank.php", r -> {
            List<String> ids = new ArrayList<>(signs.keySet());
            ids.sort((a, b) -> signs.get(b).size() - signs.get(a).size());
            List<String> rows = new ArrayList<>();
            for (String id : ids) {
                rows.add(users.get(id).get("nickname").getAsString() + " — 签到 " + signs.get(id).size() + " 天");
            }
            return page("任务中心", rows);
        });
    }

    /** Users with a complete profile the caller may meet (as in search), each with online and review_tags. */
    List<JsonObject> meet(String me, String gender) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : users.values()) {
            String id = u.get("userid").getAsString();
            if (!id.equals(me) && u.get("setinfo").getAsInt() == 0 && !blacklists.getOrDefault(id, new HashSet<>()).contains(me)
                    && (!gender.matches("[12]") || u.get("gender").getAsInt() != Integer.parseInt(gender))) {
                JsonObject friend = profile(id, me);
                friend.addProperty("online", tokens.containsValue(id) ? 1 : 0);
                friend.add("review_tags", new JsonArray());
                found.add(friend);
            }
        }
        return found;
    }

    /**
     * A page (offset, limit) of a home tab: the users the caller may meet, of the given city and
     * province, only video-verified ones when videoverified is "1"; tab "new" newest first, "active"
     * online first (other tabs: as they signed up). Also the online users (nearby), three recommended
     * users and the catalogue's banners and home float.
     */
    Object homeList(Req r) throws Exception {
        List<JsonObject> found = meet(r.me(), r.get("gender"));
        found.removeIf(u -> !r.get("city").isEmpty() && !r.get("city").equals(text(u, "city"))
                || !r.get("province").isEmpty() && !r.get("province").equals(text(u, "province"))
                || "1".equals(r.get("videoverified")) && u.get("video_verified").getAsInt() != 1);
        if ("new".equals(r.get("tab"))) {
            Collections.reverse(found);
        } else if ("active".equals(r.get("tab"))) {
            found.sort((a, b) -> b.get("online").getAsInt() - a.get("online").getAsInt());
        }
        int offset = Integer.parseInt(r.get("offset")), limit = Integer.parseInt(r.get("limit"));
        JsonObject result = new JsonObject();
        result.add("friend_list", GSON.toJsonTree(found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()))));
        List<JsonObject> online = new ArrayList<>(found), picked = new ArrayList<>(found);
        online.removeIf(u -> u.get("online").getAsInt() == 0);
        result.add("nearby", GSON.toJsonTree(online.subList(0, Math.min(10, online.size()))));
        Collections.shuffle(picked, random);
        result.add("recommend", GSON.toJsonTree(picked.subList(0, Math.min(3, picked.size()))));
        // A share banner's content ({share}) is share/collect's link, with the logo as its picture, encrypted.
        JsonObject share = linkShare(r.me());
        share.add("image", share.get("img_url"));
        String content = URLEncoder.encode(encode(share), "UTF-8");
        result.add("banner", JsonParser.parseString(data.get("banners").toString().replace("{share}", content)));
        result.add("float", data.get("homeFloat"));
        return result;
    }

    static String text(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsString() : "";
    }

    /** A plain HTML page: a title and a numbered list (or a line saying it is empty). */
    static String page(String title, List<String> rows) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>");
        html.append(rows.isEmpty() ? "<p>暂无</p>" : "<ol>");
        for (String row : rows) {
            html.append("<li>").append(row.replace("&", "&amp;").replace("<", "&lt;")).append("</li>");
        }
        return html.append(rows.isEmpty() ? "" : "</ol>").append("</body></html>").toString();
    }

    // ---- drift bottles

    void bottleRoutes() {
        routes.put("bottle/publish", r -> {
            String audio = r.get("audio");
            if (r.get("text").isEmpty() && r.get("img").isEmpty() && audio.isEmpty()) {
                throw new Fail(1, "请添加你要发布的内容~");
            }
            JsonObject b = new JsonObject();
            b.addProperty("id", String.valueOf(nextId++));
            b.addProperty("userid", r.me());
            b.addProperty("description", r.get("text"));
            b.addProperty("pictures", r.get("img"));
            b.addProperty("sound", audio);
            b.addProperty("sound_time", audio.isEmpty() ? "" : r.get("duration"));
            bottles.add(b);
            JsonObject review = new JsonObject();
            review.addProperty("info", "瓶子已经扔进大海啦");
            return review;
        });
        // A bottle another user threw, with its sender; it stays at sea for others.
        routes.put("bottle/pick", r -> {
            String me = r.me();
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject b : bottles) {
                if (!b.get("userid").getAsString().equals(me)) {
                    others.add(b);
                }
            }
            if (others.isEmpty()) {
                throw new Fail(1, "海里还没有瓶子，过会儿再来捞吧");
            }
            JsonObject b = others.get(random.nextInt(others.size()));
            JsonObject v = author(b.get("userid").getAsString());
            b.entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
            return v;
        });
    }

    // ---- blogs

    void blogRoutes() {
        routes.put("blog/list", r -> {
            String me = r.me(), type = r.get("type");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : blogs) {
                String owner = b.get("userid").getAsString();
                if ("myblog".equals(type) ? owner.equals(me) : !"follow".equals(type)
                        || follows.getOrDefault(me, new HashSet<>()).contains(owner)) {
                    list.add(b);
                }
            }
            if ("hot".equals(type)) {
                list.sort((a, b) -> praisers.get(b.get("blogid").getAsString()).size() - praisers.get(a.get("blogid").getAsString()).size());
            }
            int offset = Integer.parseInt(r.get("offset"));
            JsonArray page = new JsonArray();
            for (JsonObject b : list.subList(Math.min(offset, list.size()), Math.min(offset + 20, list.size()))) {
                page.add(blogView(b, me));
            }
            return page;
        });
        routes.put("blog/detail", r -> {
            JsonObject detail = new JsonObject();
            detail.add("blog", blogView(blog(r.get("blogid")), r.me()));
            return detail;
        });
        routes.put("blog/praise", r -> {
            JsonObject b = blog(r.get("blogid"));
            if (!praisers.get(r.get("blogid")).add(r.me())) {
                throw new Fail(1, "已经赞过了");
            }
            notice(b, r.me(), "赞了你的动态");
            return null;
        });
        routes.put("blog/delete", r -> {
            JsonObject b = blog(r.get("blogid"));
            if (!b.get("userid").getAsString().equals(r.me())) {
                throw new Fail(1, "只能删除自己的动态");
            }
            blogs.remove(b);
            return null;
        });
        routes.put("blog/comments", r -> {
            blog(r.get("blogid"));
            List<JsonObject> list = comments.get(r.get("blogid"));
            int offset = Integer.parseInt(r.get("offset"));
            JsonArray page = new JsonArray();
            list.subList(Math.min(offset, list.size()), Math.min(offset + 20, list.size())).forEach(page::add);
            return page;
        });
        routes.put("blog/comment", r -> {
            JsonObject b = blog(r.get("blogid"));
            if (r.get("content").trim().isEmpty()) {
                throw new Fail(1, "请输入评论内容");
            }
            JsonObject c = author(r.me());
            String id = String.valueOf(nextId++);
            c.addProperty("id", id);
            c.addProperty("blog_id", r.get("blogid"));
            c.addProperty("content", r.get("content"));
            c.addProperty("dateline", LocalTime.now().withNano(0).toString());
            c.addProperty("replyto_id", id);
            for (JsonObject to : comments.get(r.get("blogid"))) {
                if (to.get("id").getAsString().equals(r.get("replyid"))) {
                    c.addProperty("replyto_id", r.get("replyid"));
                    c.add("replyto_userid", to.get("userid"));
                    c.add("replyto_nickname", to.get("nickname"));
                    c.add("replyto_content", to.get("content"));
                }
            }
            comments.get(r.get("blogid")).add(c);
            notice(b, r.me(), r.get("content"));
            return null;
        });
        routes.put("blog/news", r -> {
            List<JsonObject> list = news.getOrDefault(r.me(), new ArrayList<>());
            int offset = Integer.parseInt(r.get("offset"));
            JsonArray page = new JsonArray();
            list.subList(Math.min(offset, list.size()), Math.min(offset + 20, list.size())).forEach(page::add);
            return page;
        });
        routes.put("blog/upload", this::upload);
        routes.put("blog/uploadvideo", r -> {
            r.file = java.util.Base64.getDecoder().decode(r.get("video"));
            return upload(r);
        });
        routes.put("blog/publish", r -> {
            if (r.get("attach").isEmpty()) {
                throw new Fail(1, "请选择图片或者视频");
            }
            JsonObject b = new JsonObject();
            String id = String.valueOf(nextId++);
            b.addProperty("blogid", id);
            b.addProperty("userid", r.me());
            b.addProperty("description", r.get("content"));
            b.addProperty("lasttime", LocalTime.now().withNano(0).toString());
            JsonArray pictures = new JsonArray();
            if (r.get("video").isEmpty()) {
                for (String url : r.get("attach").split(",")) {
                    pictures.add(url);
                }
            }
            b.add("picturelist", pictures);
            b.addProperty("video_url", r.get("video").isEmpty() ? "" : r.get("attach"));
            blogs.add(0, b);
            praisers.put(id, new HashSet<>());
            comments.put(id, new ArrayList<>());
            return null;
        });
    }

    JsonObject blog(String id) {
        for (JsonObject b : blogs) {
            if (b.get("blogid").getAsString().equals(id)) {
                return b;
            }
        }
        throw new Fail(1, "动态不存在");
    }

    /** The author fields of a blog or comment row, from the user's profile. */
    JsonObject author(String id) {
        JsonObject u = users.get(id), a = new JsonObject();
        for (String field : new String[]{"userid", "nickname", "avatar", "gender"}) {
            a.add(field, u.get(field));
        }
        String birthday = u.get("birthday").getAsString();
        a.addProperty("age", birthday.isEmpty() ? "" : String.valueOf(Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears()));
        return a;
    }

    /** Blog b as viewer sees it: author, praise count and flag, comments. */
    JsonObject blogView(JsonObject b, String viewer) {
        String id = b.get("blogid").getAsString();
        JsonObject v = author(b.get("userid").getAsString());
        b.entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
        v.addProperty("praises", praisers.get(id).size());
        v.addProperty("praised", praisers.get(id).contains(viewer) ? 1 : 0);
        v.addProperty("comments", String.valueOf(comments.get(id).size()));
        JsonArray list = new JsonArray();
        comments.get(id).forEach(list::add);
        v.add("blog_comment", list);
        return v;
    }

    /** Tells the author of b that from praised or commented on it (not when from is the author). */
    void notice(JsonObject b, String from, String msg) {
        String owner = b.get("userid").getAsString();
        if (!owner.equals(from)) {
            JsonObject n = author(from);
            n.add("blogid", b.get("blogid"));
            n.addProperty("msg", msg);
            n.addProperty("time", LocalTime.now().withNano(0).toString());
            n.add("video_url", b.get("video_url"));
            n.add("picturelist", b.get("picturelist"));
            news.computeIfAbsent(owner, k -> new ArrayList<>()).add(0, n);
        }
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
        u.addProperty("is_app_save", "1"); // "1" until the user collects the app: the mine tab offers it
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

    /**
     * Opens a session for id: its LoginInfo and the token of later requests. A session the account
     * had on another phone ends: its requests are refused with CODE_KICKED.
     */
    JsonObject login(String id) {
        for (Map.Entry<String, String> session : new ArrayList<>(tokens.entrySet())) {
            if (session.getValue().equals(id)) {
                tokens.remove(session.getKey());
                kicked.add(session.getKey());
            }
        }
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

    /** How many days in a row before today are among days. */
    static int signRun(List<LocalDate> days) {
        int run = 0;
        while (days.contains(LocalDate.now().minusDays(run + 1))) {
            run++;
        }
        return run;
    }

    /** Whether id may ask rate cid: the free one (cid 0) always, the others once video-verified. */
    boolean mayCharge(String id, String cid) {
        return "0".equals(cid) || users.get(id).get("video_verified").getAsInt() == 1;
    }

    /** The photos of id's album (its profile's album_photo.list), made on first use. */
    JsonArray album(String id) {
        JsonObject u = users.get(id);
        if (!u.has("album_photo")) {
            JsonObject album = new JsonObject();
            album.add("list", new JsonArray());
            u.add("album_photo", album);
        }
        return u.getAsJsonObject("album_photo").getAsJsonArray("list");
    }

    /** An album answer: {data: photos}. */
    static JsonObject photoPage(JsonArray album) {
        JsonObject page = new JsonObject();
        page.add("data", album);
        return page;
    }

    /** id's profile as viewer sees it (age from the birthday, followed/blocked by the viewer). */
    JsonObject profile(String id, String viewer) {
        JsonObject p = users.get(user(id)).deepCopy();
        String birthday = p.get("birthday").getAsString();
        p.addProperty("age", birthday.isEmpty() ? "" : String.valueOf(Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears()));
        p.addProperty("isfollowed", follows.getOrDefault(viewer, new HashSet<>()).contains(id) ? 1 : 0);
        p.addProperty("blocked", blacklists.getOrDefault(viewer, new HashSet<>()).contains(id) ? 1 : 0);
        JsonObject blog = new JsonObject();
        JsonArray own = new JsonArray();
        for (JsonObject b : blogs) {
            if (b.get("userid").getAsString().equals(id)) {
                own.add(blogView(b, viewer));
            }
        }
        blog.add("dynamic_models", own);
        p.add("blog", blog);
        p.remove("mobile");
        // Profile page sections: avatar at full size, labels and VIP rows (none held), album, medals.
        p.add("avatar_l", p.get("avatar"));
        p.add("profile", new JsonArray());
        p.add("viplist", new JsonArray());
        if (!p.has("album_photo")) p.add("album_photo", JsonParser.parseString("{\"list\":[]}"));
        if (!p.has("medals")) p.add("medals", JsonParser.parseString("{\"title\":\"勋章\"}"));
        return p;
    }

    /**
     * Sets the given non-empty profile fields. The profile is complete once it has a nickname and
     * a gender; completing it gives a new-user red packet, returned in the answer.
     */
    JsonObject update(String id, Req r) {
        JsonObject u = users.get(id), answer = new JsonObject();
        // The edit screen sends dates unpadded (1995-3-7); they are kept as ISO dates.
        if (!r.get("birthday").isEmpty()) {
            if (!r.get("birthday").matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
                throw new Fail(1, "生日格式错误");
            }
            r.form.put("birthday", LocalDate.parse(r.get("birthday"), DateTimeFormatter.ofPattern("y-M-d")).toString());
        }
        for (String field : new String[]{"nickname", "birthday", "signtext", "avatar"}) {
            if (!r.get(field).isEmpty()) {
                u.addProperty(field, r.get(field));
            }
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
        // sent into a room, it reaches the room's other members as a red packet message from the sender
        String room = r.get("roomid");
        if (teams.getOrDefault(room, Set.of()).contains(me)) {
            JsonObject attach = new JsonObject(), msg = new JsonObject();
            attach.addProperty("cmd", "RED_PACKET");
            attach.addProperty("redpacketId", packetId);
            for (String field : new String[]{"description", "avatar", "money", "nickname"}) {
                attach.add(field, rp.get(field));
            }
            msg.addProperty("uuid", UUID.randomUUID().toString());
            msg.addProperty("to", room);
            msg.addProperty("type", "Team");
            msg.addProperty("msgType", "custom");
            msg.addProperty("from", me);
            msg.add("nick", rp.get("nickname"));
            msg.addProperty("time", System.currentTimeMillis());
            msg.addProperty("unread", true);
            msg.addProperty("attach", attach.toString());
            post(msg, teams.get(room));
        }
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
        long left = (pinnedUntil.getOrDefault(target, 0L) - System.currentTimeMillis()) / 1000;
        if (left > 0) {
            JsonObject body = new JsonObject(), info = pinned.get(target).deepCopy();
            info.addProperty("residue_time", left);
            body.add("info", info);
            request.add("body", body);
        }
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
        // a barrage (type 1) runs over the room, a pinned message (type 2) stays on top of it; every member is told
        JsonObject notice = new JsonObject(), shown = new JsonObject();
        String tid = r.get("teamid");
        if ("1".equals(r.get("type"))) {
            notice.addProperty("cmd", "BARRAGE");
            shown.add("nickname", sender.get("nickname"));
            shown.add("avatar", sender.get("avatar"));
            shown.addProperty("content", r.get("msg"));
            notice.add("barrage", shown);
        } else if ("2".equals(r.get("type"))) {
            int seconds = data.getAsJsonObject("room").get("pinSeconds").getAsInt();
            notice.addProperty("cmd", "MSG_PLACEMENT");
            shown.addProperty("content", r.get("msg"));
            shown.addProperty("residue_time", seconds);
            shown.add("senduserinfo", sender);
            notice.add("info", shown);
            pinned.put(tid, shown);
            pinnedUntil.put(tid, System.currentTimeMillis() + seconds * 1000L);
        }
        if (notice.has("cmd")) {
            for (String member : teams.getOrDefault(tid, Set.of())) {
                JsonObject wire = new JsonObject();
                wire.addProperty("notification", notice.toString());
                wire.addProperty("sessionid", tid);
                wire.addProperty("sessiontype", "Team");
                inbox.computeIfAbsent(member, k -> new JsonArray()).add(wire.toString());
            }
        }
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
        given.merge(me + ">" + to, cost, Integer::sum);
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
     * Opens call channelid from the caller to userid (type AUDIO or VIDEO) unless the callee blocked
     * the caller, takes no calls, or the caller cannot pay a minute at the callee's rate. Answers the
     * JoinInfo: the rate and its text, the callee's video and the gifts the callee was given (wish gifts).
     */
    Object callRequest(Req r) {
        String me = r.me(), to = user(r.get("userid")), type = r.get("type");
        if (me.equals(to) || !type.matches("AUDIO|VIDEO") || r.get("channelid").isEmpty() || calls.containsKey(r.get("channelid"))) {
            throw new Fail(1, "无法发起通话");
        }
        if (blacklists.getOrDefault(to, new HashSet<>()).contains(me)) {
            throw new Fail(1, "对方已将你拉黑");
        }
        if (settings.containsKey(to) && settings.get(to).get("callaccept").getAsInt() == 0) {
            throw new Fail(1, "对方设置了免打扰，暂时无法接听");
        }
        Call c = new Call();
        c.caller = me;
        c.callee = to;
        c.type = type;
        String cid = feeRates.getOrDefault(to + ":" + ("VIDEO".equals(type) ? 0 : 1), "0");
        for (JsonElement rate : data.getAsJsonArray("feerates")) {
            if (rate.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                c.rate = rate.getAsJsonObject().get("gold").getAsInt();
            }
        }
        if (gold.get(me) < c.rate) {
            throw new Fail(501, "金币不足，请先充值");
        }
        calls.put(r.get("channelid"), c);
        JsonObject join = new JsonObject();
        join.addProperty("fee_rate", c.rate);
        join.addProperty("fee_rate_text", c.rate == 0 ? "本次通话免费" : "通话<font color='#ff5a8c'>" + c.rate + "</font>金币/分钟");
        join.add("avatar_video", users.get(to).get("avatar_video_pictures"));
        join.add("review_tags", new JsonArray());
        JsonArray wishes = new JsonArray();
        for (JsonElement category : data.getAsJsonArray("gifts")) {
            for (JsonElement g : category.getAsJsonObject().getAsJsonArray("gift_list")) {
                for (JsonElement e : received.getOrDefault(to, new JsonArray())) {
                    if (e.getAsJsonObject().get("name").equals(g.getAsJsonObject().get("name"))) {
                        wishes.add(g);
                    }
                }
            }
        }
        join.add("topgifts", wishes);
        return join;
    }

    /**
     * Ends call channelid (either side, counted once): the caller pays the rate for each begun minute
     * since it was answered (at most what the caller holds), and both get a call log entry. Answers
     * the rating tags (flower for good ratings, egg for poor ones) of a call that was answered.
     */
    Object callEnd(Req r) {
        Call c = calls.get(r.get("channelid"));
        String me = r.me();
        if (c == null || !(me.equals(c.caller) || me.equals(c.callee))) {
            throw new Fail(1, "通话不存在");
        }
        if (c.end == 0) {
            c.end = System.currentTimeMillis();
            long seconds = c.start == 0 ? -1 : (c.end - c.start) / 1000;
            if (seconds >= 0) {
                gold.put(c.caller, Math.max(0, gold.get(c.caller) - c.rate * (int) ((seconds + 59) / 60)));
            }
            String length = String.format("%02d:%02d", seconds / 60, seconds % 60);
            logCall(c.caller, c.callee, c.type, "outgoing", seconds < 0 ? "对方未接听" : length);
            logCall(c.callee, c.caller, c.type, "incoming", seconds < 0 ? "未接听" : length);
        }
        // a call that was answered is rated by either side, with the catalogue's tags
        return c.start == 0 ? null : data.get("evaluate");
    }

    /**
     * For the caller of answered call channelid: the seconds its gold still pays for at the callee's
     * rate (whole minutes from the answer, as call/end bills them; -1 for a free call), with the
     * warning and end notice to show and their recharge button.
     */
    Object callState(Req r) {
        Call c = calls.get(r.get("channelid"));
        if (c == null || !r.me().equals(c.caller) || c.start == 0) {
            throw new Fail(1, "通话不存在");
        }
        JsonObject state = new JsonObject(), button = new JsonObject();
        long elapsed = (System.currentTimeMillis() - c.start) / 1000;
        state.addProperty("left", c.rate == 0 ? -1 : Math.max(0, gold.get(c.caller) / c.rate * 60 - elapsed));
        state.addProperty("content", "金币不足，通话即将结束，充值后可继续通话");
        state.addProperty("end_content", "金币不足，通话已结束");
        button.addProperty("text", "去充值");
        button.addProperty("tag", "mimilive://recharge");
        state.add("button", button);
        return state;
    }

    /** Adds a call with peer to owner's log (type as the app spells it: AUDIO, VEDIO). */
    void logCall(String owner, String peer, String type, String direction, String duration) {
        JsonObject entry = new JsonObject();
        for (String field : new String[]{"userid", "nickname", "avatar"}) {
            entry.add(field, users.get(peer).get(field));
        }
        entry.addProperty("date", LocalDate.now() + " " + LocalTime.now().withNano(0));
        entry.addProperty("type", "VIDEO".equals(type) ? "VEDIO" : type);
        entry.addProperty("direction", direction);
        entry.addProperty("duration", duration);
        callLogs.computeIfAbsent(owner, k -> new JsonArray()).add(entry);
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
        checkBan(me, to, p2p && "text".equals(msg.get("msgType").getAsString()) ? msg.get("content").getAsString() : null);
        if (p2p && blacklists.getOrDefault(to, new HashSet<>()).contains(me)) {
            throw new Fail(1, "对方已将你拉黑");
        }
        if (!p2p && !teams.getOrDefault(to, new HashSet<>()).contains(me)) {
            throw new Fail(1, "你不在该群中");
        }
        if (!msg.has("nick")) {
            msg.add("nick", users.get(me).get("nickname")); // the sender's name, as the IM server hands it on
        }
        post(msg, p2p ? Set.of(to) : teams.get(to));
        return null;
    }

    /** Leaves message msg (wire JSON) for each of the accounts but its sender; a team message counts as said there. */
    void post(JsonObject msg, Set<String> accounts) {
        for (String member : accounts) {
            if (!member.equals(msg.get("from").getAsString())) {
                inbox.computeIfAbsent(member, k -> new JsonArray()).add(msg.toString());
            }
        }
        if ("Team".equals(msg.get("type").getAsString())) {
            said.merge(msg.get("to").getAsString(), 1, Integer::sum);
        }
    }

    /**
     * Relays a signal of call chatid (kind invite, accept, reject, hangup, toaudio or tovideo; type
     * AUDIO or VIDEO) from one side of the call to the other, who fetches it with im/poll as
     * {signal, chatid, from, type}.
     */
    Object signal(Req r) {
        String me = r.me();
        Call c = calls.get(r.get("chatid"));
        if (c == null || !(me.equals(c.caller) || me.equals(c.callee))) {
            throw new Fail(1, "通话不存在");
        }
        if (!r.get("kind").matches("invite|accept|reject|hangup|toaudio|tovideo") || !r.get("type").matches("AUDIO|VIDEO")) {
            throw new Fail(1, "未知信令");
        }
        JsonObject signal = new JsonObject();
        signal.addProperty("signal", r.get("kind"));
        signal.addProperty("chatid", r.get("chatid"));
        signal.addProperty("from", me);
        signal.addProperty("type", r.get("type"));
        inbox.computeIfAbsent(me.equals(c.caller) ? c.callee : c.caller, k -> new JsonArray()).add(signal.toString());
        return null;
    }

    /**
     * Bans a user who sends one user the same text BAN_REPEATS times in a row from sending for
     * BAN_MS, and refuses what a banned user sends (code 13004, the ban notice as data).
     */
    void checkBan(String me, String to, String text) {
        long now = System.currentTimeMillis();
        if (bannedUntil.getOrDefault(me, 0L) <= now && text != null) {
            String conversation = me + ">" + to;
            String[] last = lastTexts.get(conversation);
            int repeats = last != null && last[0].equals(text) ? Integer.parseInt(last[1]) + 1 : 1;
            lastTexts.put(conversation, new String[]{text, String.valueOf(repeats)});
            if (repeats >= BAN_REPEATS) {
                bannedUntil.put(me, now + BAN_MS);
                lastTexts.remove(conversation);
            }
        }
        if (bannedUntil.getOrDefault(me, 0L) > now) {
            JsonObject notice = new JsonObject();
            notice.addProperty("content", "你已被禁言");
            notice.addProperty("text", "因频繁发送相同的内容，" + BAN_MS / 60000 + "分钟内无法发送消息");
            throw new Fail(13004, "你已被禁言", notice);
        }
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

    /** The share texts and app ids of config.json, to be completed per share. */
    JsonObject shareConfig() {
        return data.getAsJsonObject("share").deepCopy();
    }

    /** The share config of a link to the app: the share texts, the user's link and the logo. */
    JsonObject linkShare(String user) {
        JsonObject link = shareConfig();
        link.addProperty("target_url", base + "/share/" + user);
        link.addProperty("img_url", base + "/share/logo.png");
        return link;
    }

    /** A share config as the app reads it (DecryptUtils): its JSON, AES-encrypted with the share key, in Base64. */
    String encode(JsonObject config) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(data.get("shareKey").getAsString().getBytes(StandardCharsets.UTF_8), "AES"));
        return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(config.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** The picture of the share configs (logo, posters): a plain placeholder, one solid square. */
    static byte[] sharePicture() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(0xFF5A8C));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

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
        if (path.startsWith("share/") && path.endsWith(".png")) {
            reply(ex, 200, sharePicture());
            return;
        }
        verifyAt.entrySet().removeIf(e -> {
            boolean due = e.getValue() <= System.currentTimeMillis();
            if (due) {
                users.get(e.getKey()).addProperty("video_verified", 1);
            }
            return due;
        });
        Req req = new Req();
        req.user = tokens.get(ex.getRequestHeaders().getFirst("token"));
        req.kicked = kicked.contains(ex.getRequestHeaders().getFirst("token"));
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            req.file = filePart(body, "--" + type.substring(type.indexOf("boundary=") + 9));
        } else {
            parseForm(req.form, new String(body, StandardCharsets.UTF_8));
        }
        parseForm(req.form, ex.getRequestURI().getRawQuery());
        if (pages.containsKey(path)) {
            String html;
            try {
                html = (String) pages.get(path).handle(req);
            } catch (Exception e) {
                html = page("出错了", List.of(String.valueOf(e.getMessage())));
            }
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            reply(ex, 200, html.getBytes(StandardCharsets.UTF_8));
            return;
        }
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
            if (f.data != null) {
                envelope.add("data", GSON.toJsonTree(f.data));
            }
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
