/*
 * About screen whose whole content is one centred TextView built in code, showing the app name
 * with its version on a second line.
 */
package cn.velnodex.touliao.module.mine;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pingan.baselibs.base.BaseActivity;

import cn.yusuanfu.qiaoqiao.R;
import common.AppUtils;

/** About screen (Navigator.openAbout from the settings menu): the app's name and version. */
public class AboutActivity extends BaseActivity {

    @Override
    public View getContentView() {
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xFF333333);
        // Shows the name, then "V" and the version on the next line.
        text.setText(getString(R.string.app_name) + "\nV" + AppUtils.getAppVersion());
        return text;
    }

    @Override
    public int getContentViewId() {
        // No layout resource is used; the content is the TextView from getContentView.
        return 0;
    }

    @Override
    public void initView() {
        setBackButton();
        setTitle(R.string.about_us);
    }

    @Override
    public void initDo() {
    }
}
