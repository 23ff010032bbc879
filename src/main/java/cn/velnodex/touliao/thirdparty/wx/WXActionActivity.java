package cn.velnodex.touliao.thirdparty.wx;

import android.app.Activity;
import android.os.Bundle;

import com.pingan.baselibs.ShareInfo;

/**
 * Stand-in for the WeChat sign-in and share screen. WeChat sign-in and sharing are services this
 * build does not rebuild, so it prints what it was given to share (title, link, picture) and
 * answers RESULT_CANCELED with no data at once.
 */
public class WXActionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareInfo info = (ShareInfo) getIntent().getSerializableExtra("shareInfo");
        if (info != null) {
            System.out.println(getClass().getSimpleName() + " share to " + getIntent().getStringExtra("appid") + ": "
                    + info.title + " " + info.targetUrl + " " + info.imgUrl);
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
