/*
 * Hosts a web page listing followed users inside a pull-to-refresh layout. initView builds the
 * refresh layout with a BrowserView added as its child, then loads the page on a host read from
 * stored settings; pull-to-refresh reloads the same address. onPageFinished records the finished
 * URL in pageUrl, which later loads pass to AppUtils.getHeaders, and stops the refresh spinner.
 */
package cn.velnodex.touliao.module.msg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.velnodex.touliao.web.BrowserView;

import com.netease.nim.R;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.net.ApiConfig;

import common.AppUtils;

import java.lang.ref.WeakReference;

public class FollowWebFragment extends BasePagerFragment implements SwipeRefreshLayout.OnRefreshListener, BrowserView.LoadListener {

    @BindView(R.id.refresh_rank)
    public SwipeRefreshLayout mRefreshLayout;

    @Override
    public void onPageStarted() {
    }

    public BrowserView browserView;

    public boolean pageLoaded;
    public String pageUrl;

    @Override
    public int getContentViewId() {
        return cn.yusuanfu.qiaoqiao.R.layout.follow_rank;
    }

    @Override
    public void initView() {
        // setupRefresh must run first because it creates browserView, which loadPageUrl uses.
        setupRefresh();
        pageLoaded = true;
        // The stored domain, falling back to the current value, overwrites the static
        // ApiConfig.domain before the URL is built.
        ApiConfig.domain = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.URL_DM, ApiConfig.domain);
        loadPageUrl("https://" + ApiConfig.domain + "/user/followlist/viewlist.php");
    }

    @Override
    public void initDo() {

    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser, boolean isRealVisible) {
    }

    private void setupRefresh() {
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_57aef5));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @androidx.annotation.Nullable View child) {
                // Lets the swipe gesture start a refresh only when the web page is scrolled to its
                // top; otherwise the gesture scrolls the page.
                return browserView.getScrollY() > 0;
            }
        });
        // BrowserView is created in code and added as the refresh layout's child, so it is not
        // among the Butter Knife bindings.
        browserView = new BrowserView(new WeakReference<Context>(getActivity()));
        browserView.setLoadListener(this);
        browserView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRefreshLayout.addView(browserView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (browserView != null) {
            browserView.destroy();
            browserView = null;
        }
    }

    @Override
    public void onRefresh() {
        mRefreshLayout.setRefreshing(true);
        // The domain is read again on each refresh, so a changed setting takes effect on the next
        // pull.
        ApiConfig.domain = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.URL_DM, ApiConfig.domain);
        String url = "https://" + ApiConfig.domain + "/user/followlist/viewlist.php";
        browserView.loadUrl(url, AppUtils.getHeaders(pageUrl));
    }

    public void loadPageUrl(String url) {
        browserView.loadUrl(url, AppUtils.getHeaders(pageUrl));
    }

    @Override
    public void onPageFinished(String url) {
        pageUrl = url;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}
