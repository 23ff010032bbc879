/*
 * Wires NameAuthActivity to its layout. The constructor finds three image views and attaches click
 * listeners to the head, commit and video buttons, each forwarding to the activity's onClick.
 * unbind nulls the views and detaches the listeners.
 */
package cn.velnodex.touliao.module;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NameAuthActivity_ViewBinding implements Unbinder {
    public NameAuthActivity target;

    /**
     * Kept so unbind can detach the listeners these views hold.
     */
    public View nameHeadView;
    public View commitView;
    public View nameVideoView;

    @UiThread
    public NameAuthActivity_ViewBinding(final NameAuthActivity target, View source) {
        this.target = target;

        View view;
        target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
        target.name_video_one = Utils.findRequiredViewAsType(source, R.id.name_video_one, "field 'name_video_one'", ImageView.class);
        target.iv_video_state = Utils.findRequiredViewAsType(source, R.id.iv_video_state, "field 'iv_video_state'", ImageView.class);
        // The description names the method that needs the view and appears in the exception
        // message when the id is missing.
        view = Utils.findRequiredView(source, R.id.name_head, "method 'onClick'");
        nameHeadView = view;
        // The debouncing listener ignores further clicks until the main thread has run once after
        // a handled click, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The commit button's id comes from the com.netease.nim resource class, matching the
        // @OnClick list in the activity.
        view = Utils.findRequiredView(source, com.netease.nim.R.id.btn_commit, "method 'onClick'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.name_video, "method 'onClick'");
        nameVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NameAuthActivity target = this.target;
        // Throws if unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic1 = null;
        target.name_video_one = null;
        target.iv_video_state = null;

        // Removing the listeners drops their references to the activity before the view fields are
        // cleared.
        nameHeadView.setOnClickListener(null);
        nameHeadView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        nameVideoView.setOnClickListener(null);
        nameVideoView = null;
    }
}
