/*
 * Binds SetPasswordActivity to its layout. The two password inputs and the phone label go into the
 * activity's fields, and the confirm button gets a debouncing listener that calls the activity's
 * onClick. unbind clears those fields and that listener, and it can run only once.
 */
package cn.velnodex.touliao.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    public SetPasswordActivity target;

    /**
     * Held only so unbind can detach the confirm button's listener.
     */
    public View confirmButtonView;

    @UiThread
    public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.set_password = Utils.findRequiredViewAsType(source, R.id.set_password, "field 'set_password'", EditText.class);
        target.set_qr_password = Utils.findRequiredViewAsType(source, R.id.set_qr_password, "field 'set_qr_password'", EditText.class);
        target.set_phone = Utils.findRequiredViewAsType(source, R.id.set_phone, "field 'set_phone'", TextView.class);
        // If this id is missing from the layout, the error quotes this description.
        view = Utils.findRequiredView(source, R.id.set_btn_qr, "method 'onClick'");
        confirmButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Forwards to onClick, which checks the id again before it validates the inputs.
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a repeated unbind throws instead of touching views that were already
        // released.
        this.target = null;

        target.set_password = null;
        target.set_qr_password = null;
        target.set_phone = null;

        // The listener is removed here because the activity holds no field for the confirm button.
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
    }
}
