package user;

import com.dalretec.modellib.data.model.CollectShare;
import com.dalretec.modellib.data.model.GuardCondition;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.RandomName;
import com.dalretec.modellib.data.model.RedPacketInfo;
import com.dalretec.modellib.data.model.RedpacketMoney;
import com.dalretec.modellib.data.model.Review;
import com.dalretec.modellib.data.model.Sendmsgallowed;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.pingan.baselibs.utils.PropertiesUtil;

import api.ApiClient;
import callback.ResultCallback;
import io.reactivex.Single;
import net.CallResponse;

/**
 * The signed-in account (its LoginInfo and UserInfo, kept as JSON in the app's preferences) and the
 * calls about users and their profiles.
 */
public class UserManager {

    private static final String LOGIN = "login_info", USER = "user_info";
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in account, or null. */
    public static LoginInfo getLoginInfo() {
        return load(LOGIN, LoginInfo.class);
    }

    /** The signed-in user's profile, or null. */
    public static UserInfo getCurrentUser() {
        return getLoginInfo() == null ? null : load(USER, UserInfo.class);
    }

    /** Keeps (or with null forgets) the account and the session token of later calls. */
    public static void saveLoginInfo(LoginInfo info, String token) {
        PropertiesUtil.getInstance().putString(LOGIN, info == null ? "" : ApiClient.GSON.toJson(info));
        PropertiesUtil.getInstance().putString(ApiClient.TOKEN, token);
    }

    /** Keeps (or with null forgets) the signed-in user's profile. */
    public static void saveUserInfo(UserInfo userInfo) {
        PropertiesUtil.getInstance().putString(USER, userInfo == null ? "" : ApiClient.GSON.toJson(userInfo));
    }

    /** Whether a user is signed in. */
    public static boolean ensureLogin() {
        return getLoginInfo() != null;
    }

    private static <T> T load(String key, Class<T> type) {
        String json = PropertiesUtil.getInstance().getString(key, "");
        return json.isEmpty() ? null : ApiClient.GSON.fromJson(json, type);
    }

    /** Sends an SMS code to phone; type 1 registers, 2 resets the password, 4 logs in. */
    public static Single<CallResponse> sendVerifyCode(int type, String phone) {
        return ApiClient.post("user/sendcode", CallResponse.class, "type", type, "phone", phone);
    }

    /** A user's profile; the signed-in user's own profile is also kept. */
    public static Single<UserInfo> getUserInfo(String userId) {
        return ApiClient.<UserInfo>post("user/info", UserInfo.class, "userid", userId).doOnSuccess(info -> {
            LoginInfo login = getLoginInfo();
            if (login != null && login.realmGet$userid().equals(info.realmGet$userid())) {
                saveUserInfo(info);
            }
        });
    }

    /** Sets the profile; empty values stay unchanged. */
    public static Single<UserUpdateResp> updateUserInfo(String nickname, String birthday, int gender, String avatar,
                                                        String deviceToken, String inviteCode) {
        return ApiClient.post("user/update", UserUpdateResp.class, "nickname", nickname, "birthday", birthday,
                "gender", gender, "avatar", avatar, "devicetoken", deviceToken, "invitecode", inviteCode);
    }

    public static Single<UserUpdateResp> updateNickname(String nickname) {
        return ApiClient.post("user/update", UserUpdateResp.class, "nickname", nickname);
    }

    public static Single<UserUpdateResp> updateBirthday(String birthday) {
        return ApiClient.post("user/update", UserUpdateResp.class, "birthday", birthday);
    }

    public static Single<UserUpdateResp> updateSignature(String signtext) {
        return ApiClient.post("user/update", UserUpdateResp.class, "signtext", signtext);
    }

    /** Sets an uploaded image as the avatar (pending review). */
    public static Single<UserUpdateResp> updateAvatar(String url) {
        return ApiClient.post("user/update", UserUpdateResp.class, "avatar", url);
    }

    /** Uploads the image at path; yields its URL. */
    public static Single<String> uploadImage(String path) {
        return ApiClient.uploadImage(path);
    }

    /** A random nickname. */
    public static Single<RandomName> getRandomName() {
        return ApiClient.post("user/randomname", RandomName.class);
    }

    public static Single<CallResponse> follow(String userId) {
        return ApiClient.post("user/follow", CallResponse.class, "userid", userId);
    }

    public static Single<CallResponse> unfollow(String userId) {
        return ApiClient.post("user/unfollow", CallResponse.class, "userid", userId);
    }

    /** Asks userId to become a friend. */
    public static Single<CallResponse> requestFriend(String userId) {
        return ApiClient.post("user/friend", CallResponse.class, "userid", userId);
    }

    /** Asks userId for their contact. */
    public static Single<CallResponse> requestContact(String userId) {
        return ApiClient.post("user/contact", CallResponse.class, "userid", userId);
    }

    /** What it takes to become userId's guardian. */
    public static Single<GuardCondition> requestGuardCondition(String userId) {
        return ApiClient.post("guard/condition", GuardCondition.class, "userid", userId);
    }

    /** Opens a red packet; its money goes to the balance. */
    public static Single<RedpacketMoney> openRedPacket(String redpacketId) {
        return ApiClient.post("redpacket/open", RedpacketMoney.class, "redpacketid", redpacketId);
    }

    /** Sends a red packet of gold split in num shares into the room (team) roomId. */
    public static Single<RedPacketInfo> sendRedPacket(String roomId, String gold, String num, String remark) {
        return ApiClient.post("redpacket/send", RedPacketInfo.class, "roomid", roomId, "gold", gold, "num", num, "remark", remark);
    }

    /** Rates a finished video call. */
    public static Single<Review> submitEvaluate(String channelId, String userId, String score, String tag) {
        return ApiClient.post("call/evaluate", Review.class, "channelid", channelId, "userid", userId, "score", score, "tag", tag);
    }

    /** Whether text may be sent to sessionId now. */
    public static Single<Sendmsgallowed> checkSendMsgAllowed(String sessionId, String time, String text, String extra) {
        return ApiClient.post("msg/check", Sendmsgallowed.class, "sessionid", sessionId, "time", time, "text", text, "extra", extra);
    }

    /** The invite-and-share offer. */
    public void requestShare(ResultCallback<CollectShare> callback) {
        ApiClient.<CollectShare>post("share/collect", CollectShare.class).subscribe(callback);
    }
}
