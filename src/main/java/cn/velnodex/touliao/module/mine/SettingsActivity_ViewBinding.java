/*
 * Binds SettingsActivity to its layout. The constructor fetches ten required views by id, stores
 * three of them in the activity's TextView fields, and gives each of the ten a debouncing listener
 * that forwards to onViewClicked. It then loads the two check drawables through the source view's
 * context. Each view is also kept in a field here so unbind can remove its listener. unbind runs
 * once: it clears the activity's three view fields and every listener, and throws if it is called
 * again.
 */
package cn.velnodex.touliao.module.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
    public SettingsActivity target;

    /**
     * One field for each clickable view. The activity keeps only three of these views, so the
     * others can be reached only through these references when unbinding.
     */
    public View writeOffView;
    public View aboutView;
    public View suggestView;
    public View blockedView;
    public View logoutView;
    public View notifyHintView;
    public View selfStartView;
    public View privacyPolicyView;
    public View agreementView;
    public View teenModeView;

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // A view that also has a field is found first and then cast to TextView. The description
        // names both the field and the method, so a missing view or one of the wrong type reports
        // which binding failed.
        view = Utils.findRequiredView(source, R.id.tv_suggest, "field 'tvSuggest' and method 'onViewClicked'");
        target.tvSuggest = Utils.castView(view, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
        suggestView = view;
        // Each listener passes on the tapped view, and onViewClicked picks the action by its id.
        // All ten share the same handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onViewClicked'");
        target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
        target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // From here on the views have no activity field, so only the method is named and no cast
        // is made.
        view = Utils.findRequiredView(source, R.id.tv_blocked, "method 'onViewClicked'");
        blockedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_self_start, "method 'onViewClicked'");
        selfStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_notify_hint, "method 'onViewClicked'");
        notifyHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_write_off, "method 'onViewClicked'");
        writeOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree_ment, "method 'onViewClicked'");
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_teenMode, "method 'onViewClicked'");
        teenModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The drawables are loaded through the layout's context after all views are bound. unbind
        // does not clear them.
        Context context = source.getContext();
        target.check = ContextCompat.getDrawable(context, com.netease.nim.R.mipmap.ic_check);
        target.uncheck = ContextCompat.getDrawable(context, com.netease.nim.R.mipmap.ic_uncheck);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so a second call throws at the check above.
        this.target = null;

        // Only the three fields the constructor filled on the activity are nulled here.
        target.tvSuggest = null;
        target.tvAbout = null;
        target.tvLogout = null;

        // Listeners are removed one view at a time, in the same order they were bound. Each
        // removal is followed by dropping the reference kept here.
        suggestView.setOnClickListener(null);
        suggestView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        blockedView.setOnClickListener(null);
        blockedView = null;
        selfStartView.setOnClickListener(null);
        selfStartView = null;
        notifyHintView.setOnClickListener(null);
        notifyHintView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        writeOffView.setOnClickListener(null);
        writeOffView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        teenModeView.setOnClickListener(null);
        teenModeView = null;
    }
}
