/*
 * Runs FastChargeActivity on a product list passed as JSON in its data extra, against a test
 * server that MineKit.start brings up before each test and Server.stop shuts down after it.
 * Selecting the second product and tapping pay must hand that product to SelectChargeWayActivity,
 * and tapping tv_more_product must open ChargeCoinActivity.
 */
package cn.dalretec.common;

import static cn.velnodex.touliao.module.mine.MineKit.open;
import static cn.velnodex.touliao.module.mine.MineKit.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.modellib.data.model.Product;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dalretec.common.module.mine.ChargeCoinActivity;
import cn.velnodex.touliao.module.mine.MineKit;
import cn.yusuanfu.qiaoqiao.launch.Host;
import server.Server;

/** Quick charge: pick a product, then pay for it or open the full charge screen. */
@RunWith(RobolectricTestRunner.class)
public class FastChargeTest {
    /**
     * Two products, so row index 1 is the 300金币 product the payment check expects.
     */
    private static final String PRODUCTS = "[{\"title\":\"60金币\",\"subtitle\":\"\",\"description\":\"首充特惠\",\"price_text\":\"¥6\",\"usable\":\"\",\"target\":\"\"},"
            + "{\"title\":\"300金币\",\"subtitle\":\"送30\",\"description\":\"\",\"price_text\":\"¥30\",\"usable\":\"\",\"target\":\"\"}]";

    @Before
    public void setUp() throws Exception {
        MineKit.start();
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    @Test
    public void pickedProductGoesToPayment() {
        Host h = open(new Intent(RuntimeEnvironment.getApplication(), FastChargeActivity.class).putExtra("data", PRODUCTS));
        // tapRow counts rows from zero, so 1 selects the second product, which the adapter then
        // reports as its selected position.
        tapRow(h, (RecyclerView) h.find("rv_product"), 1);
        assertEquals(1, ((FastChargeActivity) h.top()).adapter.getSelectedPosition());
        h.click("btn_pay");
        // If no activity came up for the pay intent, it is taken from the last entry of the host's
        // unresolved list instead.
        Intent pay = h.top() != null ? h.top().getIntent() : h.unresolved.getLast();
        assertTrue(pay.getComponent().getClassName().endsWith("SelectChargeWayActivity"));
        assertEquals("300金币", ((Product) pay.getSerializableExtra("product")).title);

        // A second screen with the same products, for the path to the full charge screen.
        h = open(new Intent(RuntimeEnvironment.getApplication(), FastChargeActivity.class).putExtra("data", PRODUCTS));
        h.click("tv_more_product");
        assertEquals(ChargeCoinActivity.class, h.top().getClass());
    }
}
