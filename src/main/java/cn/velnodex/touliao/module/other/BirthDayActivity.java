/*
 * Birthday screen that shows a back button, a title and a pink right-hand save label. After setup
 * it looks up the age and constellation text views, and it opens a date picker or an option picker
 * when their rows are clicked. The two pickers are fields that other code must assign, and a click
 * on either row does nothing while its picker is null.
 */
package cn.velnodex.touliao.module.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.netease.nim.R;
import com.pingan.baselibs.base.BaseActivity;

public class BirthDayActivity extends BaseActivity {
    public DatePicker birthdayPicker;
    public OptionPicker constellationPicker;
    public TextView tvAge;
    public TextView tvConstellation;

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return cn.yusuanfu.qiaoqiao.R.layout.activity_birthday;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDo() {
        tvAge = findViewById(R.id.tv_age);
        tvConstellation = findViewById(cn.yusuanfu.qiaoqiao.R.id.tv_constellation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBackButton();
        setTitle("生日");
        setRightTextStyle("保存", cn.yusuanfu.qiaoqiao.R.color.pink);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatch goes by the clicked view's id, and any id other than the two rows falls through
        // with no action.
        switch (v.getId()) {
            case cn.yusuanfu.qiaoqiao.R.id.ll_age:
                if (birthdayPicker != null)
                    birthdayPicker.show();
                break;
            case cn.yusuanfu.qiaoqiao.R.id.ll_constellation:
                if (constellationPicker != null)
                    constellationPicker.show();
                break;

        }
    }
}
