package com.pingan.baselibs.pagerfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pingan.baselibs.base.BaseFragment;

/**
 * A page of a ViewPager. It knows whether it is the page the pager shows ("real visible") and
 * reports changes through onVisibleChanged.
 */
public abstract class BasePagerFragment extends BaseFragment {

    private static final String KEY_REAL_VISIBLE = "realVisible";
    private boolean realVisible;

    /** Makes a page of class cls with args; realVisible tells whether it is the page shown first. */
    public static BasePagerFragment newInstance(Context context, Class<? extends BasePagerFragment> cls, Bundle args, boolean realVisible) {
        Bundle bundle = args == null ? new Bundle() : args;
        bundle.putBoolean(KEY_REAL_VISIBLE, realVisible);
        return (BasePagerFragment) Fragment.instantiate(context, cls.getName(), bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            realVisible = getArguments().getBoolean(KEY_REAL_VISIBLE);
            readArguments(getArguments());
        }
    }

    /** Reads the arguments given to newInstance. */
    public void readArguments(Bundle bundle) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (realVisible) {
            onVisibleChanged(true, true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibleChanged(!hidden && realVisible, getView() != null);
    }

    /** Called by the pager when this page becomes, or stops being, the selected one. */
    public void setRealVisible(boolean visible) {
        if (realVisible == visible) return;
        realVisible = visible;
        onVisibleChanged(visible && !isHidden(), getView() != null);
    }

    /** The page became visible to the user, or stopped being so; isViewCreated tells if its view exists. */
    public void onVisibleChanged(boolean isVisibleToUser, boolean isViewCreated) {
        if (isViewCreated) {
            loadData(!dataLoaded && isVisibleToUser, isVisibleToUser);
            dataLoaded |= isVisibleToUser;
        }
    }

    private boolean dataLoaded;

    /** Lazy loading, for pages that keep onVisibleChanged: isRefresh the first time the page is shown. */
    public void loadData(boolean isRefresh, boolean visible) {
    }
}
