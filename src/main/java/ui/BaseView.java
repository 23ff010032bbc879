package ui;

import android.view.View;

/**
 * A screen part built from a content view: getContentView() (built in code, or null) or else the
 * layout getContentViewId() names; initView() runs once it is bound, initDo() after.
 */
public interface BaseView {

    View getContentView();

    int getContentViewId();

    void initView();

    void initDo();
}
