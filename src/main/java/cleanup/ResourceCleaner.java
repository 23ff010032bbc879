package cleanup;

import com.bumptech.glide.Glide;
import com.pingan.baselibs.base.BaseApplication;

/**
 * Frees memory held for screens already left: the in-memory image cache.
 */
public class ResourceCleaner {

    public static void clean() {
        Glide.get(BaseApplication.getInstance()).clearMemory();
    }
}
