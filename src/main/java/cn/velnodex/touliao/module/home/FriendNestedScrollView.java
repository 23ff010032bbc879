/*
 * A NestedScrollView with a needScroll flag that callers toggle through setNeedScroll. In both
 * branches onInterceptTouchEvent returns the result of the NestedScrollView's own interception,
 * and onTouchEvent just passes the event on.
 */
package cn.velnodex.touliao.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class FriendNestedScrollView extends NestedScrollView {
    public int touchSlop;
    public boolean needScroll = true;


    /**
     * The one- and two-argument constructors call super directly, so touchSlop is set only when
     * the three-argument constructor runs and otherwise stays 0.
     */
    public FriendNestedScrollView(Context context) {
        super(context, null);
    }

    public FriendNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public FriendNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (needScroll) {
            // With needScroll true, the && leaves the superclass result unchanged.
            return super.onInterceptTouchEvent(ev) && needScroll;
        } else {
            return super.onInterceptTouchEvent(ev);
        }

    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }


    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }
}
