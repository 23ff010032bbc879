package picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera app or picks one from the gallery, copies it to a file in the
 * app's cache and hands its path to the callback. The screen passes its activity results on
 * through {@link #handleResult}.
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
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_CAMERA);
    }

    public void openGallery() {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_GALLERY);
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
        File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (requestCode == REQ_CAMERA) {
                // Without an output file the camera app returns the picture as a bitmap.
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
        } catch (Exception e) {
            return;
        }
        if (callback != null) callback.onResult(file.getPath());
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
