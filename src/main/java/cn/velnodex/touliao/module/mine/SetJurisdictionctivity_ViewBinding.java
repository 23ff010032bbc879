/*
 * Binds SetJurisdictionctivity to its layout. The status label goes into tv_open_window, and three
 * rows each get a debouncing listener that forwards to onViewClicked, which chooses an action by
 * the clicked view's id. The three row views are kept here so unbind can remove their listeners.
 * unbind may run once only and throws if it is called again.
 */
package cn.velnodex.touliao.module.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetJurisdictionctivity_ViewBinding implements Unbinder {
    public SetJurisdictionctivity target;

    /**
     * These three fields exist only for unbind, because the activity has no fields for the rows.
     */
    public View openWindowView;
    public View backstageView;
    public View notifyView;

    @UiThread
    public SetJurisdictionctivity_ViewBinding(final SetJurisdictionctivity target, View source) {
        this.target = target;

        View view;
        target.tv_open_window = Utils.findRequiredViewAsType(source, R.id.tv_open_window, "field 'tv_open_window'", TextView.class);
        // No field is bound to this view, so the description names only the method. It appears in
        // the error if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.ll_open_window, "method 'onViewClicked'");
        openWindowView = view;
        // Each listener passes on the view that was tapped, so onViewClicked can tell the three
        // rows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_backstage, "method 'onViewClicked'");
        backstageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_notify, "method 'onViewClicked'");
        notifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetJurisdictionctivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a second unbind fails at the check above.
        this.target = null;

        // Only the one activity field the constructor filled is cleared; the rows were never
        // stored on the activity.
        target.tv_open_window = null;

        openWindowView.setOnClickListener(null);
        openWindowView = null;
        backstageView.setOnClickListener(null);
        backstageView = null;
        notifyView.setOnClickListener(null);
        notifyView = null;
    }
}
