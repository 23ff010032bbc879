/*
 * Builds a bottom sheet dialog from the base_action_sheet layout and fills it through chained
 * calls. builder() must run first: it creates the dialog and finds the title and item views that
 * setTitle, addSheetItem and show use. Each added item is a row inflated into the item container.
 * A tap on a row dismisses the dialog and then reports the row's position; the cancel row only
 * dismisses.
 */
package com.pingan.baselibs.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.baselibs.R;

/**
 * A sheet of choices at the bottom of the screen, with an optional title and a cancel row.
 * Usage: new ActionSheetDialog(context).builder().addSheetItem(…).show().
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Black("#333333");

        public final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    /** which is the 1-based position of the chosen item. */
    public interface OnSheetItemClickListener {
        void onItemClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private LinearLayout itemsView;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.base_action_sheet, null);
        titleView = view.findViewById(R.id.sheet_title);
        itemsView = view.findViewById(R.id.sheet_items);
        dialog = new Dialog(context, R.style.BaseDialogStyle);
        dialog.setContentView(view);
        view.findViewById(R.id.sheet_cancel).setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        // Bottom gravity, match-parent width and wrap-content height make the window a full-width
        // strip along the lower edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        // A null title hides the title view, so the sheet shows only its items.
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        // Counted before the new row is added: the first item gets 1 and the third gets 3. The
        // click lambda keeps that number.
        final int which = itemsView.getChildCount() + 1;
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.base_action_sheet_item, itemsView, false);
        item.setText(text);
        item.setTextColor(Color.parseColor(color.color));
        item.setOnClickListener(v -> {
            // The dialog closes even when listener is null.
            dialog.dismiss();
            if (listener != null) listener.onItemClick(which);
        });
        itemsView.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
