package album;

import android.app.Activity;

import media.MediaPicker;

/** Picks one picture (the avatar) from the gallery; it comes back under request code 1. */
public class AlbumHelper {

    public static void open(Activity activity, boolean crop) {
        MediaPicker.openGallery(activity, 1, crop, null);
    }
}
