/*
 * Exercises the app's prompt dialogs under Robolectric, with MineKit.start run before each test
 * and Server.stop after it. Most tests sign in users and build the dialog's data from JSON in the
 * backend's shape, parsed by Gson. They then show it through the show helper, which opens
 * BottleActivity and appends every result code the dialog reports to results. The tests click
 * views found by id and check views, toasts, recorded intents and stored preferences. Where a
 * dialog calls the server, they also check the server's state through ApiClient. The share and
 * update tests open the screen themselves.
 */
package cn.velnodex.touliao.dialog;

import static cn.velnodex.touliao.module.mine.MineKit.open;
import static cn.velnodex.touliao.module.mine.MineKit.signIn;
import static cn.velnodex.touliao.module.mine.MineKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.modellib.data.model.DataSinged;
import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.GreetResult;
import com.dalretec.modellib.data.model.InitConfigUpgrade;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.pingan.baselibs.utils.PropertiesUtil.SpKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import cn.velnodex.touliao.module.bottle.BottleActivity;
import cn.velnodex.touliao.module.mine.MineKit;
import cn.yusuanfu.qiaoqiao.launch.Host;
import server.Server;
import user.UserManager;

/** Prompts: greeting, filter, red packet, notifications, sign-in, tips, share, update. */
@RunWith(RobolectricTestRunner.class)
public class MiscDialogsTest {
    /**
     * Gson.fromJson parses leniently, which is what lets the test JSON below use unquoted names
     * and single-quoted strings.
     */
    private static final Gson GSON = new Gson();
    /**
     * Holds the codes each shown dialog reports, in order; JUnit builds a new instance per test,
     * so every test starts with it empty.
     */
    private final List<Integer> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        MineKit.start();
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    /** A signed-in user's screen with the dialog shown on it. */
    private Host show(com.pingan.baselibs.base.BaseDialogFragment dialog) {
        // The dialog is attached to the activity this opens, which is Host.top.
        Host host = open(BottleActivity.class);
        // The callback is set before show, so a code reported as soon as the dialog acts is still
        // recorded.
        dialog.setResultCallback((code, data) -> results.add(code));
        dialog.show(((FragmentActivity) host.top()).getSupportFragmentManager(), null);
        host.settle();
        return host;
    }

    @Test
    public void greetSendsToCheckedUsersOnlyOncePerPair() throws Exception {
        // b and c become the two greet targets in the list below.
        String b = signIn("13700000001"), c = signIn("13700000002");
        signIn("13700000003");
        // Two entries, one per target, plus one greeting text.
        GreetResult result = GSON.fromJson("{list:[{greet_user:{userid:'" + b + "',nickname:'B'}},{greet_user:{userid:'"
                + c + "',nickname:'C'}}],send_message:['你好呀']}", GreetResult.class);
        Host host = show(new GreetDialog().setGreetResult(result));
        RecyclerView list = (RecyclerView) host.find("rv_greet");
        // One row per list entry.
        assertEquals(2, list.getAdapter().getItemCount());
        // This click unchecks C at position 1. Rows start checked, so only B is greeted, as the
        // two API calls at the end show.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(cn.yusuanfu.qiaoqiao.R.id.iv_check).performClick();
        host.click("btn_greet");
        // Polls up to 10 000 ms: the greet request goes to the server before the dialog closes and
        // reports its code.
        host.waitUntil(() -> host.dialog() == null && !results.isEmpty(), 10_000);
        assertNull(host.dialog());
        // Exactly one code, 10, was reported.
        assertEquals(List.of(10), results);
        try {
            // A second greet to B is refused with the server's message, which proves the dialog's
            // send reached the server.
            ApiClient.execute("user/greet", Map.class, "userid", b, "msg", "");
            fail("the checked user was greeted already");
        } catch (Exception e) {
            assertEquals("已经打过招呼了", e.getMessage());
        }
        // C stayed unchecked and was never greeted, so this call must succeed; any exception here
        // fails the test.
        ApiClient.execute("user/greet", Map.class, "userid", c, "msg", "");
    }

    @Test
    public void filterPicksRegionThenResets() throws Exception {
        signIn("13700000004");
        // A one-element array lets the lambda overwrite the last value passed to the callback.
        boolean[] state = {false};
        VideoScreenDialog dialog = new VideoScreenDialog();
        dialog.setCallback(on -> state[0] = on);
        Host host = show(dialog);
        // With no region stored, the field reads 全部.
        assertEquals("全部", text(host, "address_text"));
        host.click("address_text");
        ((AlertDialog) host.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The picker's positive button accepts its current choice, which the test expects to be
        // 四川省成都市.
        host.settle();
        assertEquals("四川省成都市", dialog.addressText.getText().toString());
        // Picks the real-name option and then confirms, which passes true to the callback and
        // stores the choices.
        dialog.realNameAllText.performClick();
        dialog.confirmText.performClick();
        host.settle();
        PropertiesUtil p = PropertiesUtil.getInstance();
        assertEquals(true, state[0]);
        // The city is kept as a code string under SCREEN_CITY_CODE.
        assertEquals("510100", p.getString(SpKey.SCREEN_CITY_CODE, ""));
        // The default of true means this passes only if false was actually written, not merely
        // absent.
        assertEquals(false, p.getBoolean(SpKey.HAS_VIDEO_VERIFIED, true));

        // A fresh dialog reads the stored region back.
        VideoScreenDialog again = new VideoScreenDialog();
        again.setCallback(on -> state[0] = on);
        host = show(again);
        assertEquals("四川省成都市", text(host, "address_text"));
        // Reset reports false at once, with no confirm, and clears the stored filter. The defaults
        // true and "x" tell a written value from an absent one.
        host.click("reset_text");
        assertEquals(false, state[0]);
        assertEquals(false, p.getBoolean(SpKey.HAS_SCREEN, true));
        assertEquals("", p.getString(SpKey.SCREEN_PROVINCE, "x"));
    }

    @Test
    public void signInRewardsOncePerDay() throws Exception {
        signIn("13700000005");
        // Seven day entries; tv_seven shows the explain of the seventh.
        DataSinged week = GSON.fromJson("{continuous_explain:'已连续签到0天',singeds:[{explain:'1天'},{explain:'2天'},{explain:'3天'},"
                + "{explain:'4天'},{explain:'5天'},{explain:'6天'},{explain:'7天'}]}", DataSinged.class);
        Host host = show(new SingedDialog().setData(week));
        assertEquals("7天", text(host, "tv_seven"));
        // skip_btn sends today's sign-in, and the reward text comes from the server's answer.
        host.click("skip_btn");
        host.waitForText("获得2金币", 10_000);
        assertEquals("获得2金币", text(host, "tv_num"));
        // The continuous count goes from the 0 in the data to 1.
        assertEquals("已连续签到1天", text(host, "success_tip"));
        host.click("iv_close");
        assertNull(host.dialog());

        // The same data on the same day: the server refuses with the toast below, and the day row
        // is unchanged.
        host = show(new SingedDialog().setData(week));
        host.click("skip_btn");
        host.waitUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals("7天", text(host, "tv_seven"));
    }

    @Test
    public void redPacketOpensThenCloses() throws Exception {
        signIn("13700000006");
        RedPacketDialog dialog = new RedPacketDialog();
        dialog.setOpened(false); // as the home icon opens it
        Host host = show(dialog);
        // Closed, only red_top shows; iv_open then reveals red_ll.
        assertEquals(View.GONE, host.find("red_ll").getVisibility());
        assertEquals(View.VISIBLE, host.find("red_top").getVisibility());
        host.click("iv_open");
        assertEquals(View.VISIBLE, host.find("red_ll").getVisibility());
        host.click("iv_know");
        assertNull(host.dialog());
        // Closing through iv_know reports the single code 6.
        assertEquals(List.of(6), results);
    }

    @Test
    public void notificationPromptOpensSystemSettings() throws Exception {
        signIn("13700000007");
        Host host = show(new NotifyPermissionDialog());
        host.find("btn_open").performClick();
        // Robolectric records started activities rather than launching them, and this takes the
        // next recorded intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());
        host.settle();
        // After settle, exactly one code, 102, was reported.
        assertEquals(List.of(102), results);
    }

    @Test
    public void headTipButtonsRouteOrJustClose() throws Exception {
        String me = signIn("13700000008");
        // One button links to the user's own profile, and the other carries the closepopup tag.
        ErrorDialogInfo info = GSON.fromJson("{content:'头像不清晰',button:[{text:'去修改',tag:'mimilive://userinfo?userid=" + me
                + "'},{text:'知道了',tag:'closepopup'}]}", ErrorDialogInfo.class);
        HeadTipsDialog dialog = new HeadTipsDialog().setNotPassInfo(true, info);
        Host host = show(dialog);
        LinearLayout options = (LinearLayout) host.find("ll_option");
        // One option view per button entry, and the true flag makes tv_not_pass visible.
        assertEquals(2, options.getChildCount());
        assertEquals(View.VISIBLE, host.find("tv_not_pass").getVisibility());
        // The second option, the closepopup one, leaves resultCode at 103.
        options.getChildAt(1).performClick();
        host.settle();
        assertEquals(103, dialog.resultCode);
        // With the flag false, the first option, the profile link, is clicked, which sets
        // resultCode to 102.
        dialog = new HeadTipsDialog().setNotPassInfo(false, info);
        host = show(dialog);
        ((LinearLayout) host.find("ll_option")).getChildAt(0).performClick();
        host.settle();
        assertEquals(102, dialog.resultCode);
        // If Host could not resolve the profile screen, it keeps the intent in unresolved. Either
        // way the intent must carry the user's id as friendid.
        Intent profile = host.unresolved.isEmpty() ? host.top().getIntent() : host.unresolved.peekLast();
        assertEquals(me, profile.getStringExtra("friendid"));
        // Both dialogs reported 4 through the callback, while resultCode held 103 and 102, so the
        // two are separate values.
        assertEquals(List.of(4, 4), results);
    }

    /** a share link with a config as the backend encodes it opens the picture share, which hands it to WeChat. */
    @Test
    public void shareLinkOpensPictureShareForWeChat() throws Exception {
        signIn("13700000009");
        // Asks the server for the poster URL it offers for sharing.
        String poster = ApiClient.<JsonObject>execute("share/collect", JsonObject.class).get("store_poster_url").getAsString();
        Host host = open(BottleActivity.class);
        // Uri.encode keeps the poster URL's own ? and & inside the content parameter.
        router.Router.open(host.top(), "mimilive://share?content=" + Uri.encode(poster));
        assertTrue(host.waitForText("微信", 10_000)); // the share dialog, once its picture is downloaded
        // MineKit.printed returns what the click printed, and the assertion needs the WeChat share
        // line in it.
        String shared = MineKit.printed(() -> host.click("tv_weixin"));
        assertTrue(shared, shared.contains("WXActionActivity share to wx_qiaoqiao: null null "));
    }

    @Test
    public void greetOneFriendAsksForProfileFirst() throws Exception {
        signIn("13700000010");
        Bundle args = new Bundle();
        // The arguments are JSON strings: the target user, the greeting texts, and an empty
        // target.
        args.putString("data", "{userid:'1',nickname:'小美'}");
        args.putString("greetsb", "{greet_msg:{send_message:['你好','在吗']}}");
        args.putString("target", "");
        GreetSbDialog dialog = new GreetSbDialog();
        dialog.setArguments(args);
        Host host = show(dialog);
        assertEquals("小美", text(host, "tv_guard_name"));
        RecyclerView list = (RecyclerView) host.find("greetsb_rl");
        // One row per send_message text.
        assertEquals(2, list.getAdapter().getItemCount());
        // setinfo is set to 1 on the current user before the pick, and the tapped row then opens
        // CompleteInfoDialog.
        UserManager.getCurrentUser().realmSet$setinfo(1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();
        // CompleteInfoDialog must be fragment 0 on the activity.
        assertEquals(CompleteInfoDialog.class, ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments().get(0).getClass());
    }

    @Test
    public void forcedUpdateDownloadsWithProgressThenInstalls() throws Exception {
        signIn("13700000011");
        Host host = open(BottleActivity.class);
        String[] url = {null};
        // The APK goes up through the image upload, so the server hosts it at a URL, which the
        // callback stores.
        ApiClient.uploadImage(MineKit.file("new.apk").getPath()).subscribe((u, e) -> url[0] = u);
        // Polls up to 10 000 ms for that URL.
        assertTrue(host.waitUntil(() -> url[0] != null, 10_000));
        // With upgrade 2 the dialog offers no dismiss, as the tv_dismiss check below shows.
        InitConfigUpgrade upgrade = GSON.fromJson("{title:'新版本',description:'修复问题',version:'2.0',upgrade:2,download:'" + url[0] + "'}",
                InitConfigUpgrade.class);
        UpdateApkDialog dialog = new UpdateApkDialog().setUpgradeInfo(upgrade);
        dialog.show(((FragmentActivity) host.top()).getSupportFragmentManager(), null);
        host.settle();
        // context is assigned after the show has settled, to the activity the dialog sits on.
        dialog.context = host.top();
        assertEquals(View.GONE, host.find("tv_dismiss").getVisibility());
        // tv_option starts the download and shows progressDialog.
        host.find("tv_option").performClick();
        assertEquals(true, dialog.progressDialog.isShowing());
        Intent install = null;
        for (int i = 0; i < 200 && install == null; i++) { // up to 10 s for the download
            Thread.sleep(50);
            // Each pass sleeps, then runs queued main-looper tasks so the finished download can
            // start the install activity; 200 passes of 50 ms bound the wait.
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // If no install intent came, install is null and this line throws NullPointerException,
        // which fails the test.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme()); // a file address would throw on Android 7 and later
        // The mask isolates one bit, so other flags on the intent don't matter.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The progress dialog is closed once the install starts.
        assertEquals(false, dialog.progressDialog.isShowing());
    }
}
