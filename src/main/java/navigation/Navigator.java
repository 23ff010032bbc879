package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.velnodex.touliao.module.login.CompleteInfoActivity;
import cn.velnodex.touliao.module.login.LoginPhoneActivity;
import cn.velnodex.touliao.module.login.RegisterActivity;
import cn.velnodex.touliao.module.login.TPLoginActivity;
import cn.velnodex.touliao.thirdparty.hw.HWActionActivity;
import cn.velnodex.touliao.thirdparty.qq.QQActionActivity;
import cn.velnodex.touliao.thirdparty.wx.WXActionActivity;

/**
 * Opens the app's screens. Screens outside the login package are named by class name, so this
 * class builds whether or not they do; screens outside this package (home, web page, teen mode,
 * gift shop, media picker, video record, bind phone, about) are named the same way.
 */
public class Navigator {
    private static final String MODULE_PACKAGE = "cn.velnodex.touliao.module.";
    private static final String HOME = MODULE_PACKAGE + "HomeActivity";
    private static final String WEB = "cn.velnodex.touliao.web.BrowserActivity";
    private static final String USER = MODULE_PACKAGE + "home.FriendDetailsActivity";
    private static final String BLOG_DETAIL = MODULE_PACKAGE + "blogs.BlogDetailActivity";
    private static final String VIDEO = MODULE_PACKAGE + "blogs.BlogVideoPreviewActivity";
    private static final String MEDIA = MODULE_PACKAGE + "blogs.MediaSelectActivity";
    private static final String TOPIC = MODULE_PACKAGE + "blogs.BlogActivityList";
    private static final String PUBLISH = MODULE_PACKAGE + "blogs.PostImgDynamicActivity";
    private static final String EDIT = MODULE_PACKAGE + "other.EditMainActivity";
    private static final String AUTH = MODULE_PACKAGE + "NameAuthActivity";
    private static final String RECORD = MODULE_PACKAGE + "mine.recordvideo.VideoAuthRecordActivity";
    private static final String TEEN = MODULE_PACKAGE + "mine.TeenModeActivity";

    /** An intent for the named class of this app. */
    static Intent intent(Context ctx, String cls) {
        return new Intent().setClassName(ctx, cls);
    }

    static void go(Context ctx, Intent intent) {
        ctx.startActivity(intent);
    }

    static void go(Context ctx, String cls) {
        go(ctx, intent(ctx, cls));
    }

    /** Starts a screen as the only one in a new task, as after login or logout. */
    static void newTask(Context ctx, Intent intent) {
        go(ctx, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    // ---- start and login ----

    public static void toMain(Context ctx) {
        newTask(ctx, intent(ctx, HOME));
    }

    public static void toHome(Context ctx) {
        toMain(ctx);
    }

    /** launchPage and showGuide are for a welcome guide the tree lacks; login opens directly. */
    public static void toWelcome(Context ctx, int launchPage, boolean showGuide) {
        go(ctx, new Intent(ctx, TPLoginActivity.class));
    }

    public static void toTeenMode(Context ctx) {
        go(ctx, TEEN);
    }

    public static void openTeenMode(Context ctx) {
        toTeenMode(ctx);
    }

    public static void toLogin(Context ctx) {
        toLogin(ctx, 0);
    }

    /**
     * The login screen, alone in its task. logout 500 opens password login offering one-key login;
     * other codes (0 logged out, KICKOUT) open the first login screen, which reads them.
     */
    public static void toLogin(Context ctx, int logout) {
        Class<?> cls = logout == 500 ? LoginPhoneActivity.class : TPLoginActivity.class;
        newTask(ctx, new Intent(ctx, cls).putExtra("logout", logout));
    }

    public static void toRegister(Context ctx) {
        go(ctx, new Intent(ctx, RegisterActivity.class));
    }

    /** Huawei sign-in, through its stand-in; the result comes back to the caller with code 10. */
    public static void toHwLogin(Activity activity) {
        activity.startActivityForResult(new Intent(activity, HWActionActivity.class), 10);
    }

    public static void toBindPhone(Context ctx, Serializable tpUserInfo) {
        go(ctx, intent(ctx, MODULE_PACKAGE + "login.BindPhoneActivity").putExtra("userInfo", tpUserInfo));
    }

    public static void toCompleteInfo(Context ctx) {
        toSetInfoWithThirdParty(ctx, null);
    }

    public static void toSetInfo(Context ctx) {
        toSetInfoWithThirdParty(ctx, null);
    }

    public static void toThirdPartyBind(Context ctx, Serializable tpUserInfo) {
        toSetInfoWithThirdParty(ctx, tpUserInfo);
    }

    /** Profile completion, prefilled from the WeChat/QQ user info when there is one. */
    public static void toSetInfoWithThirdParty(Context ctx, Serializable tpUserInfo) {
        go(ctx, new Intent(ctx, CompleteInfoActivity.class).putExtra("userInfo", tpUserInfo));
    }

    /** Back from the password login screen returns to the first login screen. */
    public static void exitLogin(Context ctx) {
        go(ctx, new Intent(ctx, TPLoginActivity.class));
    }

    /** Back from registering returns to the password login screen. */
    public static void handleRegisterBack(Context ctx) {
        go(ctx, new Intent(ctx, LoginPhoneActivity.class));
    }

    // ---- any screen ----

    public static void toActivity(Context ctx, Class<?> cls) {
        go(ctx, new Intent(ctx, cls));
    }

    public static void start(Context ctx, Class<?> cls) {
        toActivity(ctx, cls);
    }

    public static void startActivity(Context ctx, Class<?> cls) {
        toActivity(ctx, cls);
    }

    public static void launch(Context ctx, Class<?> cls) {
        toActivity(ctx, cls);
    }

    public static void startWithExtra(Context ctx, Class<?> cls, String key, String value) {
        go(ctx, new Intent(ctx, cls).putExtra(key, value));
    }

    // ---- web pages ----

    /** An in-app web page; showTitle asks for the title bar. */
    public static void openWeb(Context ctx, String url, String title, boolean showTitle) {
        go(ctx, intent(ctx, WEB).putExtra("url", url).putExtra("title", title).putExtra("showTitle", showTitle));
    }

    public static void openWebPage(Context ctx, String url, String title, boolean showTitle) {
        openWeb(ctx, url, title, showTitle);
    }

    public static void toWebView(Context ctx, String url, String title, boolean showTitle) {
        openWeb(ctx, url, title, showTitle);
    }

    public static void openWebView(Context ctx, String url, String title, boolean showTitle) {
        openWeb(ctx, url, title, showTitle);
    }

    // ---- sharing, through the WeChat/QQ stand-ins (they answer cancelled) ----

    static void share(Activity activity, Class<?> cls, String appId, Serializable info, int scene) {
        activity.startActivity(new Intent(activity, cls).putExtra("appid", appId)
                .putExtra("shareInfo", info).putExtra("scene", scene));
    }

    public static void shareWeixin(Activity activity, String appId, Serializable info, int scene) {
        share(activity, WXActionActivity.class, appId, info, scene);
    }

    public static void shareToWeixin(Activity activity, String appId, Serializable info, int scene) {
        shareWeixin(activity, appId, info, scene);
    }

    public static void shareQq(Activity activity, String appId, Serializable info, int scene) {
        share(activity, QQActionActivity.class, appId, info, scene);
    }

    public static void shareToQq(Activity activity, String appId, Serializable info, int scene) {
        shareQq(activity, appId, info, scene);
    }

    // ---- users ----

    public static void openUserInfo(Context ctx, String userId) {
        go(ctx, intent(ctx, USER).putExtra("friendid", userId));
    }

    public static void toUserInfo(Context ctx, String userId) {
        openUserInfo(ctx, userId);
    }

    public static void openUserProfile(Context ctx, String userId) {
        openUserInfo(ctx, userId);
    }

    public static void openUserHome(Context ctx, String userId) {
        openUserInfo(ctx, userId);
    }

    public static void toUserHome(Context ctx, String userId) {
        openUserInfo(ctx, userId);
    }

    /** A user opened from a home list; the list, page and filters let the profile step on. */
    public static void openUserDetail(Context ctx, String userId, String list, int offset, int position,
                                      String clsName, String province, String city, String videoVerify) {
        go(ctx, intent(ctx, USER).putExtra("friendid", userId).putExtra("HOME_FRIENDLIST", list)
                .putExtra("HOME_OFFSET", offset).putExtra("HOME_POSITION", position)
                .putExtra("HOME_CLSNAME", clsName).putExtra("province", province).putExtra("city", city)
                .putExtra("video_verify_status", videoVerify));
    }

    /** The top users, which NearbyActivity reads from the home list's cache. */
    public static void openTopList(Context ctx, List<?> friends) {
        go(ctx, MODULE_PACKAGE + "home.NearbyActivity");
    }

    public static void openSearch(Context ctx) {
        go(ctx, MODULE_PACKAGE + "home.SearchActivity");
    }

    public static void openEditProfile(Context ctx) {
        go(ctx, EDIT);
    }

    public static void openBlogPerfect(Context ctx) {
        go(ctx, EDIT);
    }

    public static void openGiftList(Context ctx, List<?> gifts) {
        go(ctx, intent(ctx, MODULE_PACKAGE + "home.MoreGiftActivity")
                .putExtra("moregift", new ArrayList<>(gifts)));
    }

    public static void openGiftShop(Context ctx, Object receiver, String sourceTag) {
        go(ctx, intent(ctx, MODULE_PACKAGE + "gift.GiftShopActivity")
                .putExtra("receiver", new Gson().toJson(receiver)).putExtra("sourceTag", sourceTag));
    }

    // ---- blogs ----

    public static void openPublish(Context ctx, int type) {
        go(ctx, intent(ctx, PUBLISH).putExtra("type", type));
    }

    public static void toPublishBlog(Context ctx, int type) {
        openPublish(ctx, type);
    }

    /** Blog detail for result 101; from_tag is the row, so the list can update or drop it. */
    static Intent blogDetail(Context ctx, String json, int position) {
        return intent(ctx, BLOG_DETAIL).putExtra("data", json).putExtra("from_tag", position);
    }

    public static void toBlogDetail(Activity activity, String json, int position) {
        activity.startActivityForResult(blogDetail(activity, json, position), 101);
    }

    public static void toBlogDetail(Fragment fragment, String json, int position) {
        fragment.startActivityForResult(blogDetail(fragment.getContext(), json, position), 101);
    }

    public static void openBlogDetail(Activity activity, String json, int position) {
        toBlogDetail(activity, json, position);
    }

    public static void toNewsBlogDetail(Activity activity, String json, int position) {
        toBlogDetail(activity, json, position);
    }

    public static void toVideoPlay(Context ctx, String url) {
        go(ctx, intent(ctx, VIDEO).putExtra("data", url));
    }

    public static void openVideo(Context ctx, String url) {
        toVideoPlay(ctx, url);
    }

    public static void previewVideo(Context ctx, String url) {
        toVideoPlay(ctx, url);
    }

    /** The media picker answers 99 (pictures) or 100 (video) and leaves the pick in SELECT_PIC. */
    public static void toMediaSelect(Activity activity, int type) {
        activity.startActivityForResult(intent(activity, MEDIA).putExtra("type", type), 100);
    }

    public static void openMediaPicker(Activity activity, int type) {
        toMediaSelect(activity, type);
    }

    public static void openTopicDetail(Context ctx, String tab, String title) {
        go(ctx, intent(ctx, TOPIC).putExtra("tab", tab).putExtra("title", title));
    }

    public static void openMoreTopics(Context ctx) {
        go(ctx, MODULE_PACKAGE + "blogs.BlogTopicActivity");
    }

    // ---- verification ----

    public static void openVideoVerify(Context ctx) {
        go(ctx, AUTH);
    }

    public static void openAuth(Context ctx) {
        go(ctx, AUTH);
    }

    /** The recorder for video verification; NameAuthActivity reads its video under request code 100. */
    public static void openVideoRecord(Activity activity) {
        startLiveVideo(activity, 100, 0);
    }

    public static void startLiveVideo(Activity activity, int requestCode, int fromTag) {
        activity.startActivityForResult(intent(activity, RECORD).putExtra("from_tag", fromTag), requestCode);
    }

    /** The recorded video was accepted; the recorder reads the path from SELECT_PIC. */
    public static void confirm(Activity activity, int resultCode) {
        activity.setResult(resultCode);
    }

    public static void cancel(Activity activity) {
        activity.setResult(Activity.RESULT_CANCELED);
    }

    // ---- mine ----

    public static void openSettings(Context ctx) {
        go(ctx, MODULE_PACKAGE + "mine.SettingsActivity");
    }

    public static void openPriceSettings(Context ctx) {
        go(ctx, MODULE_PACKAGE + "other.PriceSettingActivity");
    }

    public static void openPriceItem(Context ctx, int type) {
        go(ctx, intent(ctx, MODULE_PACKAGE + "other.PriceItemActivity").putExtra("type", type));
    }

    public static void openRecharge(Context ctx) {
        go(ctx, "cn.dalretec.common.module.mine.ChargeCoinActivity");
    }

    public static void openNotifyHint(Context ctx) {
        go(ctx, MODULE_PACKAGE + "mine.NotifySettingActivity");
    }

    public static void openSuggest(Context ctx) {
        go(ctx, MODULE_PACKAGE + "mine.FeedbackActivity");
    }

    public static void openAbout(Context ctx) {
        go(ctx, MODULE_PACKAGE + "mine.AboutActivity");
    }
}
