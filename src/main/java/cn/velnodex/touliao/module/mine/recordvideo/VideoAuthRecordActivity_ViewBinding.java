/*
 * Binds five views of the video recording screen into the target activity's fields and clears them
 * again on unbind. The constructor looks up each view by id in the given root view and checks it
 * against the expected type. The ids come from two R classes, as each line shows. unbind may run
 * once; a second call throws.
 */
package cn.velnodex.touliao.module.mine.recordvideo;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.Utils;

public class VideoAuthRecordActivity_ViewBinding implements Unbinder {
    public VideoAuthRecordActivity target;
    @UiThread
    public VideoAuthRecordActivity_ViewBinding(VideoAuthRecordActivity target, View view) {
        this.target = target;

        // The id videoView is bound as a SurfaceView; the quoted field name is the one used in the
        // failure message if the view is missing or has the wrong type.
        target.surfaceview =  Utils.findRequiredViewAsType(view, R.id.videoView, "field 'surfaceview'", SurfaceView.class);
        target.recordBtn =  Utils.findRequiredViewAsType(view, com.netease.nim.R.id.record_btn, "field 'recordBtn'", ImageView.class);
        target.recordingState =  Utils.findRequiredViewAsType(view, com.netease.nim.R.id.recording_id, "field 'recordingState'", ImageView.class);
        target.recordingTimeTextView =  Utils.findRequiredViewAsType(view, com.netease.nim.R.id.record_times, "field 'recordingTimeTextView'", TextView.class);
        target.switchCamera =  Utils.findRequiredViewAsType(view, com.netease.nim.R.id.switch_cameras, "field 'switchCamera'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoAuthRecordActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so any second call fails at the check above.
        this.target = null;

        target.surfaceview = null;
        target.recordBtn = null;
        target.recordingState = null;
        target.recordingTimeTextView = null;
        target.switchCamera = null;
    }
}
