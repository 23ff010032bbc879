/*
 * Wires the red packet dialog's views. It assigns iv_know, red_ll, red_top and rl_top to the
 * target's fields and routes clicks on iv_know and iv_open to target.onClick. It keeps both
 * clicked views so that unbind can remove their listeners as well as clear the fields.
 */
package cn.velnodex.touliao.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RedPacketDialog_ViewBinding implements Unbinder {
  public RedPacketDialog target;

  public View knowView;

  public View openView;

  @UiThread
  public RedPacketDialog_ViewBinding(final RedPacketDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, so iv_know is fetched as a plain
    // View and then cast.
    view = Utils.findRequiredView(source, R.id.iv_know, "field 'iv_know' and method 'onClick'");
    target.iv_know = Utils.castView(view, R.id.iv_know, "field 'iv_know'", ImageView.class);
    knowView = view;
    // DebouncingOnClickListener drops repeated clicks until the main thread has run again, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.red_ll = Utils.findRequiredViewAsType(source, R.id.red_ll, "field 'red_ll'", LinearLayout.class);
    target.red_top = Utils.findRequiredViewAsType(source, R.id.red_top, "field 'red_top'", LinearLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // iv_open has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_open, "method 'onClick'");
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_know = null;
    target.red_ll = null;
    target.red_top = null;
    target.rl_top = null;

    // Listeners are removed so the views stop referring to the dialog after unbind.
    knowView.setOnClickListener(null);
    knowView = null;
    openView.setOnClickListener(null);
    openView = null;
  }
}
