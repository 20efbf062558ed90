/*
 * Base for the wealth-TV tests: every test starts logged in, with the downloader's service bound
 * inside the Robolectric process, and the downloader is paused, cleared and unbound after it. The
 * static helpers walk the screens as a user does: openTab and openChannel reach the tab and a
 * channel, tap and confirm press a button by its text, followService runs the next service the
 * program started, and page finds a pager's fragment. serveDownloads, which logs in last, runs
 * before a test opens any screen.
 */
package cn.dranevex.fso.crediteasemanager.jobs.video;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.AppTest;
import cn.dranevex.fso.crediteasemanager.offLineWealthVideo.VideoUtil;
import cn.dranevex.fso.crediteasemanager.view.ChannelTVActivity;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.fragment.WealthTVFragment;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Wealth TV as the user reaches it: logged in, MainActivity's wealth-TV tab. Robolectric runs one
 * process, so the downloader's service (its own process on a device) is bound in-process here and
 * its tasks are cleared after each test. A tall screen lays out every row of the short lists.
 */
@Config(qualifiers = "h1200dp")
public abstract class VideoTest extends AppTest {

    @Before
    public void serveDownloads() {
        // the download folder is fixed when VideoUtil loads, so it outlives a test
        File[] left = new File(VideoUtil.DOWN_PATH).listFiles();
        // listFiles returns null when the folder is missing, which ends the loop at once; only
        // top-level entries are deleted, and a subfolder with files in it stays, since File.delete
        // fails on it.
        for (int i = 0; left != null && i < left.length; i++) {
            left[i].delete();
        }
        // room on the device: the downloader sets aside a file of the size the server tells
        ShadowStatFs.registerStats(VideoUtil.DOWN_PATH, 100000, 100000, 100000);
        Application app = RuntimeEnvironment.getApplication();
        Class<FileDownloadService.SeparateProcessService> service = FileDownloadService.SeparateProcessService.class;
        // bindService for the downloader's component hands back the binder of a service built in
        // this process, so the downloader talks to it without another process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service),
                Robolectric.buildService(service).create().get().onBind(new Intent(app, service)));
        // the service took over the process-wide message flow; on a device the app's process keeps its own
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // Logging in comes after the download setup.
        logIn();
    }

    @After
    public void stopDownloads() {
        // Tasks are paused before their data is cleared and the service unbound, so nothing left
        // running carries into the next test.
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().clearAllTaskData();
        FileDownloader.getImpl().unBindService();
    }

    /** Opens the home screen and taps the wealth-TV tab. */
    static WealthTVFragment openTab() {
        MainActivity main = start(MainActivity.class);
        main.vedioTabView.performClick();
        settle();
        // The tab's fragment is found by type among those the activity's manager holds; get()
        // throws if the tap added none.
        return (WealthTVFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WealthTVFragment).findFirst().get();
    }

    /** Taps the column icon of that name on the wealth-TV tab and follows to the channel screen. */
    static ChannelTVActivity openChannel(String name) {
        WealthTVFragment tv = openTab();
        ViewGroup columns = tv.columnFlowLayout;
        // Every column whose text contains the name is clicked, not just the first.
        for (int i = 0; i < columns.getChildCount(); i++) {
            if (texts(columns.getChildAt(i)).contains(name)) {
                columns.getChildAt(i).performClick();
            }
        }
        return (ChannelTVActivity) follow(tv.getActivity());
    }

    /** Taps the shown view whose text that is (e.g. a dialog's button) under the root. */
    static void tap(View root, String text) {
        // Hidden views and everything under them are skipped, so a button in a hidden part of a
        // dialog is never pressed.
        if (root.getVisibility() != View.VISIBLE) {
            return;
        }
        // The text must match exactly; every match under the root is clicked, in child order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Taps the button of the dialog shown last. */
    static void confirm(String button) {
        // Searches the whole decor view of the latest dialog, then settles so the click's work
        // runs.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
        settle();
    }

    /** The text of the toast shown last. */
    static String toast() {
        return texts(ShadowToast.getLatestToast().getView());
    }

    /** Runs the service of that class that the program started next, with the program's own intent. */
    static void followService(Class<? extends Service> service) {
        Intent intent;
        // Started intents are taken in order; those of other services are skipped and used up, and
        // running out fails the assertion.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("no " + service.getSimpleName() + " was started", intent);
        } while (!service.getName().equals(intent.getComponent().getClassName()));
        // The service is built with the program's intent, created, and given flags 0 and start id
        // 1.
        Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }

    /** The page's fragment as the pager's adapter tagged it. */
    static Fragment page(ChannelTVActivity channel, int position) {
        return channel.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + channel.pager.getId() + ":" + position);
    }
}
