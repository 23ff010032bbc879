/*
 * Looks up the activity's list and root layout in a source view and assigns them to its fields,
 * then nulls those fields on unbind.
 */
package cn.quaroto.nim.uikit.business.session.module.usefullanguage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.uikit.R;

import butterknife.internal.Utils;

public class UsefulLanguageActivity_ViewBinding implements Unbinder {
  public UsefulLanguageActivity target;

  @UiThread
  public UsefulLanguageActivity_ViewBinding(UsefulLanguageActivity target, View source) {
    this.target = target;

    // A missing or mistyped view makes this lookup fail, and the message names the field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsefulLanguageActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rootView = null;
  }
}
