package picker;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import cn.luck.picture.lib.PictureSelector;
import cn.luck.picture.lib.entity.LocalMedia;

/**
 * Takes a photo with the camera or picks one from the gallery (PictureSelector) and hands its path
 * to the callback. The screen passes its activity results on through {@link #handleResult}.
 */
public class ImagePicker {
    private static final int REQ_CAMERA = 301;
    private static final int REQ_GALLERY = 302;
    private final Activity activity;
    private Callback callback;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    /** crop asks for a cropped picture; no cropper is built in, so the picture is used whole. */
    public ImagePicker(Activity activity, boolean crop) {
        this(activity);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOnPickListener(final PickListener listener) {
        callback = new Callback() {
            @Override
            public void onResult(String filePath) {
                listener.onPicked(filePath);
            }
        };
    }

    public void openCamera() {
        PictureSelector.create(activity).openCamera(REQ_CAMERA);
    }

    public void openGallery() {
        PictureSelector.create(activity).openGallery(1, false, null, REQ_GALLERY);
    }

    public void takePhoto() {
        openCamera();
    }

    public void pickPhoto() {
        openGallery();
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null
                || (requestCode != REQ_CAMERA && requestCode != REQ_GALLERY)) {
            return;
        }
        List<LocalMedia> picks = PictureSelector.obtainMultipleResult(data);
        if (callback != null && !picks.isEmpty()) callback.onResult(picks.get(0).getPath());
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        handleResult(requestCode, resultCode, data);
    }

    public interface Callback {
        void onResult(String filePath);
    }

    public interface PickListener {
        void onPicked(String filePath);
    }
}
