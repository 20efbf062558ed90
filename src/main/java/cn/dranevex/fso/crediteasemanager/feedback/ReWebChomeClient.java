/*
 * Bridges WebView file-input requests to an OpenFileChooserCallBack, folding the older single-Uri
 * entry points and the newer Uri-array entry point into one call.
 */
package cn.dranevex.fso.crediteasemanager.feedback;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ReWebChomeClient extends WebChromeClient{

    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    public ReWebChomeClient(OpenFileChooserCallBack openFileChooserCallBack) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        mOpenFileChooserCallBack.openFileChooserCallBack(valueCallback, null, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        openFileChooser(valueCallback, "");
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
            String capture) {
        openFileChooser(valueCallback, acceptType);
    }

    @Override
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(WebView webView,
            ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        // Only the first accept type is forwarded. Returning true tells the WebView the callback
        // will be answered later, so the receiver must call filePathCallback once.
        mOpenFileChooserCallBack.openFileChooserCallBack(null, filePathCallback, fileChooserParams.getAcceptTypes()[0]);
        return true;
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> multUploadMsg, String acceptType);
    }
}
