package com.pingan.baselibs.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.pingan.baselibs.R;

/**
 * Base of the app's dialogs: inflates getLayoutId(), binds it with ButterKnife, then calls
 * initViews(). The window takes the size, gravity and theme the subclass names. Results go to
 * resultCallback as (code, data).
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /** Receives the dialog's results; may be null. */
    public ResultListener resultCallback;
    /** True once the dialog has been dismissed. */
    public boolean dismissed;

    /** Receives a dialog's result: a code the dialog defines and optional data. */
    public interface ResultListener {
        void onResult(int code, Intent data);
    }

    public BaseDialogFragment setResultCallback(ResultListener callback) {
        resultCallback = callback;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getThemeStyle());
        initArguments(getArguments());
    }

    /** Reads the fragment arguments (possibly null) before the view exists. */
    public void initArguments(Bundle arguments) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) return;
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getDialogWidth();
        int height = getDialogHeight();
        if (height != 0) { // 0 keeps the window's own height (VideoScreenDialog)
            params.height = height;
        }
        params.gravity = getDialogGravity();
        window.setAttributes(params);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        dismissed = true;
        super.onDismiss(dialog);
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getDialogGravity() {
        return Gravity.CENTER;
    }

    /** The dialog theme; 0 keeps the default dialog theme. */
    public int getThemeStyle() {
        return R.style.BaseDialogStyle;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    /** Sends code and data (an Intent with one int extra under key) to resultCallback. */
    public void finishWithResult(int code, String key, int value) {
        if (resultCallback != null) {
            resultCallback.onResult(code, new Intent().putExtra(key, value));
        }
    }

    /** Shows or hides the soft keyboard for the dialog's window. */
    public void toggleSoftInput(boolean show) {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else if (getView() != null) {
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }
}
