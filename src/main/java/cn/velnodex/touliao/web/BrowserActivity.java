package cn.velnodex.touliao.web;

import android.view.View;

import com.pingan.baselibs.base.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * The in-app web page: loads extra "url" in a BrowserView, titled with extra "title" when extra
 * "showTitle" is true. Back goes back in the page history first.
 */
public class BrowserActivity extends BaseActivity {

    public BrowserView browserView;

    @Override
    public View getContentView() {
        browserView = new BrowserView(new WeakReference<>(this));
        return browserView;
    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public boolean isTitleEnabled() {
        return getIntent().getBooleanExtra("showTitle", true);
    }

    @Override
    public void initView() {
        if (isTitleEnabled()) {
            setTitle(getIntent().getStringExtra("title"));
            setBackButton();
        }
    }

    @Override
    public void initDo() {
        browserView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (browserView.canGoBack()) {
            browserView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        browserView.destroy();
        super.onDestroy();
    }
}
