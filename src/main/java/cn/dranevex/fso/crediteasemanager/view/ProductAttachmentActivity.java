/*
 * Shows one product attachment in a WebView, with a watermark image, a load progress bar and, when
 * the attachment is public, a share button. onCreate runs in a fixed order: the intent's annex
 * sets the title, URL and share flag, then the WebView is configured, the title bar is built from
 * that flag, and the URL is loaded. After each page finishes, injected script gives every img an
 * onclick that calls JavascriptInterface, which opens the image viewer. Sharing asks the server to
 * convert the attachment URL once, keeps the result in a field, and then passes it to ShareUtils.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductAnnex;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.ConvertShareUrlMaker;
import cn.dranevex.fso.crediteasemanager.util.ShareUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.ViewAnimationHideUtil;
import cn.dranevex.fso.crediteasemanager.util.WaterUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品资料
 */
public class ProductAttachmentActivity extends DraneVexBaseActivity {
    @Bind(R.id.webview)
    public WebView mWebView;
    @Bind(R.id.image_view)
    public ImageView mImageView;
    @Bind(R.id.progressBar_view)
    public ProgressBar progressBarView;
    private String mProductName;
    private boolean isShare;
    private String mProductAttachmentUrl;
    /**
     * Null until convertShareUrl succeeds. The share button checks whether it is blank to decide
     * whether a server request is still needed.
     */
    private String mProductAttachmentShareUrl;
    /**
     * Starts as the annex's attachment name and is replaced by the server's name once a share URL
     * is fetched. Used for both the title and the share text.
     */
    private String mProductAttachmenttText;
    private ProductAnnex mAnnex;

    public ProductAttachmentActivity() {
        // Set in the constructor, so it already holds this value when super.onCreate runs.
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_product_attachment);
        // initData must run first because initTitleView reads isShare and the title text, and
        // loadUrl reads the URL that it sets.
        initData();
        initWebView();
        initTitleView();
        loadUrl();
        WaterUtil.initWaterView(mImageView);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base teardown and cannot be used afterwards.
        mWebView.destroy();
        super.onDestroy();
    }

    private void initTitleView() {
        if (isShare) {
            setTitleBarType(TitleBarType.TITLE_BACK_RIGHT_IMAGE);
            this.setRightSettingIcon(R.drawable.share_img_selector);
            this.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    UMengStatisticalUtil.onEvent(ProductAttachmentActivity.this, "ClickShareProduct");
                    // The first tap fetches the share URL and shares from the callback. Later taps
                    // reuse the stored URL and share at once. A failed fetch leaves the field
                    // blank, so the next tap tries again.
                    if (StringUtils.isBlank(mProductAttachmentShareUrl)) {
                        convertShareUrl();
                    } else {
                        share();
                    }
                }
            });
        } else {
            setTitleBarType(TitleBarType.TITLE_DEFAULT);
        }
        setTitle(mProductAttachmenttText);
        showTitleBar();
    }

    private void initData() {
        Intent intent = getIntent();
        mProductName = intent.getStringExtra("product_name");
        // If the annex extra is missing, the next line throws NullPointerException, so callers
        // must always pass it.
        mAnnex = (ProductAnnex) intent.getSerializableExtra("product_attachment_annex");
        mProductAttachmenttText = mAnnex.getAttachmentName();
        mProductAttachmentUrl = mAnnex.getAttachmentValue();
        // Public annexes get the share button, and all others get the default title bar.
        isShare = mAnnex.isAnnexPub();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Exposes JavascriptInterface to page script under the name imagelistner. The script
        // injected by addImageClickListner calls it by that name.
        mWebView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView. Returning true tells the WebView that the
                // load is already handled.
                view.loadUrl(url);
                // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }

            @SuppressLint("SetJavaScriptEnabled")
            public void onPageFinished(WebView view, String url) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageFinished(view, url);
                // Injection waits until the page has finished, so its img elements exist when the
                // script walks them. It runs again for every page reached through links.
                addImageClickListner();
            }

            @SuppressLint("SetJavaScriptEnabled")
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        mWebView.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * 网页中的图片点击事件(js通信) JS调用android代码
     */
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String[] imgUrls, String[] imgUrl) {
            ArrayList<String> list = new ArrayList<String>();
            for (int i = 0; i < imgUrls.length; i++) {
                // 排除一些不需要对比的图片地址: 如产品图标
                if (!imgUrls[i].endsWith("/logo.png") && !imgUrls[i].contains("/icon_wap")) {
                    list.add(imgUrls[i]);
                }
            }
            // Nothing opens when every image was filtered out or no clicked source arrived.
            if (list.size() > 0 && imgUrl.length > 0) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("imageUrls", list);
                intent.putExtra("imageUrl", imgUrl[0]);
                intent.putExtra("add_waterview",true);
                intent.setClass(context, ShowWebImageActivity.class);
                context.startActivity(intent);
            }
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100, and the bar is hidden once a load reports 100.
            progressBarView.setProgress(newProgress);
            if (newProgress == 100) {
                ViewAnimationHideUtil.hideView(progressBarView);

            }
            super.onProgressChanged(view, newProgress);
        }
    }

    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        mWebView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var arys = new Array();"
                + "for(var i=0;i<objs.length;i++)  {"
                + "arys.push(objs[i].src);"
                + "}"
                + "for(var j=0;j<objs.length;j++)  {"
                + "    objs[j].onclick=function()      {"
                + "        var ary = new Array();"
                + "       ary.push(this.src);"
                + "       window.imagelistner.openImage(arys,ary);" + "      }" + "  }" + "})()");
    }

    private void loadUrl() {
        mWebView.loadUrl(mProductAttachmentUrl);
        // 禁止webview长按事件
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    private void convertShareUrl() {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // The request parameters are the current user's uid and the attachment URL to convert.
        Object[] params = { user.getUid(), mProductAttachmentUrl };
        InvokerCallBack<String> callback = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String result) {
                try {
                    // result is a JSON object whose value field is itself a JSON string. That
                    // inner object supplies url and name.
                    JSONObject jsonObj = new JSONObject(result);
                    String value = jsonObj.getString("value");
                    JSONObject valueJsonObj = new JSONObject(value);
                    mProductAttachmentShareUrl = valueJsonObj.getString("url");
                    mProductAttachmenttText = valueJsonObj.getString("name");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // share runs even when parsing failed. In that case the fields keep their earlier
                // values.
                share();
            }

            // Failure stores nothing, so the share URL stays blank and the next tap requests it
            // again.
            @Override
            public void notifyFailed(int errorCode, String error) {
            }
        };

        try {
            // Turns on the presenter's loading and prompt-dialog flags for this request.
            // Exceptions thrown while starting the request are only printed.
            HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true)
                .loadDatas(this, HTTPInterface.getAttachmentShareUrl(), new ConvertShareUrlMaker(),
                    null, callback, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void share() {
        ShareUtils.ShareData shareData = new ShareUtils.ShareData();
        shareData.mPromptTitle = getResources().getString(R.string.product_share_prompt);
        shareData.mTitle = mProductName;
        // The share text is the attachment name, a newline, then the share URL. The same URL is
        // also used as the link and title link.
        shareData.mText = mProductAttachmenttText + "\n" + mProductAttachmentShareUrl;
        shareData.mUrl = mProductAttachmentShareUrl;
        shareData.mTitleUrl = mProductAttachmentShareUrl;
        shareData.initImagePath(this, R.drawable.icon_new_product_default_logo);
        // These platform names go into hiddenPlatforms and are passed to ShareUtils with the rest
        // of the share data.
        List<String> hiddenPlatformsList = new ArrayList<String>();
        hiddenPlatformsList.add("ShortMessage");
        hiddenPlatformsList.add("TencentWeibo");
        hiddenPlatformsList.add("QZone");
        hiddenPlatformsList.add("WechatMoments");
        hiddenPlatformsList.add("SinaWeibo");
        shareData.hiddenPlatforms = hiddenPlatformsList;
        ShareUtils.share(this, shareData);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the watermark for the new configuration, as onCreate did for the first one.
        WaterUtil.initWaterView(mImageView);
    }
}
