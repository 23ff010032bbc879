/*
 * Connects the activity's list field to the RecyclerView with id rl_friend_blog in the given
 * layout, and clears that field again on unbind.
 */
package cn.velnodex.touliao.module.blogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yusuanfu.qiaoqiao.R;

public class FriendBlogActivity_ViewBinding implements Unbinder {
  private FriendBlogActivity target;

  @UiThread
  public FriendBlogActivity_ViewBinding(FriendBlogActivity target, View source) {
    this.target = target;

    target.rl_friend_blog = Utils.findRequiredViewAsType(source, R.id.rl_friend_blog,  "field 'rl_friend_blog'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendBlogActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_friend_blog = null;
  }
}
