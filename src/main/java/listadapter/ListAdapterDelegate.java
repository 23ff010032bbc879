package listadapter;

/**
 * Tells a DelegateListAdapter how many kinds of rows it shows, which kind each item is, and
 * makes the view holder for a kind.
 */
public interface ListAdapterDelegate {

    int getViewTypeCount();

    int getItemViewType(int position);

    ListViewHolder createViewHolder(int viewType);
}
