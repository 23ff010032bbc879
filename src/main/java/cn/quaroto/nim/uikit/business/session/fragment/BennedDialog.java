/*
 * Shows a dialog built from an ErrorDialogBenned model. The caller passes the model through
 * setErrorDialog. getLayoutId reads the current user and picks one of two layouts by gender, and
 * initViews fills the texts from the model and wires two buttons. userInfo is shared by those two
 * methods, so getLayoutId has to run before initViews. One button only closes the dialog; the
 * other opens a chat through ChatNavigator and then closes it.
 */
package cn.quaroto.nim.uikit.business.session.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import user.UserManager;

import com.netease.nim.uikit.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.ErrorDialogBenned;
import com.dalretec.modellib.data.model.UserInfo;

import chat.ChatNavigator;
import util.ScreenUtils;

public class BennedDialog extends BaseDialogFragment {
    public ErrorDialogBenned errorDialog;
    public UserInfo userInfo;

    /**
     * Returns this so the call can be chained after construction; initViews does nothing while
     * errorDialog is still null.
     */
    public BennedDialog setErrorDialog(ErrorDialogBenned errorDialog) {
        this.errorDialog = errorDialog;
        return this;
    }

    @Override
    public int getDialogWidth() {
        // The width is the screen width less a 50dp margin; if dp2px(50) gives 150 on a 1080-pixel
        // screen, the dialog is 930 pixels wide.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(50.0F);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public int getLayoutId() {
        // Stores the current user for initViews to use; gender 2 selects benned_dialog and every
        // other value selects benned_man_dialog.
        userInfo = UserManager.getCurrentUser();
        return userInfo.gender == 2 ? R.layout.benned_dialog : R.layout.benned_man_dialog;
    }

    @Override
    public void initViews() {
        View rootView = getView();
        // Without a root view or a model there is nothing to fill, so the views keep their layout
        // defaults and neither button gets a listener.
        if (rootView == null || errorDialog == null)
            return;
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        TextView tvContent = rootView.findViewById(R.id.tv_content);
        TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
        TextView tvWarning = rootView.findViewById(R.id.tv_warning);
        TextView ivRemind = rootView.findViewById(R.id.iv_remind);
        TextView tvRelation = rootView.findViewById(R.id.tv_relation);
        LinearLayout llTishi = rootView.findViewById(R.id.ll);
        // isEmpty covers both null and the empty string, so the whole tip row is hidden in either
        // case instead of showing blank.
        llTishi.setVisibility(TextUtils.isEmpty(errorDialog.tishi) ? View.GONE : View.VISIBLE);
        tvTitle.setText(errorDialog.content);
        tvWarning.setText(errorDialog.tishi);
        // Only gender 1 hides the remind view; its text is still set on the next line either way.
        if (userInfo.gender == 1) {
            ivRemind.setVisibility(View.GONE);
        }
        ivRemind.setText(errorDialog.wen_chat);
        String tip = "您因“频繁发送相同的内容的文字”，被\n系统范定违规，已被禁言处理！";
        SpannableStringBuilder spStr = new SpannableStringBuilder(tip);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#EF2827"));
        spStr.setSpan(colorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(colorSpan1, 2, 16, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spStr.setSpan(colorSpan, 16, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(errorDialog.text);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chat with the fixed id "40000", using the hosting activity as context,
                // and only then dismisses.
                ChatNavigator.startChat(getActivity(), "40000", null);
                dismiss();
            }
        });
    }
}
