/*
 * Screen for setting a password. initDo creates the loading dialog and the presenter, then shows
 * the account's mobile number masked. onClick checks both inputs locally, then shows the dialog
 * and asks the presenter to set the password. The presenter answers through onSuccess, which logs
 * out through LoginApi, or onError, which shows the message; both dismiss the dialog first.
 * onDestroy detaches the presenter.
 */
package cn.velnodex.touliao.module.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dialog.LoadingDialog;

import user.UserManager;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.LoginInfo;

import contract.PasswordView;

import presenter.SetPasswordPresenter;

import util.ToastUtils;

import api.LoginApi;

public class SetPasswordActivity extends BaseActivity implements PasswordView {

    @BindView(R.id.set_password)
    public EditText set_password;
    @BindView(R.id.set_qr_password)
    public EditText set_qr_password;
    @BindView(R.id.set_phone)
    public TextView set_phone;
    /**
     * Shown just before the request, and dismissed in both result callbacks.
     */
    public LoadingDialog loadingDialog;
    public SetPasswordPresenter presenter;


    @Override
    public int getContentViewId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initView() {
        setBackButton();
        setTitle(R.string.set_password);
    }

    @Override
    public void initDo() {
        loadingDialog = new LoadingDialog(this, R.string.str_request_ing);
        // The activity is passed in as the view, so results come back through onSuccess and
        // onError.
        presenter = new SetPasswordPresenter(this);
        LoginInfo loginInfo = UserManager.getLoginInfo();
        if (!TextUtils.isEmpty(loginInfo.realmGet$mobile())) {
            // Keeps the first three characters and everything from index 7 on. For example,
            // 13812345678 is shown as 138****5678.
            set_phone.setText(String.format("%s****%s",
                    loginInfo.realmGet$mobile().substring(0, 3),
                    loginInfo.realmGet$mobile().substring(7, loginInfo.realmGet$mobile().length())));
        }
    }

    @OnClick(R.id.set_btn_qr)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        final int id = view.getId();
        if (id == R.id.set_btn_qr) {
            // Both inputs are trimmed, so spaces at either end count neither toward the length nor
            // toward the match.
            String password = set_password.getText().toString().trim();
            String qr_password = set_qr_password.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.show("请设置登录密码");
                return;
            }
            if (TextUtils.isEmpty(qr_password)) {
                ToastUtils.show("请再次输入登录密码");
                return;
            }
            // A length under 6 on either input stops here. For example, "abc12" is rejected even
            // when both inputs match.
            if (password.length() < 6 || qr_password.length() < 6) {
                ToastUtils.show(R.string.input_correct_password_please);
                return;
            }
            // The checks run in this order, so only the first rule that fails is shown to the
            // user.
            if (!password.equals(qr_password)) {
                ToastUtils.show("两次密码输入不一致");
                return;
            }
            loadingDialog.show();
            // Both values are sent, although they are known to be equal by this point.
            presenter.setPassword(password, qr_password);
        }
    }

    @Override
    public void onSuccess() {
        loadingDialog.dismiss();
        // A successful change logs the user out through the same call the settings screen uses.
        LoginApi.logout(0,this);
    }

    @Override
    public void onError(String errorMsg) {
        loadingDialog.dismiss();
        ToastUtils.show(errorMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the screen is destroyed before initDo has created
        // the presenter.
        if (presenter != null) presenter.detachView();
    }
}
