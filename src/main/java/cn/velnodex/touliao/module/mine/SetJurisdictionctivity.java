/*
 * Permission settings screen. On every resume, a half-second countdown refreshes the label that
 * shows whether the floating-window permission is granted, so a change made in system settings
 * appears on return. Taps on three rows open the matching system settings pages through
 * FloatWindowHelper. onDestroy cancels the timer.
 */
package cn.velnodex.touliao.module.mine;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;

import utils.FloatWindowManager;

import helper.FloatWindowHelper;

public class SetJurisdictionctivity extends BaseActivity {

    @BindView(R.id.tv_open_window)
    public TextView tv_open_window;

    /**
     * A new timer is created in each onResume, and onDestroy cancels whichever one is stored here.
     */
    public CountDownTimer timer;
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 500 ms in total with 250 ms ticks. onTick does nothing, so only onFinish matters, and
        // the label updates about half a second after the screen resumes.
        timer = new CountDownTimer(500, 250) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Picks one of two fixed labels depending on what hasPermission returns at that
                // moment.
                tv_open_window.setText(FloatWindowManager.getInstance().hasPermission() ? "已开启" : "暂未开启");
                Log.e("onResume", "onResume");
            }
        };
        timer.start();
    }

    @OnClick({R.id.ll_open_window, R.id.tv_backstage, R.id.tv_notify})
    public void onViewClicked(View view) {
        // Any other id falls through the switch with no action.
        switch (view.getId()) {
            case R.id.ll_open_window://开启悬浮窗
                FloatWindowHelper.openFloatWindowSettings(this);
                break;
            case R.id.tv_backstage://允许后台弹出界面
                FloatWindowHelper.openBackgroundPopupSettings(this);
                break;
            case R.id.tv_notify://开启消息通知
                FloatWindowHelper.openNotificationSettings(this);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_jurisdictionctivity;
    }

    @Override
    public void initView() {
        setBackButton();
        setTitle("权限设置");
    }

    @Override
    public void initDo() {

    }
}
