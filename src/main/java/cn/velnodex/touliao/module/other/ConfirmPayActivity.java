/*
 * Payment confirmation screen that inflates its layout by resource id and, on creation, only adds
 * a back button and the coin top-up title; initView and initDo do nothing.
 */
package cn.velnodex.touliao.module.other;

import android.os.Bundle;
import android.view.View;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;

public class ConfirmPayActivity extends BaseActivity {
    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_confirm_pay;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDo() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBackButton();
        setTitle("充值金币");
    }
}
