// Stand-in for the NIM SDK's NimUserInfo: an IM user's profile (see com.netease.nimlib.User).
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {

    /** The app's own JSON about the user. */
    String getExtension();
}
