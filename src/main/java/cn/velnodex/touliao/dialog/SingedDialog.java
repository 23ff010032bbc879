/*
 * Seven-day sign-in dialog. The caller passes a DataSinged through setData before showing.
 * initViews copies its day entries into the seven image and text pairs, shows the streak tip when
 * present and wires the close and sign buttons. The sign button calls the sign API. On success the
 * dialog hands the result to SignSuccessDialog and dismisses; on error it shows a toast and stays
 * open. Every dismissal, including the one forced by onPause, reports result code 0 through
 * resultCallback.
 */
package cn.velnodex.touliao.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiClient;

import com.netease.nim.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.DataSinged;
import com.dalretec.modellib.data.model.SignSuccess;
import com.dalretec.modellib.data.model.Singed;

import callback.ResultCallback;
import util.ScreenUtils;
import util.ToastUtils;
import image.ImageLoader;

import java.util.List;

public class SingedDialog extends BaseDialogFragment implements View.OnClickListener {
    public List<Singed> singeds;

    public TextView tvTip;
    public TextView tvOne;
    public TextView tvTwo;
    public TextView tvThree;
    public TextView tvFour;
    public TextView tvFive;
    public TextView tvSix;
    public TextView tvSeven;
    public ImageView ivOne;
    public ImageView ivTwo;
    public ImageView ivThree;
    public ImageView ivFour;
    public ImageView ivFive;
    public ImageView ivSix;
    public ImageView ivSeven;
    /**
     * Must be set via setData before initViews runs, because initViews reads it without a null
     * check.
     */
    public DataSinged data;

    public void requestSign() {
        ApiClient.getService().sign(new callback.ResultCallback<SignSuccess>() {
            @Override
            public void onSuccess(SignSuccess signSuccess) {
                super.onSuccess(signSuccess);
                // getActivity returns null if the dialog is no longer attached, and in that case
                // show2 skips showing the success dialog.
                SignSuccessDialog.show2(SingedDialog.this.getActivity(), signSuccess);

                // Dismissing also triggers onDismiss, which reports code 0.
                SingedDialog.this.dismiss();
            }

            @Override
            public void onError(String message) {
                // The dialog stays open, so the user can press sign again.
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Returns this so the call can be chained, as in new SingedDialog().setData(data) before
     * showing.
     */
    public SingedDialog setData(DataSinged data) {
        this.data = data;
        return this;
    }

    @Override
    public int getDialogWidth() {
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(50.0f);
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return cn.yusuanfu.qiaoqiao.R.layout.pop_sign_in;
    }


    @Override
    public void onClick(View view) {
        if (getActivity() == null) {
            return;
        }
        // The close and sign ids come from two different R classes; any other view is ignored.
        if (view.getId() == R.id.iv_close) {
            dismiss();
        } else if (view.getId() == cn.yusuanfu.qiaoqiao.R.id.skip_btn) {
            requestSign();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (resultCallback != null) {
            // Code 0 is sent for every dismissal, whether or not signing succeeded.
            resultCallback.onResult(0, null);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing dismisses the dialog, which in turn reports code 0.
        dismiss();
    }

    @Override
    public void initViews() {
        singeds = data.singeds;
        RelativeLayout topLayout = getView().findViewById(cn.yusuanfu.qiaoqiao.R.id.rl_top);
        topLayout.setPadding(ScreenUtils.dp2px(14.8f), 0, ScreenUtils.dp2px(14.8f), 0);

        tvOne = getView().findViewById(cn.yusuanfu.qiaoqiao.R.id.tv_one);
        tvTwo = getView().findViewById(cn.yusuanfu.qiaoqiao.R.id.tv_two);
        tvThree = getView().findViewById(cn.yusuanfu.qiaoqiao.R.id.tv_three);
        tvFour = getView().findViewById(cn.yusuanfu.qiaoqiao.R.id.tv_four);
        tvFive = getView().findViewById(cn.yusuanfu.qiaoqiao.R.id.tv_five);
        tvSix = getView().findViewById(cn.yusuanfu.qiaoqiao.R.id.tv_six);
        tvSeven = getView().findViewById(cn.yusuanfu.qiaoqiao.R.id.tv_seven);

        ivOne = getView().findViewById(cn.yusuanfu.qiaoqiao.R.id.iv_one);
        ivTwo = getView().findViewById(cn.yusuanfu.qiaoqiao.R.id.iv_two);
        ivThree = getView().findViewById(cn.yusuanfu.qiaoqiao.R.id.iv_three);
        ivFour = getView().findViewById(cn.yusuanfu.qiaoqiao.R.id.iv_four);
        ivFive = getView().findViewById(cn.yusuanfu.qiaoqiao.R.id.iv_five);
        ivSix = getView().findViewById(cn.yusuanfu.qiaoqiao.R.id.iv_six);
        ivSeven = getView().findViewById(cn.yusuanfu.qiaoqiao.R.id.iv_seven);
        tvTip = getView().findViewById(cn.yusuanfu.qiaoqiao.R.id.tv_tip);

        // Entry i goes to day i+1, so singeds must hold at least seven items or get throws
        // IndexOutOfBoundsException; items past the seventh are not shown.
        ImageLoader.load(singeds.get(0).images_url, ivOne);
        ImageLoader.load(singeds.get(1).images_url, ivTwo);
        ImageLoader.load(singeds.get(2).images_url, ivThree);
        ImageLoader.load(singeds.get(3).images_url, ivFour);
        ImageLoader.load(singeds.get(4).images_url, ivFive);
        ImageLoader.load(singeds.get(5).images_url, ivSix);
        ImageLoader.load(singeds.get(6).images_url, ivSeven);
        // Day texts use the same index mapping as the images.
        tvOne.setText(singeds.get(0).explain);
        tvTwo.setText(singeds.get(1).explain);
        tvThree.setText(singeds.get(2).explain);
        tvFour.setText(singeds.get(3).explain);
        tvFive.setText(singeds.get(4).explain);
        tvSix.setText(singeds.get(5).explain);
        tvSeven.setText(singeds.get(6).explain);

        getView().findViewById(cn.yusuanfu.qiaoqiao.R.id.skip_btn).setOnClickListener(this);
        getView().findViewById(R.id.iv_close).setOnClickListener(this);
        // A null or empty streak text leaves the tip at the visibility set in the layout.
        if (!TextUtils.isEmpty(data.continuous_explain)) {
            tvTip.setText(data.continuous_explain);
            tvTip.setVisibility(View.VISIBLE);
        }
    }
}
