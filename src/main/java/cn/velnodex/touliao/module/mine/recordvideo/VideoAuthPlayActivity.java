/*
 * Plays a recorded video on a loop and lets the user keep it or throw it away. Intent extras give
 * the file path and a source tag; a tag of 1 shows the confirm and cancel bar, and cancelling then
 * deletes the file. Playback starts in onStart, onPause saves the position and stops, and onResume
 * seeks back to it. Confirming saves the path in shared properties before the screen closes.
 */
package cn.velnodex.touliao.module.mine.recordvideo;

import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import cn.luck.picture.lib.PictureBaseActivity;

import com.netease.nim.R;
import com.pingan.baselibs.utils.PropertiesUtil;

import java.io.File;

import dialog.LoadingDialog;

import navigation.Navigator;

/**
 * Describe: 视频显示
 */

public class VideoAuthPlayActivity extends PictureBaseActivity implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        View.OnClickListener {

    /**
     * Bar holding the confirm and cancel buttons. It is shown only when fromTag is 1.
     */
    public RelativeLayout commitLayout;
    public ImageView backButton;
    public ImageView playButton;
    public TextView confirmButton;
    public TextView cancelButton;
    public VideoView videoView;
    public String videoPath = "";
    /**
     * Playback position saved in onPause; -1 means there is nothing to restore.
     */
    public int savedPosition = -1;
    /**
     * Read from the "from_tag" extra, default 0. The value 1 means the confirm bar is shown and
     * cancelling deletes the file.
     */
    public int fromTag = 0;
    public boolean nameAuth = false;
    public LoadingDialog authHelper;

    /**
     * Wraps the base context so that a request for the audio service is answered by the
     * application context rather than this activity's context. Every other service goes through
     * the normal lookup.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the translucent status bar is in place before the window is
        // built.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(cn.yusuanfu.qiaoqiao.R.layout.activity_video_auth_play);
        commitLayout = findViewById(cn.yusuanfu.qiaoqiao.R.id.commitLayoutView);
        confirmButton = findViewById(cn.yusuanfu.qiaoqiao.R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        backButton = findViewById(R.id.picture_left_back);
        playButton = findViewById(R.id.iv_play);
        videoView = findViewById(R.id.video_view);
        videoPath = getIntent().getStringExtra("video_path");
        fromTag = getIntent().getIntExtra("from_tag", 0);
        nameAuth = getIntent().getBooleanExtra("name_auth", false);
        // For example, from_tag 0 or a missing extra hides the bar, so only back and the play
        // button stay active.
        commitLayout.setVisibility(fromTag == 1 ? View.VISIBLE : View.GONE);
        authHelper = new LoadingDialog(this);
        // Opaque black background until the first frame renders; onPrepared's info listener then
        // makes it transparent.
        videoView.setBackgroundColor(0xff000000);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Views are nulled here; onCompletion checks playButton for null because a callback may
        // still arrive afterwards.
        videoView = null;
        playButton = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Saves the position before stopPlayback releases the player, so that onResume can seek
        // back to it.
        savedPosition = videoView.getCurrentPosition();
        videoView.stopPlayback();
        super.onPause();
    }

    @Override
    public void onResume() {
        // onStart runs before onResume and has already set the path, so the seek applies to the
        // freshly opened video. The field is then reset to -1 so that a later resume does not seek
        // again.
        if (savedPosition >= 0) {
            videoView.seekTo(savedPosition);
            savedPosition = -1;
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        videoView.setVideoPath(videoPath);
        videoView.start();
        super.onStart();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 播放完毕
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Waits for the first rendered frame instead of acting on prepare. At that point it clears the
     * black background and turns on looping.
     */
    @Override
    public void onPrepared(final MediaPlayer mp) {
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    VideoAuthPlayActivity.getVideoView(VideoAuthPlayActivity.this).setBackgroundColor(0x00000000);
                    mp.setLooping(true);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Static accessor for the video view, used by the anonymous info listener.
     */
    public static VideoView getVideoView(VideoAuthPlayActivity activity) {
        return activity.videoView;
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.picture_left_back || id == R.id.btn_cancel) {
            // Only videos opened with tag 1 are deleted from disk. An empty or missing path, or a
            // file that no longer exists, is skipped.
            if (fromTag == 1) {
                if (!TextUtils.isEmpty(videoPath)) {
                    File videoFile = new File(videoPath);
                    if (videoFile.exists()) {
                        videoFile.delete();
                    }
                }
            }
            Navigator.cancel(this);
            this.finish();
        } else if (id == R.id.iv_play) {
            this.videoView.start();
            playButton.setVisibility(View.INVISIBLE);
        } else if (id == cn.yusuanfu.qiaoqiao.R.id.btn_confirm) {
            // Disabling the button blocks a second tap from storing the path and confirming twice
            // before finish takes effect.
            confirmButton.setClickable(false);
            PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SELECT_PIC, videoPath);
            Navigator.confirm(this, 200);
            this.finish();
        }
    }
}
