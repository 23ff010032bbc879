/*
 * Builds each screen fragment's root as a vertical LinearLayout with an optional TitleLayout above
 * the subclass's content, then binds ButterKnife views against that root. Subclasses supply
 * content through getContentView() or getContentViewId(). They get initView() once the view tree
 * is built and initDo() once the activity is created, and onDestroyView releases the bindings. The
 * title setters act on the TitleLayout created here, which exists only when showTitleBar() returns
 * true.
 */
package cn.velnodex.touliao.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pingan.baselibs.widget.TitleLayout;

import log.LogUtils;
import log.Logger;

import ui.BaseView;

/**
 * Fragment基类。
 */
public abstract class BaseMainFragment extends Fragment implements BaseView {

    private Unbinder unbinder;
    private TitleLayout mTitleLayout;

    private Logger logger = LogUtils.forTag(this.getClass().getSimpleName())
            .setup().build();

    /**
     * 获得当前标题栏
     */
    @Nullable
    public TitleLayout getTitleBar() {
        return mTitleLayout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout container_ = new LinearLayout(getActivity());
        container_.setOrientation(LinearLayout.VERTICAL);
        if (showTitleBar()) {
            mTitleLayout = new TitleLayout(getActivity());
            container_.addView(mTitleLayout);
        }
        View contentView = getContentView();
        if (contentView == null && getContentViewId() != 0) {
            // A view from getContentView() wins; the layout id is inflated only when that is null,
            // and an id of 0 means no content. attachToRoot is false because the view is added to
            // container_ on the next step.
            contentView = inflater.inflate(getContentViewId(), container, false);
        }
        if (contentView != null) {
            container_.addView(contentView);
        }

        // Binding against container_ rather than the content view lets annotated fields reach both
        // the title bar and the content; initView runs after so it can use them.
        unbinder = ButterKnife.bind(this, container_);
        initView();
        return container_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    public boolean showTitleBar() {
        return true;
    }

    public void setOnClickListener(View... views) {
        for (View v : views) {
        }
    }

    /**
     * colorId goes straight to setBackgroundColor, so it must be a color value, not a resource id;
     * nothing happens without a title bar.
     */
    public void setTitleBackground(int colorId) {
        if (mTitleLayout != null) {
            mTitleLayout.setBackgroundColor(colorId);
        }
    }

    /**
     * 设置中央标题
     */
    public void setTitleText(@StringRes int titleID) {
        setTitleText(getString(titleID));
    }

    /**
     * 设置中央标题
     */
    public void setTitleText(@Nullable CharSequence title) {
        // This needs the title bar to exist, so call it only when showTitleBar() is true.
        mTitleLayout.setTitle(title);
    }

    public void setTitleRightView(@DrawableRes int resId) {
    }

    public void setTitleRightText(@Nullable String message) {
    }

    public void setTitleRightText(@Nullable String message, int resId) {
    }

    public void setTitleLeftView(@DrawableRes int resId) {
    }

}
