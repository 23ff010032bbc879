/*
 * Draws a DMController's output onto a transparent TextureView. The constructor reads layout
 * attributes into a DMController.Builder; when the texture becomes available, it wraps it in a
 * Surface, builds the controller at that size and starts it. Size changes are forwarded, window
 * focus pauses or resumes the controller while a surface exists, and destruction releases the
 * Surface and stops the controller. controller stays null until the first texture is available.
 */
package com.pingan.dmlib2.widget;

import controller.DMController;
import controller.DMSurface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.pingan.baselibs.R;
import com.pingan.dmlib2.Direction;

import util.DensityUtil;

public class DMTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * Keeps the attribute settings so that each new texture can build its controller from them.
     */
    public final DMController.Builder builder;

    public DMController controller;
    public Surface surface;

    public DMTextureView(Context context) {
        this(context, null);
    }

    /**
     * Returns null before onSurfaceTextureAvailable has run.
     */
    public DMController getController() {
        return controller;
    }

    public DMTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DMTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
        // Non-opaque, so transparent pixels show the views behind it.
        setOpaque(false);

        // Falls back to defaults when an attribute is absent: direction RIGHT_LEFT, span 2 dp,
        // sleep and span time 0, and 10 dp for both spaces.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DMTextureView, defStyleAttr, 0);
        Direction direction = Direction.getType(typedArray.getInt(R.styleable.DMTextureView_dm_direction, Direction.RIGHT_LEFT.value));
        int span = typedArray.getDimensionPixelOffset(R.styleable.DMTextureView_dm_span, DensityUtil.dp2px(context, 2.0F));
        int sleep = typedArray.getInteger(R.styleable.DMTextureView_dm_sleep, 0);
        int spanTime = typedArray.getInteger(R.styleable.DMTextureView_dm_span_time, 0);
        int vSpace = typedArray.getDimensionPixelOffset(R.styleable.DMTextureView_dm_v_space, DensityUtil.dp2px(context, 10.0F));
        int hSpace = typedArray.getDimensionPixelOffset(R.styleable.DMTextureView_dm_h_space, DensityUtil.dp2px(context, 10.0F));

        builder = new DMController.Builder().setDirection(direction)
                .setSpan(span).setSleep(sleep).setSpanTime(spanTime)
                .setHSpace(hSpace).setVSpace(vSpace);

        // Recycled only after every value has been read, since the TypedArray cannot be used
        // afterwards.
        typedArray.recycle();
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A fresh Surface is wrapped each time, because the previous one is released when the
        // texture is destroyed.
        this.surface = new Surface(surface);
        controller = builder.setSurface(new DMSurface(this.surface))
                .setWidth(width).setHeight(height)
                .build();
        this.controller.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Relies on controller having been built in onSurfaceTextureAvailable.
        this.controller.setSize(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (this.surface != null)
            this.surface.release();
        // Clearing surface makes onWindowFocusChanged skip the stopped controller.
        this.surface = null;
        this.controller.stop();
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // A null surface means there is no live controller, either before the first texture or
        // after destruction, so focus changes are ignored.
        if (this.surface == null)
            return;
        if (hasWindowFocus)
            this.controller.resume();
        else
            this.controller.pause();
    }
}
