/*
 * Shows or hides the soft keyboard for an EditText through the InputMethodManager that imm gets
 * from the given context.
 */
package utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard for an input.
 */
public class KeyboardUtil {

    public static void showKeyboard(Context context, EditText input) {
        // Focus comes first, since showSoftInput acts on the focused view.
        input.requestFocus();
        imm(context).showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Context context, EditText input) {
        // Uses the input's window token, so the input must be attached to a window.
        imm(context).hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
