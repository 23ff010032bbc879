/*
 * Forwards Sonic page loads to a WebView that callers attach with bindWebView and detach with
 * unbindWebView. The load methods dereference the field, so calling them while no WebView is bound
 * throws NullPointerException.
 */
package app.sonic;

import android.os.Bundle;
import android.webkit.WebView;

import common.AppUtils;

import java.util.HashMap;

import xa.SessionClientBase;

/**
 * description: sonic WebSessionClient
 */
public class SonicWebSessionClient extends SessionClientBase {

    public WebView webView;

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    public void unbindWebView() {
        if (webView != null) {
            webView = null;
        }
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        // extraData is ignored; every load carries the app's default headers.
        webView.loadUrl(url, AppUtils.getHeaders(null));
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadSessionData(String baseUrl, String data, String mimeType, String encoding, String historyUrl, HashMap<String, String> headers) {
        // The headers argument is not passed on; only the base URL, data, type, encoding and
        // history URL reach the WebView.
        loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
