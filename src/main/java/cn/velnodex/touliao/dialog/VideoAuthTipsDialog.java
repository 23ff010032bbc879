/*
 * Tip dialog with an auth button and a cancel button; either tap closes it. The auth button first
 * opens the auth screen through Navigator when an activity is attached. Closing reports code 3 to
 * the result callback.
 */
package cn.velnodex.touliao.dialog;

import android.content.DialogInterface;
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
public class VideoAuthTipsDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_auth)
    public TextView tvAuth;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    @Override
    public int getDialogWidth() {
        // The dialog spans the screen width minus 100 dp.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(100.0F);
    }

    @OnClick
    public void onClick(View v) {
        if (v.getId() == R.id.tv_auth) {
            if (getActivity() != null) {
                Navigator.openAuth(getActivity());
            }
        }
        dismiss();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        if (resultCallback != null) {
            resultCallback.onResult(3, null);
        }
        super.onDismiss(dialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_newvideo_auth_tips;
    }

    @Override
    public void initViews() {
        // A View holds one click listener, so these calls and the binding's listener on tvAuth
        // replace one another, and whichever runs last handles taps.
        tvAuth.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

}
