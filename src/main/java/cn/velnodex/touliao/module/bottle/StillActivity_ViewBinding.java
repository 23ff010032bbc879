/*
 * Wires StillActivity's layout to the activity. The constructor looks up each required view in the
 * source hierarchy, stores typed references on the activity's fields, and attaches debounced click
 * listeners that all forward to the activity's single onClick(View). Views that get a listener are
 * also kept in this object's own fields so unbind() can detach them later. The object is built
 * once after the layout is in place and unbound once; a second unbind() throws
 * IllegalStateException.
 */
package cn.velnodex.touliao.module.bottle;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity only between construction and unbind(); a null target marks the bindings as
 * released.
 */
public class StillActivity_ViewBinding implements Unbinder {
    public StillActivity target;

    /**
     * Each View field below keeps a clickable view apart from the activity's typed field, because
     * unbind() needs it to remove the listener after the activity's fields are nulled. ivCloseView
     * has no matching field on the activity at all.
     */
    public View tvCancelView;
    public View btnSendView;
    public View btnPicView;
    public View btnAudioView;
    public View reloadTvView;
    public View icRecordAudioView;
    public View ivPlayView;
    public View saveTvView;
    public View ivRecordView;
    public View ivCardRecordAudioView;
    public View ivCardPlayView;
    public View cardAudioProgressView;
    public View ivCloseView;

    /**
     * Must run on the UI thread with source already holding the inflated layout. findRequiredView
     * throws IllegalStateException naming the description string when an id is absent, and
     * castView throws if the view is not the stated type. A layout missing any of these ids
     * therefore fails here, before the activity touches its fields.
     */
    @UiThread
    public StillActivity_ViewBinding(StillActivity target, View source) {
        this.target = target;

        View view;
        // Every clickable view follows the same steps: find the view, cast it into the activity
        // field, keep it locally, then attach the listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a
        // double tap delivers one onClick to the activity. The activity tells the buttons apart by
        // v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.btn_send, "field 'btnSend' and method 'onClick'");
        target.btnSend = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.btn_send, "field 'btnSend'", TextView.class);
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which combines the lookup and
        // the cast and leaves no extra reference for unbind() to clear.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.et_content, "field 'etContent'", EditText.class);
        target.rvPic = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
        target.llSend = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.ll_send, "field 'llSend'", LinearLayout.class);
        view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.btn_pic, "field 'btnPic' and method 'onClick'");
        target.btnPic = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.btn_pic, "field 'btnPic'", ImageView.class);
        btnPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.btn_audio, "field 'btnAudio' and method 'onClick'");
        target.btnAudio = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.btn_audio, "field 'btnAudio'", ImageView.class);
        btnAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tipTv = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.tip_tv, "field 'tipTv'", TextView.class);
        // timeTv is cast to Chronometer, so the layout entry for this id must be a Chronometer or
        // a subclass of it.
        target.timeTv = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.time_tv, "field 'timeTv'", Chronometer.class);
        view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.reload_tv, "field 'reloadTv' and method 'onClick'");
        target.reloadTv = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.reload_tv, "field 'reloadTv'", ImageView.class);
        reloadTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.ic_record_audio, "field 'icRecordAudio' and method 'onClick'");
        target.icRecordAudio = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.ic_record_audio, "field 'icRecordAudio'", ImageView.class);
        icRecordAudioView = view;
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
        // The cast requires the layout to use this package's AudioProgress view for this id.
        target.audioProgress = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.audio_progress, "field 'audioProgress'", AudioProgress.class);
        view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.save_tv, "field 'saveTv' and method 'onClick'");
        target.saveTv = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.save_tv, "field 'saveTv'", ImageView.class);
        saveTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The error text names the activity field iv_record exactly as it is written, while the
        // local reference is stored as ivRecordView.
        view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.iv_record, "field 'iv_record' and method 'onClick'");
        target.iv_record = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.iv_record, "field 'iv_record'", ImageView.class);
        ivRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tip2Tv = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.tip2_tv, "field 'tip2Tv'", TextView.class);
        target.llRecord = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.ll_record, "field 'llRecord'", LinearLayout.class);
        view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.iv_card_record_audio, "field 'ivCardRecordAudio' and method 'onClick'");
        target.ivCardRecordAudio = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.iv_card_record_audio, "field 'ivCardRecordAudio'", ImageView.class);
        ivCardRecordAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_card_play, "field 'ivCardPlay' and method 'onClick'");
        target.ivCardPlay = Utils.castView(view, R.id.iv_card_play, "field 'ivCardPlay'", ImageView.class);
        ivCardPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // cardAudioProgress is both stored on the activity as an AudioProgress and made clickable,
        // so taps on the card's progress bar also reach onClick.
        view = Utils.findRequiredView(source, cn.yusuanfu.qiaoqiao.R.id.card_audio_progress, "field 'cardAudioProgress' and method 'onClick'");
        target.cardAudioProgress = Utils.castView(view, cn.yusuanfu.qiaoqiao.R.id.card_audio_progress, "field 'cardAudioProgress'", AudioProgress.class);
        cardAudioProgressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlCard = Utils.findRequiredViewAsType(source, cn.yusuanfu.qiaoqiao.R.id.rl_card, "field 'rlCard'", ConstraintLayout.class);
        // iv_close is looked up only for its click, so the activity gets no field for it;
        // ivCloseView is the only reference kept.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        ivCloseView = view;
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
        // The activity is read into a local before the field is nulled, so the rest of the method
        // can still reach it while this object already counts as unbound.
        StillActivity target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the view tree once unbinding
        // is done.
        target.tvCancel = null;
        target.btnSend = null;
        target.rlTitle = null;
        target.etContent = null;
        target.rvPic = null;
        target.llSend = null;
        target.btnPic = null;
        target.btnAudio = null;
        target.tipTv = null;
        target.timeTv = null;
        target.reloadTv = null;
        target.icRecordAudio = null;
        target.ivPlay = null;
        target.audioProgress = null;
        target.saveTv = null;
        target.iv_record = null;
        target.tip2Tv = null;
        target.llRecord = null;
        target.ivCardRecordAudio = null;
        target.ivCardPlay = null;
        target.cardAudioProgress = null;
        target.rlCard = null;

        // Removing each listener breaks the link from the view back to the anonymous listener,
        // which captures the activity; each stored View is then nulled. ivCloseView is handled
        // here too, even though the activity never had a field for it.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        btnPicView.setOnClickListener(null);
        btnPicView = null;
        btnAudioView.setOnClickListener(null);
        btnAudioView = null;
        reloadTvView.setOnClickListener(null);
        reloadTvView = null;
        icRecordAudioView.setOnClickListener(null);
        icRecordAudioView = null;
        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
        saveTvView.setOnClickListener(null);
        saveTvView = null;
        ivRecordView.setOnClickListener(null);
        ivRecordView = null;
        ivCardRecordAudioView.setOnClickListener(null);
        ivCardRecordAudioView = null;
        ivCardPlayView.setOnClickListener(null);
        ivCardPlayView = null;
        cardAudioProgressView.setOnClickListener(null);
        cardAudioProgressView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
