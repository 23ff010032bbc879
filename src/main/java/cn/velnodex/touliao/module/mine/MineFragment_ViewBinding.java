/*
 * Connects a MineFragment to its inflated layout. The constructor finds each required view under
 * the given root, stores typed references in the fragment's fields, and attaches click listeners
 * that all forward to the fragment's single onViewClicked handler. Every clickable view is also
 * kept in a field of this binder so that unbind can later detach its listener. The constructor
 * must run on the UI thread once the layout exists. unbind may run only once after that: it nulls
 * the fragment's view fields first, then clears the listeners and this binder's references.
 */
package cn.velnodex.touliao.module.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * One binder instance covers one inflated layout and holds both the fragment and every clickable
 * view in it.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  public MineFragment target;

  /**
   * Each of these fields is kept only so unbind can remove the click listener. The list includes
   * views the fragment keeps no field for, such as the guard-me, settings and homepage views bound
   * further down.
   */
  public View btnChargeView;
  public View btnBugVipView;
  public View btnShareView;
  public View dndModeView;
  public View bgHeadView;
  public View btnMyEarningsView;
  public View btnPriceSettingView;
  public View videoVerifyLayoutView;
  public View llTaskCenterView;
  public View btnGuardMeView;
  public View btnCollectView;
  public View btnLookedMeView;
  public View btnLookedView;
  public View btnSettingsView;
  public View btnMineBeautyView;
  public View editDataView;
  public View btnPrivateSettingsView;
  public View tvHomepageView;
  public View relationCustomerView;
  public View rlChargeView;

  /**
   * Views are looked up under source in a fixed order. If an id is missing or a view has the wrong
   * class, the Butter Knife Utils call throws and binding stops part way. The quoted description
   * names the field or method in that error.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Display-only views use findRequiredViewAsType, which finds and casts in one call and
    // attaches no listener.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.tv_id, "field 'tvId'", TextView.class);
    // A reused local: each clickable view is found, cast into the fragment field, saved in this
    // binder's field, and then given its listener.
    View view;
    // Finding first and casting second lets the same View object serve as the typed fragment field
    // and as the untyped reference that unbind needs.
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.btn_charge, "field 'btnCharge' and method 'onViewClicked'");
    target.btnCharge = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.btn_charge, "field 'btnCharge'", TextView.class);
    btnChargeView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick. Every
    // listener passes the clicked view to the same onViewClicked, so that method must tell buttons
    // apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.btn_bug_vip, "field 'btnBugVip' and method 'onViewClicked'");
    target.btnBugVip = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.btn_bug_vip, "field 'btnBugVip'", TextView.class);
    btnBugVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.btn_share, "field 'btn_share' and method 'onViewClicked'");
    target.btn_share = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.btn_share, "field 'btn_share'", TextView.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener is attached to the bottom list here, so any item clicks must be wired by the
    // fragment itself.
    target.rv_bottom_list = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.rv_bottom_list, "field 'rv_bottom_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.dnd_mode, "field 'dnd_mode' and method 'onViewClicked'");
    // Cast to CheckBox. A CheckBox flips its checked state before running its click listener, so
    // onViewClicked already sees the new state.
    target.dnd_mode = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.dnd_mode, "field 'dnd_mode'", CheckBox.class);
    dndModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_signature = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.edit_data_red = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.edit_data_red, "field 'edit_data_red'", TextView.class);
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.bg_head, "field 'bg_head' and method 'onViewClicked'");
    target.bg_head = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.bg_head, "field 'bg_head'", ImageView.class);
    bgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike most lookups in this constructor, this one takes its id from com.netease.nim.R, as
    // the head image lookup does.
    target.tv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tv_gold'", TextView.class);
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.btn_my_earnings, "field 'btn_my_earnings' and method 'onViewClicked'");
    target.btn_my_earnings = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.btn_my_earnings, "field 'btn_my_earnings'", TextView.class);
    btnMyEarningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.btn_price_setting, "field 'btn_price_setting' and method 'onViewClicked'");
    target.btn_price_setting = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.btn_price_setting, "field 'btn_price_setting'", TextView.class);
    btnPriceSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.videoVerifyLayout, "field 'videoVerifyLayout' and method 'onViewClicked'");
    // Bound as a LinearLayout, so the whole verification row is the click target, while its status
    // text is bound separately just below.
    target.videoVerifyLayout = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.videoVerifyLayout, "field 'videoVerifyLayout'", LinearLayout.class);
    videoVerifyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVerifyStatus = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.tv_verify_status, "field 'tvVerifyStatus'", TextView.class);
    target.tv_head_text = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.tv_head_text, "field 'tv_head_text'", TextView.class);
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.ll_task_center, "field 'll_task_center' and method 'onViewClicked'");
    // Bound as a TextView, so the layout element with this id must be a TextView or a subclass, or
    // castView throws.
    target.ll_task_center = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.ll_task_center, "field 'll_task_center'", TextView.class);
    llTaskCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Kept as a field only; the collect row gets no listener, and taps reach the handler through
    // btn_collect below.
    target.rl_collect = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.rl_collect, "field 'rl_collect'", RelativeLayout.class);
    // From here to the end of the constructor, views are bound for clicks only. The fragment has
    // no field for them, so this binder's field and the listener are the only references made
    // here.
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.btn_guard_me, "method 'onViewClicked'");
    btnGuardMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.btn_collect, "method 'onViewClicked'");
    btnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.btn_looked_me, "method 'onViewClicked'");
    btnLookedMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.btn_looked, "method 'onViewClicked'");
    btnLookedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.btn_settings, "method 'onViewClicked'");
    btnSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.btn_mine_beauty, "method 'onViewClicked'");
    btnMineBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.edit_data, "method 'onViewClicked'");
    editDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.btn_private_settings, "method 'onViewClicked'");
    btnPrivateSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.tv_homepage, "method 'onViewClicked'");
    tvHomepageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.relation_customer, "method 'onViewClicked'");
    relationCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last binding; rl_charge and btn_charge above both forward to onViewClicked, and the handler
    // tells them apart by id.
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.rl_charge, "method 'onViewClicked'");
    rlChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor. Call it once per binding, when the fragment's view is being torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the guard above also trips if unbind is entered again.
    this.target = null;

    // Dropping the fragment's view references lets the old view tree be collected while the
    // fragment object itself lives on.
    target.ivHead = null;
    target.tvName = null;
    target.tvId = null;
    target.btnCharge = null;
    target.btnBugVip = null;
    target.btn_share = null;
    target.rv_bottom_list = null;
    target.dnd_mode = null;
    target.tv_signature = null;
    target.edit_data_red = null;
    target.bg_head = null;
    target.tv_gold = null;
    target.btn_my_earnings = null;
    target.btn_price_setting = null;
    target.videoVerifyLayout = null;
    target.tvVerifyStatus = null;
    target.tv_head_text = null;
    target.ll_task_center = null;
    target.rl_collect = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // fragment reachable. This binder's field is then nulled as well.
    btnChargeView.setOnClickListener(null);
    btnChargeView = null;
    btnBugVipView.setOnClickListener(null);
    btnBugVipView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    dndModeView.setOnClickListener(null);
    dndModeView = null;
    bgHeadView.setOnClickListener(null);
    bgHeadView = null;
    btnMyEarningsView.setOnClickListener(null);
    btnMyEarningsView = null;
    btnPriceSettingView.setOnClickListener(null);
    btnPriceSettingView = null;
    videoVerifyLayoutView.setOnClickListener(null);
    videoVerifyLayoutView = null;
    llTaskCenterView.setOnClickListener(null);
    llTaskCenterView = null;
    btnGuardMeView.setOnClickListener(null);
    btnGuardMeView = null;
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
    btnLookedMeView.setOnClickListener(null);
    btnLookedMeView = null;
    btnLookedView.setOnClickListener(null);
    btnLookedView = null;
    btnSettingsView.setOnClickListener(null);
    btnSettingsView = null;
    btnMineBeautyView.setOnClickListener(null);
    btnMineBeautyView = null;
    editDataView.setOnClickListener(null);
    editDataView = null;
    btnPrivateSettingsView.setOnClickListener(null);
    btnPrivateSettingsView = null;
    tvHomepageView.setOnClickListener(null);
    tvHomepageView = null;
    relationCustomerView.setOnClickListener(null);
    relationCustomerView = null;
    rlChargeView.setOnClickListener(null);
    rlChargeView = null;
  }
}
