/*
 * Wires the recommend header's views into its fields: the recycler list and the browser view are
 * looked up as required views, and clicks on the next view are debounced and passed to
 * target.onClick. unbind reverses this once; the next view is kept so its listener can be removed.
 */
package cn.velnodex.touliao.module.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.velnodex.touliao.web.BrowserView;
import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeRecommendHeadView_ViewBinding implements Unbinder {
  public HomeRecommendHeadView target;

  public View nextView;

  @UiThread
  public HomeRecommendHeadView_ViewBinding(final HomeRecommendHeadView target, View source) {
    this.target = target;

    View view;
    target.rl_toprecommend = Utils.findRequiredViewAsType(source, R.id.rl_toprecommend, "field 'rl_toprecommend'", RecyclerView.class);
    target.head_web = Utils.findRequiredViewAsType(source, R.id.head_web, "field 'head_web'", BrowserView.class);
    view = Utils.findRequiredView(source, com.netease.nim.R.id.tv_next, "method 'onClick'");
    nextView = view;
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
    HomeRecommendHeadView target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_toprecommend = null;
    target.head_web = null;

    // Detaching the listener drops the anonymous class's reference to the old target.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
