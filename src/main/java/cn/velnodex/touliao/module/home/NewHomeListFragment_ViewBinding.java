/*
 * Binds NewHomeListFragment's views from its inflated layout: each required view is looked up,
 * cast and stored in the fragment's fields, and both floating icons are routed to onViewClicked
 * through debounced click listeners. unbind clears those fields and listeners and may run only
 * once.
 */
package cn.velnodex.touliao.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewHomeListFragment_ViewBinding implements Unbinder {

    public NewHomeListFragment host;

    public View iconClickView;
    public View closeClickView;

    @UiThread
    public NewHomeListFragment_ViewBinding(NewHomeListFragment target, View view) {
        this.host = target;
        // The required-view helpers throw when the id is missing or the view has a different type.
        target.mFriendRecycleView = Utils.findRequiredViewAsType(view, R.id.ry_home_list, "field 'mFriendRecycleView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        View iconView = Utils.findRequiredView(view, R.id.iv_sn_icon, "field 'iv_sn_icon' and method 'onViewClicked'");
        target.iv_sn_icon = Utils.castView(iconView, R.id.iv_sn_icon, "field 'iv_sn_icon'", ImageView.class);
        this.iconClickView = iconView;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled.
        iconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View closeView = Utils.findRequiredView(view, R.id.iv_sn_close, "field 'iv_sn_close' and method 'onViewClicked'");
        target.iv_sn_close = Utils.castView(closeView, R.id.iv_sn_close, "field 'iv_sn_close'", ImageView.class);
        this.closeClickView = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id comes from the com.netease.nim resource set, matching the fragment's own
        // annotation.
        target.emptyBg = Utils.findRequiredViewAsType(view, com.netease.nim.R.id.emptyBg, "field 'emptyBg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewHomeListFragment target = host;
        if (null == target) {
            // A second unbind finds host already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            host = null;
            target.mFriendRecycleView = null;
            target.mRefreshLayout = null;
            target.iv_sn_icon = null;
            target.iv_sn_close = null;
            target.emptyBg = null;
            // Clearing the listeners leaves the icons without the anonymous callbacks that capture
            // the fragment.
            iconClickView.setOnClickListener(null);
            iconClickView = null;
            closeClickView.setOnClickListener(null);
            closeClickView = null;
        }
    }
}
