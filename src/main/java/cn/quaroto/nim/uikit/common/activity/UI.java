package cn.quaroto.nim.uikit.common.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import options.ToolbarOptions;

/**
 * Base of the chat UI's plain screens: a toolbar set up from ToolbarOptions, the soft keyboard,
 * typed view lookup.
 */
public abstract class UI extends AppCompatActivity {

    /** Titles the Toolbar toolbarId; with isNeedNavigate its back arrow goes back. */
    public void setToolBar(int toolbarId, ToolbarOptions options) {
        Toolbar toolbar = findViewById(toolbarId);
        if (options.titleId != 0) {
            toolbar.setTitle(options.titleId);
        }
        if (options.titleString != null) {
            toolbar.setTitle(options.titleString);
        }
        if (options.isNeedNavigate) {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    /** Shows the soft keyboard for the focused view, or hides it. */
    public void showKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus == null) {
            return;
        }
        if (show) {
            imm.showSoftInput(focus, 0);
        } else {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public <T extends View> T findView(int resId) {
        return findViewById(resId);
    }
}
