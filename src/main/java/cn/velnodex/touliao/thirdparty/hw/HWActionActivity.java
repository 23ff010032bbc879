package cn.velnodex.touliao.thirdparty.hw;

import com.dalretec.modellib.data.model.TPUserInfo;

import cn.velnodex.touliao.thirdparty.wx.WXActionActivity;

/**
 * Stand-in for Huawei sign-in. Huawei sign-in is a service this build does not rebuild (and the
 * login screen reads WeChat and QQ info only), so it answers RESULT_CANCELED with no data at once.
 */
public class HWActionActivity extends WXActionActivity {

    @Override
    protected TPUserInfo signIn() {
        return null;
    }
}
