/*
 * Wraps an Android Surface and locks the whole area (null dirty rect), returning null when the
 * surface is invalid; each locked canvas goes back through unlockCanvasAndPost.
 */
package controller;

import android.graphics.Canvas;
import android.view.Surface;

/**
 * The surface a DMController draws its frames on.
 */
public class DMSurface {

    private final Surface surface;

    public DMSurface(Surface surface) {
        this.surface = surface;
    }

    public Canvas lockCanvas() {
        return surface.isValid() ? surface.lockCanvas(null) : null;
    }

    public void unlockCanvasAndPost(Canvas canvas) {
        surface.unlockCanvasAndPost(canvas);
    }
}
