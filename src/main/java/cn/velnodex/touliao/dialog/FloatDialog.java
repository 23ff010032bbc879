/*
 * Asks the user to allow floating windows: its one button opens the system settings through
 * FloatWindowHelper and closes the dialog. Tapping outside does not close it, and every dismissal
 * reports result code 6 to resultCallback.
 */
package cn.velnodex.touliao.dialog;

import android.content.DialogInterface;
import android.view.View;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseDialogFragment;

import helper.FloatWindowHelper;
import util.ScreenUtils;

public class FloatDialog extends BaseDialogFragment {


    public View openfloat;

    @Override
    public int getDialogWidth() {
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(50);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (resultCallback != null) {
            // Code 6 with null data goes out on every dismissal, so the caller cannot tell the
            // settings button from any other way of closing.
            resultCallback.onResult(6, null);
        }
        super.onDismiss(dialog);
    }


    @Override
    public void initViews() {
        // Looked up by id instead of @BindView. It needs getView() to be non-null, so initViews
        // must run after the view exists.
        openfloat = getView().findViewById(R.id.openfloat);
        getDialog().setCanceledOnTouchOutside(false);
        openfloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FloatWindowHelper.openFloatWindowSettings(getActivity());
                dismiss();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.float_dialog;
    }
}
