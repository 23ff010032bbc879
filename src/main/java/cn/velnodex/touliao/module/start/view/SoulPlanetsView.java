package cn.velnodex.touliao.module.start.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import adapter.FriendAdapter;
import util.DensityUtil;

/**
 * Lays the planets of a FriendAdapter out on a sphere seen from the front: points spread evenly
 * over it (a Fibonacci spiral), nearer ones drawn larger and brighter through PlanetView.setScale.
 * A tap on a planet reports its position.
 */
public class SoulPlanetsView extends ViewGroup {

    public interface OnTagClickListener {
        void onItemClick(ViewGroup vg, View view, int position);
    }

    public OnTagClickListener onTagClickListener;

    public SoulPlanetsView(Context context) {
        super(context);
    }

    public SoulPlanetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setAdapter(FriendAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View planet = adapter.getView(i);
            planet.setOnClickListener(v -> {
                if (onTagClickListener != null) onTagClickListener.onItemClick(this, v, position);
            });
            addView(planet);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        int size = MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(getContext(), 70), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(size, size);
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = getChildCount();
        float cx = (r - l) / 2f, cy = (b - t) / 2f;
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            // Point i of n on the unit sphere; y runs from top to bottom, z towards the viewer.
            double y = n == 1 ? 0 : 1 - 2.0 * i / (n - 1), ring = Math.sqrt(1 - y * y), angle = i * Math.PI * (3 - Math.sqrt(5));
            double x = ring * Math.cos(angle), z = ring * Math.sin(angle);
            int left = (int) (cx + x * (cx - child.getMeasuredWidth() / 2f) - child.getMeasuredWidth() / 2f);
            int top = (int) (cy + y * (cy - child.getMeasuredHeight() / 2f) - child.getMeasuredHeight() / 2f);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            if (child instanceof PlanetView) {
                ((PlanetView) child).setScale((float) (1.5 + z / 2));
            }
        }
    }
}
