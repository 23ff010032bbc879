package cn.velnodex.touliao.module.mine.recordvideo;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.baselibs.base.BaseActivity;

import java.io.File;
import java.io.IOException;

import cn.yusuanfu.qiaoqiao.R;
import timeformat.TimeFormatUtil;
import util.ToastUtils;

/**
 * Records the verification video: record_btn starts and stops, the time runs meanwhile, then
 * VideoAuthPlayActivity shows the take (from_tag 1) and its answer is passed back to the caller
 * (200 = accepted, path in SELECT_PIC). There is no camera here: a take is an empty file at one
 * path, cache/auth.mp4, whose frame the device (the launcher, the tests) supplies.
 */
public class VideoAuthRecordActivity extends BaseActivity {
    public static final int MIN_SECONDS = 3;

    public SurfaceView surfaceview;
    public ImageView recordBtn;
    public ImageView recordingState;
    public TextView recordingTimeTextView;
    public ImageView switchCamera;

    public boolean recording;
    public int seconds;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            recordingTimeTextView.setText(TimeFormatUtil.formatTime(seconds));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_auth_record;
    }

    @Override
    public void initView() {
        recordBtn.setOnClickListener(this);
        switchCamera.setOnClickListener(this);
    }

    @Override
    public void initDo() {
    }

    @Override
    public void onClick(View v) {
        if (v == recordBtn) {
            if (!recording) {
                recording = true;
                seconds = 0;
                recordingState.setVisibility(View.VISIBLE);
                handler.postDelayed(tick, 1000);
            } else if (seconds < MIN_SECONDS) {
                ToastUtils.show(getString(R.string.record_too_short, MIN_SECONDS));
            } else {
                recording = false;
                handler.removeCallbacks(tick);
                recordingState.setVisibility(View.INVISIBLE);
                play(save());
            }
        }
    }

    /** The take's file (empty: no camera feeds it). */
    public File save() {
        File file = new File(getCacheDir(), "auth.mp4");
        try {
            file.createNewFile();
        } catch (IOException e) {
            ToastUtils.show(e.getMessage());
        }
        return file;
    }

    public void play(File file) {
        startActivityForResult(new Intent(this, VideoAuthPlayActivity.class).putExtra("video_path", file.getPath())
                .putExtra("from_tag", 1), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200) {
            setResult(200);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
