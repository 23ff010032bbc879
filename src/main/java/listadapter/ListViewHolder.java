package listadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a DelegateListAdapter: inflates its view once, then binds each item shown in it.
 */
public abstract class ListViewHolder {

    /**
     * Set by the adapter before inflate.
     */
    public DelegateListAdapter adapter;

    public abstract View inflate(LayoutInflater inflater, ViewGroup parent);

    public abstract void bind(Object item);
}
