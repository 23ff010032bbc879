package util;

import com.pingan.baselibs.base.BaseApplication;

/**
 * App resources without a Context at hand.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return BaseApplication.getInstance().getString(resId);
    }
}
