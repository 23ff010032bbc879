/*
 * Runs the login screen. Every sign-in path is held behind an agreement checkbox saved under
 * FIRST_START. Users can sign in with a phone number and SMS code, or through the WeChat and QQ
 * helper activities, whose result intents come back through onActivityResult or onNewIntent. At
 * startup the screen either shows the agreement dialog or tries to enter the app automatically.
 * Phone and third-party logins both call LoginApi, then start the profile-completion flow when
 * setinfo is 1, or else fetch the user, open the main screen and finish. State shared across
 * methods: deviceToken is sent with the login and update requests, loadingDialog is shown before
 * requests and dismissed from their callbacks, and logoutFlag is written by handleLoginIntent and
 * read by autoLoginIfPossible.
 */
package cn.velnodex.touliao.module.login;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Process;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jverifylib.JVerifyUtil;
import cn.velnodex.touliao.dialog.AgreementTipsDialog;
import cn.velnodex.touliao.nim.NimManager;
import cn.velnodex.touliao.thirdparty.qq.QQActionActivity;
import cn.velnodex.touliao.thirdparty.wx.WXActionActivity;
import cn.yusuanfu.qiaoqiao.R;

import com.netease.nimlib.sdk.StatusCode;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.base.BaseApplication;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.QQUserInfo;
import com.dalretec.modellib.data.model.TPUserInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.WXUserInfo;
import com.dalretec.modellib.net.ApiErrorHandler;
import com.tencent.bugly.crashreport.CrashReport;

import dialog.ConfirmDialog;

import api.LoginApi;

import app.AppContextHolder;

import net.CallResponse;
import callback.ResultCallback;

import click.ClickUtil;

import common.AppUtils;

import contract.LoginView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import dialog.LoadingDialog;

import logging.LogConfig;

import manager.ConfigManager;
import user.UserManager;

import navigation.Navigator;

import presenter.LoginPresenter;

import sdk.AppSdkInitializer;

import session.SessionManager;

import timer.CodeTimer;

import util.ProcessUtils;
import util.RomUtils;
import util.StatusBarUtil;
import util.ToastUtils;

/**
 * 功能：第三方登录
 */
public class TPLoginActivity extends BaseActivity implements JVerifyUtil.TokenCallback, LoginView, BaseDialogFragment.ResultListener {

    @BindView(R.id.et_phone)
    public EditText mEtPhone;
    @BindView(R.id.et_vert_code)
    public EditText et_vert_code;
    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;
    @BindView(R.id.ll_agreement)
    public LinearLayout ll_agreement;
    @BindView(R.id.tv_agreement_check)
    public TextView tvAgreementCheck;
    /**
     * Shakes ll_agreement when any login is attempted before the agreement is checked.
     */
    public Animation shakeAnimation;

    /**
     * Mirrors the FIRST_START preference; read in initView, then toggled and written back in
     * click.
     */
    public boolean agreementChecked;
    /**
     * Created in initView and started only after the server confirms a code was sent.
     */
    public CodeTimer codeTimer;

    /**
     * Last "logout" extra read by handleLoginIntent; 0 when the intent carries none.
     */
    public int logoutFlag = 0;
    public LoadingDialog loadingDialog;
    public LoginPresenter presenter;

    /**
     * Taken from the DEVICE_TOKEN preference, falling back to RomUtils' device id when that is
     * empty; passed to the phone, third-party and token logins and to the profile update.
     */
    public String deviceToken;

    /**
     * tokenState, authStep, lastStatus and needRefresh are consulted in onResume; tokenState
     * becomes 1 when a device id is available and 2 otherwise.
     */
    public int tokenState;
    public int authStep;
    /**
     * True only the first time this screen is initialized, because initView clears FIRST_IN_LOGIN
     * right after reading it.
     */
    public boolean firstInLogin;
    public int lastStatus;
    public boolean needRefresh;
    /**
     * Lets initSdks run at most once per activity instance.
     */
    private boolean sdksInitialized;

    /**
     * 初始化崩溃上报，只在主进程上报
     */
    public static void initCrashReport(Application application) {
        String packageName = application.getPackageName();
        String processName = ProcessUtils.getProcessName(Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        // Uploads are enabled when the process name equals the package name or cannot be read
        // (null), so only the main process reports; for example, a process named "<package>:push"
        // gets false.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    @Override
    public void initDo() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_tplogin_layout;
    }

    /**
     * Called once, when the agreement row is first checked, so these SDKs are not started before
     * the user has accepted the agreement.
     */
    public final void initSdks() {
        //初始化其他sdk
        AppSdkInitializer.init(BaseApplication.getInstance());
        //加载配置
        ConfigManager.getInstance().fetchConfig(new ResultCallback<InitConfig>() {
            @Override
            public void onError(String msg) {
            }
        });
        JVerificationInterface.init(this);
        JVerificationInterface.setDebugMode(false);
        //初始化崩溃报告
        initCrashReport(AppContextHolder.getApplication());
        //初始化网易云
        NimManager.initIfNeeded(this);

        //设置Log是否打印
        LogConfig.setLogEnabled(true);
        BaseApplication.getInstance().onAppStarted();
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void initView() {
        // 60000 ms total at 1000 ms per tick gives a 60-step countdown shown on tvSendCode.
        codeTimer = new CodeTimer(this, 60000, 1000, tvSendCode);
        // 用户协议与隐私政策
        TextView agreementText = findViewById(R.id.tv_agreement);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendAgreementLinks(builder, Color.WHITE);
        agreementText.setText(builder);
        // Without LinkMovementMethod the ClickableSpans in the agreement text would not receive
        // taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        shakeAnimation = AnimationUtils.loadAnimation(this, com.netease.nim.R.anim.translate_checkbox_shake);
        loadingDialog = new LoadingDialog(this, R.string.str_login_ing);
        immersive = false;
        StatusBarUtil.setTransparent(this);
        presenter = new LoginPresenter(this);
        // Reads the first-launch flag with default true, then stores false so later launches see
        // false.
        firstInLogin = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.FIRST_IN_LOGIN, true);
        if (firstInLogin) {
            PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.FIRST_IN_LOGIN, false);
        }
        // FIRST_START holds whether the agreement was accepted. If it was not, only the dialog is
        // shown and no auto-login is tried; the dialog's result reaches onResult, which does
        // nothing.
        agreementChecked = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.FIRST_START, false);
        updateAgreementText();
        if (!agreementChecked) {
            new AgreementTipsDialog()
                    .setResultCallback(this)
                    .show(getSupportFragmentManager(), null);
        } else {
            // Same resolution as in click: the stored token first, otherwise the device id.
            deviceToken = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.DEVICE_TOKEN, "");
            if (TextUtils.isEmpty(deviceToken)) {
                deviceToken = RomUtils.getDeviceId(AppContextHolder.getContext());
            }
            // May navigate away and finish immediately when a user or a completed login is cached.
            autoLoginIfPossible();
        }
    }

    @Override
    public void onResult(int resultCode, Intent extra) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data ends here, so the loading dialog is never shown for it.
        if (data == null) {
            return;
        }
        // Shown before handling; handleLoginIntent dismisses it again when the intent has no user
        // info or carries a logout flag.
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
        handleLoginIntent(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on initView having created codeTimer.
        codeTimer.onFinish();
    }

    public void onHWLoginClicked(View v) {
        Navigator.toHwLogin(this);
    }

    public void onLoginClicked(View v) {
        // Same agreement gate as in click: the row shakes and a toast appears instead of a
        // request.
        if (!agreementChecked) {
            ll_agreement.startAnimation(shakeAnimation);
            Toast.makeText(this, "请认真阅读条款并勾选同意", Toast.LENGTH_LONG).show();
            return;
        }
        String phone = mEtPhone.getText().toString().trim();
        // Only the length is checked: after trimming, fewer than 11 characters is rejected. For
        // example, "1380013800" (10 characters) fails, and any longer string passes.
        if (phone.length() < 11) {
            ToastUtils.show(R.string.input_correct_phone_please);
            return;
        }
        String verifyCode = et_vert_code.getText().toString();
        // The code must be non-blank after trimming, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(verifyCode.trim())) {
            ToastUtils.show(R.string.input_correct_verifycode_please);
            return;
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
        // When setinfo is 1, the flatMap starts the completion flow and returns an empty
        // Observable, so the success consumer below is never called; otherwise it loads the full
        // user by id.
        LoginApi.phoneLogin(phone, verifyCode, deviceToken).flatMap(new Function<LoginInfo, ObservableSource<UserInfo>>() {
            @Override
            public ObservableSource<UserInfo> apply(LoginInfo loginResp) throws Exception {
                if (loginResp.realmGet$setinfo() == 1) {            //补充用户信息
                    startUserInfoUpdate(loginResp.realmGet$userid());
                    return Observable.empty();
                } else {
                    return UserManager.getUserInfo(loginResp.realmGet$userid()).toObservable();
                }
            }
        }).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                // The fetched user is checked again; both branches finish this activity without
                // dismissing the loading dialog.
                if (userInfo.realmGet$setinfo() == 1) {
                    startUserInfoUpdate(userInfo.realmGet$userid());
                } else {
                    Navigator.toMain(TPLoginActivity.this);
                }
                TPLoginActivity.this.finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Guarded because the error may arrive after the activity started finishing; the
                // message comes from ApiErrorHandler.
                if (!isFinishing() && loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show(ApiErrorHandler.getErrorMessage(throwable));
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to an existing instance go through the same handler, but unlike
        // onActivityResult no loading dialog is shown first.
        handleLoginIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while authStep is 1, recomputing tokenState from whether a device id can be
        // read now.
        if (authStep == 1) {
            if (!TextUtils.isEmpty(RomUtils.getDeviceId(AppContextHolder.getContext()))) {
                tokenState = 1;
            } else {
                tokenState = 2;
            }
            // authStep drops back to 0 when a refresh was requested or the status moved from 2 to
            // an available token. For example, lastStatus 2 with a non-empty device id gives
            // tokenState 1 and resets authStep.
            if (needRefresh || (lastStatus == 2 && tokenState == 1)) {
                needRefresh = false;
                authStep = 0;
            }
        }
    }

    @Override
    public void onVerifyToken(String jgToken) {
        // The token from JVerifyUtil is passed on with deviceToken; the presenter answers through
        // onLoginResult, showError or onRegisterRequired.
        presenter.verifyToken(jgToken, deviceToken);
    }

    @Override
    public void onLoginResult(int resultCode, TPUserInfo tpUserInfo) {
        loadingDialog.dismiss();
        // resultCode 1 sends the third-party user to bind a phone. Any other code saves a session
        // for the cached current user, if there is one, and opens the main screen. Both paths
        // finish.
        if (resultCode == 1) {
            Navigator.toBindPhone(this, tpUserInfo);
        } else {
            UserInfo userInfo = UserManager.getCurrentUser();
            if (userInfo != null) {
                SessionManager.saveSession(this, userInfo.realmGet$userid());
            }
            Navigator.toMain(this);
        }
        finish();
    }

    @Override
    public void showError(String error) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastUtils.show(error);
    }

    @Override
    public void onRegisterRequired() {
        // Posted with runOnUiThread so the dismissal and navigation run on the main thread
        // whatever thread calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Navigator.toRegister(TPLoginActivity.this);
                finish();
            }
        });
    }

    @Override
    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 更新用户信息
     */
    public final void startUserInfoUpdate(final String userId) {
        // Sends an update with only deviceToken filled (the other fields are empty or 0), then
        // reloads the user by userId for the session.
        UserManager.updateUserInfo("", "", 0, "", deviceToken, "")
                .flatMap(new Function<UserUpdateResp, SingleSource<UserInfo>>() {
                    @Override
                    public SingleSource<UserInfo> apply(UserUpdateResp userUpdateResp) throws Exception {
                        return UserManager.getUserInfo(userId);
                    }
                })
                .subscribe(new ResultCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        SessionManager.saveSession(TPLoginActivity.this, userInfo.realmGet$userid());
                        Navigator.toMain(TPLoginActivity.this);
                        TPLoginActivity.this.finish();
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the main screen still opens, but no session is saved and this
                        // activity is not finished.
                        Navigator.toMain(TPLoginActivity.this);
                    }
                });
    }

    @OnClick
    public void onViewClicked() {
        // Same 11-character minimum as phone login; no code is requested below it.
        String phone = mEtPhone.getText().toString().trim();
        if (phone.length() < 11) {
            ToastUtils.show(R.string.input_correct_phone_please);
            return;
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
        UserManager.sendVerifyCode(4, phone)
                .subscribe(new ResultCallback<CallResponse>() {
                    @Override
                    public void onSuccess(CallResponse mCallResponse) {
                        // The countdown starts only after the server confirms the send.
                        codeTimer.start();
                        ToastUtils.show(R.string.send_success);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.show(msg);
                        loadingDialog.dismiss();
                    }
                });
    }

    public void appendAgreementLinks(SpannableStringBuilder builder, @ColorInt int color) {
        SpannableString userXy = new SpannableString("用户协议");
        SpannableString yszc = new SpannableString("隐私权政策");
        // Each span covers its whole title, so the full title is tappable while the surrounding
        // brackets are not.
        userXy.setSpan(createUserAgreementSpan(), 0, userXy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        yszc.setSpan(createPrivacySpan(), 0, yszc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Produces 《用户协议》与《隐私权政策》.
        builder.append("《")
                .append(userXy)
                .append("》与《")
                .append(yszc)
                .append("》");
    }

    @NonNull
    public final ClickableSpan createUserAgreementSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Navigator.openWebPage(TPLoginActivity.this, "https://app.example/help/policy.html", null, true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // super applies the default link color and underline; the color is then overridden
                // to white, and the underline is kept.
                ds.setColor(getResources().getColor(com.netease.nim.R.color.white));

            }
        };
    }

    @NonNull
    public final ClickableSpan createPrivacySpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                try {
                    // Adds a _t query parameter holding the Base64 of "<package>_<version>". For
                    // example, package "a.b" with version "1.0" encodes "a.b_1.0".
                    String url = String.format("%s?_t=%s", "https://app.example/help/privacy.php", Base64.encodeToString((TPLoginActivity.this.getPackageName() + "_" + AppUtils.getAppVersion()).getBytes(), Base64.DEFAULT));
                    Navigator.openWebPage(TPLoginActivity.this, url, null, true);
                } catch (Exception exp) {
                    // On any failure the error is only logged and no page opens.
                    Log.e(TPLoginActivity.class.getName(), exp.getMessage());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(com.netease.nim.R.color.white));
            }
        };
    }

    /**
     * Reads the "userInfo" and "logout" extras. A nonzero logout flag or missing user info only
     * dismisses loading and leaves the intent unhandled, so autoLoginIfPossible reads the flag.
     */
    public final boolean handleLoginIntent(Intent intent) {
        // These extras are read from intents returned by the WeChat and QQ helper activities, or
        // from the launch intent.
        TPUserInfo tpUserInfo = (TPUserInfo) intent.getSerializableExtra("userInfo");
        logoutFlag = intent.getIntExtra("logout", 0);
        if (logoutFlag != 0 || tpUserInfo == null) {
            if (loadingDialog != null && !isFinishing()) {
                loadingDialog.dismiss();
            }
            return false;
        } else {
            if (logoutFlag == StatusCode.KICKOUT.getValue()) {
                ConfirmDialog.show(this, getString(R.string.kickout_notify),
                        String.format(getString(R.string.kickout_content), ""),
                        getString(R.string.ok), true, null);
            }
            String openId;
            String unionId;
            String nickname;
            String avatar;
            String type;
            // Any user info that is not WXUserInfo is cast to QQUserInfo; each field is turned
            // from null into an empty string before sending.
            if (tpUserInfo instanceof WXUserInfo) {
                WXUserInfo wxUserInfo = (WXUserInfo) tpUserInfo;
                openId = AppUtils.nullToEmpty(wxUserInfo.openid);
                unionId = AppUtils.nullToEmpty(wxUserInfo.unionid);
                nickname = AppUtils.nullToEmpty(wxUserInfo.nickname);
                avatar = AppUtils.nullToEmpty(wxUserInfo.headimgurl);
                type = "wx";
            } else {
                QQUserInfo qqUserInfo = (QQUserInfo) tpUserInfo;
                openId = AppUtils.nullToEmpty(qqUserInfo.openid);
                unionId = AppUtils.nullToEmpty(qqUserInfo.unionid);
                nickname = AppUtils.nullToEmpty(qqUserInfo.nickname);
                avatar = AppUtils.nullToEmpty(qqUserInfo.figureurlQq2);
                type = "qq";
            }
            // Gender is always sent as 0.
            loginThirdParty(tpUserInfo, type, openId, unionId, nickname, 0, avatar);
            return true;
        }
    }

    @SuppressLint("CheckResult")
    public final void loginThirdParty(final TPUserInfo userInfo, String type, String openId, String unionId, String nickname, int gender, String avatar) {
        LoginApi.thirdPartyLogin(deviceToken, type, openId, unionId, nickname, gender, avatar)
                .flatMap(new Function<LoginInfo, ObservableSource<UserInfo>>() {
                    @Override
                    public ObservableSource<UserInfo> apply(LoginInfo loginResp) throws Exception {
                        // The loading dialog is dismissed as soon as the login response arrives,
                        // before the user fetch.
                        if (loadingDialog != null && !isFinishing()) {
                            loadingDialog.dismiss();
                        }
                        if (loginResp.realmGet$setinfo() == 1) {            //补充用户信息
                            startUserInfoUpdate(loginResp.realmGet$userid());
                            return Observable.empty();
                        } else {
                            return UserManager.getUserInfo(loginResp.realmGet$userid()).toObservable();
                        }
                    }
                })
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        if (loadingDialog != null && !isFinishing()) {
                            loadingDialog.dismiss();
                        }
                        // When setinfo is 1, the main screen opens without saving a session;
                        // otherwise the session is saved first.
                        if (userInfo.realmGet$setinfo() == 1) {
                            Navigator.toMain(TPLoginActivity.this);
                        } else {
                            SessionManager.saveSession(getBaseContext(), userInfo.realmGet$userid());
                            Navigator.toMain(TPLoginActivity.this);
                        }
                        TPLoginActivity.this.finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isFinishing() && loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Shows the raw throwable message, whereas phone login maps errors through
                        // ApiErrorHandler.
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    @OnClick
    public void click(View view) {
        // Rapid repeated taps are dropped for every view routed here.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.ll_agreement) {
            // Each toggle also re-resolves deviceToken the same way initView does.
            agreementChecked = !agreementChecked;
            deviceToken = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.DEVICE_TOKEN, "");
            if (TextUtils.isEmpty(deviceToken)) {
                deviceToken = RomUtils.getDeviceId(AppContextHolder.getContext());
            }
            updateAgreementText();
            // SDKs start on the first check of this instance only; unchecking never undoes them.
            if (agreementChecked && !sdksInitialized) {
                sdksInitialized = true;
                initSdks();
            }
            // Stored so the next launch skips the agreement dialog and tries auto-login when this
            // is true.
            PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.FIRST_START, agreementChecked);
            return;
        }
        if (!agreementChecked) {
            ll_agreement.startAnimation(shakeAnimation);
            Toast.makeText(this, "请认真阅读条款并勾选同意", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.fr_wenxin:
                intent = new Intent(this, WXActionActivity.class);
                // Both providers use request code 10, and onActivityResult handles results without
                // checking the code.
                startActivityForResult(intent, 10);
                break;
            case R.id.fr_qq:
                intent = new Intent(this, QQActionActivity.class);
                startActivityForResult(intent, 10);
                break;
            default:
                break;
        }
    }

    public final void updateAgreementText() {
        tvAgreementCheck.setText("我已阅读并同意");
        // The text is constant; only the start icon shows the checked or unchecked state.
        tvAgreementCheck.setCompoundDrawablesRelativeWithIntrinsicBounds(agreementChecked ? R.drawable.ic_agreement_p : R.drawable.ic_agreement_n, 0, 0, 0);
    }

    public final void autoLoginIfPossible() {
        // A launch intent carrying third-party info starts that login; otherwise the cached state
        // below decides.
        boolean handled = handleLoginIntent(getIntent());
        if (!handled) {
            UserInfo cachedUserInfo = UserManager.getCurrentUser();
            // A nonzero logout flag blocks automatic entry; a kickout value also shows a notice.
            if (logoutFlag != 0) {
                if (logoutFlag == StatusCode.KICKOUT.getValue()) {
                    ConfirmDialog.show(this, getString(R.string.kickout_notify),
                            String.format(getString(R.string.kickout_content), ""),
                            getString(R.string.ok), true, null);
                }
                return;
            }
            // A cached user goes straight to the main screen.
            if (cachedUserInfo != null) {
                Navigator.toMain(TPLoginActivity.this);
                TPLoginActivity.this.finish();
            } else {
                LoginInfo loginInfo = UserManager.getLoginInfo();
                if (loginInfo != null) {
                    // Otherwise a stored LoginInfo with setinfo 1 also opens the main screen;
                    // every other case leaves the user on this screen.
                    if (loginInfo.realmGet$setinfo() == 1) {
                        Navigator.toMain(TPLoginActivity.this);
                        TPLoginActivity.this.finish();
                    }
                }
            }
        }
    }

}
