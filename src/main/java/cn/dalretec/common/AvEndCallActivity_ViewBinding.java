/*
 * Finds the end-call screen's message text, button and title bar in its layout and stores them in
 * the activity's public fields, then nulls them on unbind.
 */
package cn.dalretec.common;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pingan.baselibs.widget.TitleLayout;

import butterknife.internal.Utils;

public class AvEndCallActivity_ViewBinding implements Unbinder {
  public AvEndCallActivity target;

  @UiThread
  public AvEndCallActivity_ViewBinding(AvEndCallActivity target, View source) {
    this.target = target;

    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.btn_tips = Utils.findRequiredViewAsType(source, R.id.btn_tips, "field 'btn_tips'", Button.class);
    // Fails at bind time if the title bar is missing or is not a TitleLayout.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvEndCallActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view references so the activity does not hold onto the view tree.
    target.tv_tips = null;
    target.btn_tips = null;
    target.titleView = null;
  }
}
