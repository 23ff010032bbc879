package mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter of one view. Requests are kept as subscriptions and disposed in detachView, after
 * which view is null.
 */
public class BasePresenter<V> {
    public V view;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public BasePresenter(V view) {
        this.view = view;
    }

    public void addSubscription(Disposable disposable) {
        subscriptions.add(disposable);
    }

    public void detachView() {
        subscriptions.clear();
        view = null;
    }
}
