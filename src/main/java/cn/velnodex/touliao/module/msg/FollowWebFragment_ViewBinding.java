/*
 * Butter Knife binding for FollowWebFragment that looks up the refresh layout by id into
 * mRefreshLayout and sets it to null on unbind; unbinding twice throws IllegalStateException.
 */
package cn.velnodex.touliao.module.msg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.Utils;

public class FollowWebFragment_ViewBinding implements Unbinder {
    public FollowWebFragment target;

    @UiThread
    public FollowWebFragment_ViewBinding(FollowWebFragment target, View source) {
        this.target = target;

        // Only the refresh layout is bound; the BrowserView inside it is created by the fragment
        // itself.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_rank, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FollowWebFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
    }
}
