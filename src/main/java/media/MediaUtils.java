package media;

import android.util.Base64;

import java.io.File;
import java.nio.file.Files;

/**
 * Media kinds of picked files (PictureSelector's: 1 image, 2 video, 3 audio) and file encoding.
 */
public class MediaUtils {

    /** The kind of a picked video. */
    public static int ofVideo() {
        return 2;
    }

    /** The kind for a MIME type such as "image/jpeg": 1 image, 2 video, 3 audio (else 1). */
    public static int getPictureType(String mimeType) {
        if (mimeType != null && mimeType.startsWith("video")) {
            return 2;
        }
        return mimeType != null && mimeType.startsWith("audio") ? 3 : 1;
    }

    /** The file's bytes as Base64; empty if it cannot be read. */
    public static String encodeFile(String path) {
        try {
            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
