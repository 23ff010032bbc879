/*
 * Binds the three StartFragment views from the inflated root by id and clears them again. The
 * constructor fails if any id is missing or has the wrong view type. unbind nulls the fields and
 * may run only once, because a second call finds target already cleared and throws.
 */
package cn.velnodex.touliao.module.start;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.velnodex.touliao.module.start.view.SoulPlanetsView;
import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.Utils;

public class StartFragment_ViewBinding implements Unbinder {
    public StartFragment target;

    @UiThread
    public StartFragment_ViewBinding(StartFragment target, View source) {
        this.target = target;

        target.soulPlanetView = Utils.findRequiredViewAsType(source, R.id.soulPlanetView, "field 'soulPlanetView'", SoulPlanetsView.class);
        target.btn_speed = Utils.findRequiredViewAsType(source, R.id.btn_speed, "field 'btn_speed'", TextView.class);
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes any later unbind call fail the check above.
        this.target = null;

        target.soulPlanetView = null;
        target.btn_speed = null;
        target.title_txt = null;
    }
}
