/*
 * Stand-in for AndroidPicker's ModalDialog: the pickers' dialog, with a title view, cancel and
 * confirm buttons; confirm calls onOk.
 */
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.TextView;

public abstract class ModalDialog extends AlertDialog {

    private final TextView titleView;

    protected ModalDialog(Activity activity) {
        super(activity);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 30, 0, 30);
        setCustomTitle(titleView);
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> { });
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> onOk());
    }

    public TextView getTitleView() {
        return titleView;
    }

    /** The picked value is confirmed. */
    protected abstract void onOk();
}
