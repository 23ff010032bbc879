package cn.velnodex.touliao.thirdparty.hw;

import cn.velnodex.touliao.thirdparty.wx.WXActionActivity;

/**
 * Stand-in for Huawei sign-in. Huawei sign-in is a service this build does not rebuild, so it
 * answers RESULT_CANCELED with no data at once.
 */
public class HWActionActivity extends WXActionActivity {
}
