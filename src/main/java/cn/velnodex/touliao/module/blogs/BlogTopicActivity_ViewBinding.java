/*
 * Binds BlogTopicActivity's two RecyclerView fields to their views in the inflated layout, and
 * sets them back to null on unbind.
 */
package cn.velnodex.touliao.module.blogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yusuanfu.qiaoqiao.R;

public class BlogTopicActivity_ViewBinding implements Unbinder {
  public BlogTopicActivity target;

  @UiThread
  public BlogTopicActivity_ViewBinding(BlogTopicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.rl_recent_topic = Utils.findRequiredViewAsType(source, R.id.rl_recent_topic, "field 'rl_recent_topic'", RecyclerView.class);
    target.rl_history_topic = Utils.findRequiredViewAsType(source, R.id.rl_history_topic, "field 'rl_history_topic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogTopicActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_recent_topic = null;
    target.rl_history_topic = null;
  }
}
