// Stand-in for the NIM SDK's UserInfo: what chat screens show of a user.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {

    String getAccount();

    String getName();

    String getAvatar();
}
