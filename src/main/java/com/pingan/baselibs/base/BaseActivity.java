package com.pingan.baselibs.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.pingan.baselibs.R;
import com.pingan.baselibs.widget.TitleLayout;

/**
 * Base of the app's screens. The content comes from getContentView(), or else from the layout
 * getContentViewId() names; a TitleLayout sits above it while isTitleEnabled() is true. After
 * ButterKnife binds, initView() and then initDo() run. Views whose listener is the activity
 * report to onClick; the title's back view closes the screen there.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** Set while getContentViewId() runs: true draws the content under a transparent status bar. */
    public boolean immersive;
    private TitleLayout titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = getContentView();
        int layoutId = content == null ? getContentViewId() : 0;
        if (layoutId != 0) {
            content = getLayoutInflater().inflate(layoutId, null);
        }
        if (isTitleEnabled()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            titleLayout = new TitleLayout(this);
            root.addView(titleLayout);
            if (content != null) {
                root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
            content = root;
        }
        if (content != null) {
            setContentView(content);
        }
        if (immersive) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ButterKnife.bind(this);
        initView();
        initDo();
    }

    /** The content view built in code; null to inflate getContentViewId(). */
    public View getContentView() {
        return null;
    }

    public abstract int getContentViewId();

    public abstract void initView();

    public abstract void initDo();

    public boolean isTitleEnabled() {
        return true;
    }

    /** The title bar, or null when isTitleEnabled() is false. */
    public TitleLayout getTitleLayout() {
        return titleLayout;
    }

    /** Also shows the title in the title bar (setTitle(int) comes here too). */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleLayout != null) {
            titleLayout.setTitle(title);
        }
    }

    /** Shows the title's back view; a click on it reaches onClick, which closes the screen. */
    public void setBackButton() {
        titleLayout.backView.setVisibility(View.VISIBLE);
        titleLayout.setBackClickListener(this);
    }

    public void setLeftText(String text) {
        titleLayout.backView.setText(text);
    }

    public void setRightIcon(int iconRes, View.OnClickListener listener) {
        titleLayout.setRightIcon(iconRes, listener);
    }

    /** Shows text at the right of the title bar; its view id is R.id.tv_title_right. */
    public void setRightText(String text, View.OnClickListener listener) {
        titleLayout.rightView.setText(text);
        titleLayout.rightView.setVisibility(View.VISIBLE);
        titleLayout.rightView.setOnClickListener(listener);
    }

    /** Right text in the given colour, reported to this activity's onClick. */
    public void setRightTextStyle(String text, int colorRes) {
        setRightText(text, this);
        titleLayout.rightView.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_back) {
            finish();
        }
    }
}
