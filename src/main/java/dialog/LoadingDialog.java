package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.pingan.baselibs.R;

/**
 * A small "please wait" dialog with a spinner and an optional message.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, 0);
    }

    /** messageRes: the string shown under the spinner, 0 for none. */
    public LoadingDialog(Context context, int messageRes) {
        super(context, R.style.BaseDialogStyle);
        setContentView(R.layout.base_loading_dialog);
        setCanceledOnTouchOutside(false);
        if (messageRes != 0) {
            ((TextView) findViewById(R.id.loading_text)).setText(messageRes);
        }
    }
}
