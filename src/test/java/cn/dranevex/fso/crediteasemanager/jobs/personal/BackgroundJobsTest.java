/*
 * Drives the app's background work under Robolectric: a statistics event from the video player,
 * the push alias and tags set at login, push notifications opened or received with the app in
 * front or behind, and a hot-fix patch fetched when the app leaves the foreground. Each test first
 * reaches a logged-in state through the inherited MeTabFlow helpers and the fake backend. It then
 * injects the outside event (a broadcast, a process or task list, or a backend row) and checks
 * which screen or service the app starts next. push() and nextStarted() wrap the
 * broadcast-then-settle step and the check that something was started.
 */
package cn.dranevex.fso.crediteasemanager.jobs.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.jpush.JPushModel;
import cn.dranevex.fso.crediteasemanager.tinker.service.DownLoadFixPackService;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.view.AboutActivity;
import cn.dranevex.fso.crediteasemanager.view.AppointmentActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactInvestTrendActivity;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.MessageActivity;
import cn.dranevex.fso.crediteasemanager.view.ProductIntroduceDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.SplashActivity;
import cn.dranevex.fso.crediteasemanager.view.VideoPlayerActivity;
import cn.dranevex.fso.crediteasemanager.view.fragment.WealthTVFragment;

import cn.dranevex.fso.server.StatisticsCollector;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garretro.statistics.analysis.StatisticsConfig;
import com.garretro.statistics.storage.CacheDatabaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Background jobs: statistics events, push and hot fix; share is tried in MeTabTest. */
public class BackgroundJobsTest extends MeTabFlow {
    /**
     * The Robolectric application shared by every test; broadcasts are sent through it, and the
     * activities and services it starts are read back from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void push(String action, String extra) {
        // Built like a JPush broadcast: the app's package as category, an alert text, and the
        // extra JSON whose type and code the tests below vary to choose the screen that opens.
        Intent intent = new Intent(action).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_ALERT, "新品预约开始了")
                .putExtra(JPushInterface.EXTRA_EXTRA, extra)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 3);
        app.sendBroadcast(intent);
        // settle() runs after the send so the receiver's work is done before the caller looks for
        // a started activity or a dialog.
        settle();
    }

    /**
     * Takes the next started activity from the application's queue and fails if there is none;
     * each call consumes one entry, so consecutive calls see successive starts.
     */
    private Intent nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void videoCommentsTabIsRecordedWithMyUserId() {
        // The statistics SDK is pointed at a collector handler on the fake backend through a
        // system property; the finally block clears it so later tests never post to this handler.
        StatisticsCollector collector = new StatisticsCollector();
        backend.rawHandler("payappsdk/app/", collector);
        System.setProperty(StatisticsConfig.COLLECTOR_URL_PROPERTY, backend.baseUrl() + "payappsdk/app/");
        try {
            logIn();
            MainActivity home = start(MainActivity.class);
            home.findViewById(R.id.bottom_tab_video).performClick();
            settle();
            WealthTVFragment tv = (WealthTVFragment) home.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof WealthTVFragment).findFirst().get();
            // The pager's image item exists only once the video list has loaded, so the test waits
            // for it before clicking.
            idleUntil(() -> tv.tvViewPager.findViewById(R.id.viewppager_item_imageview) != null);
            tv.tvViewPager.findViewById(R.id.viewppager_item_imageview).performClick();
            VideoPlayerActivity player = (VideoPlayerActivity) follow(home);
            // Moving the player's list pager to index 1 is the action this test expects to record
            // the A003 event.
            player.tvListViewPager.setCurrentItem(1);
            CacheDatabaseHelper cache = CacheDatabaseHelper.getInstance(app);
            // The event may still be in the SDK's cache database or may already have been posted,
            // so recorded() looks in both until it appears.
            idleUntil(() -> recorded(cache, collector) != null);
            JSONObject event = recorded(cache, collector);
            assertEquals("10001", event.getString("user_id"));
            assertEquals("点击“互动留言”", event.getString("action"));
            String shown = player.videoNameTv.getText().toString();
            // PARAM1 must be the backend id of the video whose title the player shows, found by
            // matching that title in the videos table.
            assertEquals(backend.store().find("videos", "title", shown).getString("id"),
                    event.getJSONObject("params").getString("PARAM1"));
        } finally {
            System.clearProperty(StatisticsConfig.COLLECTOR_URL_PROPERTY);
        }
    }

    /** The A003 event, still in the SDK's cache or already at the collector. */
    private static JSONObject recorded(CacheDatabaseHelper cache, StatisticsCollector collector) {
        // Collector events come first, then cached ones; the cache query returns comma-joined JSON
        // objects, which is why it is wrapped in brackets to parse as an array. Only the first
        // event with EVENT_CODE A003 is returned, and null when there is none.
        List<Object> events = new ArrayList<>(collector.events());
        events.addAll(JSON.parseArray("[" + cache.queryContentsByType("event") + "]"));
        for (Object event : events) {
            // JSON.toJSON turns entries from both sources into a JSONObject, whatever type each
            // list holds.
            JSONObject json = (JSONObject) JSON.toJSON(event);
            if ("A003".equals(json.getJSONObject("params").getString("EVENT_CODE"))) {
                return json;
            }
        }
        return null;
    }

    @Test
    public void pushAliasAndTagAreTheLoggedInUserAndDepartment() {
        meTab();
        // The alias and tags are read from JPushInterface's static fields by reflection: the alias
        // must be the logged-in user's id, and the tags exactly the one value "201".
        assertTrue(JPushModel.getInstance().isPushStarted());
        assertEquals("10001", ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
        assertEquals(Collections.singleton("201"), ReflectionHelpers.<Set<String>>getStaticField(JPushInterface.class, "tags"));
    }

    @Test
    public void openedPushOpensItsScreenOverTheAppInFront() {
        meTab();
        // Type 1 with an empty code opens the message list; type 2 opens the product detail and
        // passes the code as the integer productId, so "12" arrives as 12.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":1,\"code\":\"\"}");
        assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":2,\"code\":\"12\"}");
        Intent strategy = nextStarted();
        assertEquals(ProductIntroduceDetailActivity.class.getName(), strategy.getComponent().getClassName());
        assertEquals(12, strategy.getIntExtra("productId", 0));
    }

    @Test
    public void pushReceivedInFrontAsksBeforeOpening() {
        meTab();
        // A notification received (not opened) while the app is in front shows a dialog with the
        // alert text instead of starting a screen. It also broadcasts the appointment-count
        // action, and only OK on that dialog starts AppointmentActivity.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":4,\"code\":\"\"}");
        idleUntil(() -> dialogTexts().contains("新品预约开始了"));
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "MESSAGE_APPOINMENT_COUNT_BROADCAST".equals(i.getAction())));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.okButton).performClick();
        assertEquals(AppointmentActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pushOpenedInBackgroundGoesThroughTheSplashChain() {
        meTab();
        // Marking the app's only process as background importance makes the opened notification
        // arrive as if the app were not in front.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":0,\"code\":\"\"}");
        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash must carry FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
        // started from a non-activity context such as a receiver.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // the chain ends on the home screen, which opens the pushed screen
        start(MainActivity.class);
        // Type 0 is expected to end on ContactInvestTrendActivity, started once MainActivity is
        // created rather than from the receiver.
        assertEquals(ContactInvestTrendActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void hotFixPatchIsFetchedAndHandedToTinkerWhenTheAppGoesToTheBackground() throws Exception {
        byte[] data = {'P', 'K', 3, 4, 1, 2};
        JSONObject patch = new JSONObject();
        patch.put("path", "patch/fix-1.apk");
        patch.put("data", Base64.getEncoder().encodeToString(data));
        // The patch bytes are stored base64-encoded in the patches table under their path, and the
        // hotFixes row points the app at that path's URL with os "1".
        backend.store().rows("patches").add(patch);
        JSONObject fix = new JSONObject();
        fix.put("os", "1");
        fix.put("url", backend.baseUrl() + "patch/fix-1.apk");
        backend.store().rows("hotFixes").add(fix);

        // AboutActivity is set up, and then the task list is made to show only a launcher on top
        // before it stops. On stop the app therefore sees itself leave the foreground and starts
        // DownLoadFixPackService.
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        ActivityManager.RunningTaskInfo launcher = new ActivityManager.RunningTaskInfo();
        launcher.topActivity = new ComponentName("com.android.launcher", "Launcher");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(launcher));
        about.pause().stop();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadFixPackService.class.getName(), service.getComponent().getClassName());
        // The download service is run by hand with startCommand; it then starts Tinker's patch
        // service, awaited with peek so that intent stays queued for the next line.
        Robolectric.buildService(DownLoadFixPackService.class, service).create().startCommand(0, 1);
        idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Intent tinker = shadowOf(app).getNextStartedService();
        assertEquals("com.tencent.tinker.lib.service.TinkerPatchService", tinker.getComponent().getClassName());
        // The file handed to Tinker must hold exactly the bytes the backend served, and the
        // hot-fix URL is then saved under HOTFIX_ID.
        assertArrayEquals(data, Files.readAllBytes(new File(tinker.getStringExtra("patch_path_extra")).toPath()));
        assertEquals(fix.getString("url"), SharedPreferencedUtil.getString(app, Constants.HOTFIX_ID));
    }
}
