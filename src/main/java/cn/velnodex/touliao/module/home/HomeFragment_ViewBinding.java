/*
 * Connects HomeFragment's annotated fields and click handler to views found under a given root
 * view, following ButterKnife's Unbinder contract. The constructor looks up each required view,
 * stores it in the fragment and in a field here, and attaches a debouncing listener that sends
 * every click to onViewClicked. unbind reverses this by clearing the fragment's fields and each
 * listener, and it may run only once.
 */
package cn.velnodex.touliao.module.home;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.nim.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  public HomeFragment target;

  /**
   * Views are kept here so unbind can detach their listeners, including the rank view, which has
   * no field in the fragment.
   */
  public View layoutVideoVerifyTipView;

  public View btnSearchView;

  public View tvFailTipsView;

  public View btnSrceenView;

  public View ivRankView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, so the layout must
    // contain both ids.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    View view;
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.layout_video_verify_tip, "field 'layoutVideoVerifyTip' and method 'onViewClicked'");
    target.layoutVideoVerifyTip = view;
    layoutVideoVerifyTipView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
       }
    });
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = view;
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
       }
    });
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.tv_fail_tips, "field 'tv_fail_tips' and method 'onViewClicked'");
    target.tv_fail_tips = view;
    tvFailTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
       }
    });
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.btn_srceen, "field 'btn_srceen' and method 'onViewClicked'");
    // Cast to ImageButton because the fragment changes this button's image resource.
    target.btn_srceen = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.btn_srceen, "field 'btn_srceen'", ImageButton.class);
    btnSrceenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
       }
    });
    // Only the listener is bound; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.iv_rank, "method 'onViewClicked'");
    ivRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
       }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.layoutVideoVerifyTip = null;
    target.btnSearch = null;
    target.tv_fail_tips = null;
    target.btn_srceen = null;

    // Removing the listeners stops these views from calling back into the released fragment.
    layoutVideoVerifyTipView.setOnClickListener(null);
    layoutVideoVerifyTipView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    tvFailTipsView.setOnClickListener(null);
    tvFailTipsView = null;
    btnSrceenView.setOnClickListener(null);
    btnSrceenView = null;
    ivRankView.setOnClickListener(null);
    ivRankView = null;
  }
}
