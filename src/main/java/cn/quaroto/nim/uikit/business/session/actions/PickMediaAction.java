/*
 * Shared flow for actions that send a chosen file: onClick opens the system chooser for mimeType,
 * onActivityResult takes the returned address, copyToCache streams its bytes into a new cache
 * file, and the subclass's buildMessage turns that file into the message that sendMessage sends.
 * Nothing is sent when the user cancels or the copy fails.
 */
package cn.quaroto.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks one file of mimeType with the system picker and sends it as the message buildMessage
 * makes, from a copy in the app's cache (the picker hands a content address, not a file).
 */
public abstract class PickMediaAction extends BaseAction {
    private final String mimeType;

    public PickMediaAction(int iconResId, int titleId, String mimeType) {
        super(iconResId, titleId);
        this.mimeType = mimeType;
    }

    /**
     * Called only with a fully copied cache file; the returned message is sent as is.
     */
    public abstract IMMessage buildMessage(File file);

    @Override
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType);
        getActivity().startActivityForResult(intent, makeRequestCode(1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick comes back with a result other than RESULT_OK or with no data, and is
        // dropped.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            File file = copyToCache(data.getData());
            if (file != null) {
                sendMessage(buildMessage(file));
            }
        }
    }

    private File copyToCache(Uri uri) {
        File file = new File(getActivity().getCacheDir(), "pick_" + System.currentTimeMillis());
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; try-with-resources
            // closes both streams even when the copy throws.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            // A failed open or copy yields null, so onActivityResult sends nothing.
            return null;
        }
    }
}
