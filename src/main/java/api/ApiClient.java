package api;

import android.os.Handler;
import android.os.Looper;

import com.dalretec.modellib.data.model.BackFloat;
import com.dalretec.modellib.data.model.CallLogData;
import com.dalretec.modellib.data.model.ChatRequest;
import com.dalretec.modellib.data.model.DailyShare;
import com.dalretec.modellib.data.model.FulllangugeResult;
import com.dalretec.modellib.data.model.GiftShopInfo;
import com.dalretec.modellib.data.model.MsgHeaderInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.Product;
import com.dalretec.modellib.data.model.RedPacketDetailResult;
import com.dalretec.modellib.data.model.Review;
import com.dalretec.modellib.data.model.SearchResult;
import com.dalretec.modellib.data.model.SendMsgResult;
import com.dalretec.modellib.data.model.SignSuccess;
import com.dalretec.modellib.data.model.TrueWords;
import com.dalretec.modellib.net.ApiError;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ExclusionStrategy;
import com.google.gson.reflect.TypeToken;
import com.pingan.baselibs.utils.PropertiesUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import account.AccountManager;
import callback.ResultCallback;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import net.CallResponse;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's client for its backend. A call is a form POST to {@link #baseUrl()} + path with the
 * session token in the "token" header; the answer is a JSON envelope {code, msg, data}. Code 0
 * yields data parsed with Gson, any other code fails with ApiError(code, msg). Requests run on an
 * IO thread and answers arrive on the main thread.
 */
public class ApiClient {

    /** Gson for answers and stored models; skips the fields of Realm's own classes. */
    public static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getDeclaringClass().getName().startsWith("io.realm");
        }

        @Override
        public boolean shouldSkipClass(Class<?> c) {
            return false;
        }
    }).create();
    /** Runs work on the main looper, where callbacks are delivered. */
    public static final Scheduler MAIN = Schedulers.from(r -> new Handler(Looper.getMainLooper()).post(r));
    /** The preference holding the session token. */
    public static final String TOKEN = "api_token";
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final ApiClient SERVICE = new ApiClient();

    /** The backend's address: the system property "api.base" (set by tests and the launcher). */
    public static String baseUrl() {
        return System.getProperty("api.base", "http://localhost:8080");
    }

    /** POSTs the form (name, value, …; null values left out) to path; the answer's data is parsed as type. */
    public static <T> Single<T> post(String path, Type type, Object... form) {
        return async(() -> execute(path, type, form));
    }

    /** {@link #post} on the calling thread. */
    public static <T> T execute(String path, Type type, Object... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            if (form[i + 1] != null) body.add(String.valueOf(form[i]), String.valueOf(form[i + 1]));
        }
        return parse(HTTP.newCall(request(path).post(body.build()).build()).execute(), type);
    }

    /** Uploads a file as the multipart part "file" to path. */
    public static <T> Single<T> upload(String path, File file, Type type) {
        RequestBody part = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        Request request = request(path).post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), part).build()).build();
        return async(() -> parse(HTTP.newCall(request).execute(), type));
    }

    static Request.Builder request(String path) {
        String url = path.startsWith("http") ? path : baseUrl() + "/" + path;
        return new Request.Builder().url(url)
                .header("token", PropertiesUtil.getInstance().getString(TOKEN, ""));
    }

    /** Runs call on an IO thread; the result arrives on the main thread. */
    static <T> Single<T> async(Callable<T> call) {
        return Single.fromCallable(call).subscribeOn(Schedulers.io()).observeOn(MAIN);
    }

    static <T> T parse(Response response, Type type) throws IOException {
        JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
        int code = envelope.get("code").getAsInt();
        if (code != 0) {
            ApiError error = new ApiError(code, envelope.get("msg").getAsString());
            error.data = envelope.get("data");
            throw error;
        }
        JsonElement data = envelope.get("data");
        return GSON.fromJson(data == null || data.isJsonNull() ? new JsonObject() : data, type);
    }

    /** The instance for calls made through an object. */
    public static ApiClient getService() {
        return SERVICE;
    }

    /** Daily sign-in. */
    public void sign(ResultCallback<SignSuccess> callback) {
        ApiClient.<SignSuccess>post("user/sign", SignSuccess.class).subscribe(callback);
    }

    /** A random truth-or-dare question. */
    public void getTrueWords(ResultCallback<TrueWords> callback) {
        ApiClient.<TrueWords>post("chat/truewords", TrueWords.class).subscribe(callback);
    }

    /** The balance of the signed-in user, also kept by AccountManager. */
    public static Single<MyAccount> getAccount() {
        return ApiClient.<MyAccount>post("account/info", MyAccount.class).doOnSuccess(AccountManager::saveAccount);
    }

    public static Single<SendMsgResult> sendTeamMsg(String teamId, int msgType, String msg, String datas, String time) {
        return post("team/sendmsg", SendMsgResult.class, "teamid", teamId, "type", msgType, "msg", msg, "datas", datas, "time", time);
    }

    /** The state of a chat with targetId (who may write, at what price). */
    public static Single<ChatRequest> getChatRequest(String targetId) {
        return post("chat/request", ChatRequest.class, "userid", targetId);
    }

    public static Single<CallResponse> addBlacklist(String userId) {
        return post("blacklist/add", CallResponse.class, "userid", userId);
    }

    public static Single<CallResponse> removeBlacklist(String userId) {
        return post("blacklist/remove", CallResponse.class, "userid", userId);
    }

    public static Single<CallResponse> report(String userId, int type) {
        return post("user/report", CallResponse.class, "userid", userId, "type", type);
    }

    public static Single<List<CallLogData>> getCallLogs(int offset, int limit) {
        return post("call/logs", new TypeToken<List<CallLogData>>() {}.getType(), "offset", offset, "limit", limit);
    }

    /** Calls a floating-icon callback URL (relative to the backend or absolute). */
    public static Observable<BackFloat> getBackFloat(String url) {
        return ApiClient.<BackFloat>post(url, BackFloat.class).toObservable();
    }

    /** Finds users to match: by chat type, gender, verification, region and page. */
    public static Observable<SearchResult> search(String chatType, int gender, int videoVerified, int age, int online, int page,
                                                  int offset, int limit, boolean limited, boolean nearby, int sort,
                                                  String province, String city, String keyword) {
        return ApiClient.<SearchResult>post("user/search", SearchResult.class, "chattype", chatType, "gender", gender,
                "videoverified", videoVerified, "age", age, "online", online, "page", page, "offset", offset,
                "limit", limit, "limited", limited, "nearby", nearby, "sort", sort, "province", province,
                "city", city, "keyword", keyword).toObservable();
    }

    public static Single<Map<String, String>> uploadAudio(File file) {
        return upload("upload/audio", file, new TypeToken<Map<String, String>>() {}.getType());
    }

    /** Uploads the image file at path; yields its URL. */
    public static Single<String> uploadImage(String path) {
        return upload("upload/image", new File(path), String.class);
    }

    public static Single<Review> publishReview(String text, String img, String audio, String duration) {
        return post("bottle/publish", Review.class, "text", text, "img", img, "audio", audio, "duration", duration);
    }

    public static Single<DailyShare> fetchShare(String shareId) {
        return post("share/daily", DailyShare.class, "id", shareId);
    }

    public static Single<FulllangugeResult> getUsefulLanguages(String sessionId) {
        return post("language/list", FulllangugeResult.class, "sessionid", sessionId);
    }

    public static Single<CallResponse> deleteUsefulLanguage(String id) {
        return post("language/delete", CallResponse.class, "id", id);
    }

    /** The gift catalogue by category, for the gift panel of scene. */
    public static Single<List<GiftShopInfo>> getGiftShop(String scene) {
        return post("gift/shop", new TypeToken<List<GiftShopInfo>>() {}.getType(), "scene", scene);
    }

    /** The coin packages on sale. */
    public static Single<List<Product>> getChargeProducts() {
        return post("charge/products", new TypeToken<List<Product>>() {}.getType());
    }

    /** A page of the users the signed-in user follows. */
    /** The rows above the recent sessions (the room, with its unread count). */
    public static Single<List<MsgHeaderInfo>> getMsgHeaders() {
        return post("msg/headers", new TypeToken<List<MsgHeaderInfo>>() {}.getType());
    }

    public static Single<List<MsgUserInfo>> getFollowUsers(int offset, int limit) {
        return post("user/followlist", new TypeToken<List<MsgUserInfo>>() {}.getType(), "offset", offset, "limit", limit);
    }

    /** A red packet's sender and who opened how much. */
    public static Single<RedPacketDetailResult> getRedPacketDetail(String redpacketId) {
        return post("redpacket/detail", RedPacketDetailResult.class, "redpacketid", redpacketId);
    }

    /** Gives number of a gift to toUserId; yields (and keeps) the giver's new balance. */
    public static Single<MyAccount> giveGift(String giftId, int number, int multiAmount, String toUserId, String forward, String sourceTag) {
        return ApiClient.<MyAccount>post("gift/give", MyAccount.class, "giftid", giftId, "number", number, "multi", multiAmount,
                "userid", toUserId, "forward", forward, "source", sourceTag).doOnSuccess(AccountManager::saveAccount);
    }
}
