/*
 * Binds the post screen's views by id and routes taps on the cancel button, send button, loading
 * overlay and root layout to the activity's onClick, each through a DebouncingOnClickListener.
 * unbind nulls every bound field and removes the four listeners, and throws if called a second
 * time.
 */
package cn.velnodex.touliao.module.blogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yusuanfu.qiaoqiao.R;

public class PostImgDynamicActivity_ViewBinding implements Unbinder {
  private PostImgDynamicActivity target;

  /**
   * The four clicked views are kept so unbind can remove their listeners.
   */
  private View cancelView;

  private View sendView;

  private View loadingView;

  private View rootView;

  @UiThread
  public PostImgDynamicActivity_ViewBinding(final PostImgDynamicActivity target, View source) {
    this.target = target;

    target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic,  "field 'rv_pic'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content,  "field 'et_content'", TextView.class);
    View view;
    // tv_cancel and rlRoot are looked up with com.netease.nim.R ids, matching the ids in the
    // activity's @OnClick list; the other views use cn.yusuanfu.qiaoqiao.R.
    view=Utils.findRequiredView(source, com.netease.nim.R.id.tv_cancel,  "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, com.netease.nim.R.id.tv_cancel,  "field 'tv_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view=Utils.findRequiredView(source, R.id.tv_send,  "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send,  "field 'tv_send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view=Utils.findRequiredView(source, R.id.image_rl_loading,  "field 'image_rl_loading' and method 'onClick'");
    target.image_rl_loading = Utils.castView(view, R.id.image_rl_loading,  "field 'image_rl_loading'", RelativeLayout.class);
    loadingView = view;
    // Giving the overlay a listener makes it clickable, so taps on it while it is shown reach
    // onClick, where no case matches them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });

    // rlRoot has no field; it is kept only for its listener, which makes the activity hide the
    // keyboard.
    rootView = Utils.findRequiredView(source, com.netease.nim.R.id.rlRoot,  "method 'onClick'");
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostImgDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_pic = null;
    target.et_content = null;
    target.tv_cancel = null;
    target.tv_send = null;
    target.image_rl_loading = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    loadingView.setOnClickListener(null);
    loadingView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
