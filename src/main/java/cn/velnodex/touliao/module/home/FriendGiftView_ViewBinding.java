/*
 * Binds the single RecyclerView of a FriendGiftView by id and checks that its type is correct;
 * unbind clears it and throws if called twice.
 */
package cn.velnodex.touliao.module.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.Utils;

public class FriendGiftView_ViewBinding implements Unbinder {
    public FriendGiftView target;

    @UiThread
    public FriendGiftView_ViewBinding(FriendGiftView target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendGiftView target = this.target;
        // Guards against a second unbind; target is nulled first so any repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
