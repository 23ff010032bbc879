package permission;

import android.Manifest;

/** The runtime permissions the app asks for, by group. */
public class Permissions {

    /** Recording voice. */
    public static class AudioGroup {
        public static final String[] permissions = {Manifest.permission.RECORD_AUDIO};
    }
}
