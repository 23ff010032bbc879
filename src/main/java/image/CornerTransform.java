/*
 * Converts the dp radius to pixels once with the system display density. Each load is
 * centre-cropped to the requested size before rounding, so the corners sit on the final bounds.
 * equals, hashCode and the disk key depend only on the pixel radius, so Glide treats instances
 * with equal radii as one transform and reuses cached results.
 */
package image;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Centre-crops a loaded image and rounds its corners by a radius given in dp.
 */
public class CornerTransform extends BitmapTransformation {

    private final int radius;

    public CornerTransform(int radiusDp) {
        // Example: 8 dp at density 2.75 gives 22 px; 0 or a negative dp gives 1.
        radius = Math.max(1, Math.round(radiusDp * Resources.getSystem().getDisplayMetrics().density));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return CornerTransform.class.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("CornerTransform" + radius).getBytes(StandardCharsets.UTF_8));
    }
}
