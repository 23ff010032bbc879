/*
 * Fills VideoPriceTipsDialog's tvAuth and tvCancel from the layout. It routes tvAuth clicks to the
 * dialog's onClick through a debouncing listener, which ignores taps that arrive in quick
 * succession. unbind clears the fields and the listener, and works only once.
 */
package cn.velnodex.touliao.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoPriceTipsDialog_ViewBinding implements Unbinder {
  public VideoPriceTipsDialog target;

  public View tvAuthView;

  @UiThread
  public VideoPriceTipsDialog_ViewBinding(VideoPriceTipsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onClick'");
    target.tvAuth = Utils.castView(view, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    // Kept so unbind can detach the listener later.
    tvAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPriceTipsDialog target = this.target;
    // A repeat unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuth = null;
    target.tvCancel = null;

    tvAuthView.setOnClickListener(null);
    tvAuthView = null;
  }
}
