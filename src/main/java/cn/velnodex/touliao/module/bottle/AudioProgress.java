package cn.velnodex.touliao.module.bottle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar that fills as a voice clip records or plays: once started, the progress (in milliseconds)
 * grows with the clock until maxProgress, or without limit while remembering (recording, whose
 * length is then read back with getProgress).
 */
public class AudioProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private float maxProgress = 100;
    private boolean remember;
    private boolean running;
    private long last;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            progress += now - last;
            last = now;
            if (!remember && progress >= maxProgress) {
                progress = maxProgress;
                running = false;
            }
            invalidate();
            if (running) postDelayed(this, 50);
        }
    };

    public AudioProgress(Context context) {
        super(context);
    }

    public AudioProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts up from 0. */
    public void start() {
        progress = 0;
        resume();
    }

    public void pause() {
        running = false;
        removeCallbacks(tick);
    }

    public void resume() {
        pause();
        running = true;
        last = SystemClock.uptimeMillis();
        postDelayed(tick, 50);
    }

    /** Stops counting; reset empties the bar. */
    public void stop(boolean reset) {
        pause();
        if (reset) progress = 0;
        invalidate();
    }

    /** Stops counting and ends remembering; initial also empties the bar. */
    public void setInitial(boolean initial) {
        stop(initial);
        remember = false;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xFFFF4081);
        float part = maxProgress > 0 ? Math.min(progress / maxProgress, 1) : 0;
        canvas.drawRect(0, 0, getWidth() * part, getHeight(), paint);
    }
}
