/*
 * Butter Knife binder for CustomServiceActivity: bind finds R.id.webview in the source and assigns
 * it to mWebView, and unbind sets that field back to null.
 */
package cn.dranevex.fso.crediteasemanager.feedback;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class CustomServiceActivity$$ViewBinder<T extends CustomServiceActivity>
implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = (WebView)finder.castView(view, R.id.webview, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
    }
}
