/*
 * Builds a standard list screen with a toolbar. onCreate sets the layout and the toolbar title,
 * then sets up a vertical RecyclerView with dividers and a DefaultItemAdapter over getDataList.
 * Subclasses supply the title, the row layout, the data, the row binding through convertItem and
 * the click handling through handleItemClick. Row clicks are caught by an item-touch listener that
 * maps the tapped position back to its data item.
 */
package cn.quaroto.nim.uikit.common.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import cn.quaroto.nim.uikit.common.ui.recyclerview.listener.OnItemClickListener;

import com.netease.nim.uikit.R;

import java.util.List;

import options.ToolbarOptions;

import recycler.RecyclerViewHelper;

/**
 * ListActivityBase
 * <p/>
 * 提供一个标准布局的列表界面（用于实现各种条目罗列）
 */

public abstract class ListActivityBase<T> extends UI {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_list_activity_layout);

        // toolbar
        ToolbarOptions options = new ToolbarOptions();
        options.titleString = getToolbarTitle();
        setToolBar(R.id.toolbar, options);

        // 内容列表
        RecyclerView dataListView = findViewById(R.id.data_list);
        dataListView.setLayoutManager(new LinearLayoutManager(this));
        // Orientation 1 is DividerItemDecoration.VERTICAL, which matches the vertical
        // LinearLayoutManager set above.
        dataListView.addItemDecoration(new DividerItemDecoration(this, 1));
        dataListView.addOnItemTouchListener(new OnItemClickListener<ItemAdapterBase>() {
            @Override
            public void onItemClick(ItemAdapterBase adapter, View view, int position) {
                // The position is turned into the adapter's item, so subclasses receive the data
                // object rather than a position.
                handleItemClick(adapter.getItem(position));
            }
        });
        RecyclerViewHelper.configure(dataListView, 0);

        // getDataList is called once, and its list is handed to the adapter as the backing data.
        List<T> dataList = getDataList();
        ItemAdapterBase itemAdapter = new DefaultItemAdapter<T>(this, dataListView, getItemLayoutId(), dataList);
        dataListView.setAdapter(itemAdapter);
    }

    /**
     * Declared as an inner class so that it shares T with the activity; DefaultItemAdapter is the
     * concrete subclass used in onCreate.
     */
    public abstract class ItemAdapterBase extends BaseQuickAdapter<T, BaseViewHolder> {
        public ItemAdapterBase(RecyclerView recyclerView, int itemLayoutId, List<T> data) {
            super(recyclerView, itemLayoutId, data);
        }

    }

    public abstract String getToolbarTitle();

    public abstract int getItemLayoutId();

    public abstract List<T> getDataList();

    public abstract void convertItem(final BaseViewHolder helper, T item);

    public abstract void handleItemClick(T item);
}
