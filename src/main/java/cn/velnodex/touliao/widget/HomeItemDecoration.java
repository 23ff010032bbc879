package cn.velnodex.touliao.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Spacing of the home grid: itemSpace between the cells of spanCount columns and under each row.
 * Header rows, rows past the data (footer, load-more) and full-width items get no side spacing.
 */
public class HomeItemDecoration extends RecyclerView.ItemDecoration {

    private final BaseQuickAdapter<?, ?> adapter;
    private final int spanCount;
    private final int itemSpace;
    private int headerCount;

    public HomeItemDecoration(BaseQuickAdapter<?, ?> adapter, int spanCount, int itemSpace) {
        this.adapter = adapter;
        this.spanCount = spanCount;
        this.itemSpace = itemSpace;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position < 0 || position >= adapter.getData().size()) return;
        outRect.bottom = itemSpace;
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.getSpanSize() == spanCount) return;
        int column = lp.getSpanIndex();
        outRect.left = itemSpace - column * itemSpace / spanCount;
        outRect.right = (column + 1) * itemSpace / spanCount;
    }
}
