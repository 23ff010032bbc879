/*
 * Binds the gift shop dialog's layout views onto the dialog's fields and routes clicks from eight
 * views to the dialog's single onClick handler. The constructor looks up each view by id, casts it
 * where the field has a concrete type, and keeps a private reference to every view it put a click
 * listener on. unbind() must be called at most once: it nulls the dialog's view fields, detaches
 * those listeners and drops the references. Ids come from two R classes, so each id must exist in
 * the layout under the class it is read from.
 */
package cn.velnodex.touliao.dialog.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.quaroto.nim.uikit.mochat.GlobalAnimView;
import cn.yusuanfu.qiaoqiao.R;

import com.flyco.tablayout.SlidingTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftShopDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled; set to null by unbind(), which is how a second unbind() is
   * detected.
   */
  public GiftShopDialog target;

  /**
   * Views that received a click listener, kept only so unbind() can remove the listener later;
   * tvBalanceView and tvbalanceView hold two different ids.
   */
  public View tvBalanceView;

  public View tvbalanceView;

  public View btnNumView;

  public View btnSendView;

  public View llRecUserView;

  public View btnComboView;

  public View tvGiftShopView;

  public View emptyView;

  /**
   * Must run on the UI thread with source being the dialog's inflated root view.
   */
  @UiThread
  public GiftShopDialog_ViewBinding(final GiftShopDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so every binding here is
    // mandatory; the description string only appears in that error message.
    view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tv_balance' and method 'onClick'");
    target.tv_balance = Utils.castView(view, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    tvBalanceView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick, which
    // must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvbalance, "field 'tvbalance' and method 'onClick'");
    target.tvbalance = Utils.castView(view, R.id.tvbalance, "field 'tvbalance'", TextView.class);
    tvbalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_send = Utils.findRequiredView(source, R.id.ll_send, "field 'll_send'");
    // This and several later ids are read from com.netease.nim.R instead of the app's R class.
    target.pager = Utils.findRequiredViewAsType(source, com.netease.nim.R.id.pager, "field 'pager'", ViewPager.class);
    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", SlidingTabLayout.class);
    target.iv_rec = Utils.findRequiredViewAsType(source, com.netease.nim.R.id.iv_rec, "field 'iv_rec'", ImageView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, com.netease.nim.R.id.tv_nick, "field 'tv_nick'", TextView.class);
    view = Utils.findRequiredView(source, com.netease.nim.R.id.btn_num, "field 'btn_num' and method 'onClick'");
    target.btn_num = Utils.castView(view, com.netease.nim.R.id.btn_num, "field 'btn_num'", TextView.class);
    btnNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.netease.nim.R.id.ll_rec_user, "field 'll_rec_user' and method 'onClick'");
    target.ll_rec_user = Utils.castView(view, com.netease.nim.R.id.ll_rec_user, "field 'll_rec_user'", LinearLayout.class);
    llRecUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_wrap = Utils.findRequiredViewAsType(source, com.netease.nim.R.id.rl_wrap, "field 'rl_wrap'", RelativeLayout.class);
    target.ll_sendname = Utils.findRequiredViewAsType(source, R.id.ll_sendname, "field 'll_sendname'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_combo, "field 'btn_combo' and method 'onClick'");
    // btn_combo is stored as a plain View without a cast, so its field type must accept View.
    target.btn_combo = view;
    btnComboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gift_shop, "field 'tv_gift_shop' and method 'onClick'");
    target.tv_gift_shop = Utils.castView(view, R.id.tv_gift_shop, "field 'tv_gift_shop'", TextView.class);
    tvGiftShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_gift_select = Utils.findRequiredViewAsType(source, R.id.iv_gift_select, "field 'iv_gift_select'", ImageView.class);
    target.globalAnimView = Utils.findRequiredViewAsType(source, R.id.v_glob_anim, "field 'globalAnimView'", GlobalAnimView.class);
    // v_empty is bound only for its click; the dialog gets no field for it, and emptyView exists
    // here only so the listener can be removed.
    view = Utils.findRequiredView(source, R.id.v_empty, "method 'onClick'");
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftShopDialog target = this.target;
    // Any call after the first fails here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_balance = null;
    target.tvbalance = null;
    target.ll_send = null;
    target.pager = null;
    target.tl_tab = null;
    target.iv_rec = null;
    target.tv_nick = null;
    target.btn_num = null;
    target.btn_send = null;
    target.ll_rec_user = null;
    target.rl_wrap = null;
    target.ll_sendname = null;
    target.btn_combo = null;
    target.tv_time = null;
    target.tv_gift_shop = null;
    target.iv_gift_select = null;
    target.globalAnimView = null;

    // Listeners are removed so the views no longer point back at the dialog through the anonymous
    // listeners.
    tvBalanceView.setOnClickListener(null);
    tvBalanceView = null;
    tvbalanceView.setOnClickListener(null);
    tvbalanceView = null;
    btnNumView.setOnClickListener(null);
    btnNumView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    llRecUserView.setOnClickListener(null);
    llRecUserView = null;
    btnComboView.setOnClickListener(null);
    btnComboView = null;
    tvGiftShopView.setOnClickListener(null);
    tvGiftShopView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
