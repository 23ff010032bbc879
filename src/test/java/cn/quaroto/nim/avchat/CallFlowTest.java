package cn.quaroto.nim.avchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.dalretec.modellib.data.model.CallLogData;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import avchat.AVChatLauncher;
import chat.ChatNavigator;
import cn.dalretec.common.AvEndCallActivity;
import cn.quaroto.nim.avchat.constant.CallStateEnum;
import cn.quaroto.nim.uikit.business.session.activity.P2PMessageActivity;
import cn.velnodex.touliao.dialog.VideoEvaluateDialog;
import cn.velnodex.touliao.module.mine.MineKit;
import cn.velnodex.touliao.module.mine.SettingsActivity;
import cn.yusuanfu.qiaoqiao.launch.Host;
import server.Phone;

/** Calls between the app and another phone; the signals travel through the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class CallFlowTest {
    private final Host host = new Host();
    private Phone her;
    private String me;

    @Before
    public void setUp() throws Exception {
        Phone.startRelay(host);
        her = Phone.signUp("13800000001", "小红", 2);
        me = MineKit.login(host, "13800000002");
    }

    @After
    public void tearDown() {
        Phone.stopRelay(host);
    }

    /** The other phone answers a signal of call chatId (as its app does: the server first, then the signal). */
    private void answer(String kind, String chatId, String type) throws Exception {
        her.call(kind.equals("accept") ? "call/accept" : "call/end", "channelid", chatId);
        her.call("im/signal", "kind", kind, "chatid", chatId, "type", type);
        // the app hears the signal through the relay's poll: the call connects, or ends
        assertTrue(host.waitUntil(() -> kind.equals("accept") ? call().controller.state == CallStateEnum.VIDEO
                : !(host.top() instanceof AvChatActivity), 10_000));
    }

    /** The signals the other phone got since it last looked, each "kind chatid". */
    private String signals() throws Exception {
        StringBuilder got = new StringBuilder();
        for (JsonObject o : her.poll()) {
            if (o.has("signal")) {
                got.append(o.get("signal").getAsString()).append(' ').append(o.get("chatid").getAsString()).append('\n');
            }
        }
        return got.toString();
    }

    /** Calls her from her chat's video button; the id of the call she is invited to. */
    private String callHer() throws Exception {
        ChatNavigator.startChat(host.app, her.id, null);
        host.waitFor(500);
        host.click("btn_video_call");
        host.waitUntil(this::ringing, 10_000);
        String invite = signals();
        assertTrue(invite, invite.startsWith("invite "));
        return invite.trim().substring(7);
    }

    private AvChatActivity call() {
        return (AvChatActivity) host.top();
    }

    /** Whether the call screen rings her: the server took the call, she is invited and her profile is shown. */
    private boolean ringing() {
        return host.top() instanceof AvChatActivity && call().controller.state == CallStateEnum.OUTGOING_VIDEO_CALLING
                && call().videoView.peerInfo != null;
    }

    private List<CallLogData> logs() throws Exception {
        return ApiClient.execute("call/logs", new TypeToken<List<CallLogData>>() {}.getType(), "offset", 0, "limit", 20);
    }

    /** a video call connects when she answers (the ringing block goes, the call's controls stay), 守护 opens the guard dialog, a gift goes from the call bar, hanging up ends it on both sides and asks for a rating. */
    @Test
    public void videoCallConnectsTakesAGiftAndIsRated() throws Exception {
        ApiClient.execute("user/sign", JsonObject.class);
        String chatId = callHer();
        assertEquals(CallStateEnum.OUTGOING_VIDEO_CALLING, call().controller.state);
        answer("accept", chatId, "VIDEO");
        assertEquals(CallStateEnum.VIDEO, call().controller.state);
        assertFalse(host.find("refuse").isShown() || host.find("avchat_video_nickname").isShown());
        assertTrue(host.find("avchat_video_logout").isShown());

        host.click("ll_guard");
        host.waitForText("小红", 10_000);
        assertEquals("小红", MineKit.text(host, "tv_guard_name"));
        host.back();

        host.click("btn_gift");
        assertTrue(host.waitForText("玫瑰", 10_000) && host.waitForText("余额：2金币", 10_000)); // the gifts and the balance
        host.tap("玫瑰");
        host.click("btn_send");
        host.waitForText("余额：1金币", 10_000);
        assertEquals(1, ApiClient.<JsonObject>execute("account/info", JsonObject.class).get("gold").getAsInt());
        assertEquals("玫瑰", her.call("gift/received", "userid", her.id).getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString());
        host.back();
        assertTrue(host.find("btn_combo").isShown()); // the rose's combo button shows on the call once the shop closes

        host.click("btn_endcall");
        // the rating comes with the server's answer to the call's end
        host.waitUntil(() -> host.top() instanceof P2PMessageActivity && ((P2PMessageActivity) host.top()).getSupportFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof VideoEvaluateDialog), 10_000);
        assertEquals("hangup " + chatId + "\n", signals());
        assertEquals(P2PMessageActivity.class, host.top().getClass());
        assertTrue(((P2PMessageActivity) host.top()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VideoEvaluateDialog));
        assertEquals("outgoing", logs().get(0).direction);
    }

    /** her audio call rings, is answered (the switch to video and a gift with its combo button), shows her name in the notification bar while covered, and ends when she hangs up. */
    @Test
    public void incomingCallIsAnsweredAndEndsWhenSheHangsUp() throws Exception {
        her.call("call/request", "userid", me, "type", "AUDIO", "channelid", "c1");
        her.call("im/signal", "kind", "invite", "chatid", "c1", "type", "AUDIO");
        host.waitUntil(() -> host.top() instanceof AvChatActivity && "小红".equals(call().audioView.nicknameText.getText().toString()), 10_000);
        assertEquals(CallStateEnum.INCOMING_AUDIO_CALLING, call().controller.state);
        assertEquals("小红", call().audioView.nicknameText.getText().toString());
        host.click("receive");
        host.waitFor(500);
        assertEquals("accept c1\n", signals());
        assertEquals(CallStateEnum.AUDIO, call().controller.state);
        assertFalse(host.find("ll_income_option").isShown());
        assertTrue(host.find("avchat_audio_switch_video").isShown()); // the connected audio call offers the switch to video
        ApiClient.execute("user/sign", JsonObject.class); // 2 gold, for a rose
        host.click("btn_gift");
        assertTrue(host.waitForText("玫瑰", 10_000) && host.waitForText("余额：2金币", 10_000));
        host.tap("玫瑰");
        host.click("btn_send");
        host.waitForText("余额：1金币", 10_000);
        host.back();
        assertTrue(host.find("btn_combo").isShown()); // the rose's combo button shows on the call once the shop closes

        NotificationManager bar = host.app.getSystemService(NotificationManager.class);
        host.launch(new Intent(host.app, SettingsActivity.class));
        assertEquals("正在和小红通话", String.valueOf(shadowOf(bar).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
        host.back();
        assertEquals(0, shadowOf(bar).getAllNotifications().size());

        answer("hangup", "c1", "AUDIO");
        assertEquals("对方已挂断", ShadowToast.getTextOfLatestToast());
        assertEquals("incoming", logs().get(0).direction);
    }

    /** a call she refuses, or does not answer, ends with the message the code gives. */
    @Test
    public void refusedOrUnansweredCallsEnd() throws Exception {
        answer("reject", callHer(), "VIDEO");
        assertEquals("对方拒绝了你的通话请求", ShadowToast.getTextOfLatestToast());
        assertEquals(P2PMessageActivity.class, host.top().getClass());

        host.click("btn_video_call");
        assertTrue(host.waitUntil(this::ringing, 10_000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AvChatController.RING_MS));
        host.waitUntil(MineKit.holds(() -> "对方未接听".equals(logs().get(0).duration)), 10_000); // the server logs the call's end
        assertEquals("对方无人接听", ShadowToast.getTextOfLatestToast());
        assertEquals("对方未接听", logs().get(0).duration);
    }

    /** calls the server refuses (do-not-disturb, blacklist) close at once with its reason. */
    @Test
    public void callsTheServerRefusesCloseAtOnce() throws Exception {
        ChatNavigator.startChat(host.app, her.id, null);
        host.waitFor(500);
        her.call("settings/set", "callaccept", 0, "msgaccept", 1);
        AVChatLauncher.start(host.top(), her.id, AVChatType.VIDEO);
        host.waitUntil(() -> "对方设置了免打扰，暂时无法接听".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("对方设置了免打扰，暂时无法接听", ShadowToast.getTextOfLatestToast());
        her.call("blacklist/add", "userid", me);
        AVChatLauncher.start(host.top(), her.id, AVChatType.VIDEO);
        host.waitUntil(() -> "对方已将你拉黑".equals(ShadowToast.getTextOfLatestToast()) && !(host.top() instanceof AvChatActivity), 10_000);
        assertEquals("对方已将你拉黑", ShadowToast.getTextOfLatestToast());
        assertEquals(P2PMessageActivity.class, host.top().getClass());
    }

    /** at her cheapest paid rate, the day's sign-in gold pays one minute: the countdown shows; when it runs out the call ends with the notice. */
    @Test
    public void paidCallCountsDownThenEndsWhenTheGoldRunsOut() throws Exception {
        MineKit.serverUser(her.id).addProperty("video_verified", 1); // a reviewer approved her video
        her.call("price/set", "type", 0, "cid", 3); // 2 gold a minute
        ApiClient.execute("user/sign", JsonObject.class); // 2 gold
        answer("accept", callHer(), "VIDEO");
        host.waitForText("金币不足，通话即将结束，充值后可继续通话", 10_000); // the server's balance
        assertEquals("金币不足，通话即将结束，充值后可继续通话", MineKit.text(host, "tv_tips"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        host.waitUntil(() -> host.top() instanceof AvEndCallActivity, 10_000);
        assertEquals(AvEndCallActivity.class, host.top().getClass());
        assertEquals("金币不足，通话已结束", MineKit.text(host, "tv_tips"));
        assertTrue(signals().startsWith("hangup "));
    }
}
