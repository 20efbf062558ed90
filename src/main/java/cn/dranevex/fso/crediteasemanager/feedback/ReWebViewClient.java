/*
 * Keeps link navigation inside the same WebView.
 */
package cn.dranevex.fso.crediteasemanager.feedback;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 客服页面的链接都在本页的WebView中打开，不跳到外部浏览器
 */
public class ReWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads the link in this view and returns true, so the system does not pass it to another
        // app.
        view.loadUrl(url);
        return true;
    }
}
