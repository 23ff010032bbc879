/*
 * A full-screen looping player for the video path passed in the "data" extra, played through
 * VideoCacheProxy's URL. Tapping the video pauses it and shows the play button; tapping that
 * button resumes playback and hides the button. Playback follows the lifecycle: it is paused in
 * onPause, started in onResume and released in onDestroy.
 */
package cn.velnodex.touliao.module.blogs;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.widget.MPVideoView;

import util.StatusBarUtil;
import utils.VideoCacheProxy;

public class BlogVideoPreviewActivity extends BaseActivity {

  @BindView(R.id.videoView)
  public MPVideoView textureView;
  @BindView(R.id.iv_play)
  public ImageView iv_play;

  @Override
  public boolean isTitleEnabled() {
    return false;
  }

  @Override
  public void initDo() {
    String path = getIntent().getStringExtra("data");

    // The player gets the proxy URL rather than the raw path, so reads go through VideoCacheProxy.
    String proxyUrl= VideoCacheProxy.getInstance().getProxyUrl(this,path);
    textureView.setUrl(proxyUrl);
  }

  @Override
  public void initView() {

    textureView.setLooping(true);
    textureView.setBackgroundColor(Color.TRANSPARENT);
    textureView.setLooping(true);
  }

  @Override
  public int getContentViewId() {
    immersive=false;
    // The status bar is made transparent before the layout id is handed back to the base class.
    StatusBarUtil.setTransparent(this);
    return R.layout.activity_blog_video_preview;
  }

  @OnClick({R.id.videoView, R.id.iv_play,R.id.iv_back})
  public void click(View v) {
    switch (v.getId()) {
      case R.id.videoView:
        textureView.pause();
        iv_play.setVisibility(View.VISIBLE);
        break;
      case R.id.iv_play:
        textureView.start();
        iv_play.setVisibility(View.GONE);
        break;
      case R.id.iv_back:
        finish();

        break;

    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (textureView != null) {
      textureView.release();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (textureView != null) {
      textureView.pause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (textureView != null) {
      // Playback starts on every resume, including the first one after creation.
      textureView.start();
    }
  }
}
