/*
 * Keeps a process-wide static map from integer ids to stored path strings. It returns a stored
 * path only when the file it names exists, and defValue otherwise.
 */
package app.files;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

public class FilePathCache {

    // 内存中的路径缓存
    @SuppressLint("UseSparseArrays")
    public static HashMap<Integer, String> pathCache = new HashMap<>();

    public static void putPath(Integer key, String path) {
        pathCache.put(key, path);
    }

    public static void clearCache() {
        pathCache.clear();
    }

    public static String getPathOrDefault(int emojiId, String defValue) {
        if (pathCache != null && pathCache.containsKey(emojiId)) {
            try {
                String path = pathCache.get(emojiId);
                if (TextUtils.isEmpty(path)) {
                    return defValue;
                }
                // 去掉前 7 个字符的前缀后得到本地文件路径
                path = path.substring(7);

                // Returns the full stored string with its prefix, not the stripped path that was
                // checked. A string shorter than 7 characters throws, is caught, and falls back to
                // defValue.
                if (new File(path).exists()) {
                    return pathCache.get(emojiId);
                }
            } catch (Exception e) {
            }
        }
        return defValue;
    }
}
