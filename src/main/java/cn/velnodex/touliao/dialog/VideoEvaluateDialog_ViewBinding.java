/*
 * Fills the five view fields of VideoEvaluateDialog from the layout by id, each required and
 * checked against its type. It wires no click listeners, because the dialog sets them itself in
 * initViews. unbind nulls the same fields and can run only once.
 */
package cn.velnodex.touliao.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.velnodex.touliao.utils.RatingBar;
import cn.yusuanfu.qiaoqiao.R;

import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.internal.Utils;

public class VideoEvaluateDialog_ViewBinding implements Unbinder {
  public VideoEvaluateDialog target;

  @UiThread
  public VideoEvaluateDialog_ViewBinding(VideoEvaluateDialog target, View source) {
    this.target = target;

    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.star_fwtd = Utils.findRequiredViewAsType(source, R.id.star_fwtd, "field 'star_fwtd'", RatingBar.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flow'", TagFlowLayout.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoEvaluateDialog target = this.target;
    // The first unbind clears target, so a second call throws here instead of touching a released
    // dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text = null;
    target.star_fwtd = null;
    target.flow = null;
    target.tv_no = null;
    target.tv_submit = null;
  }
}
