/*
 * Adapts a list for an Android ListView by handing view types and row creation to a
 * ListAdapterDelegate. A new row view is made only when the ListView gives no recycled view. The
 * holder is then stored as the view's tag, and every call to getView binds the current item
 * through it.
 */
package listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter whose rows come from the holders its delegate makes; each row view keeps its
 * holder as the view tag and is rebound when recycled.
 */
public class DelegateListAdapter extends BaseAdapter {

    /**
     * The list passed in is kept as given, not copied, so changes to it show only after the
     * ListView is told to refresh.
     */
    public final List<?> items;

    public final ListAdapterDelegate delegate;

    public final LayoutInflater inflater;

    public DelegateListAdapter(Context context, List<?> items, ListAdapterDelegate delegate) {
        this.items = items;
        this.delegate = delegate;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires getItemViewType to return values from 0 to this count minus one, so
        // the delegate must keep its two methods consistent.
        return delegate.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already has a holder in its tag. ListView recycles views only
        // within one view type, so that holder matches getItemViewType for this position.
        if (convertView == null) {
            ListViewHolder holder = delegate.createViewHolder(getItemViewType(position));
            // Set before inflate, so the holder can use the adapter while building its view.
            holder.adapter = this;
            convertView = holder.inflate(inflater, parent);
            convertView.setTag(holder);
        }
        ((ListViewHolder) convertView.getTag()).bind(getItem(position));
        return convertView;
    }
}
