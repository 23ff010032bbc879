package cn.velnodex.touliao.dialog.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import chat.ChatNavigator;
import cn.dalretec.common.module.mine.ChargeCoinActivity;
import cn.dalretec.common.module.mine.SelectChargeWayActivity;
import cn.velnodex.touliao.module.mine.MineKit;
import cn.velnodex.touliao.nim.NimManager;
import cn.yusuanfu.qiaoqiao.launch.Host;
import server.Server;
import user.UserManager;

/** The gift shop opened from a chat and the coin charge it leads to, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class GiftShopFlowTest {
    private final Host host = new Host();
    private String her;

    /** Two users; the second, signed in with the sign-in bonus of 2 gold, opens the gift shop in a chat with the first. */
    @Before
    public void setUp() throws Exception {
        MineKit.start();
        NimManager.initIfNeeded(host.app);
        her = MineKit.signIn("13600000001");
        String me = MineKit.signIn("13600000002");
        ApiClient.execute("user/sign", JsonObject.class);
        NimManager.createLoginObservable(me, UserManager.getLoginInfo().realmGet$imtoken()).subscribe();
        ChatNavigator.startChat(host.app, her, null);
        host.waitFor(500);
        host.click("btn_send_gift");
        // the shop's gifts and the balance come from the backend
        assertTrue(host.waitForText("玫瑰", 10_000) && host.waitForText("余额：2金币", 10_000));
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    private int gold() throws Exception {
        return ApiClient.<JsonObject>execute("account/info", JsonObject.class).get("gold").getAsInt();
    }

    /** Taps row position of the count picker. */
    private void pickCount(int position) {
        RecyclerView list = (RecyclerView) host.find("rv_list");
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        host.settle();
    }

    /** the chat partner is the receiver; sending the chosen rose takes its price and she has it. */
    @Test
    public void sendGiftToChatPartner() throws Exception {
        assertEquals("余额：2金币", MineKit.text(host, "tv_balance"));
        host.click("btn_send");
        host.waitUntil(() -> "余额：1金币".equals(MineKit.text(host, "tv_balance")), 10_000);
        assertEquals(1, gold());
        assertEquals("余额：1金币", MineKit.text(host, "tv_balance"));
        JsonArray gifts = ApiClient.execute("gift/received", JsonArray.class, "userid", her);
        assertEquals("玫瑰", gifts.get(0).getAsJsonObject().get("name").getAsString());
    }

    /** a picked or typed count is what is sent (an empty one is 1); more than the gold allows is refused before the server. */
    @Test
    public void countPickerAndNotEnoughGold() throws Exception {
        GiftShopDialog shop = null;
        for (Object f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            shop = f instanceof GiftShopDialog ? (GiftShopDialog) f : shop;
        }
        host.click("btn_num");
        pickCount(8); // 送10个
        assertEquals("10", shop.btn_num.getText().toString());
        shop.btn_send.performClick();
        host.settle();
        assertEquals("金币不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals(2, gold());

        shop.btn_num.performClick();
        host.settle();
        pickCount(0); // 其他数量, confirmed with nothing typed: the count falls back to 1
        host.click("btn_ok");
        assertEquals("1", shop.btn_num.getText().toString());

        shop.btn_num.performClick();
        host.settle();
        pickCount(0); // 其他数量
        host.type("et_num", "2");
        host.click("btn_ok");
        assertEquals("2", shop.btn_num.getText().toString());
        shop.btn_send.performClick();
        host.waitUntil(() -> "余额：0金币".equals(MineKit.text(host, "tv_balance")), 10_000);
        assertEquals(0, gold());
    }

    /** the balance opens the charge screen; a product leads to the pay choice, and an unpaid order adds no gold. */
    @Test
    public void chargeFromGiftShopStaysUnpaid() throws Exception {
        host.click("tv_balance");
        // the products and the balance come from the backend
        host.waitUntil(() -> ((RecyclerView) host.find("rcyclv_product")).getAdapter().getItemCount() > 0
                && "2".equals(MineKit.text(host, "tv_rest_money").replaceAll("\\D", "")), 10_000);
        assertEquals(ChargeCoinActivity.class, host.top().getClass());
        assertEquals("2", MineKit.text(host, "tv_rest_money").replaceAll("\\D", ""));
        MineKit.tapRow(host, (RecyclerView) host.find("rcyclv_product"), 0);
        assertEquals(SelectChargeWayActivity.class, host.top().getClass());
        assertEquals("60金币", MineKit.text(host, "tv_product_title"));
        host.click("btn_pay_wechat");
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals(SelectChargeWayActivity.class, host.top().getClass());
        assertEquals(2, gold());
    }
}
