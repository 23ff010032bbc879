package presenter;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.ApiErrorHandler;

import api.LoginApi;
import contract.LoginView;
import io.reactivex.Observable;
import user.UserManager;

/**
 * One-key login: sends the carrier token (JVerification) with the device token, then loads the
 * user. An account whose profile is still to be filled (setinfo 1) is reported instead of loaded.
 */
public class LoginPresenter {
    private final LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    /** Logs in with the token; null when the profile must be completed first. */
    private Observable<UserInfo> login(String token, String deviceToken, Runnable onIncomplete) {
        return LoginApi.tokenLogin(token, deviceToken).flatMap((LoginInfo info) -> {
            if (info.realmGet$setinfo() == 1) {
                onIncomplete.run();
                return Observable.<UserInfo>empty();
            }
            return UserManager.getUserInfo(info.realmGet$userid()).toObservable();
        });
    }

    /** From the first login screen: a new number is sent to register. */
    public void verifyToken(String token, String deviceToken) {
        login(token, deviceToken, view::onRegisterRequired).subscribe(
                user -> view.onLoginResult(0, null),
                e -> view.showError(ApiErrorHandler.getErrorMessage(e)),
                view::dismissLoading);
    }

    /** From the password login screen: an incomplete profile is sent to be completed. */
    public void loginByToken(String token, String deviceToken) {
        login(token, deviceToken, () -> view.onThirdLoginResult(1, null)).subscribe(
                user -> view.onLoginSuccess(),
                e -> view.onError2(ApiErrorHandler.getErrorMessage(e)),
                view::hideLoadingDialog);
    }
}
