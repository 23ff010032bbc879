/*
 * Connects a PhotoViewActivity to its inflated layout. The constructor looks up four required
 * views by id, stores them in the activity's fields, and sends taps on the title back view to the
 * activity's onViewClicked. unbind reverses this exactly once: it clears those fields and the back
 * view's click listener, so the views no longer point back to the activity.
 */
package cn.velnodex.touliao.module.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.velnodex.touliao.widget.VerticalRecyclerView;

import com.netease.nim.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoViewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call finds it null and throws.
     */
    public PhotoViewActivity target;

    /**
     * Held only so unbind can detach the listener later; the activity's tv_title_back field refers
     * to the same view.
     */
    public View titleBackView;

    @UiThread
    public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an error quoting this description if the layout has no view with this id. The
        // description names both the field and the method, because this one view serves both.
        view = Utils.findRequiredView(source, R.id.tv_title_back, "field 'tv_title_back' and method 'onViewClicked'");
        target.tv_title_back = Utils.castView(view, R.id.tv_title_back, "field 'tv_title_back'", TextView.class);
        titleBackView = view;
        // The debouncing listener ignores further taps until the main thread has re-enabled it, so
        // a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_title_name = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
        target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.recyclerView, "field 'recyclerView'", VerticalRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so a repeated call throws at the check above
        // instead of nulling everything a second time.
        this.target = null;

        target.tv_title_back = null;
        target.tv_title_name = null;
        target.tv_report = null;
        target.recyclerView = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
