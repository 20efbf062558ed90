/*
 * Covers the service-and-feedback hub reached from the me tab's top grid: the customer-service web
 * page, its file input fed from the album or the camera, its back key routed through page script,
 * and the written-feedback form. hub() and customService() chain the navigation. pagePicksFile()
 * plays the page's part by calling the WebView's chrome client directly, and its callback stores
 * the result in chosen.
 */
package cn.dranevex.fso.crediteasemanager.jobs.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.feedback.CustomServiceActivity;
import cn.dranevex.fso.crediteasemanager.feedback.ServiceFeedbackActivity;
import cn.dranevex.fso.crediteasemanager.view.FeedbackActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;


/** The service and feedback hub, the customer-service page with photos, written feedback. */
public class ServiceFeedbackTest extends MeTabFlow {
    /**
     * Whatever the chrome client hands back to the page's file input; null until the callback
     * runs.
     */
    private Uri[] chosen;

    private Activity hub() {
        meTab();
        tapGridItem(R.id.gridview_top, R.string.personal_label_feedback_txt);
        Activity hub = follow(main);
        assertTrue(hub instanceof ServiceFeedbackActivity);
        return hub;
    }

    private CustomServiceActivity customService() {
        Activity hub = hub();
        hub.findViewById(R.id.service_feedback_custom_service_id).performClick();
        return (CustomServiceActivity) follow(hub);
    }

    /** The page's file input asks the WebView for an image, as onShowFileChooser is called. */
    private void pagePicksFile(CustomServiceActivity service) {
        WebView web = service.findViewById(R.id.webview);
        // Calls onShowFileChooser as a WebView would for a single-file image input. The app
        // answers with a dialog offering album or camera, and the URIs it returns land in chosen.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, (ValueCallback<Uri[]>) uris -> chosen = uris,
                new WebChromeClient.FileChooserParams() {
                    public int getMode() { return MODE_OPEN; }
                    public String[] getAcceptTypes() { return new String[]{"image/*"}; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    public Intent createIntent() { return null; }
                });
    }

    @Test
    public void customServicePageOpensForMeAndGetsAPhotoFromTheAlbum() {
        CustomServiceActivity service = customService();
        ShadowWebView web = shadowOf((WebView) service.findViewById(R.id.webview));
        // The page URL carries the account and the user id, with an empty theme parameter.
        assertEquals(backend.baseUrl() + "h5/receive.html?userAccount=testuser01&userId=10001&theme=",
                web.getLastLoadedUrl());

        pagePicksFile(service);
        ShadowDialog.getLatestDialog().findViewById(R.id.profile_create_pop_import_id).performClick();
        Intent album = shadowOf(service).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(service).receiveResult(album, Activity.RESULT_OK, new Intent().setData(photo));
        // The album result's data URI must reach the page unchanged, as a one-element array.
        assertArrayEquals(new Uri[]{photo}, chosen);
    }

    @Test
    public void cameraPhotoIsHandedToThePageAndBackLeavesThroughThePage() throws Exception {
        CustomServiceActivity service = customService();
        pagePicksFile(service);
        ShadowDialog.getLatestDialog().findViewById(R.id.profile_create_pop_take_photo_id).performClick();
        Intent camera = shadowOf(service).getNextStartedActivityForResult().intent;
        // The camera writes to the URI the app put in EXTRA_OUTPUT, so a null result intent is
        // enough and the page must receive that URI.
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(service).receiveResult(camera, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{shot}, chosen);

        ShadowWebView web = shadowOf((WebView) service.findViewById(R.id.webview));
        // Back does not finish the activity; it only asks the page to run leavePage(). The
        // activity finishes once the page calls leavePage on the crediteasemanager bridge, which
        // is invoked by reflection because getJavascriptInterface returns it as Object.
        service.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:leavePage()", web.getLastLoadedUrl());
        assertFalse(service.isFinishing());
        Object bridge = web.getJavascriptInterface("crediteasemanager");
        bridge.getClass().getMethod("leavePage").invoke(bridge);
        assertTrue(service.isFinishing());
    }

    @Test
    public void writtenFeedbackIsStored() {
        Activity hub = hub();
        hub.findViewById(R.id.service_feedback_advice_id).performClick();
        Activity feedback = follow(hub);
        assertTrue(feedback instanceof FeedbackActivity);
        type(feedback, R.id.editer_area_content_id, "希望增加夜间模式");
        // The counter shows the length of the typed text: 8 for this eight-character sentence.
        assertEquals("8", ((TextView) feedback.findViewById(R.id.editer_area_words_number_id)).getText().toString());
        tapTitleRight(feedback);
        // The advice row appears once the post completes, with the text and the user id, and a
        // success dialog must be showing.
        idleUntil(() -> !backend.store().rows("advices").isEmpty());
        JSONObject advice = backend.store().rows("advices").get(0);
        assertEquals("希望增加夜间模式", advice.getString("adviceDesc"));
        assertEquals("10001", advice.getString("adviceUserId"));
        assertTrue(dialogTexts().contains(feedback.getString(R.string.feedback_success_txt)));
    }
}
