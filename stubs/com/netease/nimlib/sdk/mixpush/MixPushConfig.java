// Stand-in for the NIM SDK's MixPushConfig: vendor push channel keys (no push service here).
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {
    public String hwCertificateName, hwAppId;
    public String xmCertificateName, xmAppId, xmAppKey;
    public String mzCertificateName, mzAppId, mzAppKey;
    public String oppoCertificateName, oppoAppId, oppoAppKey, oppoAppSercet;
    public String vivoCertificateName;
}
