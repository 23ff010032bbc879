package api;

import io.reactivex.SingleObserver;

/** Observer of one API answer, handled in full by the caller. */
public interface ApiObserver<T> extends SingleObserver<T> {
}
