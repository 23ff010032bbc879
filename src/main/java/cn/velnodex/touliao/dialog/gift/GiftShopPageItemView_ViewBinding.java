/*
 * Binds the gift page view's ViewPager onto pager_item and clears that field on unbind().
 */
package cn.velnodex.touliao.dialog.gift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.Utils;

public class GiftShopPageItemView_ViewBinding implements Unbinder {
  public GiftShopPageItemView target;

  @UiThread
  public GiftShopPageItemView_ViewBinding(GiftShopPageItemView target, View source) {
    this.target = target;

    // Throws if pager_item is missing from the layout or is not a ViewPager.
    target.pager_item = Utils.findRequiredViewAsType(source, R.id.pager_item, "field 'pager_item'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftShopPageItemView target = this.target;
    // Calling unbind() twice is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager_item = null;
  }
}
