/*
 * Wires a BeautySetActivity to its inflated layout with Butter Knife. The constructor looks up
 * each required view by id, stores it in the activity's matching field, and gives the start button
 * a debounced click listener that forwards to the activity's onClick. unbind reverses this by
 * nulling every field and detaching the listener. It may run once per binding, and a second call
 * throws IllegalStateException. The constructor is marked for the UI thread and needs a view tree
 * that already contains every referenced id.
 */
package cn.velnodex.touliao.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BeautySetActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets this to null, which is how a repeated unbind is detected.
     */
    public BeautySetActivity target;
    /**
     * Kept only so unbind can clear the click listener, because the start button has no field in
     * the activity.
     */
    public View viewStartBeautyBtn;

    @UiThread
    public BeautySetActivity_ViewBinding(final BeautySetActivity beautySetActivity, View view) {
        this.target = beautySetActivity;
        // Butter Knife's findRequiredViewAsType throws at once if the id is absent or the view has
        // another class. A layout change that drops or retypes one of these views therefore fails
        // here rather than later as a NullPointerException.
        beautySetActivity.videoAnchorRender = Utils.findRequiredViewAsType(view, R.id.video_anchor_render, "field 'videoAnchorRender'", AVChatSurfaceViewRenderer.class);
        beautySetActivity.videoBeautyLayout = Utils.findRequiredViewAsType(view, R.id.video_beauty_layout, "field 'videoBeautyLayout'", LinearLayout.class);
        beautySetActivity.videoBeautyBlankView = Utils.findRequiredViewAsType(view, R.id.video_beauty_blank_view, "field 'videoBeautyBlankView'", RelativeLayout.class);
        beautySetActivity.videoBeautyContentView = Utils.findRequiredViewAsType(view, R.id.background_beauty_content_view, "field 'videoBeautyContentView'", LinearLayout.class);
        beautySetActivity.videoBeautyOrigin = Utils.findRequiredViewAsType(view, R.id.video_beauty_origin, "field 'videoBeautyOrigin'", LinearLayout.class);
        beautySetActivity.videoBeautyOriginIv = Utils.findRequiredViewAsType(view, R.id.video_beauty_origin_iv, "field 'videoBeautyOriginIv'", ImageView.class);
        beautySetActivity.videoBeautyNatural = Utils.findRequiredViewAsType(view, R.id.video_beauty_natural, "field 'videoBeautyNatural'", LinearLayout.class);
        beautySetActivity.videoBeautyNaturalIv = Utils.findRequiredViewAsType(view, R.id.video_beauty_natural_iv, "field 'videoBeautyNaturalIv'", ImageView.class);
        beautySetActivity.videoBeautyStrength = Utils.findRequiredViewAsType(view, R.id.beauty_strength, "field 'videoBeautyStrength'", LinearLayout.class);
        beautySetActivity.videoBeautyDipStrengthControlSb = Utils.findRequiredViewAsType(view, R.id.beauty_dip_strength_control, "field 'videoBeautyDipStrengthControlSb'", SeekBar.class);
        beautySetActivity.videoBeautyContrastStrengthControlSb = Utils.findRequiredViewAsType(view, R.id.beauty_contrast_strength_control, "field 'videoBeautyContrastStrengthControlSb'", SeekBar.class);
        beautySetActivity.videoBeautyConfirm = Utils.findRequiredViewAsType(view, R.id.video_beauty_button_confirm, "field 'videoBeautyConfirm'", TextView.class);
        beautySetActivity.videoBeautyCancel = Utils.findRequiredViewAsType(view, R.id.video_beauty_button_cancel, "field 'videoBeautyCancel'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.start_beauty_btn, "method 'onClick'");
        this.viewStartBeautyBtn = findRequiredView;
        // DebouncingOnClickListener ignores clicks that arrive before the previously accepted
        // click has been handled, so a quick double tap reaches onClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                beautySetActivity.onClick(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the null check and all the clearing work on the same reference.
        BeautySetActivity beautySetActivity = this.target;
        if (beautySetActivity != null) {
            this.target = null;
            beautySetActivity.videoAnchorRender = null;
            beautySetActivity.videoBeautyLayout = null;
            beautySetActivity.videoBeautyBlankView = null;
            beautySetActivity.videoBeautyContentView = null;
            beautySetActivity.videoBeautyOrigin = null;
            beautySetActivity.videoBeautyOriginIv = null;
            beautySetActivity.videoBeautyNatural = null;
            beautySetActivity.videoBeautyNaturalIv = null;
            beautySetActivity.videoBeautyStrength = null;
            beautySetActivity.videoBeautyDipStrengthControlSb = null;
            beautySetActivity.videoBeautyContrastStrengthControlSb = null;
            beautySetActivity.videoBeautyConfirm = null;
            beautySetActivity.videoBeautyCancel = null;
            // The listener is detached before the reference is dropped, so the button no longer
            // holds the anonymous listener that captures the activity.
            this.viewStartBeautyBtn.setOnClickListener(null);
            this.viewStartBeautyBtn = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
