package com.pingan.baselibs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A video view that plays a URL, optionally looping.
 */
public class MPVideoView extends VideoView {

    private boolean looping;

    public MPVideoView(Context context) {
        this(context, null);
    }

    public MPVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(mp -> mp.setLooping(looping));
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Loads the URL and starts playing it. */
    public void setUrl(String url) {
        setVideoPath(url);
        start();
    }

    /** Stops playback and frees the player. */
    public void release() {
        stopPlayback();
    }
}
