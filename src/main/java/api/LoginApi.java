package api;

import android.app.Activity;

import com.dalretec.modellib.data.model.LoginInfo;
import com.google.gson.JsonObject;
import com.pingan.baselibs.utils.PropertiesUtil;

import account.AccountManager;
import cn.velnodex.touliao.nim.NimManager;
import io.reactivex.Observable;
import io.reactivex.Single;
import navigation.Navigator;
import net.CallResponse;
import user.UserManager;

/**
 * Sign-in calls. Each login answers the account's LoginInfo plus a session token, both kept for the
 * calls that follow; the account is then signed in to IM.
 */
public class LoginApi {

    /** Password login. */
    public static Observable<LoginInfo> login(String phone, String password, String deviceToken) {
        return signIn(ApiClient.post("user/login", JsonObject.class, "phone", phone, "password", password, "devicetoken", deviceToken));
    }

    /** Login with an SMS code; a new phone number gets an account. */
    public static Observable<LoginInfo> phoneLogin(String phone, String code, String deviceToken) {
        return signIn(ApiClient.post("user/codelogin", JsonObject.class, "phone", phone, "code", code, "devicetoken", deviceToken));
    }

    /** Registers a phone number with an SMS code and a password. */
    public static Observable<LoginInfo> loginByPhone(String phone, String code, String password, String deviceToken) {
        return signIn(ApiClient.post("user/register", JsonObject.class, "phone", phone, "code", code, "password", password, "devicetoken", deviceToken));
    }

    /** Login with a WeChat or QQ identity; a new identity gets an account. */
    public static Observable<LoginInfo> thirdPartyLogin(String deviceToken, String type, String openId, String unionId,
                                                        String nickname, int gender, String avatar) {
        return signIn(ApiClient.post("user/thirdlogin", JsonObject.class, "devicetoken", deviceToken, "type", type,
                "openid", openId, "unionid", unionId, "nickname", nickname, "gender", gender, "avatar", avatar));
    }

    /** One-key login with the carrier token of the device's own number. */
    public static Observable<LoginInfo> tokenLogin(String token, String deviceToken) {
        return signIn(ApiClient.post("user/tokenlogin", JsonObject.class, "token", token, "devicetoken", deviceToken));
    }

    /** Sets a new password for phone, proven by an SMS code. */
    public static Single<CallResponse> resetPassword(String phone, String code, String password) {
        return ApiClient.post("user/resetpwd", CallResponse.class, "phone", phone, "code", code, "password", password);
    }

    /** Sets the signed-in user's password. */
    public static Single<CallResponse> setPassword(String password) {
        return ApiClient.post("user/setpwd", CallResponse.class, "password", password);
    }

    /**
     * Ends the session on the server, forgets the local user and the IM login, and opens the login
     * screen with code as its "logout" extra.
     */
    public static void logout(int code, Activity activity) {
        ApiClient.post("user/logout", CallResponse.class).onErrorReturnItem(new CallResponse()).subscribe();
        UserManager.saveLoginInfo(null, "");
        UserManager.saveUserInfo(null);
        AccountManager.saveAccount(null);
        NimManager.logout2();
        Navigator.toLogin(activity, code);
        activity.finish();
    }

    /** Keeps the answered login, then signs the account in to IM with the IM token it carries. */
    private static Observable<LoginInfo> signIn(Single<JsonObject> call) {
        return call.map(data -> {
            LoginInfo info = ApiClient.GSON.fromJson(data, LoginInfo.class);
            UserManager.saveLoginInfo(info, data.get("token").getAsString());
            return info;
        }).flatMap(info -> NimManager.createLoginObservable(info.realmGet$userid(), info.realmGet$imtoken()).map(im -> info))
                .toObservable();
    }
}
