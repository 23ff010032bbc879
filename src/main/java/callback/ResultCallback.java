package callback;

import com.dalretec.modellib.net.ApiErrorHandler;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Receives the answer of one API call. A failure arrives as the Throwable and then as its message;
 * override whichever form is wanted.
 */
public abstract class ResultCallback<T> implements SingleObserver<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(T data) {
    }

    @Override
    public void onError(Throwable e) {
        onError(ApiErrorHandler.getErrorMessage(e));
    }

    public void onError(String msg) {
    }

    /** The outcome in one call, for requests answered that way (success, result, code). */
    public void onResult(boolean success, T result, int code) {
    }
}
