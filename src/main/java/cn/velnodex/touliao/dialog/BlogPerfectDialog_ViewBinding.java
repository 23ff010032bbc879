/*
 * Wires BlogPerfectDialog's perfect and cancel buttons to its onClick through debouncing
 * listeners; both views are required, and no fields of the dialog are set. unbind() may run once:
 * it clears target, then removes both listeners so the views stop calling into the dialog.
 */
package cn.velnodex.touliao.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.R;

public class BlogPerfectDialog_ViewBinding implements Unbinder {
  public BlogPerfectDialog target;

  public View perfectButton;
  public View cancelButton;

  @UiThread
  public BlogPerfectDialog_ViewBinding(final BlogPerfectDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_perfect, "method 'onClick'");
    perfectButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws, so the buttons are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    perfectButton.setOnClickListener(null);
    perfectButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
