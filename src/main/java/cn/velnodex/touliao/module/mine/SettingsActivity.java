/*
 * Settings screen. initDo reads the one-login flag, the current user and the login info once.
 * onViewClicked chooses an action by the clicked view's id: it opens another screen, opens a
 * system settings page, opens a web page built on a fixed prefix, or logs out. Logout depends on
 * the state read in initDo. When one-login is enabled and the user's setpasswd is "1", it opens
 * SetPasswordActivity instead of logging out.
 */
package cn.velnodex.touliao.module.mine;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import user.UserManager;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;

import common.AppUtils;

import helper.FloatWindowHelper;

import navigation.Navigator;

import api.LoginApi;

public class SettingsActivity extends BaseActivity {
    @BindView(R.id.tv_suggest)
    public TextView tvSuggest;
    @BindView(R.id.tv_about)
    public TextView tvAbout;
    @BindView(R.id.tv_logout)
    public TextView tvLogout;

    @BindDrawable(R.mipmap.ic_check)
    public Drawable check;

    @BindDrawable(R.mipmap.ic_uncheck)
    public Drawable uncheck;

    @Override
    public int getContentViewId() {
        return R.layout.activity_settings;
    }

    /**
     * These values are read once in initDo and used by the logout branch below.
     */
    public boolean oneLoginEnabled;
    public UserInfo userInfo;
    public LoginInfo loginInfo;
    @Override
    public void initDo() {
        // Defaults to false when no value is stored under ONE_LOGIN.
        oneLoginEnabled = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.ONE_LOGIN, false);
        userInfo = UserManager.getCurrentUser();
        loginInfo = UserManager.getLoginInfo();
    }

    @Override
    public void initView() {
        setBackButton();
        setTitle(R.string.settings);
    }

    @OnClick({
            R.id.tv_suggest,
            R.id.tv_about,
            R.id.tv_logout,
            R.id.tv_blocked,
            R.id.tv_self_start,
            R.id.tv_notify_hint,
            R.id.tv_privacy_policy,
            R.id.btn_write_off,
            R.id.tv_agree_ment,
            R.id.tv_teenMode,
    })
    public void onViewClicked(View view) {
        // Every web page opened below shares this prefix.
        final String prefix = "https://web.example";
        switch (view.getId()) {
            case R.id.btn_write_off: {
                Navigator.openWebPage(this, prefix + "/user/logout.php", getString(R.string.write_off),false);
            }break;
            case R.id.tv_privacy_policy:
            try{
                // The _t parameter is the package name and AppUtils.getDeviceId() joined by "_",
                // then Base64-encoded with the DEFAULT flag. Any exception is only logged, and the
                // user stays on this screen.
                Navigator.openWebPage(this,
                        String.format("%s?_t=%s",prefix.concat("/help/privacy.php"),
                                Base64.encodeToString((getPackageName() + "_" + AppUtils.getDeviceId()).getBytes(), Base64.DEFAULT))
                        ,null,true);
            }catch (Exception ex){
                Log.e(AboutActivity.class.getName(),ex.getMessage());
            }
            break;
            case R.id.tv_notify_hint: {
                Navigator.openNotifyHint(this);
                break;
            }
            case R.id.tv_self_start: {
                FloatWindowHelper.openAutoStartSettings(this);
                break;
            }
            case R.id.tv_teenMode: {
                Navigator.openTeenMode(this);
                break;
            }
            case R.id.tv_agree_ment: {
                try{
                    // Unlike the privacy link, _t here encodes only the package name, with the
                    // same Base64 DEFAULT flag.
                    Navigator.openWebPage(this,
                            String.format("%s?_t=%s",prefix.concat("/help/policy.html"),
                                    Base64.encodeToString(getPackageName().getBytes(), Base64.DEFAULT))
                            ,null,true);
                }catch (Exception ex){
                    Log.e(AboutActivity.class.getName(),ex.getMessage());
                }
            }
            break;
            case R.id.tv_blocked:{
                Navigator.openWebPage(this, prefix + "/user/blacklist.php", "黑名单",true);
            }break;
            case R.id.tv_suggest: {
                Navigator.openSuggest(this);
                break;
            }
            case R.id.tv_about: {
                Navigator.openAbout(this);
                break;
            }
            case R.id.tv_logout: {
                // For example, with the flag on and setpasswd "1", the app opens
                // SetPasswordActivity and returns. If the flag is off, or setpasswd is empty or
                // any other value, the code falls through to logout.
                if (oneLoginEnabled &&
                        !TextUtils.isEmpty(userInfo.realmGet$setpasswd()) &&
                        userInfo.realmGet$setpasswd().equals("1")) {
                    Navigator.launch(this, SetPasswordActivity.class);
                    // return rather than break, so the logout call below is skipped entirely.
                    return;
                }
                // The same logout call SetPasswordActivity makes after a successful password
                // change.
                LoginApi.logout(0,this);
            }
            break;
        }
    }
}
