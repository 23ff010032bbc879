package cn.dalretec.common.module.mine;

import android.view.View;
import android.widget.TextView;

import cn.dalretec.common.R;

import com.dalretec.modellib.data.model.Product;
import com.pingan.baselibs.base.BaseActivity;

import pay.PayClient;
import util.ToastUtils;

/**
 * Shows the chosen product (extra "product") and lets the user pick WeChat Pay or Alipay. The
 * charge goes through PayClient; an unpaid answer is shown as a toast and the screen stays.
 */
public class SelectChargeWayActivity extends BaseActivity {
    public Product product;

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_charge_way;
    }

    @Override
    public void initView() {
        setBackButton();
        setTitle(R.string.select_charge_way);
        findViewById(R.id.btn_pay_wechat).setOnClickListener(this);
        findViewById(R.id.btn_pay_alipay).setOnClickListener(this);
    }

    @Override
    public void initDo() {
        product = (Product) getIntent().getSerializableExtra("product");
        if (product == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_product_title)).setText(product.title);
        ((TextView) findViewById(R.id.tv_product_price)).setText(product.priceText);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id != R.id.btn_pay_wechat && id != R.id.btn_pay_alipay) return;
        if (PayClient.pay(this, id == R.id.btn_pay_wechat ? PayClient.WECHAT : PayClient.ALIPAY, product)) {
            finish();
        } else {
            ToastUtils.show(getString(R.string.charge_unpaid));
        }
    }
}
