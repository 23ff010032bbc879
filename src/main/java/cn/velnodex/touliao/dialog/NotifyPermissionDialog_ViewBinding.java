/*
 * Looks up the notification dialog's open button, logo, close text and two title texts in the
 * inflated view and assigns them to the target's public fields; unbind nulls those fields and
 * detaches the target.
 */
package cn.velnodex.touliao.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.Utils;

public class NotifyPermissionDialog_ViewBinding implements Unbinder {
  public NotifyPermissionDialog target;

  @UiThread
  public NotifyPermissionDialog_ViewBinding(NotifyPermissionDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another type,
    // so the layout must contain all five views.
    target.btn_open = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btn_open'", Button.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
    target.tv_title_top = Utils.findRequiredViewAsType(source, com.netease.nim.R.id.tv_title_top, "field 'tv_title_top'", TextView.class);
    target.tv_title_bottom = Utils.findRequiredViewAsType(source, com.netease.nim.R.id.tv_title_bottom, "field 'tv_title_bottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyPermissionDialog target = this.target;
    // A second unbind throws because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_open = null;
    target.iv_logo = null;
    target.close = null;
    target.tv_title_top = null;
    target.tv_title_bottom = null;
  }
}
