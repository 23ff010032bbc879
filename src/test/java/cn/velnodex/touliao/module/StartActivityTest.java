/*
 * Checks where the splash leads in each start state by booting with Host.bootQuiet and advancing
 * the clock with waitFor. The cases are no stored user, a stored user, back pressed during the
 * splash, and teen mode. Each waits 2.2 s so that the 2 s splash delay has passed, then inspects
 * the host's activity stack.
 */
package cn.velnodex.touliao.module;

import static org.junit.Assert.assertEquals;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.pingan.baselibs.utils.PropertiesUtil;

import cn.velnodex.touliao.module.login.TPLoginActivity;
import cn.velnodex.touliao.module.mine.TeenModeActivity;
import cn.yusuanfu.qiaoqiao.launch.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import user.UserManager;

/** The splash: after 2 s a stored user goes home, anyone else to the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void splashRoutesToWelcomeWithoutStoredUser() {
        Host host = Host.bootQuiet();
        assertEquals(StartActivity.class, host.top().getClass());
        // 1500 ms is short of the 2 s delay; the 700 ms below brings the total to 2.2 s, past it.
        host.waitFor(1500);
        assertEquals("still on the splash before 2 s", StartActivity.class, host.top().getClass());
        host.waitFor(700);
        assertEquals(TPLoginActivity.class, host.top().getClass());
    }

    /** back during the splash closes the app; the timer opens nothing after it. */
    @Test
    public void backDuringSplashOpensNothingLater() {
        Host host = Host.bootQuiet();
        // Back empties the stack; waiting past the delay shows the pending timer starts no screen
        // afterwards.
        host.back();
        host.waitFor(2200);
        assertEquals("no screen opened after the splash was left", 0, host.stack.size());
    }

    @Test
    public void splashRoutesStoredUserHome() {
        LoginInfo info = new LoginInfo();
        info.userid = "100001";
        // Saving both login info and user info before boot gives the splash a stored user to find.
        UserManager.saveLoginInfo(info, "token");
        UserManager.saveUserInfo(new UserInfo());
        Host host = Host.bootQuiet();
        host.waitFor(2200);
        assertEquals(HomeActivity.class, host.top().getClass());
        // A stack of 1 means the splash finished itself when HomeActivity started.
        assertEquals(1, host.stack.size());
    }

    @Test
    public void teenModeOpensItsScreenAndSkipsTheTimer() {
        // The teen-mode flag is written to preferences before boot, so the splash sees it on
        // start.
        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.TEEN_MODE, true);
        Host host = Host.bootQuiet();
        host.waitFor(2200);
        assertEquals(TeenModeActivity.class, host.top().getClass());
        assertEquals("the splash closed without starting anything else", 1, host.stack.size());
    }
}
