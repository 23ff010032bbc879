/*
 * Stand-in for AndroidPicker's OptionPicker: a dialog with one wheel of options. The app only
 * holds and shows one; it sets no options and hears no pick.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class OptionPicker extends ModalDialog {

    public OptionPicker(Activity activity) {
        super(activity);
        setView(new WheelView(activity));
    }

    @Override
    protected void onOk() {
    }
}
