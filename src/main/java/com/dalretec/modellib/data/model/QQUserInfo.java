/*
 * Extends the empty TPUserInfo, so QQ results can be handled as a generic third-party login.
 * figureurlQq2 comes from the "figureurl_qq_2" key.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * User info from a QQ login.
 */
public class QQUserInfo extends TPUserInfo {
    @SerializedName("openid")
    public String openid;
    @SerializedName("unionid")
    public String unionid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("figureurl_qq_2")
    public String figureurlQq2;
}
