/*
 * Turns child taps, child long presses and row long presses into no-ops, so a subclass handles
 * only the row tap.
 */
package cn.quaroto.nim.uikit.common.ui.recyclerview.listener;

import android.view.View;

import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;

/** A SimpleClickListener that hears only taps on whole rows. */
public abstract class OnItemClickListener<T extends BaseQuickAdapter> extends SimpleClickListener<T> {

    @Override
    public void onItemChildClick(T adapter, View view, int position) {
    }

    @Override
    public void onItemChildLongClick(T adapter, View view, int position) {
    }

    @Override
    public void onItemLongClick(T adapter, View view, int position) {
    }
}
