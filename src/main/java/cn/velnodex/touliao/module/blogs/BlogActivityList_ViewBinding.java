/*
 * Looks up the list, refresh layout and send button of BlogActivityList in the inflated view and
 * stores them in its fields, then sets those fields back to null on unbind.
 */
package cn.velnodex.touliao.module.blogs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.netease.nim.R;

import butterknife.internal.Utils;

public class BlogActivityList_ViewBinding implements Unbinder {
  public BlogActivityList target;

  @UiThread
  public BlogActivityList_ViewBinding(BlogActivityList target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.btn_send = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.btn_send, "field 'btn_send'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogActivityList target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice. Afterwards the
    // activity's view fields are null, which its scroll listener checks for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.refreshLayout = null;
    target.btn_send = null;
  }
}
