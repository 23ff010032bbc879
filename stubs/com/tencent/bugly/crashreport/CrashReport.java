/*
 * Stand-in for Tencent Bugly's CrashReport. The real AAR (com.tencent.bugly:crashreport 4.1.9.3)
 * loads a native library (Android ABIs only) and uploads crashes to Bugly's servers; crash upload
 * is not rebuilt, so this one records the app id and strategy it is given and does nothing else.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String appId;
    private static UserStrategy strategy;

    /** Crash report settings. */
    public static class UserStrategy {

        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        /** Whether this process uploads reports. */
        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.strategy = strategy;
    }
}
