package contract;

/** Result of setting a password. */
public interface PasswordView {

    void onSuccess();

    void onError(String errorMsg);
}
