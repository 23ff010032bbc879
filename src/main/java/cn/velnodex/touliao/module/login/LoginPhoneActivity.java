/*
 * Runs the phone-and-password login screen and its QQ, WeChat and one-key alternatives, then sends
 * the user to the main screen, profile completion or third-party binding. Password and third-party
 * login each build an Rx chain: a login call returns LoginInfo, setinfo equal to 1 diverts to
 * another screen and ends the chain empty, and otherwise the user record is fetched and checked
 * again. QQ and WeChat results come back through onActivityResult, and one-key login goes through
 * JVerifyUtil with a token that is handed to LoginPresenter. One LoadingDialog is shared by every
 * path and nulled in onDestroy, so late callbacks test it for null first.
 */
package cn.velnodex.touliao.module.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import user.UserManager;
import manager.ConfigManager;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jverifylib.JVerifyUtil;
import cn.velnodex.touliao.thirdparty.qq.QQActionActivity;
import cn.velnodex.touliao.thirdparty.wx.WXActionActivity;
import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.QQUserInfo;
import com.dalretec.modellib.data.model.TPUserInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.WXUserInfo;
import com.dalretec.modellib.net.ApiErrorHandler;

import callback.ResultCallback;

import session.SessionManager;

import common.AppUtils;

import contract.LoginView;

import io.realm.RealmList;

import presenter.LoginPresenter;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

import utils.ConfirmSheet;
import util.ToastUtils;

import dialog.LoadingDialog;

import navigation.Navigator;

import api.LoginApi;

public class LoginPhoneActivity extends BaseActivity implements JVerifyUtil.VerifyCallback, LoginView {
    @BindView(R.id.et_phone)
    public EditText mEtPhone;
    @BindView(R.id.et_password)
    public EditText mEtPassword;
    @BindView(R.id.tv_third)
    public TextView tv_third;
    @BindView(R.id.fr_wenxin)
    public ImageView fr_wenxin;
    @BindView(R.id.fr_qq)
    public ImageView fr_qq;
    @BindView(R.id.btn_login)
    public Button btn_login;

    /**
     * Read in initView, with an empty string if nothing is stored, and sent with the password,
     * third-party and token logins.
     */
    public String deviceToken;
    public LoadingDialog loadingDialog;
    public LoginPresenter presenter;
    /**
     * Copy of the "logout" intent extra, or 0 when the extra is absent.
     */
    public int logoutType = 0;

    /**
     * Static accessor used by the anonymous callbacks. It returns null once onDestroy has run.
     */
    public static LoadingDialog getLoadingDialog(LoginPhoneActivity loginPhoneActivity) {
        return loginPhoneActivity.loadingDialog;
    }

    @Override
    public void loginWithToken(String token) {
        // Receives the one-key login token and passes it on with deviceToken. It needs presenter,
        // which initView creates with this activity as its LoginView.
        presenter.loginByToken(token, deviceToken);
    }

    @Override
    public void onError2(String error) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastUtils.show(error);
    }

    @Override
    public void onThirdLoginResult(int type, TPUserInfo userInfo) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Type 1 opens the third-party bind screen. Any other value counts as logged in: a session
        // is saved only if a current user is loaded, then the main screen opens. The activity
        // finishes in both cases.
        if (type == 1) {
            Navigator.toThirdPartyBind(this, userInfo);
        } else {
            UserInfo selfInfo = UserManager.getCurrentUser();
            if (selfInfo!=null){
                SessionManager.saveSession(this,selfInfo.realmGet$userid());
            }
            Navigator.toMain(this);
        }
        finish();
    }

    @Override
    public void hideLoadingDialog() {

        // Posting to the UI thread lets callers use this from any thread. The dialog is read
        // inside the Runnable because onDestroy may have nulled it in the meantime.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getLoadingDialog(LoginPhoneActivity.this) != null) {
                    getLoadingDialog(LoginPhoneActivity.this).dismiss();
                }
            }
        });
    }

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public int getContentViewId() {
        // Side effect: the BaseActivity immersive flag is set before the layout id is returned.
        immersive = true;
        return R.layout.activity_login_phone;
    }

    @Override
    public void initDo() {
        // Only the value 500 starts one-key login straight away. With the extra absent, the
        // default 400 never matches, so nothing starts.
        if (getIntent().getIntExtra("logout", 400) == 500) {
            startOneKeyLogin();
        }
        logoutType = (getIntent().getIntExtra("logout", 0));

        loadInitConfig();

        TextView tv_agreement = findViewById(R.id.tv_agreement);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString userAgreementSpan = new SpannableString("用户协议");
        SpannableString privacySpan = new SpannableString("隐私条款");
        // Each span runs from 0 to the length of its word, so every character of the word is
        // clickable.
        userAgreementSpan.setSpan(createUserAgreementSpan(), 0, userAgreementSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacySpan.setSpan(createPrivacySpan(), 0, privacySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(userAgreementSpan).append("及").append(privacySpan);
        tv_agreement.setText(ssb);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initView() {
        // The presenter gets this activity as its view, so loginWithToken must not run before
        // initView.
        presenter = new LoginPresenter(this);

        View back = findViewById(R.id.iv_back);
        // The activity itself is the listener, and its onClick goes back no matter which view was
        // tapped, so give this listener only to views meant to act as back.
        back.setOnClickListener(this);
        loadingDialog = new LoadingDialog(this, R.string.str_login_ing);
        deviceToken = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.DEVICE_TOKEN, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are not checked. Any returned Intent, from QQ or WeChat alike
        // (both use request code 10), shows the dialog and is read as a third-party result. A null
        // Intent does nothing.
        if (data != null) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            handleThirdPartyResult(data);
        }
    }

    @Override
    public void onBackPressed() {
        // Navigator.exitLogin runs before the default back handling finishes the activity.
        Navigator.exitLogin(this);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after dismissal makes later callbacks see null and skip the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void onForgetPSClicked(View view) {
        Navigator.toActivity(this, ResetPwdActivity.class);
    }

    @SuppressLint("CheckResult")
    public void onLoginClicked(View view) {
        // The phone is trimmed but the password is not. The phone only needs at least 11
        // characters, so "1380013800" (10) is rejected while any longer text passes with no format
        // check.
        String phone = mEtPhone.getText().toString().trim();

        if (phone.length() < 11) {
            ToastUtils.show(R.string.input_correct_phone_please);
            return;
        }

        String pwd = mEtPassword.getText().toString();
        if (pwd.length() < 6) {
            ToastUtils.show(R.string.input_correct_password_please);
            return;
        }

        // The success paths never dismiss this dialog themselves. It is dismissed when finish()
        // leads to onDestroy.
        loadingDialog.show();
        LoginApi.login(phone, pwd, deviceToken).flatMap(new Function<LoginInfo, ObservableSource<UserInfo>>() {
            @Override
            public ObservableSource<UserInfo> apply(LoginInfo loginInfo) throws Exception {
                // setinfo 1 means the profile is incomplete. In that case the user goes to
                // CompleteInfo and the chain ends with Observable.empty() instead of fetching the
                // user.
                if (loginInfo.realmGet$setinfo() == 1) {
                    Navigator.toCompleteInfo(LoginPhoneActivity.this);
                    finish();
                    return Observable.empty();
                }
                return UserManager.getUserInfo(loginInfo.realmGet$userid()).toObservable();
            }
        }).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                // The fetched user is checked again: setinfo 1 still leads to CompleteInfo, and
                // otherwise a session is saved for the user id before the main screen opens.
                if (userInfo.realmGet$setinfo() == 1) {
                    Navigator.toCompleteInfo(LoginPhoneActivity.this);
                } else {
                    SessionManager.saveSession(getBaseContext(),userInfo.realmGet$userid());
                    Navigator.toMain(LoginPhoneActivity.this);
                }
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Dismissal is skipped once the activity is finishing, since onDestroy then
                // dismisses and nulls the dialog.
                if (!isFinishing() && getLoadingDialog(LoginPhoneActivity.this) != null)
                    getLoadingDialog(LoginPhoneActivity.this).dismiss();

                // The text comes from ApiErrorHandler.getErrorMessage rather than the raw
                // exception message.
                ToastUtils.show(ApiErrorHandler.getErrorMessage(throwable));
            }
        });
    }

    public void onQQLoginClicked(View view) {
        // QQ and WeChat share request code 10. handleThirdPartyResult tells them apart by the
        // class of the returned user info, not by the code.
        startActivityForResult(new Intent(this, QQActionActivity.class), 10);
    }

    public void onRegisterClicked(View view) {
        Navigator.toActivity(this, RegisterActivity.class);
        // Finishing here removes this screen from the back stack behind the register screen.
        finish();
    }

    public void onWXLoginClicked(View view) {
        startActivityForResult(new Intent(this, WXActionActivity.class), 10);
    }

    @Override
    public void onLoginSuccess() {
        // Dismissing the dialog, opening the home screen and finishing are all posted to the UI
        // thread, so the caller's thread does not matter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getLoadingDialog(LoginPhoneActivity.this) != null) {
                    getLoadingDialog(LoginPhoneActivity.this).dismiss();
                }
                Navigator.toHome(LoginPhoneActivity.this);
                LoginPhoneActivity.this.finish();
            }
        });
    }

    public final void startOneKeyLogin() {
        // If the SDK reports verification as unavailable, nothing happens and the
        // phone-and-password form stays in use.
        boolean isVerifyEnable = JVerificationInterface.checkVerifyEnable(this);
        if (isVerifyEnable) {
            ConfirmSheet.show(this, null, new ConfirmSheet.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    getLoadingDialog(LoginPhoneActivity.this).show();
                    // The SDK gets the activity only through a weak reference, which does not by
                    // itself keep the activity alive. The activity also passes itself as the
                    // VerifyCallback for the result.
                    JVerifyUtil.loginAuth(new WeakReference<>(LoginPhoneActivity.this),
                            LoginPhoneActivity.this);
                }
            });
        }
    }

    @NonNull
    public final ClickableSpan createUserAgreementSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Navigator.toWebView(LoginPhoneActivity.this, "https://app.example/help/policy.html", null,
                        true);
            }

            @Override
            public void updateDrawState(TextPaint tp) {
                // Calling super keeps the default link drawing, and only the color is then
                // replaced with pink.
                super.updateDrawState(tp);
                tp.setColor(ContextCompat.getColor(LoginPhoneActivity.this, R.color.pink));
            }
        };
    }

    @NonNull
    public final ClickableSpan createPrivacySpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    // The _t query value is the Base64 of package name, an underscore and the
                    // device id, encoded with flags 0 (Base64.DEFAULT). Any exception is logged
                    // and no page opens.
                    String url = String.format("%s?_t=%s", "https://app.example/help/privacy.php",
                            Base64.encodeToString(
                                    (getPackageName() + "_" + AppUtils.getDeviceId()).getBytes()
                                    , 0));
                    Navigator.toWebView(LoginPhoneActivity.this, url, null,
                            true);
                } catch (Exception e) {
                    Log.e(LoginPhoneActivity.class.getName(), e.getMessage());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(LoginPhoneActivity.this, R.color.pink));
            }
        };
    }

    public final void handleThirdPartyResult(Intent data) {
        // Both third-party activities return the user under the "userInfo" extra. If it is
        // missing, the dialog shown in onActivityResult is dismissed and nothing else happens.
        TPUserInfo userInfo = (TPUserInfo) data.getSerializableExtra("userInfo");

        if (userInfo == null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }
        String openId, unionId, nickName, avatar, type;

        // Anything that is not a WXUserInfo is cast to QQUserInfo. The avatar comes from
        // headimgurl for WeChat and from figureurlQq2 for QQ.
        if (userInfo instanceof WXUserInfo) {
            type = "wx";
            WXUserInfo wxUserInfo = (WXUserInfo) userInfo;
            openId = AppUtils.nullToEmpty(wxUserInfo.openid);
            unionId = AppUtils.nullToEmpty(wxUserInfo.unionid);
            nickName = AppUtils.nullToEmpty(wxUserInfo.nickname);
            avatar = AppUtils.nullToEmpty(wxUserInfo.headimgurl);
        } else {
            type = "qq";
            QQUserInfo qqUserInfo = (QQUserInfo) userInfo;
            openId = AppUtils.nullToEmpty(qqUserInfo.openid);
            unionId = AppUtils.nullToEmpty(qqUserInfo.unionid);
            nickName = AppUtils.nullToEmpty(qqUserInfo.nickname);
            avatar = AppUtils.nullToEmpty(qqUserInfo.figureurlQq2);
        }
        // Sex is always sent as 0 for third-party logins.
        int sex = 0;

        thirdPartyLogin(userInfo, type, openId, unionId, nickName, sex, avatar);
    }

    public final void loadInitConfig() {
        ConfigManager.getInstance().fetchConfig(new ResultCallback<InitConfig>() {
            @Override
            public void onSuccess(InitConfig config) {
                super.onSuccess(config);
                // Each level is checked for null or empty. If any check fails, every login option
                // stays visible.
                if (config != null
                        && config.realmGet$config() != null
                        && config.realmGet$config().realmGet$lgmode() != null
                        && !config.realmGet$config().realmGet$lgmode().isEmpty()) {
                    RealmList<String> stringRealmList = config.realmGet$config().
                            realmGet$lgmode();
                    // Each "wx" or "qq" entry hides that login icon and the shared tv_third label;
                    // other strings are ignored. For example, ["qq"] hides tv_third and fr_qq but
                    // leaves fr_wenxin visible.
                    for (int i = 0; i < stringRealmList.size(); i++) {
                        if ("wx".equals(stringRealmList.get(i))) {
                            tv_third.setVisibility(View.GONE);
                            fr_wenxin.setVisibility(View.GONE);
                        } else if ("qq".equals(stringRealmList.get(i))) {
                            tv_third.setVisibility(View.GONE);
                            fr_qq.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 第三方登录
     *
     * @param type  wx或qq
     * @param uid   第三方uid
     */
    @SuppressLint("CheckResult")
    public final void thirdPartyLogin(TPUserInfo userInfo, String type, String uid, String unionId,
                                 String nickName, int sex, String avatar) {
        // The uid parameter carries the open id. If setinfo is 1 on either the login result or the
        // fetched user, the bind screen opens with the original third-party userInfo, not the
        // fetched record. On success the dialog is left for onDestroy to dismiss.
        LoginApi.thirdPartyLogin(deviceToken, type, uid, unionId, nickName, sex, avatar)
                .flatMap(new Function<LoginInfo, ObservableSource<UserInfo>>() {
                    @Override
                    public ObservableSource<UserInfo> apply(LoginInfo info) throws Exception {
                        if (info.realmGet$setinfo() == 1) {
                            Navigator.toThirdPartyBind(LoginPhoneActivity.this, userInfo);
                            finish();
                            return Observable.empty();
                        }
                        return UserManager.getUserInfo(info.realmGet$userid()).toObservable();
                    }
                })
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo2) throws Exception {
                        if (userInfo2.realmGet$setinfo() == 1) {
                            Navigator.toThirdPartyBind(LoginPhoneActivity.this, userInfo);
                        } else {
                            Navigator.toMain(LoginPhoneActivity.this);
                        }
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isFinishing() && getLoadingDialog(LoginPhoneActivity.this) != null)
                            getLoadingDialog(LoginPhoneActivity.this).dismiss();
                        // Unlike password login, the raw exception message is shown here.
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }
}
