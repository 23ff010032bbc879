package cn.velnodex.touliao.thirdparty.wx;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the WeChat sign-in and share screen. WeChat sign-in and sharing are services this
 * build does not rebuild, so it answers RESULT_CANCELED with no data at once.
 */
public class WXActionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
