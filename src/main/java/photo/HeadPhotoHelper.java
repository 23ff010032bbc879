package photo;

import android.app.Activity;

import media.MediaPicker;

/** Picks one head photo from the gallery; it comes back under request code 1. */
public class HeadPhotoHelper {

    public static void pick(Activity activity, boolean crop) {
        MediaPicker.openGallery(activity, 1, crop, null);
    }
}
