/*
 * Connects NewTeamMessageFragment to the views in its layout. The constructor looks up each
 * required view under source, checks its type where a cast is needed, and stores it in the
 * fragment's field. Four of these views are routed to the fragment's single onClick through
 * debounced listeners. Those four are also kept here so that unbind can detach their listeners.
 * unbind clears every reference and may run only once per binding.
 */
package cn.quaroto.nim.uikit.business.session.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.quaroto.nim.uikit.mochat.GlobalAnimView;

import com.netease.nim.uikit.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewTeamMessageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public NewTeamMessageFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the other
   * three view fields.
   */
  public View btnSendGiftView;

  public View buttonRedPackageView;

  public View btnComboView;

  public View ivDiceView;

  @UiThread
  public NewTeamMessageFragment_ViewBinding(final NewTeamMessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and uses the quoted text to name the field
    // and method in the error message.
    view = Utils.findRequiredView(source, R.id.btn_send_gift, "field 'btnSendGift' and method 'onClick'");
    target.btnSendGift = view;
    btnSendGiftView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a fast double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRedPackage, "field 'buttonRedPackage' and method 'onClick'");
    // castView throws at bind time if the found view is not an ImageView, rather than failing
    // later when the field is used.
    target.buttonRedPackage = Utils.castView(view, R.id.buttonRedPackage, "field 'buttonRedPackage'", ImageView.class);
    buttonRedPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that have no click handler are looked up and cast in one step.
    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_gift_parent, "field 'parent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_combo, "field 'btn_combo' and method 'onClick'");
    target.btn_combo = view;
    btnComboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.giftIv = Utils.findRequiredViewAsType(source, R.id.iv_gift_select, "field 'giftIv'", ImageView.class);
    target.msgTypeGroup = Utils.findRequiredViewAsType(source, R.id.rg_switch_btn, "field 'msgTypeGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_dice, "field 'iv_dice' and method 'onClick'");
    target.iv_dice = Utils.castView(view, R.id.iv_dice, "field 'iv_dice'", ImageView.class);
    ivDiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.team_notify_bar_panel = Utils.findRequiredViewAsType(source, R.id.team_notify_bar_panel, "field 'team_notify_bar_panel'", FrameLayout.class);
    target.globalAnimView = Utils.findRequiredViewAsType(source, R.id.v_glob_anim, "field 'globalAnimView'", GlobalAnimView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTeamMessageFragment target = this.target;
    // A second call fails here instead of silently clearing a fragment that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These lines drop the fragment's references to its views so that they do not outlive the view
    // hierarchy.
    target.btnSendGift = null;
    target.buttonRedPackage = null;
    target.parent = null;
    target.btn_combo = null;
    target.timeTv = null;
    target.giftIv = null;
    target.msgTypeGroup = null;
    target.iv_dice = null;
    target.team_notify_bar_panel = null;
    target.globalAnimView = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    this.btnSendGiftView.setOnClickListener(null);
    this.btnSendGiftView = null;
    this.buttonRedPackageView.setOnClickListener(null);
    this.buttonRedPackageView = null;
    this.btnComboView.setOnClickListener(null);
    this.btnComboView = null;
    this.ivDiceView.setOnClickListener(null);
    this.ivDiceView = null;
  }
}
