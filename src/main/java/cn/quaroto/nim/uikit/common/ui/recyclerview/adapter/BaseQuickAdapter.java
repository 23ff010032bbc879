package cn.quaroto.nim.uikit.common.ui.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The chat UI's list adapter: BaseRecyclerViewAdapterHelper's adapter for the list it is made for,
 * binding each row through onBindItem.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends com.chad.library.adapter.base.BaseQuickAdapter<T, K> {

    public BaseQuickAdapter(RecyclerView recyclerView, int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(K holder, T item) {
        onBindItem(holder, item, holder.getAdapterPosition() - getHeaderLayoutCount(), false);
    }

    /** Fills the row of item at data position; isScrolling: the list is being flung. */
    public abstract void onBindItem(K holder, T item, int position, boolean isScrolling);
}
