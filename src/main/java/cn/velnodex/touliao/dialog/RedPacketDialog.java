/*
 * Red packet dialog with two states: the closed top (red_top) and the opened content (red_ll).
 * Tapping iv_open switches to the opened state and iv_know dismisses. Every dismissal reports
 * result code 6 through resultCallback.
 */
package cn.velnodex.touliao.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseDialogFragment;

import util.ScreenUtils;

public class RedPacketDialog extends BaseDialogFragment {
    @BindView(R.id.iv_know)
    public ImageView iv_know;
    @BindView(R.id.red_ll)
    public LinearLayout red_ll;
    @BindView(R.id.red_top)
    public LinearLayout red_top;
    @BindView(R.id.rl_top)
    public RelativeLayout rl_top;
    /**
     * When true, initViews shows the opened content at once instead of the closed top.
     */
    public boolean opened;

    /**
     * Must be called before initViews runs, because initViews reads the flag once and a later
     * change does not update the views.
     */
    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    @Override
    public void initArguments(Bundle arguments) {
        super.initArguments(arguments);
    }

    @Override
    public int getDialogWidth() {
        // Screen width minus 80dp in pixels. With a 1080px screen and dp2px(80) giving 240, the
        // dialog is 840px wide.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(80.0f);
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getDialogGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_red_packet;
    }

    @OnClick({R.id.iv_know, R.id.iv_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_know:
                dismiss();
                break;
            case R.id.iv_open:
                // One-way switch; nothing in this class shows red_top again.
                red_top.setVisibility(View.GONE);
                red_ll.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (resultCallback != null) {
            // Code 6 is sent whether or not the packet was opened.
            resultCallback.onResult(6, null);
        }
        super.onDismiss(dialog);
    }


    @Override
    public void initViews() {
        // Applies the same swap as the iv_open click, up front, when setOpened(true) was called.
        if (opened) {
            red_top.setVisibility(View.GONE);
            red_ll.setVisibility(View.VISIBLE);
        }
    }
}
