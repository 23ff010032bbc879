/*
 * Binds GreetDialog's views and routes clicks on btn_greet and tv_next to its onClick, then undoes
 * all of it in unbind. The two clickable views are kept in fields so unbind can still remove their
 * listeners after the target's fields are cleared.
 */
package cn.velnodex.touliao.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GreetDialog_ViewBinding implements Unbinder {
  public GreetDialog target;

  public View btnGreetView;

  public View tvNextView;

  @UiThread
  public GreetDialog_ViewBinding(GreetDialog target, View source) {
    this.target = target;

    target.sp_content = Utils.findRequiredViewAsType(source, R.id.sp_content, "field 'sp_content'", Spinner.class);
    target.rv_greet = Utils.findRequiredViewAsType(source, R.id.rv_greet, "field 'rv_greet'", RecyclerView.class);
    View view;
    // The description names both the field and the onClick method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.btn_greet, "field 'btn_greet' and method 'onClick'");
    target.btn_greet = Utils.castView(view, R.id.btn_greet, "field 'btn_greet'", Button.class);
    btnGreetView = view;
    // The click passes through ButterKnife's DebouncingOnClickListener first. Inside onClick it is
    // also checked against dismissed and ClickUtil.isFastClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.netease.nim.R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, com.netease.nim.R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, com.netease.nim.R.id.iv_close, "field 'iv_close'", ImageView.class);
    // v_bg is typed as a plain View, so findRequiredView is used without a cast.
    target.v_bg = Utils.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GreetDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_content = null;
    target.rv_greet = null;
    target.btn_greet = null;
    target.tv_next = null;
    target.tv_setting = null;
    target.iv_close = null;
    target.v_bg = null;

    // The listeners are removed so the detached views no longer reach the dialog through the
    // anonymous listeners that call target.onClick.
    btnGreetView.setOnClickListener(null);
    btnGreetView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
