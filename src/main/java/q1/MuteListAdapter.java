/*
 * Shows a caller-owned list of MuteItem in platform multiple-choice rows; the list is kept by
 * reference, so edits to it appear after notifyDataSetChanged.
 */
package q1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

import s1.MuteItem;

/** Rows of the mute dialog: each member's name, checked while muted. */
public class MuteListAdapter extends BaseAdapter {
    private final Context context;
    private final List<MuteItem> items;

    public MuteListAdapter(Context context, List<MuteItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The same list the constructor got, not a copy.
     */
    public List<MuteItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MuteItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is cast back, which works because every row comes from the
        // multiple-choice layout, a CheckedTextView.
        CheckedTextView row = convertView != null ? (CheckedTextView) convertView
                : (CheckedTextView) View.inflate(context, android.R.layout.simple_list_item_multiple_choice, null);
        row.setText(getItem(position).getDisplayName());
        row.setChecked(getItem(position).isMuted());
        return row;
    }
}
