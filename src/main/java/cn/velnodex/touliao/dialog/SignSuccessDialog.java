/*
 * Shows the result of a successful sign-in. show2 packs a SignSuccess into the arguments and shows
 * the dialog on the activity's fragment manager. initArguments reads it back, and initViews fills
 * the gold and streak texts from it and wires the close icon. The dialog dismisses itself when
 * paused.
 */
package cn.velnodex.touliao.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.SignSuccess;

import util.ScreenUtils;

public class SignSuccessDialog extends BaseDialogFragment implements View.OnClickListener {

    public SignSuccess signSuccess;
    public TextView goldText;
    public TextView tipText;

    public static void show2(FragmentActivity manager, SignSuccess signSuccess) {
        Bundle args = new Bundle();
        // The key must match the one read in initArguments.
        args.putSerializable("signSuccess", signSuccess);
        SignSuccessDialog popSignSuccess = new SignSuccessDialog();
        popSignSuccess.setArguments(args);
        // A null activity skips showing, so the dialog is built but never displayed.
        if (manager != null) {
            popSignSuccess.show(manager.getSupportFragmentManager(), null);
        }
    }

    @Override
    public void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // If no arguments arrive, signSuccess stays null and initViews throws when reading it, so
        // the dialog must be created through show2 or given the same argument.
        if (arguments != null) {
            signSuccess = (SignSuccess) arguments.getSerializable("signSuccess");
        }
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
        return cn.yusuanfu.qiaoqiao.R.layout.pop_sign_success;
    }


    @Override
    public void onClick(View view) {
        if (getActivity() == null) {
            return;
        }
        switch (view.getId()) {
            // Only the close icon is handled; other clicks do nothing.
            case R.id.iv_close:
                dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen, for instance by switching apps, closes the dialog instead of keeping
        // it for the return.
        dismiss();
    }

    @Override
    public void initViews() {
        goldText = getView().findViewById(R.id.tv_num);
        tipText = getView().findViewById(cn.yusuanfu.qiaoqiao.R.id.success_tip);
        getView().findViewById(R.id.iv_close).setOnClickListener(this);
        goldText.setText(signSuccess.gold_explain);
        tipText.setText(signSuccess.continuous_explain);
    }
}
