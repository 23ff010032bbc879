/*
 * Binds BlogVideoPreviewActivity's player and play-button fields and routes clicks on the video,
 * the play button and the back button to its click method. Each clicked view is kept in a field so
 * unbind can remove its listener. DebouncingOnClickListener drops a click that follows another too
 * quickly.
 */
package cn.velnodex.touliao.module.blogs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.widget.MPVideoView;

public class BlogVideoPreviewActivity_ViewBinding implements Unbinder {
  public BlogVideoPreviewActivity target;

  /**
   * Kept so that unbind can detach this view's listener.
   */
  public View videoViewHolder;

  public View playButtonView;

  public View backButtonView;

  @UiThread
  public BlogVideoPreviewActivity_ViewBinding(BlogVideoPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description names both the field and the
    // method that need this view.
    view = Utils.findRequiredView(source, R.id.videoView, "field 'textureView' and method 'click'");
    target.textureView = Utils.castView(view, R.id.videoView, "field 'textureView'", MPVideoView.class);
    videoViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, com.netease.nim.R.id.iv_play, "field 'iv_play' and method 'click'");
    target.iv_play = Utils.castView(view, com.netease.nim.R.id.iv_play, "field 'iv_play'", ImageView.class);
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button has no field on the target, only the route to click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogVideoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textureView = null;
    target.iv_play = null;

    // Listeners are cleared so the views stop calling into the activity after unbind.
    videoViewHolder.setOnClickListener(null);
    videoViewHolder = null;
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
