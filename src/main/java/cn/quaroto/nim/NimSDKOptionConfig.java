package cn.quaroto.nim;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

/** The IM SDK's start options. */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.sdkStorageRootPath = getAppCacheDir(context);
        return options;
    }

    /** The SDK keeps its files under the app's external files folder, or its internal one. */
    public static String getAppCacheDir(Context context) {
        java.io.File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + "/nim";
    }
}
