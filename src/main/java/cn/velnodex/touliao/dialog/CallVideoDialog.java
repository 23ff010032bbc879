/*
 * Asks before starting a video call with a given user. The static helper passes the user id in the
 * arguments under "userid", and initArguments reads it back. initViews wires the buttons: "no"
 * closes the dialog, and "yes" launches the video call for that id and closes. A remind check box
 * mirrors a stored boolean under "CALLVIDEO" and writes it back on each click.
 */
package cn.velnodex.touliao.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.yusuanfu.qiaoqiao.R;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.utils.PropertiesUtil;

import util.ScreenUtils;

import avchat.AVChatLauncher;

/**
 * 语音视频提示Dialog
 */

public class CallVideoDialog extends BaseDialogFragment {
    public boolean remindChecked;
    public TextView noView, yesView;
    public CheckBox remindCheckBox;
    public String userId;


    /**
     * 显示语音、视频提示框
     */
    public static void showCallVideoDialog(FragmentActivity fragmentActivity, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        CallVideoDialog callVideoDialog = new CallVideoDialog();
        callVideoDialog.setArguments(bundle);
        // No fragment tag is given, and each call creates a new instance, so repeated calls add
        // separate dialogs.
        callVideoDialog.show(fragmentActivity.getSupportFragmentManager(),null);
    }


    @Override
    public void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        if (arguments != null) {
            userId = arguments.getString("userid");
            // Arguments without a user id close the dialog at once; with no arguments at all,
            // userId simply stays null.
            if (userId == null) {
                dismiss();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.womancallman_dialog;
    }


    @Override
    public int getDialogWidth() {
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(50.0F);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void initViews() {
        View view = getView();
        if (view != null) {
            remindCheckBox = view.findViewById(R.id.checkbox_remind);

            noView = view.findViewById(R.id.tv_no);
            yesView = view.findViewById(R.id.tv_yes);
        }
        // Defaults to unchecked when nothing is stored yet.
        remindChecked = PropertiesUtil.getInstance().getBoolean("CALLVIDEO", false);
        remindCheckBox.setChecked(remindChecked);

        remindCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is flipped instead of reading the box, and the two stay in step
                // because the box also toggles on its own click; for example, stored false, one
                // click shows checked and saves true.
                remindChecked = !remindChecked;
                PropertiesUtil.getInstance().putBoolean("CALLVIDEO", remindChecked);
            }
        });
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AVChatLauncher.start(CallVideoDialog.this.getActivity(), userId, AVChatType.VIDEO);
                dismiss();
            }
        });
    }
}
