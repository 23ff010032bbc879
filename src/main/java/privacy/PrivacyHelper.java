package privacy;

import com.pingan.baselibs.utils.PropertiesUtil;

/**
 * Remembers whether the user agreed to the privacy policy. SDKs that collect data start only after
 * that.
 */
public class PrivacyHelper {

    public static void setAgreed(boolean agreed) {
        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.PRIVACY_AGREED, agreed);
    }
}
