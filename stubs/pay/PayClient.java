package pay;

import android.app.Activity;

import com.dalretec.modellib.data.model.Product;

/**
 * Stand-in for the payment SDKs (WeChat Pay, Alipay). No payment service is rebuilt: every
 * charge answers unpaid and no gold is added.
 */
public class PayClient {
    public static final String WECHAT = "wechat";
    public static final String ALIPAY = "alipay";

    /** Returns whether the charge was paid; always false here. */
    public static boolean pay(Activity activity, String way, Product product) {
        return false;
    }
}
