/*
 * Finds MainMsgFragment's views by id under the given root and stores them in its fields, then
 * clears them again on unbind. The constructor fills each field, and unbind nulls the same fields
 * and drops the target, so the two must be kept in step when a field is added or removed.
 */
package cn.velnodex.touliao.module.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.quaroto.nim.uikit.business.recent.ProcessChart;
import cn.yusuanfu.qiaoqiao.R;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds MainMsgFragment's views by the ids of its @BindView fields and clears them on unbind.
 */
public class MainMsgFragment_ViewBinding implements Unbinder {
    public MainMsgFragment target;

    @UiThread
    public MainMsgFragment_ViewBinding(MainMsgFragment target, View source) {
        // Kept so that unbind can clear this same fragment's fields; unbind sets it to null, which
        // marks the binding as used up.
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing under source or
        // the view is of another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
        target.process = Utils.findRequiredViewAsType(source, R.id.process, "field 'process'", ProcessChart.class);
        // rl_process is taken as a plain View, so no type check is made for it.
        target.rl_process = Utils.findRequiredView(source, R.id.rl_process, "field 'rl_process'");
        target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", ImageView.class);
        target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainMsgFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to views of a layout that is being
        // torn down, while the fragment object itself may live on.
        target.tabLayout = null;
        target.viewPager = null;
        target.tv_clear = null;
        target.process = null;
        target.rl_process = null;
        target.tv_service = null;
        target.iv_banner = null;
    }
}
