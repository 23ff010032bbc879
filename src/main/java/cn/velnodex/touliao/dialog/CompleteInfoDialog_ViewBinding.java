/*
 * Fills the twelve annotated view fields of CompleteInfoDialog from its layout and clears them
 * again. The constructor fails with a message naming the field if any view is missing or of the
 * wrong type. No click listeners are attached here, since the dialog registers its own in
 * initViews. unbind() may run only once: it takes the target, nulls the reference so a second call
 * throws, then sets each bound field back to null.
 */
package cn.velnodex.touliao.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yusuanfu.qiaoqiao.R;

public class CompleteInfoDialog_ViewBinding implements Unbinder {
  public CompleteInfoDialog target;

  @UiThread
  public CompleteInfoDialog_ViewBinding(CompleteInfoDialog target, View source) {
    this.target = target;

    // Each view is cast to the field's declared type; for example, ic_random must be a
    // LinearLayout in the layout.
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.ic_random = Utils.findRequiredViewAsType(source, R.id.ic_random, "field 'ic_random'", LinearLayout.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.rg_gender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rg_gender'", RadioGroup.class);
    target.ll_register = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'll_register'", LinearLayout.class);
    target.ll_again = Utils.findRequiredViewAsType(source, R.id.ll_again, "field 'll_again'", LinearLayout.class);
    target.tv_again = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'tv_again'", TextView.class);
    target.again_confirm = Utils.findRequiredViewAsType(source, R.id.again_confirm, "field 'again_confirm'", TextView.class);
    target.again_centent = Utils.findRequiredViewAsType(source, R.id.again_centent, "field 'again_centent'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name_title = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tv_name_title'", TextView.class);
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the dialog reachable for clearing its fields after this.target is
    // nulled.
    CompleteInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_confirm = null;
    target.ic_random = null;
    // Once these are null, late callbacks such as the random-name reply find edit_name null, which
    // is why that reply checks it.
    target.edit_name = null;
    target.rg_gender = null;
    target.ll_register = null;
    target.ll_again = null;
    target.tv_again = null;
    target.again_confirm = null;
    target.again_centent = null;
    target.tv_name = null;
    target.tv_name_title = null;
    target.rb_male = null;
  }
}
