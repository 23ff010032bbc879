/*
 * Binds the dialog's rv_list field to the R.id.rv_list view, failing at construction if it is
 * missing or of another type. unbind clears the field and nulls target first, so a second unbind
 * throws.
 */
package cn.velnodex.touliao.dialog.gift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.R;

import butterknife.internal.Utils;

public class GiftShop_NumDialog_ViewBinding implements Unbinder {
  public GiftShop_NumDialog target;

  @UiThread
  public GiftShop_NumDialog_ViewBinding(GiftShop_NumDialog target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftShop_NumDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
