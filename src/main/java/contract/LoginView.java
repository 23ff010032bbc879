package contract;

import com.dalretec.modellib.data.model.TPUserInfo;

/**
 * What LoginPresenter reports back after a one-key (carrier token) login. The first login screen
 * hears the verifyToken results, the password login screen the loginByToken results; each screen
 * overrides its own set.
 */
public interface LoginView {

    /** verifyToken: 1 = the account must bind a phone first, anything else = logged in. */
    default void onLoginResult(int resultCode, TPUserInfo tpUserInfo) {
    }

    default void showError(String error) {
    }

    /** verifyToken: the number has no account yet. */
    default void onRegisterRequired() {
    }

    default void dismissLoading() {
    }

    /** loginByToken: 1 = the profile must be completed first, anything else = logged in. */
    default void onThirdLoginResult(int type, TPUserInfo userInfo) {
    }

    default void onError2(String error) {
    }

    default void hideLoadingDialog() {
    }

    default void onLoginSuccess() {
    }
}
