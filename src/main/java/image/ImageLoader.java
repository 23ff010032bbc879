package image;

import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.pingan.baselibs.R;

/**
 * Loads images (a URL, file path or drawable id) into ImageViews with Glide.
 */
public class ImageLoader {

    public static void load(Object model, ImageView view) {
        Glide.with(view).load(model).placeholder(R.drawable.ic_img_def).error(R.drawable.ic_img_error).into(view);
    }

    public static void load(Object model, ImageView view, ImageView.ScaleType scaleType) {
        view.setScaleType(scaleType);
        Glide.with(view).load(model).error(R.drawable.ic_img_error).into(view);
    }

    /** Loads the image scaled to width x height pixels. */
    public static void load(Object model, ImageView view, int width, int height) {
        Glide.with(view).load(model).override(width, height).into(view);
    }

    /** Loads the image centre-cropped, with rounded corners. */
    public static void load(Object model, ImageView view, CornerTransform transform) {
        Glide.with(view).load(model).transform(transform).placeholder(R.drawable.ic_img_def).into(view);
    }

    /** A round avatar; the default head while loading or when it fails. */
    public static void loadAvatar(Object model, ImageView view) {
        Glide.with(view).load(model).circleCrop().placeholder(R.drawable.ic_head_def).error(R.drawable.ic_head_def).into(view);
    }

    /** A blurred (coarsely downsampled) image, under a tint of the colour colorRes. */
    public static void loadBlur(Object model, ImageView view, int colorRes, int width, int height) {
        view.setColorFilter(ContextCompat.getColor(view.getContext(), colorRes), PorterDuff.Mode.SRC_ATOP);
        Glide.with(view).load(model).override(Math.max(1, width / 16), Math.max(1, height / 16)).into(view);
    }
}
