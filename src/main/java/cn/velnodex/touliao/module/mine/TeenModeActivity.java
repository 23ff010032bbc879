package cn.velnodex.touliao.module.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.velnodex.touliao.module.StartActivity;
import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;

/**
 * Teen mode: says what it limits and turns it on or off (pref TEEN_MODE). While it is on the app
 * starts here instead (StartActivity); turning it off here then starts the app again.
 */
public class TeenModeActivity extends BaseActivity {

    public TextView btnTeenMode;

    @Override
    public int getContentViewId() {
        return R.layout.activity_teen_mode;
    }

    @Override
    public void initView() {
        setBackButton();
        setTitle(R.string.teen_mode_title);
        btnTeenMode = findViewById(R.id.btn_teen_mode);
        btnTeenMode.setOnClickListener(this);
    }

    @Override
    public void initDo() {
        btnTeenMode.setText(isOn() ? R.string.teen_mode_off : R.string.teen_mode_on);
    }

    private boolean isOn() {
        return PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.TEEN_MODE, false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_teen_mode) {
            boolean on = !isOn();
            PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.TEEN_MODE, on);
            // Opened by StartActivity, this screen is all the app shows; leaving teen mode starts it.
            if (!on && isTaskRoot()) {
                startActivity(new Intent(this, StartActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
            finish();
        }
    }
}
