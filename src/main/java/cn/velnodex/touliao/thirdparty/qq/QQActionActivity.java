package cn.velnodex.touliao.thirdparty.qq;

import cn.velnodex.touliao.thirdparty.wx.WXActionActivity;

/**
 * Stand-in for the QQ sign-in and share screen. QQ sign-in and sharing are services this build does
 * not rebuild, so, as WXActionActivity, it prints what it was given to share and answers
 * RESULT_CANCELED with no data at once.
 */
public class QQActionActivity extends WXActionActivity {
}
