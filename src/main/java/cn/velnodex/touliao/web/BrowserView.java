package cn.velnodex.touliao.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalretec.modellib.net.ApiConfig;
import com.pingan.baselibs.utils.PropertiesUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import api.ApiClient;

/**
 * The app's web view. Pages on the app's own web domain are loaded from the backend (with the
 * session token), links open inside the view, and a LoadListener hears when a page starts and ends.
 */
public class BrowserView extends WebView {

    /** Hears page loads; each screen takes the callbacks it needs. */
    public interface LoadListener {
        default void onPageStarted() {
        }

        /** A page finished; its URL is the referer of the next request. */
        default void onPageLoaded(String referer) {
        }

        default void onPageFinished(String url) {
        }
    }

    private LoadListener loadListener;

    public BrowserView(WeakReference<Context> context) {
        super(context.get());
        init();
    }

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (loadListener != null) loadListener.onPageStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadListener != null) {
                    loadListener.onPageLoaded(url);
                    loadListener.onPageFinished(url);
                }
            }
        });
    }

    public void setLoadListener(LoadListener listener) {
        loadListener = listener;
    }

    @Override
    public void loadUrl(String url) {
        loadUrl(url, new HashMap<>());
    }

    /** Rewrites the app's web domain to the backend's address and adds the session token. */
    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        String site = "https://" + ApiConfig.domain;
        if (url.startsWith(site)) {
            url = ApiClient.baseUrl() + url.substring(site.length());
            headers = new HashMap<>(headers);
            headers.put("token", PropertiesUtil.getInstance().getString(ApiClient.TOKEN, ""));
        }
        super.loadUrl(url, headers);
    }
}
