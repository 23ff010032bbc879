package com.pingan.baselibs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pingan.baselibs.R;

/**
 * The title bar: a back view on the left (R.id.tv_title_back, hidden until used), the title in
 * the middle (R.id.tv_title_name) and a text or icon view on the right (R.id.tv_title_right).
 */
public class TitleLayout extends RelativeLayout {

    public TextView backView;
    public TextView titleView;
    public TextView rightView;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.base_title_layout, this, true);
        backView = findViewById(R.id.tv_title_back);
        titleView = findViewById(R.id.tv_title_name);
        rightView = findViewById(R.id.tv_title_right);
    }

    public TitleLayout setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    /** Shows the back view and sets what a click on it does. */
    public TitleLayout setBackClickListener(View.OnClickListener listener) {
        backView.setVisibility(VISIBLE);
        backView.setOnClickListener(listener);
        return this;
    }

    /** Back view with a text (0 for none) and an icon at its left. */
    public void setLeftButton(int textRes, int iconRes, View.OnClickListener listener) {
        backView.setText(textRes == 0 ? "" : getContext().getString(textRes));
        backView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        setBackClickListener(listener);
    }

    public void setBackgroundColorRes(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setRightText(int textRes, View.OnClickListener listener) {
        rightView.setText(textRes);
        setTitleRightView(listener);
    }

    public void setRightIcon(int iconRes, View.OnClickListener listener) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        setTitleRightView(listener);
    }

    /**
     * Shows the right view and sets what a click on it does; given neither text nor icon (the
     * room's @ list), it shows a word.
     */
    public void setTitleRightView(View.OnClickListener listener) {
        if (rightView.length() == 0 && rightView.getCompoundDrawables()[0] == null) {
            rightView.setText("@提醒");
        }
        rightView.setVisibility(VISIBLE);
        rightView.setOnClickListener(listener);
    }
}
