package cn.quaroto.nim.uikit.business.session.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import cn.dalretec.common.FastChargeActivity;
import cn.velnodex.touliao.module.HomeActivity;
import cn.velnodex.touliao.module.login.RedPacketDetailActivity;
import cn.velnodex.touliao.module.mine.MineKit;
import cn.yusuanfu.qiaoqiao.launch.Host;
import server.Phone;

/** The team room 嗨聊大厅 with another member, through the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class TeamRoomTest {
    private final Host host = new Host();
    private Phone her;

    @Before
    public void setUp() throws Exception {
        Phone.startRelay(host);
        her = Phone.signUp("13500000001", "小红", 2);
        her.call("im/join", "tid", "room1");
        MineKit.login(host, "13500000002");
        ApiClient.execute("user/sign", JsonObject.class); // 2 gold, and no sign-in offer on home
    }

    @After
    public void tearDown() {
        Phone.stopRelay(host);
    }

    /** home's message tab lists the room above the recent sessions; its row opens the room. */
    private void openRoom() {
        MineKit.fetchConfig(host);
        host.launch(new Intent(host.app, HomeActivity.class));
        host.tap("消息");
        assertTrue(host.waitForText("嗨聊大厅", 10_000)); // the tab's rows come from the backend
        host.tap("嗨聊大厅");
        // the room is joined (the server answers the chat request) before anything is sent
        host.waitUntil(() -> host.top() instanceof TeamMessageActivity && ((TeamMessageActivity) host.top()).messageFragment != null
                && ((TeamMessageActivity) host.top()).messageFragment.canSend, 10_000);
        assertEquals(TeamMessageActivity.class, host.top().getClass());
    }

    private void say(String type, String text) {
        host.click(type);
        host.type("editTextMessage", text);
        int listed = listed();
        host.click("buttonSendMessage");
        assertTrue(host.waitUntil(() -> listed() > listed, 10_000)); // listed once the server took (and passed on) it
    }

    /** How many messages the room's list holds. */
    private int listed() {
        return ((RecyclerView) host.find("messageListView")).getAdapter().getItemCount();
    }

    /** What she got since she last looked: texts, custom messages and notifications, as their JSON. */
    private List<String> heard() throws Exception {
        List<String> got = new ArrayList<>();
        for (JsonObject o : her.poll()) {
            got.add(o.toString());
        }
        return got;
    }

    private int gold() throws Exception {
        return ApiClient.<JsonObject>execute("account/info", JsonObject.class).get("gold").getAsInt();
    }

    /** a text, a barrage and a pinned message reach her with their text; the pin shows on top; the dice rolls. */
    @Test
    public void roomPostsReachTheOtherMember() throws Exception {
        openRoom();
        say("rn_normal", "大家好");
        say("rn_barrage", "弹幕来了");
        say("rn_placement", "今晚八点见");
        int listed = listed();
        host.click("iv_dice");
        assertTrue(host.waitUntil(() -> listed() > listed, 10_000));
        List<String> got = heard();
        assertEquals(4, got.size());
        assertTrue(got.get(0).contains("\"content\":\"大家好\""));
        assertTrue(got.get(1).contains("BARRAGE") && got.get(1).contains("弹幕来了"));
        assertTrue(got.get(2).contains("MSG_PLACEMENT") && got.get(2).contains("今晚八点见"));
        assertTrue(got.get(3).contains("LIVE_DICE"));
        // the pin comes back through the relay as a notice to the room
        host.waitUntil(() -> ((ViewGroup) host.find("team_notify_bar_panel")).getChildCount() > 0, 10_000);
        assertEquals("今晚八点见", MineKit.text(host, "tv_placement_content"));
    }

    /** a packet above the balance offers the quick charge; one she opens moves the gold, and its detail lists her. */
    @Test
    public void redPacketIsOpenedByHerAndItsDetailListsHer() throws Exception {
        openRoom();
        host.click("buttonRedPackage");
        host.type("et_gold", "50");
        host.type("et_num", "1");
        host.click("btn_send");
        host.waitUntil(() -> host.top() instanceof FastChargeActivity, 10_000);
        assertEquals(FastChargeActivity.class, host.top().getClass());
        host.back();
        host.type("et_gold", "2");
        host.click("btn_send");
        assertTrue(host.waitUntil(() -> host.dialog() == null, 10_000)); // the server took the packet
        String packet = heard().get(0);
        assertTrue(packet.contains("RED_PACKET"));
        String id = packet.replaceAll(".*redpacketId\\\\\":\\\\\"(\\d+).*", "$1");
        her.call("redpacket/open", "redpacketid", id);
        assertEquals(0, gold());
        assertEquals(2, her.call("account/info").getAsJsonObject().get("gold").getAsInt());

        // the newest message of the list is the packet
        RecyclerView list = (RecyclerView) host.find("messageListView");
        list.getChildAt(list.getChildCount() - 1).findViewById(com.netease.nim.uikit.R.id.message_item_content).performClick();
        host.settle();
        host.click("tv_detail_tips");
        host.waitForText("小红", 10_000); // the packet's detail from the backend
        assertEquals(RedPacketDetailActivity.class, host.top().getClass());
        assertEquals("小红", MineKit.text(host, "tv_nick"));
    }

    /** her popup follows her and sends her a gift, which the combo button sends again. */
    @Test
    public void memberPopupFollowsAndGivesWithCombo() throws Exception {
        openRoom();
        int listed = listed();
        her.sayInRoom("room1", "欢迎");
        assertTrue(host.waitUntil(() -> listed() > listed, 10_000)); // through the relay's poll
        host.click("message_item_portrait_left");
        assertTrue(host.waitForText("小红", 10_000)); // her profile in the popup
        host.click("btn_focus");
        host.waitFor(1000); // the popup takes one tap a second
        host.waitUntil(() -> "取消关注".equals(MineKit.text(host, "btn_focus")), 10_000);
        assertEquals(her.id, ApiClient.<com.google.gson.JsonArray>execute("user/followlist", com.google.gson.JsonArray.class,
                "offset", 0, "limit", 10).get(0).getAsJsonObject().get("userid").getAsString());
        host.click("btn_gift");
        assertTrue(host.waitForText("玫瑰", 10_000) && host.waitForText("余额：2金币", 10_000)); // the gifts and the balance
        host.tap("玫瑰");
        host.click("btn_send");
        host.waitForText("余额：1金币", 10_000);
        assertEquals(1, gold());
        host.back();
        assertEquals(View.VISIBLE, host.find("btn_combo").getVisibility());
        host.click("btn_combo");
        host.waitUntil(MineKit.holds(() -> gold() == 0), 10_000);
        assertEquals(0, gold());
        assertEquals("2", her.call("gift/received", "userid", her.id).getAsJsonArray().get(0).getAsJsonObject().get("num").getAsString());
    }

    /** the title's @ lists the room's others by name; one chosen, and a long press on her avatar, name them in the input, which reaches them. */
    @Test
    public void atNamesMembersFromTheListAndAnAvatar() throws Exception {
        Phone lan = Phone.signUp("13500000003", "小兰", 2);
        lan.call("im/join", "tid", "room1");
        openRoom();
        her.sayInRoom("room1", "欢迎");
        host.waitFor(1000);
        host.click("tv_title_right");
        assertTrue(host.waitForText("小兰", 10_000));
        ViewGroup content = host.top().findViewById(android.R.id.content);
        assertEquals(2, ((RecyclerView) content.getChildAt(0)).getAdapter().getItemCount()); // both, not oneself
        host.tap("小兰");
        host.hold("message_item_portrait_left 0 900");
        assertEquals("@小兰 @小红 ", MineKit.text(host, "editTextMessage"));
        host.click("buttonSendMessage");
        host.waitFor(500);
        assertTrue(lan.poll().toString().contains("\"content\":\"@小兰 @小红\""));
    }
}
