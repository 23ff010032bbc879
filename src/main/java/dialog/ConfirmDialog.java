package dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pingan.baselibs.R;

/**
 * A question (optional title, content) with cancel and confirm buttons, or a notice with one
 * button. The listener hears which button was pressed.
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    private ConfirmDialog(Context context, String title, String content, boolean cancelable, ConfirmListener listener) {
        super(context, R.style.BaseDialogStyle);
        setContentView(R.layout.base_confirm_dialog);
        setCancelable(cancelable);
        TextView titleView = findViewById(R.id.confirm_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.confirm_content)).setText(content);
        findViewById(R.id.confirm_ok).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onConfirm();
        });
        findViewById(R.id.confirm_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onCancel();
        });
    }

    /** A question with cancel and confirm; cancelable lets back and outside taps close it. */
    public static ConfirmDialog create(Context context, String title, String content, boolean cancelable, ConfirmListener listener) {
        return new ConfirmDialog(context, title, content, cancelable, listener);
    }

    /** Shows a notice with the single button okText. */
    public static void show(Context context, String title, String content, String okText, boolean cancelable, ConfirmListener listener) {
        ConfirmDialog dialog = create(context, title, content, cancelable, listener);
        dialog.findViewById(R.id.confirm_cancel).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.confirm_ok)).setText(okText);
        dialog.show();
    }
}
