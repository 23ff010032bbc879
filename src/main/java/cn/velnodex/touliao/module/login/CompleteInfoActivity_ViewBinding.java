/*
 * Binds the views of CompleteInfoActivity's layout to the activity's fields and routes clicks on
 * three of those views to the activity's single onViewClicked handler; unbind undoes both. The
 * constructor must run against an already inflated view tree before the activity reads any of
 * these fields. Unbind clears the activity's fields and this object's listener references, and it
 * may be called only once.
 */
package cn.velnodex.touliao.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  public CompleteInfoActivity target;

  /**
   * The start button, birthday row and head frame are kept here only so that unbind can detach
   * their click listeners.
   */
  public View btnStartView;

  public View llBirthdayView;

  public View flHeadView;

  @UiThread
  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has a
    // different type, so a layout change fails here rather than as a later null field.
    target.random_img = Utils.findRequiredViewAsType(source, R.id.random_img, "field 'random_img'", ImageView.class);
    target.rg_gender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rg_gender'", RadioGroup.class);
    target.btnBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'btnBirthday'", TextView.class);
    // This id is taken from the com.netease.nim R class, not from the app's own R class.
    target.ivHead = Utils.findRequiredViewAsType(source, com.netease.nim.R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onViewClicked'");
    target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", TextView.class);
    btnStartView = view;
    // All three listeners pass the clicked view to the same onViewClicked, so the activity must
    // tell them apart by view id. The debouncing listener drops clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_regist_content = Utils.findRequiredViewAsType(source, R.id.tv_regist_content, "field 'tv_regist_content'", TextView.class);
    target.changethe = Utils.findRequiredViewAsType(source, R.id.changethe, "field 'changethe'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onViewClicked'");
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_head, "method 'onViewClicked'");
    flHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteInfoActivity target = this.target;
    // Working on a local copy lets the activity's fields be cleared after this.target has already
    // been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.random_img = null;
    target.rg_gender = null;
    target.btnBirthday = null;
    target.ivHead = null;
    target.et_nickname = null;
    target.btn_start = null;
    target.tv_sex = null;
    target.tv_regist_content = null;
    target.changethe = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    flHeadView.setOnClickListener(null);
    flHeadView = null;
  }
}
