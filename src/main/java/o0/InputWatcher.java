/*
 * The constructor attaches this watcher to each field, so only afterTextChanged does work. The
 * listener hears nothing until the first edit after it is set. With no fields at all, it is told
 * true.
 */
package o0;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

/** Tells its listener whether every watched field holds text, each time one of them changes. */
public class InputWatcher implements TextWatcher {
    private final TextView[] views;
    private Listener listener;

    public InputWatcher(TextView... views) {
        this.views = views;
        for (TextView view : views) {
            view.addTextChangedListener(this);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener == null) return;
        // Starts true and ANDs in each field, so a single empty field makes it false; e.g. fields
        // "a" and "" give false.
        boolean hasInput = true;
        for (TextView view : views) {
            hasInput &= !TextUtils.isEmpty(view.getText());
        }
        listener.onStateChanged(hasInput);
    }

    public interface Listener {
        void onStateChanged(boolean hasInput);
    }
}
