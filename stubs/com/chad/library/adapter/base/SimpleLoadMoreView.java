/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's default load-more row, built in code (the
 * library's own layout is not available): three centred texts, one per status.
 */
package com.chad.library.adapter.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

class SimpleLoadMoreView extends LoadMoreView {

    private final int[] ids = {View.generateViewId(), View.generateViewId(), View.generateViewId()};

    @Override
    public View create(ViewGroup parent) {
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (40 * parent.getResources().getDisplayMetrics().density)));
        String[] texts = {"正在加载中...", "加载失败，请点我重试", "没有更多数据"};
        for (int i = 0; i < 3; i++) {
            TextView text = new TextView(parent.getContext());
            text.setId(ids[i]);
            text.setText(texts[i]);
            text.setTextColor(0xff666666);
            text.setVisibility(View.GONE);
            row.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return row;
    }

    @Override
    public int getLayoutId() {
        // This returns 0 because create is overridden to build the row in code, while the
        // library's default returns a real layout resource.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return ids[0];
    }

    @Override
    protected int getLoadFailViewId() {
        return ids[1];
    }

    @Override
    protected int getLoadEndViewId() {
        return ids[2];
    }
}
