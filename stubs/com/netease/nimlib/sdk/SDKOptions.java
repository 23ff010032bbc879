// Stand-in for the NIM SDK's SDKOptions: settings given to NIMClient; the in-memory client needs none of them.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

public class SDKOptions {
    /** Where the SDK keeps its files; this client keeps everything in memory. */
    public String sdkStorageRootPath;
    /** Whether the SDK may wake the app's process from the background. */
    public boolean disableAwake;
    /** Vendor push channels. */
    public MixPushConfig mixPushConfig;
}
