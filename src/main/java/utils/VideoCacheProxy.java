package utils;

import android.content.Context;

/**
 * Where a video is played from. A local caching proxy is not rebuilt: videos play straight from
 * their own URL.
 */
public class VideoCacheProxy {

    private static final VideoCacheProxy INSTANCE = new VideoCacheProxy();

    public static VideoCacheProxy getInstance() {
        return INSTANCE;
    }

    public String getProxyUrl(Context context, String url) {
        return url;
    }
}
