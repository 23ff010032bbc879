/*
 * Connects BottleAudioDialog's fields to the views of its layout and routes their clicks to the
 * dialog's onClick(View). The constructor looks up each required id in source and casts it into
 * the dialog field. For clickable views it also keeps a separate reference and sets a debounced
 * listener. unbind() later nulls the dialog fields, removes those listeners and marks this binding
 * as used up. A missing id or wrong view type makes construction throw, and a second unbind()
 * throws IllegalStateException.
 */
package cn.velnodex.touliao.module.bottle.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.velnodex.touliao.module.bottle.AudioProgress;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BottleAudioDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null afterwards signals that the bindings were
     * cleared.
     */
    public BottleAudioDialog target;

    /**
     * References kept only for unbind(), so listeners can be removed after the dialog fields are
     * nulled. rlHeadView has no counterpart field on the dialog.
     */
    public View btnStillView;
    public View btnReplyView;
    public View ivPlayView;
    public View ivPicView;
    public View rlHeadView;

    /**
     * Runs on the UI thread once the layout is inflated into source. The description strings
     * appear in the exception message if a lookup or cast fails.
     */
    @UiThread
    public BottleAudioDialog_ViewBinding(BottleAudioDialog target, View source) {
        this.target = target;

        View view;
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", ImageView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.llTags = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.ll_tags, "field 'llTags'", LinearLayout.class);
        view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.btn_still, "field 'btnStill' and method 'onClick'");
        target.btnStill = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.btn_still, "field 'btnStill'", LinearLayout.class);
        btnStillView = view;
        // Each debounced listener forwards to the dialog's onClick, which tells the views apart by
        // id. Rapid repeat taps are filtered first, so a double tap on play does not start
        // playback and then toggle it at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.btn_reply, "field 'btnReply' and method 'onClick'");
        target.btnReply = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.btn_reply, "field 'btnReply'", LinearLayout.class);
        btnReplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        ivPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // audioProgress and the text and layout views need no listener, so only the typed field is
        // set.
        target.audioProgress = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.audio_progress, "field 'audioProgress'", AudioProgress.class);
        target.tvTextPic = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.tv_text_pic, "field 'tvTextPic'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onClick'");
        target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        ivPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvText = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.tv_text, "field 'tvText'", TextView.class);
        target.rlText = Utils.findRequiredViewAsType(source, R.id.rl_text, "field 'rlText'", RelativeLayout.class);
        target.rlAudio = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.rl_audio, "field 'rlAudio'", RelativeLayout.class);
        target.rlPic = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
        // rl_head is bound for its click only; the dialog's onClick uses that click to open the
        // sender's profile.
        view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
        rlHeadView = view;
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
        BottleAudioDialog target = this.target;
        // Throws on a second call, so unbind must run exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every dialog field set in the constructor, so the dialog no longer refers to
        // these views.
        target.ivHead = null;
        target.tvName = null;
        target.tvAge = null;
        target.ivLabel = null;
        target.ivVip = null;
        target.llTags = null;
        target.btnStill = null;
        target.btnReply = null;
        target.ivPlay = null;
        target.audioProgress = null;
        target.tvTextPic = null;
        target.ivPic = null;
        target.tvText = null;
        target.rlText = null;
        target.rlAudio = null;
        target.rlPic = null;

        // Removing the listeners drops each view's reference to the anonymous listener that
        // captures the dialog; the stored views are then nulled.
        btnStillView.setOnClickListener(null);
        btnStillView = null;
        btnReplyView.setOnClickListener(null);
        btnReplyView = null;
        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
        ivPicView.setOnClickListener(null);
        ivPicView = null;
        rlHeadView.setOnClickListener(null);
        rlHeadView = null;
    }
}
