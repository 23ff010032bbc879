/*
 * Binds list rows by passing each item to the owning ListActivityBase's convertItem, so activity
 * subclasses bind rows without writing their own adapter.
 */
package cn.quaroto.nim.uikit.common.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DefaultItemAdapter<T> extends ListActivityBase<T>.ItemAdapterBase{
    public final ListActivityBase<T> activity;

    public DefaultItemAdapter(ListActivityBase<T> activity,RecyclerView recyclerView, int itemLayoutId, List<T> data) {
        // ItemAdapterBase is an inner class, so its constructor must be called through the
        // enclosing activity instance.
        activity.super(recyclerView,itemLayoutId, data);
        this.activity = activity;
    }

    @Override
    public void onBindItem(BaseViewHolder holder, T item, int position, boolean isScrolling) {
        activity.convertItem(holder,item);
    }
}
