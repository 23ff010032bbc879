/*
 * ButterKnife binder that assigns the activity's hint text view from the inflated layout and
 * clears it again on unbind.
 */
package cn.velnodex.touliao.module.other;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yusuanfu.qiaoqiao.R;

public class CoinChargeSsActivity_ViewBinding implements Unbinder {
    public CoinChargeSsActivity target;

    @UiThread
    public CoinChargeSsActivity_ViewBinding(CoinChargeSsActivity target, View source) {
        this.target = target;

        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoinChargeSsActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_hint = null;
    }
}
