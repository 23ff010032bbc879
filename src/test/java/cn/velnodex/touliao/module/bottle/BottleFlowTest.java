/*
 * Drives the drift-bottle screens end to end under Robolectric. One user signs in and throws a
 * bottle from BottleActivity through the StillActivity composer; then a second signIn switches the
 * acting user, who picks the bottle and replies. The assertions cover the picked-bottle dialog,
 * the reply that opens a P2P chat with the thrower's account, voice bottles, and the refusals for
 * an empty sea and an empty bottle. setUp and tearDown wrap each test in MineKit.start and
 * Server.stop.
 */
package cn.velnodex.touliao.module.bottle;

import static cn.velnodex.touliao.module.mine.MineKit.clickText;
import static cn.velnodex.touliao.module.mine.MineKit.open;
import static cn.velnodex.touliao.module.mine.MineKit.signIn;
import static cn.velnodex.touliao.module.mine.MineKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.quaroto.nim.uikit.business.session.activity.P2PMessageActivity;
import cn.velnodex.touliao.module.mine.MineKit;
import cn.velnodex.touliao.nim.NimManager;
import cn.yusuanfu.qiaoqiao.launch.Host;
import server.Server;

/** Drift bottles: throw one from the sea screen, another user picks it up and answers. */
@RunWith(RobolectricTestRunner.class)
public class BottleFlowTest {

    @Before
    public void setUp() throws Exception {
        MineKit.start();
        // The reply opens P2PMessageActivity, so the IM layer is set up before any test runs.
        NimManager.initIfNeeded(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    @Test
    public void throwTextBottleThenOtherUserPicksAndReplies() throws Exception {
        // The thrower's id is kept so that the reply can later be checked against the chat's
        // account extra.
        String thrower = signIn("13900000001");
        Host host = open(BottleActivity.class);
        host.click("btn_throw");
        // Throwing does not send anything yet; it opens the composer on top of the sea screen.
        assertEquals(StillActivity.class, host.top().getClass());
        host.type("et_content", "海上的第一封信");
        host.click("btn_send");
        // Sending is asynchronous and waitUntil's result is ignored here, so the assertion after
        // it is what fails on a timeout.
        host.waitUntil(() -> "瓶子已经扔进大海啦".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("瓶子已经扔进大海啦", ShadowToast.getTextOfLatestToast());
        // After a successful send the composer finishes and the sea screen is on top again.
        assertEquals(BottleActivity.class, host.top().getClass());

        // Signing in again makes every later request act as a different user, so the pick cannot
        // return the user's own bottle to them.
        signIn("13900000002");
        Host other = open(BottleActivity.class);
        other.click("btn_pick");
        assertTrue(other.waitUntil(() -> other.dialog() != null, 10_000)); // the picked bottle
        assertEquals("海上的第一封信", text(other, "tv_text"));
        // A text-only bottle hides the audio row in the picked-bottle dialog.
        assertEquals(View.GONE, other.find("rl_audio").getVisibility());
        other.click("btn_reply");
        // Reply closes the dialog before it starts the chat screen.
        assertNull(other.dialog());
        assertEquals(P2PMessageActivity.class, other.top().getClass());
        // The chat is opened with the thrower: the account extra equals the id returned by the
        // first signIn.
        assertEquals(thrower, other.top().getIntent().getStringExtra("account"));
    }

    @Test
    public void voiceBottleIsRecordedSavedAndPlayedBack() throws Exception {
        signIn("13900000003");
        Host host = open(StillActivity.class);
        host.click("btn_audio");
        host.hold("iv_record 2000"); // the first press asks for the microphone; allowed, the take starts
        assertEquals("录制完成", text(host, "tip_tv"));
        host.tap("save_tv");
        // Saving the recording shows the card that holds it in the composer.
        assertEquals(View.VISIBLE, host.find("rl_card").getVisibility());
        host.tap("btn_send");
        host.waitUntil(() -> "瓶子已经扔进大海啦".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("瓶子已经扔进大海啦", ShadowToast.getTextOfLatestToast());

        signIn("13900000004");
        Host other = open(BottleActivity.class);
        other.click("btn_pick");
        assertTrue(other.waitUntil(() -> other.dialog() != null, 10_000)); // the picked bottle
        // A voice bottle shows the audio row to the user who picks it.
        assertEquals(View.VISIBLE, other.find("rl_audio").getVisibility());
        other.tap("iv_play");
        other.tap("btn_reply");
        // This uses a fixed pause rather than waitUntil before the chat screen is checked.
        other.waitFor(500);
        assertEquals(P2PMessageActivity.class, other.top().getClass());
    }

    @Test
    public void emptyBottleAndEmptySeaAreRefused() throws Exception {
        signIn("13900000005");
        Host host = open(BottleActivity.class);
        // Nothing has been thrown in this test yet, so picking gets the empty-sea toast.
        host.click("btn_pick");
        host.waitUntil(() -> "海里还没有瓶子，过会儿再来捞吧".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("海里还没有瓶子，过会儿再来捞吧", ShadowToast.getTextOfLatestToast());
        host.click("btn_throw");
        host.click("btn_send");
        // The send with no content is refused straight away, with no wait, and the composer stays
        // open.
        assertEquals("请添加你要发布的内容~", ShadowToast.getTextOfLatestToast());
        assertEquals(StillActivity.class, host.top().getClass());
        // StillActivity: a picture alone is content enough, the bottle is thrown
        MineKit.onDevice("a.jpg");
        host.click("btn_pic");
        // The picker is opened from the picture list, its prompt is confirmed, a.jpg is chosen and
        // the selection is finished.
        host.tap("rv_pic 0");
        clickText(host, "确定");
        host.tap("a.jpg");
        host.tap("完成");
        host.tap("btn_send");
        host.waitUntil(() -> "瓶子已经扔进大海啦".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("瓶子已经扔进大海啦", ShadowToast.getTextOfLatestToast());
    }
}
