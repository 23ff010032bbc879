/*
 * Finds the five views of the pinned-message layout in a source view and assigns them to the
 * view's fields, then nulls those fields on unbind. Each lookup requires the view to exist with
 * the expected type. The binding holds the target until unbind, and the target is cleared before
 * its fields are reset.
 */
package cn.quaroto.nim.uikit.business.session.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.R;

import butterknife.internal.Utils;

public class TeamTopMsgView_ViewBinding implements Unbinder {
  public TeamTopMsgView target;

  @UiThread
  public TeamTopMsgView_ViewBinding(TeamTopMsgView target, View source) {
    this.target = target;

		// Each lookup fails with a message naming the field if its id is absent from source or has
		// another type.
		target.iv_placement_head = Utils.findRequiredViewAsType(source, R.id.iv_placement_head, "field 'iv_placement_head'", RoundedImageView.class);
		target.tv_placement_name = Utils.findRequiredViewAsType(source, R.id.tv_placement_name, "field 'tv_placement_name'", TextView.class);
		target.tv_placement_content = Utils.findRequiredViewAsType(source, R.id.tv_placement_content, "field 'tv_placement_content'", TextView.class);
		target.ll_icons = Utils.findRequiredViewAsType(source, R.id.ll_icons, "field 'll_icons'", LinearLayout.class);
		target.ll_right_icons = Utils.findRequiredViewAsType(source, R.id.ll_right_icons, "field 'll_right_icons'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamTopMsgView target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

	// Nulling the fields lets the view objects be released, and any later use of these fields in
	// TeamTopMsgView would hit null.
	target.iv_placement_head = null;
	target.tv_placement_name = null;
	target.tv_placement_content = null;
	target.ll_icons = null;
	target.ll_right_icons = null;
  }
}
