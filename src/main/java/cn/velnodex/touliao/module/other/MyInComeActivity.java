/*
 * Income screen that inflates its layout by resource id and, on creation, adds a back button and
 * its title. In initDo it looks up the balance and integral text views; the shown code puts no
 * text into them and handles no click beyond the base class.
 */
package cn.velnodex.touliao.module.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;

public class MyInComeActivity extends BaseActivity {
    public TextView tvBalance;
    public TextView tvIntegral;

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_in_come;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDo() {
        tvBalance = findViewById(R.id.tv_balance);
        tvIntegral = findViewById(R.id.tv_integral);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackButton();
        setTitle("我的收益");

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }
}
