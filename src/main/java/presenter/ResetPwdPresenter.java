/*
 * Runs two independent requests for the password-reset screen. sendCode asks for a type-2 code for
 * the phone, and resetPassword sends the phone, code and new password. Each success has its own
 * view method, while both failures go to the same showError.
 */
package presenter;

import api.LoginApi;
import callback.ResultCallback;
import contract.ResetPwdView;
import net.CallResponse;
import user.UserManager;

/** Sends the reset code (code type 2) and sets a new password with it. */
public class ResetPwdPresenter {
    private final ResetPwdView view;

    public ResetPwdPresenter(ResetPwdView view) {
        this.view = view;
    }

    public void sendCode(String phone) {
        UserManager.sendVerifyCode(2, phone).subscribe(new ResultCallback<CallResponse>() {
            @Override
            public void onSuccess(CallResponse response) {
                view.onSendCodeSuccess();
            }

            @Override
            public void onError(String msg) {
                view.showError(msg);
            }
        });
    }

    /**
     * Nothing here ties this call to an earlier sendCode on this presenter; the code is passed on
     * just as given.
     */
    public void resetPassword(String phone, String code, String password) {
        LoginApi.resetPassword(phone, code, password).subscribe(new ResultCallback<CallResponse>() {
            @Override
            public void onSuccess(CallResponse response) {
                view.onResetSuccess();
            }

            @Override
            public void onError(String msg) {
                view.showError(msg);
            }
        });
    }
}
