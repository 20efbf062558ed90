/*
 * Loads a URL from the launching Intent in a WebView, with a progress bar that fades out when
 * loading finishes. Four extras drive it: share_url and share_title give the page and its title;
 * share_url_is_share adds a share icon to the title bar; share_url_is_share_spread_custom replaces
 * the title with a fixed string resource. The share action puts the same title and URL into a
 * ShareUtils.ShareData with the app icon.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.feedback.ReWebViewClient;
import cn.dranevex.fso.crediteasemanager.util.ShareUtils;
import cn.dranevex.fso.crediteasemanager.util.ViewAnimationHideUtil;

/**
 * 推广链接页：打开理财师的推广（邀请客户）页面，可分享给客户
 */
public class SpreadCustomShareActivity extends DraneVexBaseActivity {
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private String mShareUrl;
    private String mShareTitle;
    private boolean isShare;
    private boolean isSpreadCustom;

    public SpreadCustomShareActivity() {
        // The constructor runs before onCreate, so the base layout id is in place when
        // super.onCreate runs.
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_spread_custom_share);
        Intent intent = getIntent();
        mShareUrl = intent.getStringExtra("share_url");
        mShareTitle = intent.getStringExtra("share_title");
        isShare = intent.getBooleanExtra("share_url_is_share", false);
        isSpreadCustom = intent.getBooleanExtra("share_url_is_share_spread_custom", false);
        initTitleView();
        initWebView();
        // Loading starts only after initWebView has installed both clients, so the progress
        // callback covers the first page.
        mWebView.loadUrl(mShareUrl);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class handles its own onDestroy.
        mWebView.destroy();
        super.onDestroy();
    }

    private void initTitleView() {
        // Without the share flag the title bar has no right-hand icon, and share can never be
        // reached.
        if (isShare) {
            setTitleBarType(TitleBarType.TITLE_BACK_RIGHT_IMAGE);
            setRightSettingIcon(R.drawable.share_img_selector);
            setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }
            });
        } else {
            setTitleBarType(TitleBarType.TITLE_DEFAULT);
        }
        // 推广客户的页面用"分享给客户"作标题，分享标题留给分享内容
        if (isSpreadCustom) {
            setTitle(R.string.personal_label_share_contact_txt);
        } else {
            setTitle(mShareTitle);
        }
        showTitleBar();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.webview);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar_view);
        // JavaScript is enabled for the loaded page. Wide viewport with overview mode zooms a page
        // wider than the screen out to fit its width.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new ReWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // At 100 the bar fades and becomes GONE. Nothing here makes it visible again for
                // later page loads in this WebView.
                if (newProgress == 100) {
                    ViewAnimationHideUtil.hideView(mProgressBar);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private void share() {
        ShareUtils.ShareData shareData = new ShareUtils.ShareData();
        shareData.mTitle = mShareTitle;
        // The text is the title, a newline, then the URL, so targets that show only text still
        // carry the link.
        shareData.mText = mShareTitle + "\n" + mShareUrl;
        shareData.mUrl = mShareUrl;
        shareData.mTitleUrl = mShareUrl;
        shareData.initImagePath(this, R.drawable.icon_app);
        ShareUtils.share(this, shareData);
    }
}
