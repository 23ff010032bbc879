package presenter;

import api.LoginApi;
import callback.ResultCallback;
import contract.PasswordView;
import io.reactivex.disposables.Disposable;
import net.CallResponse;

/** Sets the signed-in user's password for the password screen. */
public class SetPasswordPresenter {

    private PasswordView view;
    private Disposable request;

    public SetPasswordPresenter(PasswordView view) {
        this.view = view;
    }

    /** Sends password (already checked against confirm by the screen); the view hears the outcome. */
    public void setPassword(String password, String confirm) {
        LoginApi.setPassword(password).subscribe(new ResultCallback<CallResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                request = d;
            }

            @Override
            public void onSuccess(CallResponse data) {
                view.onSuccess();
            }

            @Override
            public void onError(String msg) {
                view.onError(msg);
            }
        });
    }

    /** Stops a pending request; the view hears nothing more. */
    public void detachView() {
        if (request != null) {
            request.dispose();
        }
    }
}
