package cn.dalretec.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.dalretec.common.R;

/**
 * Plain hint dialog: a message with a confirm and a cancel button, each running the listener it
 * was given (the listener closes the dialog itself).
 */
public class HintDialog extends Dialog {
    public HintDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_hint);
        setCancelable(false);
    }

    public HintDialog setContentText(String text) {
        ((TextView) findViewById(R.id.tv_hint_content)).setText(text);
        return this;
    }

    public HintDialog setConfirmButton(View.OnClickListener listener, String text) {
        return setButton(R.id.btn_hint_confirm, listener, text);
    }

    public HintDialog setCancelButton(View.OnClickListener listener, String text) {
        return setButton(R.id.btn_hint_cancel, listener, text);
    }

    public final HintDialog setButton(int id, View.OnClickListener listener, String text) {
        TextView button = findViewById(id);
        button.setText(text);
        button.setOnClickListener(listener);
        return this;
    }

    public void showDialog() {
        show();
    }

    public void close() {
        dismiss();
    }
}
