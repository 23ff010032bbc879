/*
 * Stand-in for JiGuang JVerification's JVerificationInterface. One-key login needs the carrier
 * gateway and JiGuang's servers, which are not rebuilt: init and setDebugMode only record their
 * arguments, and checkVerifyEnable answers false (this device cannot verify by carrier).
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {

    private static Context context;
    private static boolean debugMode;

    public static void init(Context context) {
        JVerificationInterface.context = context.getApplicationContext();
    }

    public static void setDebugMode(boolean debugMode) {
        JVerificationInterface.debugMode = debugMode;
    }

    /** Whether one-key login can run here: never, as there is no carrier gateway. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }
}
