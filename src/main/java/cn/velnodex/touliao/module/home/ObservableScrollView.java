/*
 * Extends ScrollView to pass every scroll-position change to one optional listener after the
 * ScrollView has handled it.
 */
package cn.velnodex.touliao.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {


    public OnObservableScrollViewListener scrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Receives the new horizontal and vertical offsets followed by the old ones. Setting a
            // null listener stops the forwarding.
            scrollListener.onScrollChanged2(l, t, oldl, oldt);
        }
    }

    public void setOnObservableScrollViewListener(OnObservableScrollViewListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnObservableScrollViewListener {
        void onScrollChanged2(int l, int t, int oldl, int oldt);
    }
}
