/*
 * Connects BlogListFragment's rv_list and refreshLayout fields to views found by id under the
 * given root view, and clears both fields again on unbind.
 */
package cn.velnodex.touliao.module.blogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.netease.nim.R;

import butterknife.internal.Utils;

public class BlogListFragment_ViewBinding implements Unbinder {
    public BlogListFragment target;

    @UiThread
    public BlogListFragment_ViewBinding(BlogListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view
        // has a different type.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        BlogListFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rv_list = null;
        target.refreshLayout = null;

    }
}
