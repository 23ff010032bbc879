/*
 * Confirmation screen shown after a coin top-up: it titles the page, adds a back button and fills
 * the hint from the "success_tip" intent extra.
 */
package cn.velnodex.touliao.module.other;

import android.widget.TextView;

import butterknife.BindView;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;

public class CoinChargeSsActivity extends BaseActivity {

    @BindView(R.id.tv_hint)
    public TextView tv_hint;

    @Override
    public void initView() {
        getTitleLayout().setTitle("充值金币");
        setBackButton();
    }

    @Override
    public void initDo() {
        String tip = getIntent().getStringExtra("success_tip");
        // The extra comes before the fixed suffix, and a missing extra is formatted as the text
        // "null".
        tv_hint.setText(String.format("%s金币充值成功", tip));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_coin_charge_ss;
    }
}
