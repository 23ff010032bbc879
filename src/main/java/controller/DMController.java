/*
 * Builder holds all settings, and the controller keeps that same object rather than a copy, so
 * setSize after build writes into it. Control runs start, optional pause and resume, then stop.
 * The two flags are volatile so the render thread sees changes made on other threads.
 */
package controller;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Canvas;

import com.pingan.dmlib2.Direction;

/**
 * Drives a danmaku surface: a render thread redraws the frame every sleep ms (at least 16)
 * while started and not paused. Items travel span px a frame in direction, spaced by
 * hSpace/vSpace; none are queued by the app, so each frame is cleared and left empty.
 */
public class DMController {

    /**
     * Shared with the Builder; the render thread reads sleep and surface from it on every loop.
     */
    private final Builder config;
    /**
     * Cleared by stop, but the loop tests it only between frames, so the current frame and sleep
     * finish before the thread exits.
     */
    private volatile boolean running;
    /**
     * While true, the thread keeps looping and sleeping but skips drawing, so resume needs no new
     * thread.
     */
    private volatile boolean paused;

    private DMController(Builder config) {
        this.config = config;
    }

    public void start() {
        running = true;
        new Thread(() -> {
            while (running) {
                if (!paused) drawFrame();
                try {
                    // Clamps the period: a sleep of 0 or 10 still waits 16 ms (about one 60 Hz
                    // frame), while a sleep of 40 waits 40.
                    Thread.sleep(Math.max(16, config.sleep));
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "dm-render").start();
    }

    private void drawFrame() {
        Canvas canvas = config.surface.lockCanvas();
        // lockCanvas yields null while the surface is not valid; the frame is skipped and tried
        // again on the next loop.
        if (canvas == null) return;
        // CLEAR mode wipes every pixel to transparent, so nothing from an earlier frame stays
        // visible.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        config.surface.unlockCanvasAndPost(canvas);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void stop() {
        running = false;
    }

    public void setSize(int width, int height) {
        config.width = width;
        config.height = height;
    }

    /** The settings of a controller; build() makes one. */
    public static class Builder {
        Direction direction = Direction.RIGHT_LEFT;
        int span, sleep, spanTime, hSpace, vSpace, width, height;
        DMSurface surface;

        public Builder setDirection(Direction direction) {
            this.direction = direction;
            return this;
        }

        public Builder setSpan(int span) {
            this.span = span;
            return this;
        }

        public Builder setSleep(int sleep) {
            this.sleep = sleep;
            return this;
        }

        public Builder setSpanTime(int spanTime) {
            this.spanTime = spanTime;
            return this;
        }

        public Builder setHSpace(int hSpace) {
            this.hSpace = hSpace;
            return this;
        }

        public Builder setVSpace(int vSpace) {
            this.vSpace = vSpace;
            return this;
        }

        public Builder setSurface(DMSurface surface) {
            this.surface = surface;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public DMController build() {
            return new DMController(this);
        }
    }
}
