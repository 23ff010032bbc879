/*
 * Full-screen dialog that lists strings as tappable rows and reports the tapped row's text to a
 * listener. A tap on the root outside the rows dismisses it, but a row tap does not. An optional
 * single-selection mode marks one row's icon; it is turned on only when the five-argument
 * constructor receives an index inside the list. previousIndex lets the caller undo the last tap
 * with restoreSelection. Taps on initialIndex are reported but do not move the mark.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载的布局为R.layout.nim_menu_dialog
 */
public class MenuDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public List<String> items;
    public OnMenuItemClickListener listener;
    public ViewGroup rootView;
    public LinearLayout itemsContainer;
    public boolean selectable = false;
    public int selectedIndex = -1; // 当前选中项
    public int previousIndex = -1; // 上一选中项
    /**
     * In selection mode, a tap on this index is still reported to the listener but leaves the
     * selection unchanged.
     */
    public int initialIndex = -1; // 点击后不更新选中状态的项
    public List<View> itemViews;

    public MenuDialog(Context context, List<String> items, OnMenuItemClickListener listener) {
        super(context, R.style.dialog_default_style);
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * An out-of-range selectedIndex leaves selection mode off, and initialIndex is then ignored.
     * items must not be null, since items.size() is read here.
     */
    public MenuDialog(Context context, List<String> items, int selectedIndex, int initialIndex, OnMenuItemClickListener listener) {
        this(context, items, listener);
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            selectable = true;
            this.selectedIndex = selectedIndex;
            previousIndex = selectedIndex;
            this.initialIndex = initialIndex;
        }
    }

    /**
     * itemViews exists only after onCreate in selection mode, so calls made earlier return without
     * change. Each row's index matches its position in itemViews.
     */
    public final void updateSelection() {
        if (selectable && (selectedIndex >= 0 && selectedIndex < items.size())) {
            if (itemViews == null || itemViews.isEmpty()) {
                return;
            }
            for (int i = 0; i < itemViews.size(); i++) {
                View view = itemViews.get(i).findViewById(R.id.menu_select_icon);
                view.setVisibility(selectedIndex == i ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Undoes one accepted tap. For example, with 1 selected, a tap on 3 sets previous to 1 and
     * selected to 3, and restoreSelection brings back 1. A second call changes nothing, because
     * previous stays 1.
     */
    public void restoreSelection() {
        if (selectable && (previousIndex  >= 0 && previousIndex < items.size())) {
            selectedIndex = previousIndex;
            updateSelection();
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the row position set in onCreate.
        int index = (int) v.getTag();
        if (selectable && index != initialIndex) {
            previousIndex = selectedIndex;
            selectedIndex = index;
            updateSelection();
        }
        // The listener runs for every row tap, including taps on initialIndex and taps when
        // selection is off.
        final String text = items.get(index);
        if (listener != null) {
            listener.onItemClick(text);
        }
    }

    public interface OnMenuItemClickListener {
        void onItemClick(String text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = this.getWindow();
        // The window fills the screen, so the root view covers it and catches taps outside the
        // rows.
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView = (ViewGroup) View.inflate(context, R.layout.nim_menu_dialog, null);
        itemsContainer = rootView.findViewById(R.id.menu_dialog_items_root);
        if (selectable) {
            itemViews = new ArrayList<>();
        }

        for (int index = 0; index < items.size(); index++) {
            View view = View.inflate(context, R.layout.nim_menu_dialog_item, null);
            TextView textView = view.findViewById(R.id.menu_button);
            textView.setText(items.get(index));
            // Stores the row position so that onClick can map the tapped view back to its item.
            view.setTag(index);
            view.setOnClickListener(this);
            if (selectable) {
                itemViews.add(view);
            }
            itemsContainer.addView(view);
        }
        // Marks the initially selected row once the rows exist.
        updateSelection();
        // Row taps are handled by the rows' own listener, so only taps elsewhere on the root close
        // the dialog.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(rootView);
    }
}
