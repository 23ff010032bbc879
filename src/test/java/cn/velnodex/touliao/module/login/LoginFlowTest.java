/*
 * Runs the start, login, registration, password-reset and new-user red-packet flows against a
 * server started fresh for each test, reading SMS codes back from what the server prints. setUp
 * tees System.out into a buffer before it starts the server, so code() can find the codes;
 * tearDown puts the stream back and stops the server. The "properties" preferences are cleared on
 * each setUp. register() carries a new phone from RegisterActivity through to CompleteInfoActivity
 * and is shared by two tests. The last test adds an IM relay to check the notice shown when the
 * account signs in elsewhere.
 */
package cn.velnodex.touliao.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import api.LoginApi;
import com.netease.nimlib.Transport;
import com.pingan.baselibs.utils.PropertiesUtil;
import cn.velnodex.touliao.dialog.CompleteInfoDialog;
import cn.velnodex.touliao.module.HomeActivity;
import cn.velnodex.touliao.module.mine.MineKit;
import cn.velnodex.touliao.nim.NimManager;
import cn.yusuanfu.qiaoqiao.launch.Host;
import server.ImRelay;
import server.Phone;
import server.Server;
import user.UserManager;

/** Start/login and the new-user red packet, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Compared by name, so the check works on the class name rather than on the imported class
     * object.
     */
    private static final String HOME = "cn.velnodex.touliao.module.HomeActivity";
    /**
     * JUnit makes a new instance for each test, so this buffer only holds what was printed during
     * the current test.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void setUp() throws Exception {
        // The server prints the SMS codes it makes; keep a copy to read them back.
        stdout = System.out;
        // Each byte goes to both the real stdout and the buffer; autoflush is on so that printed
        // lines reach the real console as well.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                stdout.write(b);
                printed.write(b);
            }
        }, true));
        // The value Server.start returns becomes the port in the api.base system property.
        System.setProperty("api.base", "http://localhost:" + Server.start(0));
        // commit writes synchronously, so the preferences are empty before the test starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("properties", 0).edit().clear().commit();
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
        Server.stop();
    }

    private String code(String phone) {
        // The loop keeps the last match, so after a resend the newest code wins; for example,
        // codes A then B for one phone give B, and a phone with no code gives null.
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\w+)").matcher(printed.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private static Host open(Class<?> screen) {
        return open(screen, null);
    }

    private static Host open(Class<?> screen, String data) {
        Host host = new Host();
        // A null data extra is put on the intent when the caller gives none.
        host.launch(new Intent(host.app, screen).putExtra("data", data));
        return host;
    }

    /** Registers phone and stops on the profile screen it leads to. */
    private Host register(String phone) {
        Host host = open(RegisterActivity.class);
        host.type("et_phone", phone);
        host.click("tv_send_code");
        // The countdown label shows that the request succeeded, and so that the server has already
        // printed the code.
        assertTrue(host.waitUntil(() -> text(host, "tv_send_code").endsWith("s后重发"), 10_000)); // sent: the countdown runs
        host.type("et_vert_code", code(phone));
        host.type("et_password", "secret1");
        host.click("btn_register");
        host.waitUntil(() -> host.top() instanceof CompleteInfoActivity, 10_000);
        assertEquals(CompleteInfoActivity.class, host.top().getClass());
        return host;
    }

    @Test
    public void consentThenSmsCodeLogin() {
        Host host = Host.bootQuiet();
        // After 2.2 s the start screen has given way to TPLoginActivity, which the next line
        // checks.
        host.waitFor(2200);
        assertEquals(TPLoginActivity.class, host.top().getClass());
        assertNotNull("privacy consent shows on first run", host.dialog());
        host.click("tv_agree");
        host.type("et_phone", "13800000001");
        host.click("btn_login");
        // Login is refused until the agreement box is ticked; ll_agreement ticks it next.
        assertEquals("请认真阅读条款并勾选同意", ShadowToast.getTextOfLatestToast());
        host.click("ll_agreement");
        host.click("tv_send_code");
        host.waitUntil(() -> text(host, "tv_send_code").endsWith("s后重发"), 10_000);
        assertEquals("the 60 s countdown runs", false, host.find("tv_send_code").isEnabled());
        assertEquals(true, text(host, "tv_send_code").endsWith("s后重发"));
        // A wrong code leaves the user on the login screen; the real code from the server output
        // is entered after.
        host.type("et_vert_code", "0000");
        host.click("btn_login");
        host.waitFor(1000);
        assertEquals(TPLoginActivity.class, host.top().getClass());
        host.type("et_vert_code", code("13800000001"));
        host.click("btn_login");
        host.waitUntil(() -> HOME.equals(host.top().getClass().getName()), 10_000);
        assertEquals(HOME, host.top().getClass().getName());
    }

    @Test
    public void registerCompleteProfileThenPasswordLoginAndReset() throws Exception {
        Host host = register("13800000002");
        assertTrue(host.waitUntil(() -> !text(host, "et_nickname").isEmpty(), 10_000)); // a name the backend makes up
        String name = text(host, "et_nickname");
        host.click("changethe");
        // changethe asks for another generated name; the wait is until the field differs from the
        // first one.
        host.waitUntil(() -> !name.equals(text(host, "et_nickname")), 10_000);
        assertEquals(false, name.equals(text(host, "et_nickname")));
        host.click("fl_head");
        host.click("tv_pick_cancel");
        // Cancel closes the avatar picker sheet without opening anything.
        assertNull(host.dialog());
        // the avatar is picked from the pictures on the device and uploaded.
        MineKit.onDevice("face.jpg");
        host.click("fl_head");
        host.click("tv_pick_local");
        host.tap("确定");
        host.tap("face.jpg");
        host.tap("完成");
        host.waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        host.click("rb_female");
        host.type("et_nickname", "小花");
        host.click("btn_start");
        assertTrue(host.waitUntil(() -> ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof RedPacketDialog), 10_000));
        // A new user's first profile carries a red packet: home opens once it is closed.
        RedPacketDialog packet = (RedPacketDialog) ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments().get(0);
        // The red packet dialog shows over CompleteInfoActivity; home is not opened until the
        // dialog is closed.
        assertEquals(CompleteInfoActivity.class, host.top().getClass());
        host.click("btn_open");
        host.waitUntil(() -> host.find("layout_opened").getVisibility() == View.VISIBLE, 10_000);
        assertEquals(View.VISIBLE, host.find("layout_opened").getVisibility());
        // The opened amount on screen equals the money field the dialog was given.
        assertEquals(packet.redPacket.money, text(host, "tv_opened"));
        host.click("btn_close");
        assertEquals(HOME, host.top().getClass().getName());
        // The stored avatar points into the server's /files/ path, so the picked picture was
        // uploaded.
        assertEquals(true, UserManager.getCurrentUser().realmGet$avatar().contains("/files/"));

        // The packet id travels as the data extra, through the two-argument open.
        Host detail = open(RedPacketDetailActivity.class, packet.redPacket.redpacketId);
        // The adapter is null until the detail list has loaded, so the wait checks it before
        // counting the 2 rows.
        detail.waitUntil(() -> ((RecyclerView) detail.find("rv_list")).getAdapter() != null
                && ((RecyclerView) detail.find("rv_list")).getAdapter().getItemCount() == 2, 10_000);
        assertEquals(2, ((RecyclerView) detail.find("rv_list")).getAdapter().getItemCount());
        detail.click("iv_back");
        // Back finishes the detail screen, and nothing is left on this Host's stack.
        assertNull(detail.top());

        Host reset = open(ResetPwdActivity.class);
        reset.type("et_phone", "13800000002");
        reset.click("tv_send_code");
        assertTrue(reset.waitUntil(() -> text(reset, "tv_send_code").endsWith("s后重发"), 10_000)); // sent: the countdown runs
        reset.type("et_code", code("13800000002"));
        reset.type("et_pwd_new", "newpass");
        reset.type("et_pwd_sure", "newpass");
        reset.click("btn_commit");
        reset.waitUntil(() -> reset.top() == null, 10_000);
        // A successful reset closes the reset screen.
        assertNull("reset screen closes", reset.top());

        Host login = open(LoginPhoneActivity.class);
        login.type("et_phone", "13800000002");
        login.type("et_password", "secret1");
        login.click("btn_login");
        login.waitFor(1000);
        // The old password is refused after the reset, so the login screen stays on top.
        assertEquals(LoginPhoneActivity.class, login.top().getClass());
        login.type("et_password", "newpass");
        login.click("btn_login");
        login.waitUntil(() -> HOME.equals(login.top().getClass().getName()), 10_000);
        assertEquals(HOME, login.top().getClass().getName());
    }

    @Test
    public void completeInfoDialogSubmitsGender() {
        Host host = register("13800000004");
        final int[] result = {0};
        CompleteInfoDialog dialog = new CompleteInfoDialog();
        // Gender and result code are packed into one int as gender*10+code; for example female (2)
        // with code 5 gives 25. 0 means that no callback has come yet.
        dialog.setResultCallback((code, data) -> result[0] = data.getIntExtra("gender", 0) * 10 + code);
        dialog.show(((FragmentActivity) host.top()).getSupportFragmentManager(), null);
        // Confirming before the generated name has arrived would send an empty name, so the test
        // waits for it.
        assertTrue(host.waitUntil(() -> dialog.edit_name != null && dialog.edit_name.length() > 0, 10_000)); // a name the backend makes up
        host.click("rb_female");
        host.click("btn_confirm");
        host.waitUntil(() -> result[0] != 0, 10_000);
        assertEquals(25, result[0]);
        assertNull(host.dialog());
    }

    @Test
    public void backAndLinksBetweenLoginScreens() {
        Host host = open(RegisterActivity.class);
        host.click("iv_back");
        // Back from registration goes to LoginPhoneActivity, not to the start screen.
        assertEquals(LoginPhoneActivity.class, host.top().getClass());
        host.click("tv_register");
        assertEquals(RegisterActivity.class, host.top().getClass());
        host.click("tv_login");
        assertEquals(LoginPhoneActivity.class, host.top().getClass());
        host.click("tv_forget");
        assertEquals(ResetPwdActivity.class, host.top().getClass());
        // Two backs, from reset through the phone login, land on TPLoginActivity.
        host.back();
        host.back();
        assertEquals(TPLoginActivity.class, host.top().getClass());
    }

    /** WeChat sign-in makes an account and, after logout, brings the same one back; QQ gives another. */
    @Test
    public void weChatSignInKeepsTheAccountAndQqGivesAnother() {
        Host host = Host.bootQuiet();
        host.waitFor(2200);
        host.click("tv_agree");
        host.click("ll_agreement");
        // ids[0] and ids[1] come from WeChat and ids[2] from QQ.
        String[] ids = new String[3];
        for (int i = 0; i < 3; i++) {
            host.waitFor(1000);
            host.click(i < 2 ? "fr_wenxin" : "fr_qq");
            host.waitUntil(() -> HOME.equals(host.top().getClass().getName()), 10_000);
            assertEquals(HOME, host.top().getClass().getName());
            ids[i] = UserManager.getCurrentUser().realmGet$userid();
            // Logging out returns to the login screen, ready for the next round's tap.
            LoginApi.logout(0, host.top());
            host.settle();
        }
        assertEquals(ids[0], ids[1]);
        assertNotEquals(ids[0], ids[2]);
    }

    /** the same account signing in on another phone ends this session; home gives way to login with the kick-out notice. */
    @Test
    public void signingInElsewhereShowsTheKickOutNotice() throws Exception {
        new ImRelay();
        Host host = new Host();
        try {
            PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.FIRST_START, true); // agreed at an earlier start
            NimManager.initIfNeeded(host.app);
            MineKit.login(host, "13900000099");
            MineKit.fetchConfig(host);
            host.launch(new Intent(host.app, HomeActivity.class));
            // Signing up the same number that MineKit.login used stands for the second phone,
            // which ends this session.
            Phone.signUp("13900000099", "小明", 1);
            // the relay's poll hears of the kick-out
            host.waitUntil(() -> host.top() instanceof TPLoginActivity && host.dialog() != null, 10_000);
            assertEquals(TPLoginActivity.class, host.top().getClass());
            assertEquals("下线通知", text(host, "confirm_title"));
        } finally {
            // finishAll closes the screens and Transport.relay is reset even when an assertion
            // fails, so later tests start without this relay.
            host.finishAll();
            Transport.relay = null;
        }
    }
}
