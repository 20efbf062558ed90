/*
 * Shows a customer-service web page in a WebView and lets the page upload images from the camera
 * or the gallery. A file input on the page reaches openFileChooserCallBack through
 * ReWebChomeClient, which stores the WebView's callback and requests storage permission. Once that
 * is granted, a bottom dialog offers photo, import or cancel, and the chosen activity returns
 * through onActivityResult, which hands the Uri to whichever stored callback is set. The back key
 * is handed to the page's leavePage script, and the page closes the activity through the object
 * registered as crediteasemanager.
 */
package cn.dranevex.fso.crediteasemanager.feedback;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.widget.DialogUtil;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.util.AppUtils;
import cn.dranevex.fso.crediteasemanager.util.PermissionUtils;
import cn.dranevex.fso.crediteasemanager.view.DraneVexBaseActivity;

import java.io.File;

/**
 * 客服页面
 */

public class CustomServiceActivity extends DraneVexBaseActivity implements ReWebChomeClient.OpenFileChooserCallBack {

    private static String BASE_PATH = Environment.getExternalStorageDirectory() + "/ygj/uploadImg/";
    /**
     * Set by gotoSystemCamera before the camera starts and read in onActivityResult when the
     * result carries no Uri, so it must hold until the camera returns.
     */
    private String path;

    /**
     * Set in onStop when the app goes to the background and cleared in onRestart, so the page
     * reloads once per return from the background.
     */
    private boolean isAppBackground;

    @Bind(R.id.webview)
    public WebView mWebView;
    /**
     * Only one of these two is set per request: ReWebChomeClient passes the single-Uri callback
     * from the older chooser entry points and the array callback from onShowFileChooser, with null
     * for the other.
     */
    private ValueCallback<Uri> mUploadMsg;
    private ValueCallback<Uri[]> mMultUploadMsg;

    public CustomServiceActivity() {
        super.mDefaultRootViewResId = R.layout.public_base_layout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAppBackground = false;

        super.resetContentView(R.layout.activity_custom_service);

        initTitleView();

        initWebView();

        mWebView.loadUrl(getLoadurl());

    }

    @Override
    protected void onRestart() {
        if (AppUtils.isRunningForeground(this)) {
            // Reload only when the app is in front and onStop flagged a trip to the background;
            // clearing the flag first stops later restarts without such a trip from reloading.
            if (isAppBackground) {
                isAppBackground = false;
                mWebView.reload();
            }
        }
        super.onRestart();
    }

    @Override
    protected void onStop() {
        // The flag is set unless the app is still in the foreground with the screen locked, so a
        // plain screen lock does not force a reload on return.
        if (!AppUtils.isRunningForeground(this) || !AppUtils.isLockedScreen(this)) {
            isAppBackground = true;
        }
        super.onStop();
    }

    private String getLoadurl() {
        String userPowerUrl = HTTPInterface.getServericeBusyHtml();
        User user = SampleApplicationLike.getUserMediator().getUser();
        String userAccount = user.getUserAccount();
        String userId = user.getUserId();
        // For example, account a1 and id 42 give the service URL followed by
        // userAccount=a1&userId=42&theme=, with theme left empty.
        String baseUrl = userPowerUrl + "userAccount=" + userAccount + "&userId=" + userId + "&theme=";
        return baseUrl;
    }

    private void initTitleView() {
        hideTitleBar();
    }

    private void initWebView() {
        mWebView.setWebChromeClient(new ReWebChomeClient(this));
        mWebView.setWebViewClient(new ReWebViewClient());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);

        mWebView.addJavascriptInterface( new JavascriptInterface(this), "crediteasemanager");
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri result = null;
        // A cancelled or failed result answers both stored callbacks with null; the WebView needs
        // an answer before its file input can be used again.
        if (resultCode != RESULT_OK) {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
            }
            if (mMultUploadMsg != null) {
                mMultUploadMsg.onReceiveValue(null);
            }
            return;
        }
        switch (requestCode) {
            case Constants.IntentRequestCode.TAKE_PHOTO_REQUEST_CODE:
            case Constants.IntentRequestCode.SELECT_PIC:
                if (data != null) {
                    result = data.getData();
                }
                // A camera given EXTRA_OUTPUT may return no data, so a photo falls back to the
                // file whose path was saved before the camera was launched.
                if (result == null && requestCode == Constants.IntentRequestCode.TAKE_PHOTO_REQUEST_CODE) {
                    result = getFileUri(path);
                }
                // The array callback takes precedence and re-reads the raw intent itself, so the
                // Uri worked out above is used only for the single-Uri callback.
                if (mMultUploadMsg != null) {
                    onActivityResultAboveL(data);
                    break;
                }
                if (mUploadMsg != null) {
                    mUploadMsg.onReceiveValue(result);
                }
                break;
            default:
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(Intent intent) {
        Uri[] results = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            // A data string replaces any clip-data array, so an intent carrying both yields a
            // one-element array holding the parsed string.
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // When there is no intent, or it holds no Uri (as after a camera capture with
        // EXTRA_OUTPUT), the saved photo path is answered instead.
        if (results == null) {
            results = new Uri[]{getFileUri(path)};
        }
        mMultUploadMsg.onReceiveValue(results);
        mMultUploadMsg = null;
    }


    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> multUploadMsg, String acceptType) {
        // Both callbacks stay stored until a result or a cancel answers them; the source dialog
        // opens only from onPermissionGranted once storage access is granted.
        mUploadMsg = uploadMsg;
        mMultUploadMsg = multUploadMsg;
        // 9: 读取存储权限
        PermissionUtils.requestPermission(this, 9, this);
    }

    private void showCreationDialog(Activity activity) {
        final Dialog dialog = DialogUtil.showBottomDialog(activity, R.layout.layout_dialog_custom_service_bottom, R.style.hint_dialog, R.style.bottom_dialog_anim);
        // This covers cancel, from back, a tap outside or the cancel button. The photo and import
        // buttons call dismiss(), which does not reach this listener.
        dialog.setOnCancelListener(new ReOnCancelListener());
        dialog.findViewById(R.id.profile_create_pop_take_photo_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 5: 相机权限
                PermissionUtils.requestPermission(CustomServiceActivity.this, 5, CustomServiceActivity.this);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.profile_create_pop_import_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSystemDCIM(activity);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.profile_create_pop_cancel_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }


    /**
     * Answers each pending callback with null and then drops it, so the page's file input is
     * released when the user backs out of the dialog.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
            if (mMultUploadMsg != null) {
                mMultUploadMsg.onReceiveValue(null);
                mMultUploadMsg = null;
            }
        }
    }

    private void gotoSystemCamera(Activity activity) {
        // For example, a capture at millisecond 1234 is written to BASE_PATH + "1234.jpg", and
        // that path is kept for onActivityResult to fall back on.
        path = BASE_PATH + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(path));
        activity.startActivityForResult(intent, Constants.IntentRequestCode.TAKE_PHOTO_REQUEST_CODE);
    }

    private void gotoSystemDCIM(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), Constants.IntentRequestCode.SELECT_PIC);
    }

    /**
     * Creates the parent folder when the file does not exist yet, then returns a file-scheme Uri
     * for the path; the file itself is not created here.
     */
    public Uri getFileUri(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            File dir = file.getParentFile();
            dir.mkdirs();
        }
        Uri uri = Uri.fromFile(file);
        return uri;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isProceed = false;
        // Back is not passed to super, so the activity stays open until the page's leavePage
        // script calls JavascriptInterface.leavePage; false is returned for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //终止客服页面的后退效果，交由js来管理页面跳转。
            mWebView.loadUrl("javascript:leavePage()");
        } else {
            isProceed = super.onKeyDown(keyCode, event);
        }
        return isProceed;
    }

    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * The annotation is what exposes this method to page JavaScript on newer Android versions;
         * the WebView calls it off the UI thread, and it closes the page with finish.
         */
        @android.webkit.JavascriptInterface
        public void leavePage() {
            //关闭客服页面
            finish();
        }
    }

    @Override
    public void onPermissionGranted(int permissionCode) {
        // 5 and 9 are the request codes passed to PermissionUtils above: 9 (storage) opens the
        // source dialog and 5 (camera) starts the capture; other codes are ignored.
        switch (permissionCode){
            case 5:
                gotoSystemCamera(this);
                break;
            case 9:
                showCreationDialog(this);
                break;
        }
    }
}
