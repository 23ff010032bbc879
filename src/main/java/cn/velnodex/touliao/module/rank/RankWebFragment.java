/*
 * Shows a ranking web page inside a pull-to-refresh container built in code instead of from a
 * layout. getContentView builds the SwipeRefreshLayout and the BrowserView inside it, initDo sets
 * the title and loads the page, and a pull reloads the same URL. Each finished page reports a
 * referer, which is stored and sent in the headers of the next load, and the same report stops the
 * refresh spinner.
 */
package cn.velnodex.touliao.module.rank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.velnodex.touliao.base.BaseMainFragment;
import cn.velnodex.touliao.web.BrowserView;

import com.netease.nim.R;

import common.AppUtils;

import java.lang.ref.WeakReference;

public class RankWebFragment extends BaseMainFragment implements SwipeRefreshLayout.OnRefreshListener, BrowserView.LoadListener {

    public BrowserView browserView;
    public SwipeRefreshLayout refreshLayout;
    public boolean contentCreated;
    public String referer;

    @Override
    public View getContentView() {
        FragmentActivity activity = getActivity();
        if (activity == null) return null;
        // contentCreated makes later calls return the same layout rather than building a second
        // browser.
        if (!contentCreated) {
            refreshLayout = new SwipeRefreshLayout(activity);
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.blue_57aef5));
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
                @Override
                public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                    // A pull starts a refresh only when the web page is at its top; any vertical
                    // scroll lets the gesture scroll the page instead.
                    return browserView.getScrollY() > 0;
                }
            });

            browserView = new BrowserView(new WeakReference<Context>(activity));
            browserView.setLoadListener(this);
            browserView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            refreshLayout.addView(browserView);
            contentCreated = true;
        }
        return refreshLayout;
    }

    @Override
    public void initDo() {
        setTitleText("榜单");
        loadUrl("https://app.example/user/topusers.php");
    }

    public void loadUrl(String url) {
        // browserView must already exist, so getContentView has to run before any load; the first
        // load passes a null referer.
        browserView.loadUrl(url, AppUtils.getHeaders(referer));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (browserView != null) {
            // After the browser is destroyed and dropped here, nothing may call loadUrl on this
            // fragment.
            browserView.destroy();
            browserView = null;
        }
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        loadUrl("https://app.example/user/topusers.php");
    }

    @Override
    public void onPageLoaded(String referer) {
        this.referer = referer;
        // The spinner stops on page completion, not when the request is sent.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onPageStarted() {

    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void initView() {

    }
}
