/*
 * Connects BlogNewsActivity's refreshLayout and rv_list fields to views found by id under the
 * given root view, and clears both fields on unbind.
 */
package cn.velnodex.touliao.module.blogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.Utils;

public class BlogNewsActivity_ViewBinding implements Unbinder {
    public BlogNewsActivity target;

    @UiThread
    public BlogNewsActivity_ViewBinding(BlogNewsActivity target, View source) {
        this.target = target;

        // Each lookup fails, naming the field, if its id is absent or the view has a different
        // type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, com.netease.nim.R.id.rv_list, "field 'rv_list'", RecyclerView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        BlogNewsActivity target = this.target;
        // Unbinding twice throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.rv_list = null;

    }
}
