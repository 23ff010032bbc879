/*
 * Extends ViewPager so that it declines to intercept a move that is more vertical than horizontal,
 * which leaves that gesture to its children. Every other event goes through ViewPager's normal
 * interception.
 */
package cn.velnodex.touliao.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoVerticalViewPager  extends ViewPager {
    public float lastTouchY, lastTouchX;

    public NoVerticalViewPager(@NonNull Context context) {
        super(context);
    }

    public NoVerticalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is kept for the whole gesture, so each move is measured from
                // where the touch began.
                lastTouchY = ev.getY();
                lastTouchX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getY();
                float currentX = ev.getX();
                float diffX = Math.abs(currentX - lastTouchX);
                float diffY = Math.abs(currentY - lastTouchY);

                // Mostly vertical movement: don't intercept, leave it to the child views
                if (diffY > diffX) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
