/*
 * Dialog with a text field that is configured through public fields and setters before it is first
 * shown. onCreate reads those fields once to fill the title, message, hint, input type, line
 * limits, button text and listeners. It also attaches a LengthLimitWatcher that trims input beyond
 * maxLength and can show a remaining-length counter. Apart from setTitle, changes made after
 * onCreate do not reach the views. Any failure while binding the views is printed and the rest of
 * the setup is skipped.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;

import text.TextLengthUtil;
import util.ScreenUtils;

/**
 * 带输入框的对话框<br>
 * 默认的layout为R.layout.nim_easy_alert_dialog_with_edit_text，默认有取消、确定按钮
 * 默认按钮文字：
 * 确定为R.string.ok，取消为R.string.cancel
 */
public class EasyEditDialog extends Dialog {

    public String title;
    public String message;

    public String hint;
    /**
     * 0 means no line limit, because onCreate only calls setMaxLines for values above 0.
     */
    public int maxLines = 0;
    public boolean singleLine = false;
    public boolean showLength = false;
    public int inputType = -1; // 默认不设置inputType
    /**
     * The length is measured by TextLengthUtil.getLength, not by character count.
     */
    public int maxLength = 16;

    // 确定
    public int positiveTextRes = R.string.ok;
    public View.OnClickListener positiveListener;
    // 取消
    public int negativeTextRes = R.string.cancel;
    public View.OnClickListener negativeListener;

    /**
     * Set by the constructors and inflated again in onCreate, so it must point at a layout that
     * contains every id looked up there.
     */
    public int layoutId;
    public TextView titleView;
    public TextView messageView;
    public EditText editText;
    public TextView lengthView;
    public Button positiveButton;
    public Button negativeButton;

    public void setNegativeButton(int textId, View.OnClickListener listener) {
        this.negativeTextRes = textId;
        this.negativeListener = listener;
    }

    public void setPositiveButton(int textId, View.OnClickListener listener) {
        this.positiveTextRes = textId;
        this.positiveListener = listener;
    }

    /**
     * Returns null until onCreate has found the EditText.
     */
    public String getText() {
        if (editText != null) {
            return editText.getEditableText().toString();
        } else {
            return null;
        }
    }

    /**
     * Also turns the counter on. It only takes effect if called before onCreate, because the
     * watcher receives both values at creation.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        this.showLength = true;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    /**
     * A null title is ignored, so it cannot clear an existing title. Before onCreate it only
     * stores the value, and onCreate applies it.
     */
    public void setTitle(String title) {
        if (title != null) {
            this.title = title;
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }


    /**
     * 默认layout包含带普通输入框
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        // If the layout lacks one of these ids, the resulting exception is printed and every later
        // step is skipped, for example the button listeners.
        try {
            LinearLayout root = findViewById(R.id.easy_edit_dialog_root);
            ViewGroup.LayoutParams params = root.getLayoutParams();
            // The width comes from the screen width held by ScreenUtils, overriding the layout's
            // own width.
            params.width = ScreenUtils.screenWidth;
            root.setLayoutParams(params);

            if (title != null) {
                // titleView is looked up only when a title exists, so it otherwise stays null and
                // a later setTitle only stores the text.
                titleView = findViewById(R.id.easy_dialog_title_text_view);
                titleView.setText(title);
            }
            if (message != null) {
                messageView = findViewById(R.id.easy_dialog_message_text_view);
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
            }
            editText = findViewById(R.id.easy_alert_dialog_edit_text);
            lengthView = findViewById(R.id.edit_text_length);
            lengthView.setVisibility(showLength ? View.VISIBLE : View.GONE);
            if (inputType != -1) {
                editText.setInputType(inputType);
            }
            // The watcher gets the values of maxLength and showLength at this moment, so later
            // changes to the dialog's fields do not reach it.
            editText.addTextChangedListener(new LengthLimitWatcher(editText, lengthView, maxLength, showLength));
            if (!TextUtils.isEmpty(hint)) {
                editText.setHint(hint);
            }
            if (maxLines > 0)
                editText.setMaxLines(maxLines);
            if (singleLine)
                editText.setSingleLine();

            positiveButton = findViewById(R.id.easy_dialog_positive_btn);
            // A resource id of 0 keeps whatever text the layout already gives the button.
            if (positiveTextRes != 0)
                positiveButton.setText(positiveTextRes);
            positiveButton.setOnClickListener(positiveListener);
            negativeButton = findViewById(R.id.easy_dialog_negative_btn);
            if (negativeTextRes != 0)
                negativeButton.setText(negativeTextRes);
            negativeButton.setOnClickListener(negativeListener);
            negativeButton.setVisibility(View.VISIBLE);
            findViewById(R.id.easy_dialog_btn_divide_view).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A layoutId of -1 skips setContentView here, and onCreate sets the layout later. The window
     * is stretched to fill the screen in both directions.
     */
    public EasyEditDialog(Context context, int layoutId, int style) {
        super(context, style);
        if (-1 != layoutId) {
            this.setContentView(layoutId);
            this.layoutId = layoutId;
        }
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;    //宽度设置为全屏
        p.height = WindowManager.LayoutParams.MATCH_PARENT;    //高度设置为全屏
        getWindow().setAttributes(p); //设置生效
    }

    public EasyEditDialog(Context context, int style) {
        this(context, -1, style);
        // Assigned after this(...), because the -1 passed on leaves layoutId at 0.
        layoutId = R.layout.nim_easy_alert_dialog_with_edit_text;
    }

    public EasyEditDialog(Context context) {
        this(context, R.style.sdk_share_dialog);
        layoutId = R.layout.nim_easy_alert_dialog_with_edit_text;
    }

    public static class LengthLimitWatcher implements TextWatcher {

        public int maxLength;
        public EditText editText;
        public TextView lengthView;
        public boolean showLength;

        public LengthLimitWatcher(EditText editText, TextView lengthView, int maxLength, boolean showLength) {
            this.maxLength = maxLength;
            this.editText = editText;
            this.lengthView = lengthView;
            this.showLength = showLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editText == null) {
                return;
            }
            // Caret positions are taken before trimming so that the removed characters are the
            // ones just before the caret.
            int selectionStart = editText.getSelectionStart();
            int selectionEnd = editText.getSelectionEnd();
            // Detached while editing s, so that the deletions do not call afterTextChanged again
            // recursively.
            editText.removeTextChangedListener(this);
            // Each pass deletes from one before selectionStart up to selectionEnd and then moves
            // both back by one, so the most recently typed text before the caret goes first until
            // the measured length fits.
            while (TextLengthUtil.getLength(s.toString()) > maxLength) {
                s.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd--;
            }
            editText.setSelection(selectionStart);
            editText.addTextChangedListener(this);

            if (showLength && lengthView != null) {
                // Integer division of what is left. For example, maxLength 16 and a measured
                // length of 5 give 11 / 2 = 5.
                long length = (maxLength - TextLengthUtil.getLength(s.toString())) / 2;
                lengthView.setText("" + length);
                lengthView.setVisibility(View.VISIBLE);
            }
        }
    }

}
