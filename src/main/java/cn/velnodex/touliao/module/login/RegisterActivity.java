/*
 * Phone-number registration screen that also offers QQ and WeChat sign-in, with each path ending
 * on either the set-info screen or the main screen. Phone sign-up validates three fields, calls
 * LoginApi.loginByPhone with the stored registerId, and loads the user's profile only when the
 * server does not ask for more info. Third-party sign-in starts a helper activity for a result and
 * turns the returned TPUserInfo into a LoginApi.thirdPartyLogin call with the same two-step flow.
 * A shared LoadingDialog and a 60-second send-code countdown are created in initView and initDo
 * and released in onDestroy.
 */
package cn.velnodex.touliao.module.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velnodex.touliao.thirdparty.qq.QQActionActivity;
import cn.velnodex.touliao.thirdparty.wx.WXActionActivity;
import cn.velnodex.touliao.utils.EventStatisticsUtil;
import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.QQUserInfo;
import com.dalretec.modellib.data.model.TPUserInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.WXUserInfo;

import net.CallResponse;
import callback.ResultCallback;

import common.AppUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import countdown.SendCodeCountDown;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

import util.ToastUtils;

import dialog.LoadingDialog;

import navigation.Navigator;

import api.LoginApi;

import user.UserManager;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_vert_code)
    public EditText etVertCode;
    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;
    @BindView(R.id.et_password)
    public EditText etPassword;
    /**
     * Built in initDo. It is given tvSendCode, and onDestroy calls onFinish on it directly.
     */
    public SendCodeCountDown countDownTimer;
    /**
     * Created in initView and set to null in onDestroy. Callbacks check it for null to detect a
     * destroyed screen.
     */
    public LoadingDialog loadingDialog;
    /**
     * Read from PropertiesUtil under "registerId", defaulting to an empty string. It is sent with
     * both phone and third-party sign-in.
     */
    public String registerId;

    @Override
    public int getContentViewId() {
        // Sets the inherited immersive flag as a side effect of being asked for the layout id.
        immersive = true;
        return R.layout.activity_register;
    }

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void initDo() {
        // The countdown is given 60 000 ms in total with a tick every 1000 ms, so up to 60 ticks.
        countDownTimer = new SendCodeCountDown(this, 60 * 1000, 1000, tvSendCode);
        // Both focus listeners log a statistics event each time their field gains focus, not only
        // the first time.
        etVertCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EventStatisticsUtil.onEvent(getBaseContext(), "verifyCodeinput");
                }
            }
        });
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EventStatisticsUtil.onEvent(getBaseContext(), "mobiRegPasswordinput");
                }
            }
        });
    }

    @Override
    public void initView() {
        EventStatisticsUtil.onEvent(this, "mobiReg");
        // Routes taps on the back icon to onClick, which runs the same path as the system back
        // key.
        findViewById(R.id.iv_back).setOnClickListener(this);
        loadingDialog = new LoadingDialog(this, R.string.str_request_ing);
        registerId = PropertiesUtil.getInstance().getString("registerId", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked. Any non-null result from either helper
        // activity is treated as a sign-in result.
        if (data != null) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            handleThirdPartyResult(data);
        }
    }

    /**
     * A missing "userInfo" extra closes the loading dialog and stops. A WXUserInfo is read as
     * WeChat, and any other TPUserInfo is cast to QQUserInfo. Gender is always sent as 0.
     */
    public final void handleThirdPartyResult(Intent data) {
        TPUserInfo userInfo = (TPUserInfo) data.getSerializableExtra("userInfo");
        if (userInfo == null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }
        String openId;
        String unionId;
        String nickname;
        String headimgurl;

        String type;

        if (userInfo instanceof WXUserInfo) {
            WXUserInfo wxInfo = (WXUserInfo) userInfo;
            openId = AppUtils.nullToEmpty(wxInfo.openid);
            unionId = AppUtils.nullToEmpty(wxInfo.unionid);
            nickname = AppUtils.nullToEmpty(wxInfo.nickname);
            headimgurl = AppUtils.nullToEmpty(wxInfo.headimgurl);
            type = "wx";
        } else {
            QQUserInfo qqInfo = (QQUserInfo) userInfo;
            openId = AppUtils.nullToEmpty(qqInfo.openid);
            unionId = AppUtils.nullToEmpty(qqInfo.unionid);
            nickname = AppUtils.nullToEmpty(qqInfo.nickname);
            // QQ supplies the avatar through figureurlQq2, while WeChat uses headimgurl.
            headimgurl = AppUtils.nullToEmpty(qqInfo.figureurlQq2);
            type = "qq";
        }
        loginThirdParty(userInfo, type, openId, unionId, nickname, 0, headimgurl);
    }

    public final void loginThirdParty(final TPUserInfo userInfo, String type, String openId, String unionId, String nickname, int gender, String headimgurl) {
        LoginApi.thirdPartyLogin(registerId, type, openId, unionId, nickname, gender, headimgurl)
                .flatMap(new Function<LoginInfo, ObservableSource<UserInfo>>() {
                    @Override
                    public ObservableSource<UserInfo> apply(LoginInfo loginInfo) throws Exception {
                        // A setinfo of 1 means the account still needs profile details. The flow
                        // jumps to the set-info screen and returns an empty Observable so the
                        // subscriber below never runs.
                        if (loginInfo.realmGet$setinfo() == 1) {
                            Navigator.toSetInfoWithThirdParty(RegisterActivity.this, userInfo);
                            finish();
                            return Observable.empty();
                        } else {
                            // Otherwise it fetches the full user by id, and that user's own
                            // setinfo decides the destination.
                            return UserManager.getUserInfo(loginInfo.realmGet$userid()).toObservable();
                        }
                    }
                })
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo info) throws Exception {
                        if (info.realmGet$setinfo() == 1) {
                            Navigator.toSetInfoWithThirdParty(RegisterActivity.this, userInfo);
                        } else {
                            Navigator.toMain(RegisterActivity.this);
                        }
                        // On success the loading dialog is left open. onDestroy dismisses it once
                        // finish takes effect.
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The dialog is only dismissed while the activity is still alive. The
                        // error message is shown either way.
                        if (!isFinishing() && loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Navigator handles the register-specific back step before the default back behaviour
        // finishes the activity.
        Navigator.handleRegisterBack(this);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Cleanup runs before super.onDestroy, and it nulls loadingDialog so late callbacks see it
        // as gone.
        countDownTimer.onFinish();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    public void onLoginClicked(View view) {
        // Opens the login screen, passing 500, and closes this screen.
        Navigator.toLogin(this, 500);
        finish();
    }

    public void onQQLoginClicked(View view) {
        // Both helper activities use request code 10, and onActivityResult does not tell them
        // apart.
        startActivityForResult(new Intent(this, QQActionActivity.class), 10);
    }

    public void onRegisterClicked(View view) {
        EventStatisticsUtil.onEvent(this, "mobiRegSubmit");
        String phone = etPhone.getText().toString().trim();
        // Checks only the trimmed length. For example, "12345" is rejected, while any 11 or more
        // characters pass without a digit check.
        if (phone.length() < 11) {
            ToastUtils.show(R.string.input_correct_phone_please);
            return;
        }
        String verifyCode = etVertCode.getText().toString().trim();
        if (verifyCode.length() < 1) {
            ToastUtils.show(R.string.input_correct_verifycode_please);
            return;
        }
        // The password is not trimmed, so spaces count toward the six-character minimum.
        String password = etPassword.getText().toString();
        if (password.length() < 6) {
            ToastUtils.show(R.string.input_correct_password_please);
            return;
        }
        loadingDialog.show();
        LoginApi.loginByPhone(phone, verifyCode, password, registerId)
                .flatMap(new Function<LoginInfo, ObservableSource<UserInfo>>() {
                    @Override
                    public ObservableSource<UserInfo> apply(LoginInfo loginResp) throws Exception {
                        // Same two-step rule as the third-party flow: setinfo 1 on the login reply
                        // skips the profile fetch, and setinfo on the fetched user picks the
                        // set-info or main screen.
                        if (loginResp.realmGet$setinfo() == 1) {
                            Navigator.toSetInfo(RegisterActivity.this);
                            finish();
                            return Observable.empty();
                        } else {
                            return UserManager.getUserInfo(loginResp.realmGet$userid()).toObservable();
                        }
                    }
                })
                .subscribe(
                        new Consumer<UserInfo>() {
                            @Override
                            public void accept(UserInfo ampUser) throws Exception {
                                if (ampUser.realmGet$setinfo() == 1) {
                                    Navigator.toSetInfo(RegisterActivity.this);
                                } else {
                                    Navigator.toMain(RegisterActivity.this);
                                }
                                finish();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.show(throwable.getMessage());
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        }
                );
    }

    @OnClick(R.id.tv_send_code)
    public void onViewClicked() {
        EventStatisticsUtil.onEvent(this, "verifyCodeReq");
        // Uses the same 11-character rule as registration before requesting a code.
        final String phone = etPhone.getText().toString().trim();
        if (phone.length() < 11) {
            ToastUtils.show(R.string.input_correct_phone_please);
            return;
        }
        loadingDialog.show();
        // The first argument, 1, is passed to sendVerifyCode as is. The countdown only starts once
        // the server confirms the send.
        UserManager.sendVerifyCode(1, phone).subscribe(new ResultCallback<CallResponse>() {
            @Override
            public void onSuccess(CallResponse data) {
                // A null dialog means onDestroy already ran, so the countdown is not started on a
                // closed screen.
                if (loadingDialog == null) {
                    return;
                }
                countDownTimer.start();
                ToastUtils.show(R.string.send_success);
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.show(errMsg);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    public void onWXLoginClicked(View view) {
        startActivityForResult(new Intent(this, WXActionActivity.class), 10);
    }
}
