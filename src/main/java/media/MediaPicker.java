package media;

import android.app.Activity;

import cn.luck.picture.lib.PictureSelector;
import cn.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/** Opens the picture gallery or the camera; the picks come back to the activity under request code 1. */
public class MediaPicker {

    public static final int REQUEST_CODE = 1;

    /** Up to max images, selected already checked; crop asks for a cropped picture. */
    public static void openGallery(Activity activity, int max, boolean crop, List<LocalMedia> selected) {
        PictureSelector.create(activity).openGallery(max, crop, selected, REQUEST_CODE);
    }

    public static void openCamera(Activity activity) {
        PictureSelector.create(activity).openCamera(REQUEST_CODE);
    }
}
