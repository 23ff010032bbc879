/*
 * Runs the profile editing screens through Host against the backend, signing in a new phone number
 * for each test. It compares the UI with the profile the server holds, read back with profile(id),
 * and waits before each check because server answers arrive on other threads. Paid rates also need
 * the user marked video-verified on both the server and the local store, and the last test opens
 * screens that only show fixed views.
 */
package cn.velnodex.touliao.module.other;

import static cn.velnodex.touliao.module.mine.MineKit.clickText;
import static cn.velnodex.touliao.module.mine.MineKit.onDevice;
import static cn.velnodex.touliao.module.mine.MineKit.open;
import static cn.velnodex.touliao.module.mine.MineKit.profile;
import static cn.velnodex.touliao.module.mine.MineKit.serverUser;
import static cn.velnodex.touliao.module.mine.MineKit.signIn;
import static cn.velnodex.touliao.module.mine.MineKit.tapRow;
import static cn.velnodex.touliao.module.mine.MineKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.ApiError;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import cn.velnodex.touliao.module.NameAuthActivity;
import cn.velnodex.touliao.module.mine.MineKit;
import cn.yusuanfu.qiaoqiao.launch.Host;
import server.Server;
import user.UserManager;

/** Edit profile, nickname, signature, price settings and their tips, stub screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFlowTest {

    @Before
    public void setUp() throws Exception {
        MineKit.start();
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    @Test
    public void editProfileSetsNicknameSignatureAndBirthday() throws Exception {
        String id = signIn("13900000101");
        Host h = open(EditMainActivity.class);
        h.click("ll_nickname");
        h.type("et_nickname", "小鹿");
        h.click("tv_title_right");
        // The nickname screen closes once the server accepts the name, leaving the edit screen on
        // top. waitUntil reports whether that happened within ten seconds.
        assertTrue(h.waitUntil(() -> h.top() instanceof EditMainActivity, 10_000)); // closes once the server took it
        h.click("ll_signature");
        h.type("et_signature", "你好呀");
        // With three characters typed, the counter reads 27.
        assertEquals("27", text(h, "tv_num"));
        h.click("tv_title_right");
        h.waitUntil(() -> h.top() instanceof EditMainActivity, 10_000);
        assertEquals(EditMainActivity.class, h.top().getClass());
        h.click("ll_birthday");
        ((AlertDialog) h.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The birthday dialog is confirmed without a change, so the stored birthday is expected to
        // be today's date in ISO form.
        h.waitUntil(MineKit.holds(() -> LocalDate.now().toString().equals(profile(id).realmGet$birthday())), 10_000);
        UserInfo user = profile(id);
        assertEquals("小鹿", user.realmGet$nickname());
        assertEquals("你好呀", user.realmGet$signtext());
        assertEquals(LocalDate.now().toString(), user.realmGet$birthday());
    }

    @Test
    public void avatarPickedFromAlbumOrTakenAwaitsReview() throws Exception {
        String id = signIn("13900000102");
        // onDevice places two images for the album picker to list.
        onDevice("head.jpg", "other.png");
        Host h = open(EditMainActivity.class);
        h.click("ll_photo");
        h.click("rl_dialog_album");
        clickText(h, "确定");
        h.tap("other.png");
        h.tap("head.jpg");
        // After the first image is picked, tapping a second one is refused with the
        // one-picture-limit toast.
        assertEquals("你最多可以选择1张图片", ShadowToast.getTextOfLatestToast());
        h.tap("完成");
        h.waitUntil(() -> h.find("tv_head_text").getVisibility() == View.VISIBLE, 10_000); // uploaded, and the server took it
        assertEquals(View.VISIBLE, h.find("tv_head_text").getVisibility());
        UserInfo user = profile(id);
        // The stored avatar points into the server's uploaded files, and is_pass_avatar reads "1".
        assertTrue(user.realmGet$avatar().contains("/files/"));
        assertEquals("1", user.realmGet$is_pass_avatar());

        h.click("ll_photo");
        h.click("rl_dialog_photograph"); // the camera takes a photo at once
        // user keeps the first avatar value, so the wait ends once the server holds a different
        // one from the camera shot.
        h.waitUntil(MineKit.holds(() -> !profile(id).realmGet$avatar().equals(user.realmGet$avatar())), 10_000);
        assertTrue(!profile(id).realmGet$avatar().equals(user.realmGet$avatar()));
    }

    @Test
    public void profileRules() throws Exception {
        String id = signIn("13900000103");
        Host h = open(NickNameActivity.class);
        h.type("et_nickname", "   ");
        h.click("tv_title_right");
        assertEquals("请输入正确的昵称", ShadowToast.getTextOfLatestToast());
        assertEquals(NickNameActivity.class, h.top().getClass());
        // the edit screen sends unpadded dates; the server keeps them as ISO dates and refuses others
        ApiClient.execute("user/update", UserInfo.class, "birthday", "1995-3-7");
        // The date "1995-3-7" is stored zero-padded as "1995-03-07".
        assertEquals("1995-03-07", profile(id).realmGet$birthday());
        try {
            ApiClient.execute("user/update", UserInfo.class, "birthday", "1995/3/7");
            // AssertionError is not an ApiError, so it escapes the catch and fails the test if the
            // slash-separated date is accepted.
            throw new AssertionError("accepted");
        } catch (ApiError e) {
            // A refused update must leave the earlier birthday in place.
            assertEquals("1995-03-07", profile(id).realmGet$birthday());
        }
    }

    @Test
    public void paidRatesNeedVideoVerification() throws Exception {
        String id = signIn("13900000104");
        Host h = open(PriceSettingActivity.class);
        h.click("ll_video_answer");
        // The rate list loads from the server, so the test waits until the adapter holds data.
        h.waitUntil(() -> h.top() instanceof PriceItemActivity && !((PriceItemActivity) h.top()).adapter.getData().isEmpty(), 10_000); // the rates
        assertEquals(PriceItemActivity.class, h.top().getClass());
        h.click("tv_cancel"); // the tips dialog shown to unverified users
        tapRow(h, ((PriceItemActivity) h.top()).recyclerView, 1);
        assertTrue(h.dialog() != null);
        h.click("tv_auth");
        assertEquals(NameAuthActivity.class, h.top().getClass());
        // Two backs close NameAuthActivity and then the rate list, which returns to the price
        // setting screen.
        h.back();
        h.back();

        // Verification is set on the server's record and on the saved local user alike.
        serverUser(id).addProperty("video_verified", 1);
        UserInfo me = UserManager.getCurrentUser();
        me.realmSet$videoVerified(1);
        UserManager.saveUserInfo(me);
        h.click("ll_voice_answer");
        assertTrue(h.waitUntil(() -> h.top() instanceof PriceItemActivity && !((PriceItemActivity) h.top()).adapter.getData().isEmpty(), 10_000));
        // Row 2 sets the voice rate to the 60-per-minute text. The wait ends once the local user
        // holds that text.
        tapRow(h, ((PriceItemActivity) h.top()).recyclerView, 2);
        h.waitUntil(() -> "60金币/分钟".equals(UserManager.getCurrentUser().realmGet$audioRateText()), 10_000); // the server took the rate
        h.back();
        // After going back, the price setting screen shows the new rate, and the server's profile
        // holds it as well.
        assertEquals("60金币/分钟", text(h, "tv_voice_answer"));
        assertEquals("60金币/分钟", profile(id).realmGet$audioRateText());
    }

    @Test
    public void stubScreensShowTheirViews() {
        // The success_tip extra "60" appears inside the charge-success hint.
        Host h = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CoinChargeSsActivity.class)
                .putExtra("success_tip", "60"));
        assertEquals("60金币充值成功", text(h, "tv_hint"));
        for (Class<?> screen : new Class<?>[]{BirthDayActivity.class, MyInComeActivity.class, ConfirmPayActivity.class}) {
            h = open(screen);
            h.click("tv_title_back");
            // top() is null only when the host follows no screen, so the back arrow must finish
            // each stub screen.
            assertEquals(null, h.top());
        }
    }
}
