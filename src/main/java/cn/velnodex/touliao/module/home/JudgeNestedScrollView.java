/*
 * Decides whether this vertical scroll container takes over a touch gesture. On each move it
 * compares the horizontal and vertical distance since the previous event. Vertical moves are
 * intercepted only while needScroll, set through setNeedScroll, is true. Down events reset the
 * tracked position before the superclass handles them.
 */
package cn.velnodex.touliao.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {

    public float lastX;
    public float lastY;
    public float deltaX;
    public float deltaY;

    /**
     * Only the three-argument constructor reads this from ViewConfiguration; the other two
     * constructors leave it at 0.
     */
    public int touchSlop;
    public boolean needScroll = true;

    public JudgeNestedScrollView(Context context) {
        super(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                deltaY = 0;
                deltaX = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                // Deltas are measured per event, not from the down point: moving from (10,10) to
                // (14,11) gives deltaX 4 and deltaY 1.
                deltaX = Math.abs(curX - lastX);
                deltaY = Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // Mostly horizontal moves are left to the children
                if (deltaX > deltaY) {
                    return false;
                }
                // Vertical moves and ties return needScroll directly, so the superclass never sees
                // move events.
                return needScroll;
            default:
                break;
        }
        // Down and all other actions return NestedScrollView's own decision.
        return super.onInterceptTouchEvent(ev);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }
}
