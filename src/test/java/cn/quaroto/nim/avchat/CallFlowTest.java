package cn.quaroto.nim.avchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalretec.modellib.data.model.CallLogData;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import avchat.AVChatLauncher;
import cn.quaroto.nim.avchat.constant.CallStateEnum;
import cn.velnodex.touliao.dialog.CallVideoDialog;
import cn.yusuanfu.qiaoqiao.R;
import cn.yusuanfu.qiaoqiao.launch.Host;
import net.CallResponse;
import server.Server;
import user.UserManager;

/** Calls (F1–F6): start, answer, talk, hang up, and the rules the server applies. */
@RunWith(RobolectricTestRunner.class)
public class CallFlowTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void setUp() throws Exception {
        stdout = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                stdout.write(b);
                printed.write(b);
            }
        }, true));
        System.setProperty("api.base", "http://localhost:" + Server.start(0));
        RuntimeEnvironment.getApplication().getSharedPreferences("properties", 0).edit().clear().commit();
        AVChatManager.getInstance().sent.clear();
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
        Server.stop();
    }

    /** Signs in phone with an SMS code and keeps its profile; returns its user id. */
    private String signIn(String phone) throws Exception {
        ApiClient.execute("user/sendcode", CallResponse.class, "type", 4, "phone", phone);
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\w+)").matcher(printed.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        JsonObject data = ApiClient.execute("user/codelogin", JsonObject.class, "phone", phone, "code", code, "devicetoken", "");
        LoginInfo info = ApiClient.GSON.fromJson(data, LoginInfo.class);
        UserManager.saveLoginInfo(info, data.get("token").getAsString());
        ApiClient.execute("user/update", JsonObject.class, "nickname", "U" + phone.substring(7), "gender", 1);
        UserManager.saveUserInfo(ApiClient.execute("user/info", UserInfo.class, "userid", info.realmGet$userid()));
        return info.realmGet$userid();
    }

    /** Runs a request as the user whose session token is token. */
    private static <T> T as(String token, java.util.concurrent.Callable<T> request) throws Exception {
        String mine = PropertiesUtil.getInstance().getString(ApiClient.TOKEN, "");
        PropertiesUtil.getInstance().putString(ApiClient.TOKEN, token);
        try {
            return request.call();
        } finally {
            PropertiesUtil.getInstance().putString(ApiClient.TOKEN, mine);
        }
    }

    /** What the peer's app would send: a signal of the call on screen. */
    private static void peer(Host host, String kind) {
        AvChatController c = ((AvChatActivity) host.top()).controller;
        AVChatManager.AVChatSignal s = new AVChatManager.AVChatSignal();
        s.kind = kind;
        s.chatId = c.chatId;
        s.from = c.peerAccount;
        s.type = c.type;
        AVChatManager.getInstance().receive(s);
        host.waitFor(300);
    }

    private static List<CallLogData> logs() throws Exception {
        return ApiClient.execute("call/logs", new TypeToken<List<CallLogData>>() {}.getType(), "offset", 0, "limit", 20);
    }

    @Test
    public void videoCallFromConfirmDialogConnectsTalksAndHangsUp() throws Exception {
        String callee = signIn("13800000001");
        String calleeToken = PropertiesUtil.getInstance().getString(ApiClient.TOKEN, "");
        signIn("13800000002");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host host = new Host();
        CallVideoDialog.showCallVideoDialog(home, callee);
        host.settle();
        host.click("checkbox_remind");
        assertTrue(PropertiesUtil.getInstance().getBoolean("CALLVIDEO", false));
        host.click("tv_yes");
        host.waitFor(1000);
        AvChatActivity call = (AvChatActivity) host.top();
        assertEquals(CallStateEnum.OUTGOING_VIDEO_CALLING, call.controller.state);
        assertEquals(AVChatManager.INVITE, AVChatManager.getInstance().sent.get(0).kind);
        assertTrue(call.videoView.incomeTips.getText().toString().contains("免费"));

        as(calleeToken, () -> ApiClient.execute("call/accept", CallResponse.class, "channelid", call.controller.chatId));
        peer(host, AVChatManager.ACCEPT);
        assertEquals(CallStateEnum.VIDEO, call.controller.state);
        assertTrue(call.videoView.extraLayout.isShown());
        call.videoView.inputText.setText("你好");
        call.videoView.extraLayout.findViewById(R.id.btn_send).performClick();
        assertEquals(1, call.controller.getMsgData().size());
        call.videoView.extraLayout.findViewById(R.id.start_beauty_btn).performClick();
        assertTrue(call.videoView.beautyLayout.isShown());
        call.videoView.beautyLayout.findViewById(R.id.video_beauty_origin).performClick();
        assertTrue(call.videoView.beautyNatural && !call.videoView.beautyLayout.isShown());

        call.videoView.endCallBtn.performClick();
        host.settle();
        host.waitFor(500);
        assertTrue(call.isFinishing());
        assertEquals(AVChatManager.HANGUP, AVChatManager.getInstance().sent.get(1).kind);
        CallLogData log = logs().get(0);
        assertEquals(callee, log.userid);
        assertEquals("outgoing", log.direction);
        assertEquals("00:00", log.duration);
    }

    @Test
    public void incomingAudioCallIsAnsweredThenThePeerHangsUp() throws Exception {
        String caller = signIn("13800000003");
        String callerToken = PropertiesUtil.getInstance().getString(ApiClient.TOKEN, "");
        String me = signIn("13800000004");
        as(callerToken, () -> ApiClient.execute("call/request", JsonObject.class, "userid", me, "type", "AUDIO", "channelid", "c1"));
        AVChatLauncher.observeIncomingCalls();
        Host host = new Host();
        AVChatManager.AVChatSignal invite = new AVChatManager.AVChatSignal();
        invite.kind = AVChatManager.INVITE;
        invite.chatId = "c1";
        invite.from = caller;
        invite.type = AVChatType.AUDIO;
        AVChatManager.getInstance().receive(invite);
        host.waitFor(500);
        AvChatActivity call = (AvChatActivity) host.top();
        assertEquals(CallStateEnum.INCOMING_AUDIO_CALLING, call.controller.state);
        assertEquals("U0003", call.audioView.nicknameText.getText().toString());

        call.audioView.receiveButton.performClick();
        host.waitFor(500);
        assertEquals(CallStateEnum.AUDIO, call.controller.state);
        assertTrue(call.audioView.timer.isShown());
        call.audioView.guardLayout.performClick();
        host.waitFor(1000);
        assertTrue(((TextView) host.find("tv_guard_content")).getText().toString().contains("520"));
        host.back();

        as(callerToken, () -> ApiClient.execute("call/end", CallResponse.class, "channelid", "c1"));
        peer(host, AVChatManager.HANGUP);
        assertEquals("对方已挂断", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
        assertEquals("incoming", logs().get(0).direction);
    }

    @Test
    public void callsTheServerRefusesCloseAtOnce() throws Exception {
        String callee = signIn("13800000005");
        String calleeToken = PropertiesUtil.getInstance().getString(ApiClient.TOKEN, "");
        String me = signIn("13800000006");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host host = new Host();
        String[][] cases = {{"settings/set", "callaccept", "0", "msgaccept", "1", "对方设置了免打扰，暂时无法接听"},
                {"blacklist/add", "userid", me, "x", "", "对方已将你拉黑"}};
        for (String[] c : cases) {
            as(calleeToken, () -> ApiClient.execute(c[0], CallResponse.class, c[1], c[2], c[3], c[4]));
            AVChatLauncher.start(home, callee, AVChatType.VIDEO);
            host.waitFor(500);
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
            assertTrue(host.stack.isEmpty());
        }
    }

    @Test
    public void unansweredOrRefusedCallsEnd() throws Exception {
        String callee = signIn("13800000007");
        signIn("13800000008");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host host = new Host();
        AVChatLauncher.start(home, callee, AVChatType.VIDEO);
        host.waitFor(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AvChatController.RING_MS));
        host.waitFor(500);
        assertEquals("对方无人接听", ShadowToast.getTextOfLatestToast());
        assertEquals("对方未接听", logs().get(0).duration);

        AVChatLauncher.start(home, callee, AVChatType.VIDEO);
        host.waitFor(500);
        peer(host, AVChatManager.REJECT);
        assertEquals("对方拒绝了你的通话请求", ShadowToast.getTextOfLatestToast());
        assertTrue(host.stack.isEmpty());
    }
}
