/*
 * Builds one fragment page per data item and keeps each in a SparseArray by position. getItem,
 * instantiateItem and outside callers such as the page change listener therefore all see the same
 * fragment object. setData swaps the list, drops the cache and notifies the pager. Pages are then
 * made by createFragment only when a position is first asked for. Titles go through
 * getPageTitle(position, item), which gives none unless overridden.
 */
package com.pingan.baselibs.pagerfragment;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter with one page per data item. Pages are made once by createFragment and kept,
 * so getItem returns the live page.
 */
public abstract class BaseFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    public Context context;
    private List<T> data = new ArrayList<>();
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public BaseFragmentPagerAdapter(FragmentActivity activity) {
        this(activity, activity.getSupportFragmentManager());
    }

    public BaseFragmentPagerAdapter(Context context, FragmentManager fm) {
        // With BEHAVIOR_SET_USER_VISIBLE_HINT, the base class reports the current page through
        // setUserVisibleHint.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.context = context;
    }

    public abstract Fragment createFragment(int position, T item);

    public CharSequence getPageTitle(int position, T item) {
        return null;
    }

    public void setData(List<T> data) {
        this.data = data;
        // Clearing the cache makes the new list's positions get fresh pages from createFragment,
        // not the ones built for the old items.
        fragments.clear();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public T getItemData(int position) {
        return data.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = createFragment(position, data.get(position));
            fragments.put(position, fragment);
        }
        return fragment;
    }

    /** Keeps the page the pager really shows (it may reuse one it made before). */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The base class may return a fragment the FragmentManager already holds, for example
        // after state restore, without calling getItem. The cache is overwritten with it so it
        // holds the page actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPageTitle(position, data.get(position));
    }
}
