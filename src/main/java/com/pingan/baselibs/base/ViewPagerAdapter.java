/*
 * Serves a list of ready-built views as ViewPager pages, with titles from a second list. setData
 * swaps both lists and tells the pager to rebuild. The pager then adds each view to its container
 * when that page is needed and removes it when the page is dropped. The view itself is the page
 * key, so an identity check matches a page to its view.
 */
package com.pingan.baselibs.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * A pager adapter over a list of ready views, with optional page titles.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;
    private List<String> titles;

    public void setData(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
        notifyDataSetChanged();
    }

    public List<View> getViews() {
        return views;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles is read at the same positions as views, so when set it needs at least as many
        // entries.
        return titles == null ? null : titles.get(position);
    }
}
