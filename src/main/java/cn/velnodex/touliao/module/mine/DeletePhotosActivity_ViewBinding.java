/*
 * Butter Knife binding for DeletePhotosActivity. It fills the recycler and two text fields from
 * the layout and routes clicks on the name, report and back views through debounced listeners to
 * the activity's onClick. The back view gets a listener but no field, so viewTvDeleteBack is its
 * only reference. unbind nulls the fields, detaches all three listeners, and throws
 * IllegalStateException if called again.
 */
package cn.velnodex.touliao.module.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.velnodex.touliao.widget.VerticalRecyclerView;
import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeletePhotosActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks an instance that has already been unbound.
     */
    public DeletePhotosActivity target;
    public View viewTvDeleteName;
    public View viewTvDeleteReport;
    public View viewTvDeleteBack;

    @UiThread
    public DeletePhotosActivity_ViewBinding(final DeletePhotosActivity deletePhotosActivity, View view) {
        this.target = deletePhotosActivity;
        // The view is cast to VerticalRecyclerView, so a layout that uses another recycler class
        // fails here.
        deletePhotosActivity.rv_delete_list = Utils.findRequiredViewAsType(view, R.id.rv_delete_list, "field 'rv_delete_list'", VerticalRecyclerView.class);
        // The lookup message names both the field and the method, so a missing id reports both
        // uses.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_delete_name, "field 'tv_delete_name' and method 'onClick'");
        deletePhotosActivity.tv_delete_name = Utils.castView(findRequiredView, R.id.tv_delete_name, "field 'tv_delete_name'", TextView.class);
        this.viewTvDeleteName = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                deletePhotosActivity.onClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_delete_report, "field 'tv_delete_report' and method 'onClick'");
        deletePhotosActivity.tv_delete_report = Utils.castView(findRequiredView2, R.id.tv_delete_report, "field 'tv_delete_report'", TextView.class);
        this.viewTvDeleteReport = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                deletePhotosActivity.onClick(view2);
            }
        });
        // A click target only; the activity has no field for this view.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_delete_back, "method 'onClick'");
        this.viewTvDeleteBack = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                deletePhotosActivity.onClick(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeletePhotosActivity deletePhotosActivity = this.target;
        if (deletePhotosActivity != null) {
            this.target = null;
            deletePhotosActivity.rv_delete_list = null;
            deletePhotosActivity.tv_delete_name = null;
            deletePhotosActivity.tv_delete_report = null;
            // Each stored view's listener is cleared before its reference is dropped, so the views
            // release the activity.
            this.viewTvDeleteName.setOnClickListener(null);
            this.viewTvDeleteName = null;
            this.viewTvDeleteReport.setOnClickListener(null);
            this.viewTvDeleteReport = null;
            this.viewTvDeleteBack.setOnClickListener(null);
            this.viewTvDeleteBack = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
