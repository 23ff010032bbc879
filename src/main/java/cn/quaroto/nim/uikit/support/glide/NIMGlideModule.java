/*
 * Configures Glide with a bounded disk cache in the app's internal cache directory and offers a
 * static helper that empties Glide's memory cache.
 */
package cn.quaroto.nim.uikit.support.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import log.Logger;

import java.io.File;

import com.bumptech.glide.module.GlideModule;

public class NIMGlideModule implements GlideModule {

    /**
     * 256 MiB, i.e. 268,435,456 bytes, which still fits in an int.
     */
    private static final int DISK_CACHE_SIZE = 256 * 1024 * 1024;

    private static final String GLIDE_DIR = "glide";

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Images cached on disk go to a "glide" folder inside the internal cache, capped at
        // DISK_CACHE_SIZE.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, GLIDE_DIR, DISK_CACHE_SIZE));
        Logger.info("NIMGlideModule", "NIMGlideModule apply options, disk cached path=" + context.getExternalCacheDir() + File.pathSeparator + GLIDE_DIR);
    }

    public static void clearMemoryCache(Context context) {
        Glide glide = Glide.get(context);
        glide.clearMemory();
    }
}
