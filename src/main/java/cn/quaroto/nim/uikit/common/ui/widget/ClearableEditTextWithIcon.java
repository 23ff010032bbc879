/*
 * Text field that shows a delete icon at its right edge only while it holds text, and clears the
 * text when a touch is released over that icon. The widget listens to its own touches and text
 * changes. Each text change re-runs refreshDeleteIcon, which rebuilds the compound drawables from
 * leftIcon and deleteIcon and keeps any top and bottom drawables already set.
 */
package cn.quaroto.nim.uikit.common.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.netease.nim.uikit.R;

/**
 * 带删除按钮的EditText
 */
public class ClearableEditTextWithIcon extends AppCompatEditText implements View.OnTouchListener,
        TextWatcher {

    /**
     * setCompoundDrawables draws with each drawable's own bounds, so init and setDeleteImage set
     * this icon's bounds to its intrinsic size.
     */
    public Drawable deleteIcon;
    public Drawable leftIcon;

    public ClearableEditTextWithIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        deleteIcon = getResources().getDrawable(R.drawable.nim_icon_edit_delete);
        init();
    }


    public ClearableEditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteIcon = getResources().getDrawable(R.drawable.nim_icon_edit_delete);
        init();
    }

    public ClearableEditTextWithIcon(Context context) {
        super(context);
        deleteIcon = getResources().getDrawable(R.drawable.nim_icon_edit_delete);
        init();
    }

    public void updateCompoundDrawables() {
        setCompoundDrawables(leftIcon, getCompoundDrawables()[1], deleteIcon,
                getCompoundDrawables()[3]);
    }

    /**
     * Every constructor calls this after loading deleteIcon, because it sets that icon's bounds.
     */
    public final void init() {
        setOnTouchListener(this);
        addTextChangedListener(this);
        deleteIcon.setBounds(0, 0, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight());
        refreshDeleteIcon();
    }

    /**
     * An empty field removes the right drawable; any text puts deleteIcon back.
     */
    public void refreshDeleteIcon() {
        if (getText().toString().equals("")) {
            hideDeleteIcon();
        } else {
            updateCompoundDrawables();
        }
    }

    public void hideDeleteIcon() {
        setCompoundDrawables(leftIcon, getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        refreshDeleteIcon();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no delete icon showing there is nothing to hit.
        if (getCompoundDrawables()[2] == null) {
            return false;
        }

        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        // The hit zone is the icon's width just inside the right padding: with width 500, padding
        // 20 and a 40-pixel icon, a release at x above 440 clears the text. Returning false still
        // lets the EditText handle the touch normally.
        if (event.getX() > getWidth() - getPaddingRight() - deleteIcon.getIntrinsicWidth()) {
            setText("");
            hideDeleteIcon();
        }
        return false;
    }

    public void setDeleteImage(int resId) {
        deleteIcon = getResources().getDrawable(resId);
        deleteIcon.setBounds(0, 0, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight());
        refreshDeleteIcon();
    }

    /**
     * Changing the left icon goes through refreshDeleteIcon, so the right slot is rebuilt to match
     * the current text.
     */
    public void setIconResource(int resId) {
        leftIcon = getResources().getDrawable(resId);
        leftIcon.setBounds(0, 0, leftIcon.getIntrinsicWidth(), leftIcon.getIntrinsicHeight());
        refreshDeleteIcon();
    }
}
