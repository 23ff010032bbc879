/*
 * Exercises the home screen's mine tab under Robolectric, against a local backend that setUp
 * starts and tearDown stops. Each test signs a phone number in, then calls mineTab. mineTab
 * fetches the start-up config, launches HomeActivity on a Host, selects the fifth tab and waits
 * until the backend's settings are kept in preferences. One test checks the shown id and balance
 * and that each entry opens its screen. The other turns do-not-disturb on, then checks the
 * server's stored setting, the local notification flag and the tab title, and checks that a second
 * account's message check is refused.
 */
package cn.velnodex.touliao.module.mine;

import static cn.velnodex.touliao.module.mine.MineKit.serverField;
import static cn.velnodex.touliao.module.mine.MineKit.signIn;
import static cn.velnodex.touliao.module.mine.MineKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.pingan.baselibs.utils.PropertiesUtil;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import cn.dalretec.common.module.mine.ChargeCoinActivity;
import cn.velnodex.touliao.module.HomeActivity;
import cn.velnodex.touliao.module.other.EditMainActivity;
import cn.velnodex.touliao.module.other.PriceSettingActivity;
import cn.yusuanfu.qiaoqiao.launch.Host;
import com.dalretec.modellib.data.model.Sendmsgallowed;
import server.Server;
import user.UserManager;

/** The mine tab and its do-not-disturb switch. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() throws Exception {
        // MineKit.start binds the server to a free port (0), points api.base at it and clears the
        // "properties" preferences, so no stored setting carries over from an earlier test.
        MineKit.start();
    }

    @After
    public void tearDown() {
        // Each test gets its own server from setUp, so the one started for this test is stopped
        // here.
        Server.stop();
    }

    /** Home, as StartActivity opens it (with the start-up config fetched), on its mine tab. */
    private static Host mineTab() {
        Host h = new Host();
        // The config is fetched before HomeActivity starts, as the start screen would; fetchConfig
        // itself asserts that the answer came within 10 seconds.
        MineKit.fetchConfig(h);
        h.launch(new Intent(h.app, HomeActivity.class));
        ((HomeActivity) h.top()).bottomNavigation.getTabAt(4).select();
        // the page's settings come from the backend (and are kept) before its switch is used
        assertTrue(h.waitUntil(() -> !PropertiesUtil.getInstance().getString("system_settings", "").isEmpty(), 10_000));
        return h;
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsScreens() throws Exception {
        signIn("13900000401");
        // The sign call is made before the tab loads, so the balance the tab fetches already
        // includes it; the test expects it to read 2.
        ApiClient.execute("user/sign", JsonObject.class);
        Host h = mineTab();
        // The result of this wait is not asserted; the assertEquals on tv_gold below reports a
        // balance that never arrived.
        h.waitUntil(() -> "2".equals(text(h, "tv_gold")), 10_000); // the balance from the backend
        // The label is "ID：" (full-width colon) followed by the stored username, not the user id.
        assertEquals("ID：" + UserManager.getCurrentUser().realmGet$username(), text(h, "tv_id"));
        assertEquals("2", text(h, "tv_gold"));
        assertEquals(View.VISIBLE, h.find("rl_collect").getVisibility());
        // Each pair is a view id name and the Activity class its click must bring to the top; back
        // closes each screen before the next click.
        Object[][] entries = {{"edit_data", EditMainActivity.class}, {"btn_price_setting", PriceSettingActivity.class},
                {"btn_settings", SettingsActivity.class}, {"btn_charge", ChargeCoinActivity.class}, {"btn_collect", CollectActivity.class}};
        for (Object[] entry : entries) {
            h.click((String) entry[0]);
            assertEquals(entry[1], h.top().getClass());
            h.waitFor(300); // the screen's first answers arrive before it is left
            h.back();
        }
        h.click("btn_looked_me");
        // viewlist.php may stay an intent Host could not resolve, leaving HomeActivity on top with
        // the intent last in h.unresolved, or it may open as an activity carrying the url extra;
        // either way the url must end with viewlist.php.
        assertTrue(h.top() instanceof HomeActivity ? h.unresolved.getLast().getStringExtra("url").endsWith("viewlist.php")
                : h.top().getIntent().getStringExtra("url").endsWith("viewlist.php"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void doNotDisturbRefusesMessages() throws Exception {
        String me = signIn("13900000402");
        Host h = mineTab();
        h.click("dnd_mode");
        // The fifth tab's title ending in 勿扰 is the signal that the switch has finished; the
        // checks below depend on this wait.
        h.waitUntil(() -> ((HomeActivity) h.top()).bottomNavigation.getTabAt(4).getText().toString().endsWith("勿扰"), 10_000);
        assertTrue(((CheckBox) h.find("dnd_mode")).isChecked());
        // The server keeps settings per user id; do-not-disturb must have stored msgaccept 2 for
        // this account.
        assertEquals(2, ((Map<String, JsonObject>) serverField("settings")).get(me).get("msgaccept").getAsInt());
        // The default is true, so this passes only if the switch wrote false.
        assertFalse(PropertiesUtil.getInstance().getBoolean("notification_enabled", true));
        assertTrue(((HomeActivity) h.top()).bottomNavigation.getTabAt(4).getText().toString().endsWith("勿扰"));

        // A second account signs in and becomes the current user, so the check below is made by a
        // sender writing to me.
        signIn("13900000403");
        // The first account's id is sent as sessionid; the answer's content carries the refusal
        // text.
        Sendmsgallowed answer = ApiClient.execute("msg/check", Sendmsgallowed.class, "sessionid", me, "time", "", "text", "hi", "extra", "");
        assertEquals("对方设置了不接收消息", answer.content);
    }
}
