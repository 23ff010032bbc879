package cn.velnodex.touliao.thirdparty.qq;

import com.dalretec.modellib.data.model.QQUserInfo;
import com.dalretec.modellib.data.model.TPUserInfo;

import cn.velnodex.touliao.thirdparty.wx.WXActionActivity;

/**
 * Stand-in for the QQ sign-in and share screen. QQ sign-in and sharing are services this build does
 * not rebuild, so, as WXActionActivity, it prints what it was given to share and answers
 * RESULT_CANCELED, and answers a sign-in with the QQ account kept for this device.
 */
public class QQActionActivity extends WXActionActivity {

    @Override
    protected TPUserInfo signIn() {
        QQUserInfo user = new QQUserInfo();
        user.openid = id("openid");
        user.unionid = id("unionid");
        return user;
    }
}
