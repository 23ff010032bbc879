/*
 * Tip dialog with an auth button and a cancel button; any tap closes it, and the auth button first
 * opens the auth screen through Navigator.
 */
package cn.velnodex.touliao.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.R;
import com.pingan.baselibs.base.BaseDialogFragment;

import util.ScreenUtils;

import navigation.Navigator;

/**
 * 视频认证弹出弹窗
 */
public class VideoPriceTipsDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_auth)
    public TextView tvAuth;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    @Override
    public int getDialogWidth() {
        // Width is the screen width minus 50 dp.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(50.0F);
    }

    @OnClick
    public void onClick(View v) {
        if (v.getId() == R.id.tv_auth) {
            Navigator.openAuth(getActivity());
        }

        dismiss();
    }


    @Override
    public int getLayoutId() {
        return cn.yusuanfu.qiaoqiao.R.layout.dialog_video_price_tips;
    }

    @Override
    public void initViews() {
        // Each View keeps a single click listener, so these calls replace any listener already set
        // on the two views.
        tvAuth.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

}
