/*
 * Looks up the four input and button views of the red-packet dialog and stores them on it. unbind
 * clears them and works only once per binding.
 */
package cn.quaroto.nim.uikit.business.session.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class SendRedPacketDialog_ViewBinding implements Unbinder {

    public SendRedPacketDialog target;

    @UiThread
    public SendRedPacketDialog_ViewBinding(SendRedPacketDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the ID is missing or the view has the wrong type.
        // Both this dialog and the activity inflate the same layout, so it must contain all four
        // IDs.
        target.et_gold = Utils.findRequiredViewAsType(source, R.id.et_gold, "field 'et_gold'", EditText.class);
        target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SendRedPacketDialog target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.et_gold = null;
        target.et_num = null;
        target.et_remark = null;
        // With btn_send null after unbinding, the dialog's response callbacks skip re-enabling the
        // button.
        target.btn_send = null;
    }
}
