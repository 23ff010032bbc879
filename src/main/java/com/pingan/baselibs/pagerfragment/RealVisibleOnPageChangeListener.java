/*
 * On each page selection, tells every BasePagerFragment in the adapter whether it is the selected
 * one. The selected page turns real visible and the others turn off.
 */
package com.pingan.baselibs.pagerfragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/**
 * Tells each page of the adapter whether it is now the selected one.
 */
public class RealVisibleOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final BaseFragmentPagerAdapter<?> adapter;

    public RealVisibleOnPageChangeListener(BaseFragmentPagerAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // getItem makes and caches any page not yet built, so every position gets a fragment
            // here.
            Fragment fragment = adapter.getItem(i);
            if (fragment instanceof BasePagerFragment) {
                ((BasePagerFragment) fragment).setRealVisible(i == position);
            }
        }
    }
}
