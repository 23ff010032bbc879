/*
 * Binds CollectActivity's two share buttons. Each is looked up once, cast to LinearLayout into the
 * activity's field, and given a debounced listener that calls onClick. unbind clears the fields
 * and listeners once and throws IllegalStateException if called again.
 */
package cn.velnodex.touliao.module.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CollectActivity_ViewBinding implements Unbinder {
    public CollectActivity target;
    public View viewBtnPic;
    public View viewBtnLink;

    @UiThread
    public CollectActivity_ViewBinding(final CollectActivity collectActivity, View view) {
        this.target = collectActivity;
        // One lookup serves both the field and the click handler, so the error for a missing id
        // names both uses.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_pic, "field 'btnPic' and method 'onClick'");
        collectActivity.btnPic = Utils.castView(findRequiredView, R.id.btn_pic, "field 'btnPic'", LinearLayout.class);
        this.viewBtnPic = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                collectActivity.onClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btn_link, "field 'btnLink' and method 'onClick'");
        collectActivity.btnLink = Utils.castView(findRequiredView2, R.id.btn_link, "field 'btnLink'", LinearLayout.class);
        this.viewBtnLink = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                collectActivity.onClick(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectActivity collectActivity = this.target;
        if (collectActivity != null) {
            this.target = null;
            collectActivity.btnPic = null;
            collectActivity.btnLink = null;
            // Each listener is detached before its view reference is dropped, so the views stop
            // referencing the activity through the anonymous listeners.
            this.viewBtnPic.setOnClickListener(null);
            this.viewBtnPic = null;
            this.viewBtnLink.setOnClickListener(null);
            this.viewBtnLink = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
