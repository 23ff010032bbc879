package callback;

import com.dalretec.modellib.net.ApiErrorHandler;

import io.reactivex.observers.DisposableObserver;

/**
 * Disposable observer of an API stream; a failure is also reported as its message to onFailed.
 */
public abstract class ApiSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        onFailed(ApiErrorHandler.getErrorMessage(e));
    }

    @Override
    public void onComplete() {
    }

    public void onFailed(String msg) {
    }
}
