/*
 * Shows one product's introduction. onCreate reads typeId and productId from the intent and
 * requests the product detail. When the response arrives, refreshView either downloads a PDF and
 * hands it to a PDF activity, or loads a page in a WebView that carries JavaScript bridges. Pages
 * without an access URL also fetch a comment count. That count lives in commentCount and is kept
 * current by a broadcast that this activity both sends after posting a comment and listens for.
 * The receiver registered in onCreate is the one unregistered in onDestroy.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.iamgecache.AsyncPDFLoader;
import cn.dranevex.fso.crediteasemanager.network.DraneVexMessage;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.CommentCountBean;
import cn.dranevex.fso.crediteasemanager.network.bean.ProductIntroduceBean;
import cn.dranevex.fso.crediteasemanager.network.bean.ProductIntroduceUrlBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductIntroduce;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductRelay;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.CommentSendRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.IntroduceDetailRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.InputTools;
import cn.dranevex.fso.crediteasemanager.util.ShareUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.util.ViewAnimationHideUtil;
import cn.dranevex.fso.crediteasemanager.util.WaterUtil;
import cn.dranevex.fso.crediteasemanager.widget.MCProgress;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, and onClick routes by view id for the back, send, share,
 * title and comment-count views.
 */
public class ProductIntroduceDetailActivity extends DraneVexBaseActivity implements View.OnClickListener {

    /**
     * These public fields are filled by ProductIntroduceDetailActivity$$ViewBinder from the
     * matching layout ids.
     */
    @Bind(R.id.remark_rl)
    public View commentView;
    @Bind(R.id.comment_count_view)
    public View commentCountView;
    @Bind(R.id.back_iamge)
    public ImageView backImage;
    @Bind(R.id.share_image)
    public ImageView shareImage;
    @Bind(R.id.title_rl)
    public View titleViewGroup;
    @Bind(R.id.titlext_textview)
    public TextView titleText;
    @Bind(R.id.right_titletext_textview)
    public TextView rightTitleText;
    @Bind(R.id.message_num_text)
    public TextView messageNumText;
    @Bind(R.id.webview)
    public WebView mWebView;
    @Bind(R.id.progressBar_view)
    public ProgressBar progressBarView;
    @Bind(R.id.remark_edit)
    public EditText commentEdit;
    @Bind(R.id.send_btn)
    public Button sendButton;
    @Bind(R.id.image_water_mark)
    public ImageView waterMarkImg;

    private Context mContext = this;
    private int typeId;
    private int productId;
    /**
     * Starts at 0, so the comment-count view stays hidden until a count response or a broadcast
     * raises it.
     */
    private int commentCount;
    /**
     * Stays null until the detail response succeeds. refreshView, share and the back-key handling
     * all read it.
     */
    private ProductIntroduce mProductIntroduce;
    /**
     * Mirrors the product's watermark flag and is passed on to the PDF and image viewer
     * activities.
     */
    private boolean isAddWater;
    /**
     * Filled by the share-URL response just before share() reads it.
     */
    private ProductRelay mProductRelay;

    /**
     * mDefaultRootViewResId is inherited. Setting it in the constructor puts it in place before
     * onCreate runs, and resetContentView then swaps in the detail layout.
     */
    public ProductIntroduceDetailActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleBar();
        // The detail layout is set before initData and initView so the views exist when the
        // listeners and settings are applied. The detail request started by initData answers
        // through a callback.
        resetContentView(R.layout.activity_product_introduce_detail);
        initData();
        initView();
        // Registered for the same action that sendCommentChangeBroadcast sends, so this activity
        // also hears its own count updates.
        registerReceiver(CommentCountChangeReceiver, new IntentFilter("COMMENT_COUNT_CHANGE_BROADCAST"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed explicitly when the activity goes away.
        mWebView.destroy();
        unregisterReceiver(CommentCountChangeReceiver);
    }

    private void initData() {
        getIntentData();
        requestDetailInfo();
    }

    private void getIntentData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 for a missing key, so absent extras leave both ids at 0.
            typeId = bundle.getInt("typeId");
            productId = bundle.getInt("productId");
        }
    }

    /**
     * 详情信息
     */
    private void requestDetailInfo() {
        // Any exception thrown while starting the request is printed and dropped.
        // mProductIntroduce then stays null and refreshView never runs.
        try {
            getProductIntroduceDetailRequest(productId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 评论数量
     */
    private void requestCommnetCount() {
        try {
            getCommnetCountRequest(productId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // initWebView must run before any loadUrl call so the JavaScript settings and bridges are
        // already in place.
        initWebView();
        sendButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        setCommnetCountView();

        // Returning true marks every long press as handled, so the WebView's own long-press
        // behaviour never runs.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    private void setCommnetCountView() {
        // A positive count shows the badge with its number and makes it clickable; for example, 3
        // shows "3". A count of zero or below hides the whole count view.
        if (commentCount > 0) {
            commentCountView.setVisibility(View.VISIBLE);
            messageNumText.setText(String.valueOf(commentCount));
            messageNumText.setOnClickListener(this);
        } else {
            commentCountView.setVisibility(View.GONE);
        }
    }

    //补全基本视图
    private void refreshView() {
        // Skips all updates while no detail has been received.
        if (mProductIntroduce != null) {
            User user = SampleApplicationLike.getUserMediator().getUser();
            // The comment bar appears only for products that have isComment equal to 0 and no
            // access URL. Nothing here hides it again.
            if (mProductIntroduce.getIsComment() == 0 && StringUtils.isBlank(mProductIntroduce.getAccessUrl())) {
                commentView.setVisibility(View.VISIBLE);
            }

            if (1 == mProductIntroduce.getProductIsPub()) {
                shareImage.setVisibility(View.VISIBLE);
            }

            // A watermark flag of 1 draws the watermark over the screen and marks later PDF and
            // image views to add one too.
            if (1 == mProductIntroduce.getWaterMark()) {
                isAddWater = true;
                WaterUtil.initWaterView(waterMarkImg);
            } else {
                isAddWater = false;
            }

            final String accessUrl = mProductIntroduce.getAccessUrl();
            String descUrl = mProductIntroduce.getProductDescUrl();
            // The access URL is checked first and the description URL second. The test lowercases
            // the URL and looks at its last three letters, so a URL ending in ".PDF" is downloaded
            // rather than shown in the WebView.
            if (!StringUtils.isBlank(accessUrl) && accessUrl.toLowerCase().endsWith("pdf")) {//如果是PDF，则下载后打开
                downloadPdf(accessUrl);
            } else if (!StringUtils.isBlank(descUrl) && descUrl.toLowerCase().endsWith("pdf")) {
                downloadPdf(descUrl);
            } else {

                String url = "";
                if (!StringUtils.isBlank(accessUrl)) {
                    titleViewGroup.setVisibility(View.VISIBLE);
                    // Access-URL pages lose the imagelistner bridge, so the image-click script
                    // injected later has no receiver for its calls on these pages.
                    mWebView.removeJavascriptInterface("imagelistner");
                    // Appends the user's employee number and user id as query parameters. An
                    // access URL P becomes P?userEmployeeNumber=<number>&userId=<id>.
                    url = accessUrl.concat("?userEmployeeNumber=" + user.getEmployeeNumber() + "&userId=" + user.getUserId());
                } else {
                    titleViewGroup.setVisibility(View.VISIBLE);
                    url = descUrl;
                }
                mWebView.loadUrl(url);

                // The comment count is fetched only for pages without an access URL, which are the
                // same pages that get the comment bar.
                if (StringUtils.isBlank(mProductIntroduce.getAccessUrl())) {//只有原生页面才请求
                    requestCommnetCount();
                }
            }
        }
    }

    private void downloadPdf(final String url) {
        // The progress dialog is created on the UI thread and handed to the loader. The download
        // itself then runs on a new background thread.
        final Dialog dialog = MCProgress.showDialog(ProductIntroduceDetailActivity.this);

        new Thread(new Runnable() {
            @Override
            public void run() {
                AsyncPDFLoader.loadFileFromUrl(url, dialog, new AsyncPDFLoader.PDFListener() {
                    @Override
                    public void gotoPDFACtivity(final String url) {
                        // The loader calls back off the UI thread, so starting the PDF activity is
                        // posted back to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(ProductIntroduceDetailActivity.this, ProductIntroduceDetailPDFActivity.class);
                                intent.setAction("android.intent.action.VIEW");
                                intent.putExtra("ProductIntroduce", mProductIntroduce);
                                intent.putExtra("buffer", url);
                                intent.putExtra("pdf_name", "");
                                // Watermark text comes from AsyncPDFLoader only when isAddWater is
                                // set; otherwise an empty string is sent.
                                intent.putExtra("water_text", isAddWater ? AsyncPDFLoader.getWaterText() : "");
                                intent.putExtra("pdf_water_count", 1);
                                // Request code 1000 is the code onActivityResult checks.
                                ProductIntroduceDetailActivity.this.startActivityForResult(intent, 1000);
                            }
                        });
                    }
                });
            }
        }).start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the PDF activity returns RESULT_OK, this activity closes as well. Any other result
        // leaves it open on its blank page.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            finish();
        }
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        // A wide viewport combined with overview mode fits the page to the screen width. Built-in
        // zoom stays enabled while its on-screen buttons are hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // JavaScript must be on for both bridges and for the image-click script injected after
        // each page load.
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);//隐藏缩放按钮
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Both bridge names get their own instance of the same class. The name imagelistner must
        // match window.imagelistner in addImageClickListner's script.
        mWebView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        mWebView.addJavascriptInterface(new JavascriptInterface(this), "crediteasemanager");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // mailto links are handed to an ACTION_SENDTO intent, and every other URL is
                // loaded in this same WebView. Returning true tells the WebView the app has
                // handled the navigation.
                if (url.startsWith("mailto:")) {// 判断用邮箱打开
                    Intent email = new Intent(Intent.ACTION_SENDTO,
                            Uri.parse(url));
                    startActivity(email);
                } else {
                    view.loadUrl(url);// 用自己的webview打开
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Re-enables JavaScript and then injects the image-click script after every
                // finished page, including pages reached through links.
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageFinished(view, url);
                addImageClickListner();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        mWebView.setWebChromeClient(new MyWebChromeClient());
    }

    private void addImageClickListner() {
        // The script collects every img src into arys. It then gives each image an onclick that
        // passes the full list, plus a one-element array holding the clicked src, to openImage.
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var arys = new Array();" +
                "for(var i=0;i<objs.length;i++)  {" +
                "arys.push(objs[i].src);" +
                "}" +
                "for(var j=0;j<objs.length;j++)  {" +
                "    objs[j].onclick=function()  " +
                "    {        var ary = new Array();" +
                "       ary.push(this.src);" +
                "       window.imagelistner.openImage(arys,ary);" +
                "      }  " +
                "}" +
                "})()");
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress reaches the bar as 0 to 100. At exactly 100 the bar is hidden through
            // ViewAnimationHideUtil.
            progressBarView.setProgress(newProgress);
            if (newProgress == 100) {
                ViewAnimationHideUtil.hideView(progressBarView);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Only the methods annotated with android.webkit.JavascriptInterface can be called from page
     * script. context is the activity passed in initWebView.
     */
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 离开页面html方法
         */
        @android.webkit.JavascriptInterface
        public void leavePage() {
            // Lets the page close this activity.
            finish();
        }

        @android.webkit.JavascriptInterface
        public void openImage(String[] imgUrls, String[] imgUrl) {
            ArrayList<String> list = new ArrayList<String>();

            for (int i = 0; i < imgUrls.length; i++) {
                if (!imgUrls[i].endsWith("/logo.png") && !imgUrls[i].contains("/icon_wap"))
                    list.add(imgUrls[i]);
            }

            if (list.size() > 0 && imgUrl.length > 0) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("imageUrls", list);
                intent.putExtra("imageUrl", imgUrl[0]);
                intent.putExtra("add_waterview", isAddWater);
                intent.setClass(context, ShowWebImageActivity.class);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        // Back on an access-URL page first steps back through the WebView's history and finishes
        // only when there is no history left. Every other page finishes at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mProductIntroduce != null && !StringUtils.isBlank(mProductIntroduce.getAccessUrl())) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else
                    finish();
            } else {
                finish();
            }
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    @Override
    public void onClick(View v) {
        // The case for message_num_text is reached only after setCommnetCountView has attached the
        // listener, which happens when the count is positive.
        switch (v.getId()) {
            case R.id.back_iamge:
                finish();
                break;
            case R.id.send_btn:
                sendComment();
                break;
            case R.id.right_titletext_textview:
                gotoProductIntroduceActivity();
                break;
            case R.id.share_image://分享
                getShareUrl();
                break;
            case R.id.message_num_text:
                gotoCommentActivity();
                break;
            default:
                break;
        }
    }

    private void getShareUrl() {
        // Sends the user's uid and the productId to the relay endpoint. The failure callback is
        // empty, so share() runs only after a successful response.
        User user = SampleApplicationLike.getUserMediator().getUser();
        Object[] params = {user.getUid(), productId};
        InvokerCallBack<String> shareCBBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String success) {
                // The JSON response is parsed into ProductIntroduceUrlBean, and its value becomes
                // the share source.
                ProductIntroduceUrlBean bean = JSON.parseObject(success, ProductIntroduceUrlBean.class);
                mProductRelay = bean.getValue();
                share();
            }

            @Override
            public void notifyFailed(int failCode, String failMsg) {
            }
        };
        try {
            HttpPresenter.getInstance().setShowLoading(true)
                    .setShowPromptDialog(true)
                    .loadDatas(this
                            , HTTPInterface.getProductRelayUrl()
                            , new IntroduceDetailRequestParamMaker(), null, shareCBBack, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享事件
     */
    private void share() {
        ShareUtils.ShareData data = new ShareUtils.ShareData();
        // Title and links all come from mProductRelay. The text is the secondary name followed
        // directly by the URL.
        data.mTitle = mProductRelay.getMane();
        data.mTitleUrl = mProductRelay.getUrl();
        data.mUrl = mProductRelay.getUrl();
        data.mSiteUrl = mProductRelay.getUrl();
        data.mText = mProductRelay.getSecName() + mProductRelay.getUrl();
        data.mSilent = false;

        // The product's small picture is used when one is present; otherwise the app icon is used
        // as the share image.
        if (!StringUtils.isBlank(mProductIntroduce.getProductPicAndSmall())) {
            data.mImageUrl = mProductIntroduce.getProductPicAndSmall();
        } else {
            data.initImagePath(this, R.drawable.icon_app);
        }
        List<String> platforms = new ArrayList<String>();
        // These four platforms are passed as hiddenPlatforms in the share data.
        platforms.add("Email");
        platforms.add("TencentWeibo");
        platforms.add("QZone");
        platforms.add("ShortMessage");
        data.hiddenPlatforms = platforms;
        ShareUtils.share(this, data);
    }


    /**
     * 跳转产品介绍
     */
    private void gotoProductIntroduceActivity() {
        Intent intent = new Intent(this, ProductIntroduceActivity.class);
        // Passes typeId on, which was read from this activity's own intent.
        intent.putExtra("typeId", typeId);
        startActivity(intent);
    }

    /**
     * 跳转评论列表
     */
    private void gotoCommentActivity() {
        Intent intent = new Intent(this, CommentActivity.class);
        // Passes productId on so the comment list is for the same product.
        intent.putExtra("productId", productId);
        startActivity(intent);
    }

    /**
     * 请求详情信息
     *
     * @throws Exception
     */
    protected void getProductIntroduceDetailRequest(int productId) throws Exception {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // Parameters go in the order uid, then productId, which is the order
        // IntroduceDetailRequestParamMaker receives them. The prompt dialog is turned off here, so
        // failures show only the toast built from the failure code.
        Object[] params = {user.getUid(), productId};
        InvokerCallBack<String> loadBackMethod = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String success) {
                ProductIntroduceBean bean = JSON.parseObject(success, ProductIntroduceBean.class);
                // A successful response stores the product and immediately drives refreshView.
                mProductIntroduce = bean.getValue();
                refreshView();
            }

            @Override
            public void notifyFailed(int failCode, String failMsg) {
                ToastUtils.show(DraneVexMessage.getMessage(failCode));
            }
        };

        HttpPresenter.getInstance().setShowLoading(true)
                .setShowPromptDialog(false)
                .loadDatas(this
                        , HTTPInterface.getProductIntroduceDetailUrl()
                        , new IntroduceDetailRequestParamMaker(), null, loadBackMethod, params);
    }

    /**
     * 评论数量
     *
     * @throws Exception
     */
    protected void getCommnetCountRequest(int productId) throws Exception {
        User user = SampleApplicationLike.getUserMediator().getUser();
        Object[] params = {user.getUid(), productId};
        InvokerCallBack<String> loadBackMethod = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String success) {
                CommentCountBean bean = JSON.parseObject(success, CommentCountBean.class);
                String strCount = bean.getValue();
                // A blank count counts as 0. Any other value is parsed as a decimal integer, so
                // "12" sets commentCount to 12 and shows the badge.
                if (StringUtils.isBlank(strCount)) {
                    commentCount = 0;
                } else {
                    commentCount = Integer.parseInt(strCount);
                }
                setCommnetCountView();
            }

            @Override
            public void notifyFailed(int failCode, String failMsg) {
                ToastUtils.show(DraneVexMessage.getMessage(failCode));
            }
        };

        HttpPresenter.getInstance().setShowLoading(true)
                .setShowPromptDialog(true)
                .loadDatas(this
                        , HTTPInterface.getCommentCountUrl()
                        , new IntroduceDetailRequestParamMaker(), null, loadBackMethod, params);
    }

    /**
     * 发送评论
     */
    private void sendComment() {
        String comment = commentEdit.getText().toString();
        // Blank text is rejected with a toast. Text longer than 200 characters is rejected too, so
        // exactly 200 characters is accepted.
        if (StringUtils.isBlank(comment)) {
            ToastUtils.show(this, R.string.comment_not_null);
        } else if (comment.length() > 200) {
            ToastUtils.show(this, R.string.comment_size_above_200);
        } else {
            try {
                sendCommentRequest(productId, commentEdit.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发出评论
     *
     * @throws Exception
     */
    protected void sendCommentRequest(int productId, String comment) throws Exception {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // Parameters go in the order uid, productId, comment, for CommentSendRequestParamMaker.
        Object[] params = {user.getUid(), productId, comment};
        InvokerCallBack<String> loadBackMethod = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String success) {
                // The count is raised locally and then broadcast. The badge itself is redrawn only
                // when this activity's own receiver gets the broadcast.
                commentCount++;
                sendCommentChangeBroadcast();
                InputTools.HideKeyboard(commentEdit);
                // The input is cleared only after the server accepts the comment, so a failed send
                // keeps the typed text.
                commentEdit.setText("");
                ToastUtils.show(ProductIntroduceDetailActivity.this, R.string.comment_send_success);
            }

            @Override
            public void notifyFailed(int failCode, String failMsg) {
                ToastUtils.show(DraneVexMessage.getMessage(failCode));
            }
        };

        HttpPresenter.getInstance().setShowLoading(true)
                .setShowPromptDialog(false)
                .loadDatas(this
                        , HTTPInterface.getPostCommentUrl()
                        , new CommentSendRequestParamMaker(), null, loadBackMethod, params);
    }

    private void sendCommentChangeBroadcast() {
        Intent intent = new Intent();
        intent.setAction("COMMENT_COUNT_CHANGE_BROADCAST");
        // The broadcast carries the full new total, not an increment.
        intent.putExtra("COMMENT_COUNT", commentCount);
        sendBroadcast(intent);
    }

    /**
     * Reads COMMENT_COUNT and keeps the current value if the extra is missing, then redraws the
     * badge. For example, after a send raises the count from 2 to 3, the broadcast carries 3 and
     * the badge shows "3".
     */
    private BroadcastReceiver CommentCountChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            commentCount = intent.getIntExtra("COMMENT_COUNT", commentCount);
            setCommnetCountView();
        }
    };
}
