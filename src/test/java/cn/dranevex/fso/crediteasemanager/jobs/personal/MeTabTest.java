/*
 * Checks the me tab's own screens end to end against the fake backend: the user and clients cards,
 * the profile with a portrait picked from the album and cropped, the spread page and the clients
 * registered through it, sharing the app, and the about screen. Each test starts with meTab() or a
 * helper built on it. register() posts to the spread page directly before the app is opened, so
 * the clients list has a row to show.
 */
package cn.dranevex.fso.crediteasemanager.jobs.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.AboutActivity;
import cn.dranevex.fso.crediteasemanager.view.InvestCustomActivity;
import cn.dranevex.fso.crediteasemanager.view.MyProfileActivity;
import cn.dranevex.fso.crediteasemanager.view.SpreadCustomListActivity;
import cn.dranevex.fso.crediteasemanager.view.SpreadCustomShareActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The me tab, my profile and portrait, the spread link and its clients, share app, about. */
public class MeTabTest extends MeTabFlow {

    @Test
    public void meTabShowsMeAndMyClientsCard() {
        // texts() gathers the text shown under the info view, which must include the logged-in
        // account's name and city.
        String shown = texts(meTab().findViewById(R.id.mine_info_id));
        assertTrue(shown, shown.contains("测试用户") && shown.contains("北京"));
        // The mask over the clients card must be hidden, and the total must be a plain number.
        assertEquals(View.GONE, main.findViewById(R.id.client_custom_info_mask_view_id).getVisibility());
        assertTrue(((TextView) main.findViewById(R.id.total_custom_num)).getText().toString().matches("\\d+"));
        main.findViewById(R.id.client_custom_info_id).performClick();
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(InvestCustomActivity.class.getName(), card.getComponent().getClassName());
        // The clients card opens InvestCustomActivity and passes the survey object under
        // "InvestSurvey".
        assertNotNull(card.getSerializableExtra("InvestSurvey"));
    }

    @Test
    public void profileShowsMeAndUploadsANewPortraitFromTheAlbum() throws Exception {
        meTab().findViewById(R.id.mine_info_id).performClick();
        Activity profile = follow(main);
        assertTrue(profile instanceof MyProfileActivity);
        String shown = texts(profile.getWindow().getDecorView());
        assertTrue(shown, shown.contains("13800138000") && shown.contains("testuser01@example.com")
                && shown.contains("E10001"));

        profile.findViewById(R.id.my_profile_portrait_id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.profile_create_pop_import_id).performClick();
        // The album pick is started for a result. The test writes a real 40 by 40 JPEG into the
        // cache and returns its file URI, and the app must start a crop with that same URI.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        File picked = new File(profile.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(picked), crop.getData());
        // The crop result carries a 20 by 20 bitmap under "data". The upload counts as done once
        // the user's userPicPath is filled, and exactly one headImages row must exist for user
        // 10001.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        idleUntil(() -> !user().getString("userPicPath").isEmpty());
        assertEquals(1, backend.store().findAll("headImages", "userId", 10001).size());
    }

    @Test
    public void spreadLinkOpensMyInvitePageAndSharesIt() {
        meTab();
        tapGridItem(R.id.gridview_top, R.string.personal_label_share_contact_txt);
        Activity page = follow(main);
        assertTrue(page instanceof SpreadCustomShareActivity);
        String url = backend.baseUrl() + "spread/10001.html";
        // The invite page loads spread/<userId>.html from the backend, and the title's right
        // button starts a chooser whose wrapped ACTION_SEND text contains that URL.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        tapTitleRight(page);
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(url));
    }

    @Test
    public void clientsWhoRegisteredOnMySpreadPageAreListed() throws Exception {
        register("13911112222");
        meTab().findViewById(R.id.mine_info_id).performClick();
        Activity profile = follow(main);
        // The spread clients list is reached from the profile's right title button, not from the
        // grid.
        tapTitleRight(profile);
        Activity list = follow(profile);
        assertTrue(list instanceof SpreadCustomListActivity);
        String shown = texts(list.findViewById(R.id.spread_custom_list_xListView));
        assertTrue(shown, shown.contains("13911112222"));
    }

    @Test
    public void shareAppHandsTheTextToTheSystemSendChooser() {
        meTab();
        tapGridItem(R.id.gridview_bottom, R.string.personal_label_share_txt);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share app starts the chooser straight from MainActivity, and the shared text must begin
        // with the personal_share_txt string.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.personal_share_txt)));
    }

    @Test
    public void aboutShowsTheVersion() {
        meTab();
        tapGridItem(R.id.gridview_bottom, R.string.personal_label_about_txt);
        Activity about = follow(main);
        assertTrue(about instanceof AboutActivity);
        assertTrue(texts(about.getWindow().getDecorView()).contains("3.3.0"));
    }

    /** A visitor registers on the user's spread page, as its form posts. */
    private void register(String phone) throws Exception {
        // Posts the mobilePhone form field straight to the backend's spread page, outside the app,
        // and requires status 200, so the client exists before the list loads.
        HttpURLConnection post = (HttpURLConnection) new URL(backend.baseUrl() + "spread/10001.html").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("mobilePhone=" + phone).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
    }
}
