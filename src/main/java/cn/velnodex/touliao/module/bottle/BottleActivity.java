/*
 * Drift-bottle screen with two buttons, both routed through the activity's onClick. Pick asks the
 * backend for a bottle and shows it in BottleAudioDialog, while throw opens StillActivity.
 */
package cn.velnodex.touliao.module.bottle;

import android.view.View;

import com.dalretec.modellib.data.model.msg.GetBottle;
import com.pingan.baselibs.base.BaseActivity;

import api.ApiClient;
import callback.ResultCallback;
import cn.velnodex.touliao.module.bottle.dialog.BottleAudioDialog;
import cn.yusuanfu.qiaoqiao.R;
import navigation.Navigator;
import util.ToastUtils;

/**
 * The drift-bottle sea: pick up a bottle another user threw (shown in BottleAudioDialog, where it
 * can be answered) or throw one (StillActivity).
 */
public class BottleActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_bottle;
    }

    @Override
    public void initView() {
        setTitle(R.string.bottle_title);
        setBackButton();
        // The activity itself is the listener, so both taps come to onClick.
        findViewById(R.id.btn_pick).setOnClickListener(this);
        findViewById(R.id.btn_throw).setOnClickListener(this);
    }

    @Override
    public void initDo() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pick) {
            // The dialog is shown only once the backend returns a bottle; a failure just shows the
            // backend's message.
            ApiClient.<GetBottle>post("bottle/pick", GetBottle.class).subscribe(new ResultCallback<GetBottle>() {
                @Override
                public void onSuccess(GetBottle bottle) {
                    new BottleAudioDialog().setBottle(bottle).show(getSupportFragmentManager(), null);
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.show(msg);
                }
            });
        } else if (v.getId() == R.id.btn_throw) {
            Navigator.startActivity(this, StillActivity.class);
        } else {
            // Taps on any other view are left to BaseActivity's handling.
            super.onClick(v);
        }
    }
}
