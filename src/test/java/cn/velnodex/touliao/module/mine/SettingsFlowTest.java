/*
 * Drives the settings screen through Host against the backend that MineKit.start is called to
 * bring up before each test and that Server.stop ends after it. Each test signs in its own phone
 * number, then checks which screen ends on top and what the user store holds. The password case
 * also checks what the server accepts afterwards.
 */
package cn.velnodex.touliao.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pingan.baselibs.utils.PropertiesUtil;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import cn.velnodex.touliao.module.login.TPLoginActivity;
import cn.yusuanfu.qiaoqiao.R;
import cn.yusuanfu.qiaoqiao.launch.Host;
import server.Server;
import user.UserManager;

/** Logout, settings menu and set login password, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFlowTest {
    @Before
    public void setUp() throws Exception {
        MineKit.start();
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    /**
     * A fresh Host follows every activity the settings screen starts or finishes, so top() shows
     * where a click led.
     */
    private static Host open(Class<?> screen) {
        Host host = new Host();
        host.launch(new Intent(host.app, screen));
        return host;
    }

    @Test
    public void logoutOpensLogin() throws Exception {
        MineKit.signIn("13900000001");
        Host host = open(SettingsActivity.class);
        host.click("tv_about");
        assertEquals(AboutActivity.class, host.top().getClass());
        // printed captures what printTree writes, which here is the about screen's view tree, and
        // that tree must show the version text.
        assertEquals(true, MineKit.printed(host::printTree).contains("V1.0.0"));
        host.back();
        host.click("tv_logout");
        // Half a second of app and real time lets the logout and the change of screen run before
        // anything is checked.
        host.waitFor(500);
        assertEquals(TPLoginActivity.class, host.top().getClass());
        assertNull(UserManager.getCurrentUser());
    }

    @Test
    public void menuEntriesOpenTheirScreens() throws Exception {
        MineKit.signIn("13900000003");
        // The activity is built outside Host, so the screens it starts are only recorded, not
        // launched. Each click's intent is then read back from the shadow, one at a time.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Each pair holds a view id name and the suffix its target activity's class name must end
        // with. Several entries lead to the same web screen.
        String[][] entries = {{"tv_teenMode", "mine.TeenModeActivity"}, {"tv_notify_hint", "mine.NotifySettingActivity"},
                {"tv_suggest", "mine.FeedbackActivity"}, {"tv_about", "mine.AboutActivity"},
                {"tv_blocked", "web.BrowserActivity"}, {"tv_privacy_policy", "web.BrowserActivity"},
                {"tv_agree_ment", "web.BrowserActivity"}, {"btn_write_off", "web.BrowserActivity"}};
        for (String[] entry : entries) {
            settings.findViewById(settings.getResources().getIdentifier(entry[0], "id", settings.getPackageName())).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(settings).getNextStartedActivity();
            // The id name is the failure message, so it names the entry that led somewhere else.
            assertEquals(entry[0], true, next.getComponent().getClassName().endsWith(entry[1]));
        }
        settings.findViewById(R.id.tv_self_start).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-enables ButterKnife's debounced clicks for the next test
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    public void oneKeyUserSetsPasswordThenIsLoggedOut() throws Exception {
        MineKit.signIn("13900000002");
        // With the one-key login flag set, logout opens the password screen instead of signing the
        // user out.
        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.ONE_LOGIN, true);
        Host host = open(SettingsActivity.class);
        host.click("tv_logout");
        assertEquals(SetPasswordActivity.class, host.top().getClass());
        // The phone number is shown with its middle four digits masked.
        assertEquals("139****0002", ((TextView) host.find("set_phone")).getText().toString());
        host.type("set_password", "abc123");
        host.type("set_qr_password", "abc124");
        host.click("set_btn_qr");
        // Mismatched entries raise this toast and keep the password screen open, which the next
        // steps rely on.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        host.type("set_qr_password", "abc123");
        host.click("set_btn_qr");
        host.waitUntil(() -> host.top() instanceof TPLoginActivity, 10_000);
        assertEquals(TPLoginActivity.class, host.top().getClass());
        assertNull(UserManager.getLoginInfo());
        // A direct API login with the new password shows that the server stored it, and a
        // non-empty token means the login was accepted.
        JsonObject data = ApiClient.execute("user/login", JsonObject.class, "phone", "13900000002", "password", "abc123", "devicetoken", "");
        assertEquals(false, data.get("token").getAsString().isEmpty());
    }
}
