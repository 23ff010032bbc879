package cn.velnodex.touliao.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.ScreenUtils;

/**
 * 5dp around every item, so neighbouring items end up 10dp apart.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int space = ScreenUtils.dp2px(5);
        outRect.set(space, space, space, space);
    }
}
