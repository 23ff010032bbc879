package cn.velnodex.touliao.thirdparty.wx;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dalretec.modellib.data.model.TPUserInfo;
import com.dalretec.modellib.data.model.WXUserInfo;
import com.pingan.baselibs.ShareInfo;

import java.util.UUID;

/**
 * Stand-in for the WeChat sign-in and share screen. WeChat sign-in and sharing are services this
 * build does not rebuild. Handed something to share, it prints it (title, link, picture) and
 * answers RESULT_CANCELED; started for sign-in, it answers RESULT_OK with the "userInfo" the
 * service gives once the person confirms: an openid and unionid made on first sign-in and kept,
 * so this device and service always give the same account.
 */
public class WXActionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareInfo info = (ShareInfo) getIntent().getSerializableExtra("shareInfo");
        TPUserInfo user = info == null ? signIn() : null;
        if (info != null) {
            System.out.println(getClass().getSimpleName() + " share to " + getIntent().getStringExtra("appid") + ": "
                    + info.title + " " + info.targetUrl + " " + info.imgUrl);
        }
        setResult(user == null ? RESULT_CANCELED : RESULT_OK, user == null ? null : new Intent().putExtra("userInfo", user));
        finish();
    }

    /** The person's account with this service, or null where it gives none. */
    protected TPUserInfo signIn() {
        WXUserInfo user = new WXUserInfo();
        user.openid = id("openid");
        user.unionid = id("unionid");
        return user;
    }

    /** The id named name that this service keeps for the person on this device. */
    protected String id(String name) {
        SharedPreferences prefs = getSharedPreferences(getClass().getSimpleName(), MODE_PRIVATE);
        if (!prefs.contains(name)) {
            prefs.edit().putString(name, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        return prefs.getString(name, null);
    }
}
