/*
 * Butter Knife binding for Conversation_fragment: the constructor looks up the call list, refresh
 * layout and empty-state layout in the inflated view and stores them in the fragment's fields, and
 * unbind sets those fields back to null. A view missing from the layout fails at binding time with
 * the field name in the message.
 */
package cn.velnodex.touliao.module.msg;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.Utils;

public class Conversation_fragment_ViewBinding implements Unbinder {
    public Conversation_fragment target;

    @UiThread
    public Conversation_fragment_ViewBinding(Conversation_fragment target, View source) {
        this.target = target;

        target.call_log_list = Utils.findRequiredViewAsType(source, R.id.call_log_list, "field 'call_log_list'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);

        target.call_log_null_layout = Utils.findRequiredViewAsType(source, R.id.call_log_null_layout, "field 'call_log_null_layout'", LinearLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        Conversation_fragment target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.call_log_list = null;
        target.refreshLayout = null;
        target.call_log_null_layout = null;
    }
}
