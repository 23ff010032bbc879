/*
 * Progress dialog that fills the screen and shows an optional message. The message can be set at
 * any time. onCreate inflates layoutId, finds the message view and applies the stored text. After
 * that, showMessage updates the visible text directly.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.nim.uikit.R;

public class EasyProgressDialog extends Dialog {

    public Context context;

    public int layoutId;
    public String message;
    public TextView messageView;

    public EasyProgressDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        this.context = context;
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;    //宽度设置为全屏
        p.height = WindowManager.LayoutParams.MATCH_PARENT;    //高度设置为全屏
        getWindow().setAttributes(p); //设置生效
        this.layoutId = layoutId;
    }

    public EasyProgressDialog(Context context, String message) {
        this(context, R.style.easy_dialog_style, R.layout.nim_easy_progress_dialog);
        setMessage(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Acts only once the view exists and the message is not empty. A null or empty message leaves
     * the current text and visibility as they are rather than hiding them.
     */
    public final void refreshMessage() {
        if (messageView != null && !TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    /**
     * Before onCreate this only stores the text, and onCreate shows it later.
     */
    public void showMessage(String message) {
        this.message = message;
        refreshMessage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        messageView = findViewById(R.id.easy_progress_dialog_message);
        refreshMessage();
    }


}
