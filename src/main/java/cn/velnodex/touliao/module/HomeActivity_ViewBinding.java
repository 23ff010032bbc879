/*
 * Binds HomeActivity's views and resources from an inflated layout: the constructor looks up four
 * required views, loads five tab drawables and five tab title strings into the target's fields,
 * and unbind later releases the view references.
 */
package cn.velnodex.touliao.module;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import cn.velnodex.touliao.web.BrowserView;
import cn.yusuanfu.qiaoqiao.R;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null marks the binding as released.
     */
    public HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the layout or the view is not of
        // the given type, so a layout mismatch shows up at bind time.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BrowserView.class);
        target.iv_hide = Utils.findRequiredViewAsType(source, R.id.iv_hide, "field 'iv_hide'", ImageView.class);
        target.rl_web = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rl_web'", RelativeLayout.class);
        target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", TabLayout.class);
        Context context = source.getContext();
        Resources res = context.getResources();

        // Drawables are loaded through the source view's context, so they follow that context's
        // theme and configuration.
        target.icBottomTabMsg = ContextCompat.getDrawable(context, R.drawable.selector_ic_bottom_tab_msg);
        target.icBottomTabRank = ContextCompat.getDrawable(context, R.drawable.selector_ic_bottom_tab_rank);
        target.icBottomTabBlog = ContextCompat.getDrawable(context, R.drawable.selector_ic_bottom_tab_blog);
        target.icBottomTabDiscoverMale = ContextCompat.getDrawable(context, R.drawable.selector_ic_bottom_tab_discover_male);
        target.icBottomTabMine = ContextCompat.getDrawable(context, R.drawable.selector_ic_bottom_tab_mine);
        // Two strings come from the com.netease.nim resource class and the rest from the app's own
        // R.
        target.msg = res.getString(com.netease.nim.R.string.msg);
        target.rank = res.getString(R.string.pipei);//匹配
        target.blog = res.getString(R.string.blog);
        target.home = res.getString(R.string.private_live);//私播
        target.mine = res.getString(com.netease.nim.R.string.mine);//我的
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // A second call throws instead of quietly clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the four views are nulled; the drawables and strings stay referenced by the
        // activity.
        target.webView = null;
        target.iv_hide = null;
        target.rl_web = null;
        target.bottomNavigation = null;
    }
}
