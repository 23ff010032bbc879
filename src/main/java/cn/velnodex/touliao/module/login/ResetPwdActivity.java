/*
 * Password-reset screen that checks its inputs and hands the network work to ResetPwdPresenter,
 * which reports back through the ResetPwdView callbacks. One click handler serves both the
 * send-code link and the commit button, and both require a phone number of at least 11 characters.
 * Each request shows the shared loading dialog. The callbacks dismiss it on code sent or error,
 * while on reset success the screen simply finishes. The send-code countdown starts only after the
 * presenter confirms delivery.
 */
package cn.velnodex.touliao.module.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dialog.LoadingDialog;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;

import contract.ResetPwdView;

import presenter.ResetPwdPresenter;

import countdown.SendCodeCountDown;

import util.ToastUtils;

public class ResetPwdActivity extends BaseActivity implements ResetPwdView {
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.et_pwd_new)
    public EditText et_pwd_new;
    @BindView(R.id.et_pwd_sure)
    public EditText et_pwd_sure;
    @BindView(R.id.tv_send_code)
    public TextView tv_send_code;
    public LoadingDialog loadingDialog;
    public SendCodeCountDown countDownTimer;
    public ResetPwdPresenter presenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void initDo() {
        loadingDialog = new LoadingDialog(this, R.string.str_request_ing);
        presenter = new ResetPwdPresenter(this);
        // The countdown lasts 60 000 ms with 1000 ms ticks. The presenter must exist before any
        // click reaches commit.
        countDownTimer = new SendCodeCountDown(this, 60 * 1000, 1000, tv_send_code);
    }

    @Override
    public void initView() {
        getTitleLayout().setTitle("忘记密码");
        setBackButton();
    }

    @OnClick({R.id.tv_send_code, com.netease.nim.R.id.btn_commit})
    public void commit(View view) {
        String phone = et_phone.getText().toString().trim();
        // This check runs before the branch, so a short phone number blocks both sending a code
        // and submitting.
        if (phone.length() < 11) {
            ToastUtils.show(R.string.input_correct_phone_please);
            return;
        }

        int id = view.getId();
        if (id == R.id.tv_send_code) {
            loadingDialog.show();
            presenter.sendCode(phone);
        } else if (id == com.netease.nim.R.id.btn_commit) {
            // The code is not trimmed, so a value of only spaces passes this emptiness check.
            String code = et_code.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(R.string.input_correct_verifycode_please);
                return;
            }
            String pwdNew = et_pwd_new.getText().toString();
            if (pwdNew.length() < 6) {
                ToastUtils.show(R.string.input_correct_password_please);
                return;
            }
            String pwdSure = et_pwd_sure.getText().toString();
            // Both passwords are compared untrimmed. For example, "abc123" and "abc123 " count as
            // different.
            if (!pwdNew.equals(pwdSure)) {
                ToastUtils.show(R.string.input_password_not_same);
                return;
            }
            loadingDialog.show();
            presenter.resetPassword(phone, code, pwdNew);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup runs after super.onDestroy. Nulling the dialog lets onSendCodeSuccess detect a
        // closed screen.
        countDownTimer.onFinish();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onResetSuccess() {
        ToastUtils.show(R.string.str_pwd_reset_success);
        // The loading dialog is not dismissed here. onDestroy does that after finish.
        finish();
    }

    @Override
    public void onSendCodeSuccess() {
        // A null dialog means the screen is already destroyed, so the countdown is not started.
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
        countDownTimer.start();
        ToastUtils.show(R.string.send_success);
    }

    @Override
    public void showError(String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastUtils.show(msg);
    }
}
