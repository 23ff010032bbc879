/*
 * Looks up GiftPageItemView's pager and indicator in a source view and stores them in its fields,
 * which must happen before setGifts uses them. unbind nulls both fields again and may run only
 * once.
 */
package cn.velnodex.touliao.dialog.gift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import com.viewpagerindicator.CirclePageIndicator;

import butterknife.internal.Utils;

public class GiftPageItemView_ViewBinding implements Unbinder {
    public GiftPageItemView target;

    @UiThread
    public GiftPageItemView_ViewBinding(GiftPageItemView target, View source) {
        this.target = target;

        target.pager_item = Utils.findRequiredViewAsType(source, R.id.pager_item, "field 'pager_item'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, com.netease.nim.R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftPageItemView target = this.target;
        // target is nulled right after this check, so a repeated unbind throws
        // IllegalStateException rather than clearing the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager_item = null;
        target.indicator = null;
    }
}
