package cn.quaroto.nim.uikit.business.session.activity;

import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.List;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.modellib.data.model.InitConfig;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import callback.ResultCallback;
import chat.ChatNavigator;
import cn.dalretec.common.FastChargeActivity;
import cn.velnodex.touliao.module.HomeActivity;
import cn.velnodex.touliao.module.mine.MineKit;
import cn.velnodex.touliao.nim.NimManager;
import cn.yusuanfu.qiaoqiao.launch.Host;
import manager.ConfigManager;
import server.Server;
import user.UserManager;

/** Sending refused in a one-to-one chat, the team room (E1–E3, E5) and its red packet (E7, J4), against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ChatFlowTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        MineKit.start();
        NimManager.initIfNeeded(host.app);
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    /** Signs phone in to the server and to IM, as the app does after login; returns the user id. */
    private String signIn(String phone) throws Exception {
        String id = MineKit.signIn(phone);
        NimManager.createLoginObservable(id, UserManager.getLoginInfo().realmGet$imtoken()).subscribe();
        host.waitFor(300);
        return id;
    }

    private int listed() {
        return ((RecyclerView) host.find("messageListView")).getAdapter().getItemCount();
    }

    private void say(String text) {
        host.type("editTextMessage", text);
        host.click("buttonSendMessage");
        host.waitFor(500);
    }

    /** Opens the room from the home screen, as its message tab does. */
    private void openRoom() {
        ConfigManager.getInstance().fetchConfig(new ResultCallback<InitConfig>() {
        });
        host.waitFor(500);
        host.launch(new Intent(host.app, HomeActivity.class));
        ChatNavigator.startTeamSession(host.top(), "room1");
        host.waitFor(800);
        assertEquals(TeamMessageActivity.class, host.top().getClass());
    }

    /** Sending is refused to someone who blacklisted the sender: the server's reason shows, nothing is listed. */
    @Test
    public void blacklistedChatRefusesSending() throws Exception {
        String me = signIn("13700000011");
        String her = signIn("13700000012");
        ApiClient.execute("blacklist/add", JsonObject.class, "userid", me);
        signIn("13700000011");
        ChatNavigator.startChat(host.app, her, null);
        host.waitFor(800);
        int before = listed();
        say("在吗");
        assertEquals("对方已将你拉黑，无法发送消息", ShadowToast.getTextOfLatestToast());
        assertEquals(before, listed());
    }

    /** E1–E3, E5: the room joins, a text and a dice roll are posted, the back button leaves the room. */
    @Test
    public void teamRoomPostsTextAndDice() throws Exception {
        signIn("13700000021");
        openRoom();
        say("大家好");
        assertEquals(1, listed());
        host.click("iv_dice");
        host.waitFor(500);
        assertEquals(2, listed());
        assertEquals(false, host.find("iv_dice").isClickable());
        host.waitFor(3100);
        assertEquals(true, host.find("iv_dice").isClickable());
        host.click("tv_title_back");
        assertEquals(HomeActivity.class, host.top().getClass());
    }

    /**
     * E7, J4, K2: a red packet sent from the room takes the gold and is saved in the room; wrong input keeps the dialog, and
     * the server's "not enough gold" opens the quick charge over it.
     */
    @Test
    public void teamRedPacket() throws Exception {
        signIn("13700000031");
        ApiClient.execute("user/sign", JsonObject.class);
        openRoom();
        host.click("buttonRedPackage");
        assertNotNull(host.dialog());
        host.click("btn_send");
        host.waitFor(500);
        assertEquals("请输入正确的金额和个数", ShadowToast.getTextOfLatestToast());
        host.type("et_gold", "3");
        host.type("et_num", "1");
        host.click("btn_send");
        host.waitFor(500);
        assertEquals(FastChargeActivity.class, host.top().getClass());
        assertEquals(4, ((FastChargeActivity) host.top()).adapter.getData().size());
        host.back();
        assertNotNull(host.dialog());
        host.type("et_gold", "2");
        host.click("btn_send");
        host.waitFor(500);
        assertNull(host.dialog());
        assertEquals(0, ApiClient.<JsonObject>execute("account/info", JsonObject.class).get("gold").getAsInt());
        assertTrue(listed() > 0);
    }
}
