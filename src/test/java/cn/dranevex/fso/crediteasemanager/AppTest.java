package cn.dranevex.fso.crediteasemanager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.field.GridViewItem;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.util.DoubleUtils;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.login.LoginHelper;
import cn.dranevex.fso.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The program as it joins itself under Robolectric: the Application from the manifest, the backend
 * stand-in on 127.0.0.1 reached through the app's own setting (the system property that
 * HTTPInterface reads), screens started from the intents the program sends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String ACCOUNT = "testuser01";
    public static final String PASSWORD = "abc12345";
    private static final String[] URL_SETTINGS = {"dranevex.api.url", "dranevex.h5.url"};

    protected Backend backend;
    private final String[] saved = new String[URL_SETTINGS.length];

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        for (int i = 0; i < URL_SETTINGS.length; i++) {
            saved[i] = System.getProperty(URL_SETTINGS[i]);
        }
        System.setProperty("dranevex.api.url", backend.baseUrl());
        System.setProperty("dranevex.h5.url", backend.baseUrl() + "h5/");
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void stopBackend() {
        finishRequests();
        backend.stop();
        for (int i = 0; i < URL_SETTINGS.length; i++) {
            if (saved[i] != null) {
                System.setProperty(URL_SETTINGS[i], saved[i]);
            }
        }
    }

    /**
     * Lets the program's requests still in flight get their answers in this test (a late answer
     * would land in the next test's main looper, e.g. dismissing a dialog of a closed screen).
     */
    private static void finishRequests() {
        for (int i = 0; i < 200 && busy(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the program's okhttp client has calls running or queued. */
    protected static boolean busy() {
        OkHttpClient client = ReflectionHelpers.getStaticField(BaseHttpPresenter.class, "mOkHttpClient");
        return client != null && client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0;
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (its clock too) until the condition holds; fails after 30 s of its clock. */
    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 600; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pause();
        }
        fail("condition not reached");
    }

    /**
     * Runs the main looper for 1.5 s of its clock, then on while the program's requests are under way
     * (slow hosts), so that their replies are shown before it returns; at most 300 rounds.
     */
    public static void settle() {
        for (int i = 0; i < 300; i++) {
            if (i >= 15 && !busy()) {
                // a reply is posted before its call counts as done: run it, it may send the next request
                shadowOf(Looper.getMainLooper()).idle();
                if (!busy()) {
                    return;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause();
        }
    }

    /** Logs the seeded account in the way the program does it silently (LoginHelper). */
    protected User logIn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new LoginHelper(host).login(ACCOUNT, PASSWORD, false);
        idleUntil(() -> SampleApplicationLike.getUserMediator().getUser() != null
                && SampleApplicationLike.getUserMediator().getUser().getUid() != null);
        return SampleApplicationLike.getUserMediator().getUser();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the screen that the given one asked for, with the program's own intent. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), next);
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in, opens the home tab and taps the grid item with that label; returns the screen it opens. */
    protected Activity fromHome(int label) {
        logIn();
        return open(start(MainActivity.class), label);
    }

    /** Taps the home grid item with that label; returns the screen it opens (not one the home tab started itself). */
    protected static Activity open(MainActivity main, int label) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the home tab itself started are not the grid's
        }
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((GridViewItem) grid.getAdapter().getItem(i)).getOptionName() == label) {
                grid.performItemClick(null, i, i);
                settle();
                return follow(main);
            }
        }
        throw new AssertionError("no grid item " + main.getString(label));
    }

    /** Hands the result that the finished screen set back to the screen that started it for a result. */
    protected static void returnResult(Activity finished, Activity caller) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        settle();
    }

    /** A tap, as a user makes it: never within the program's 0.8 s double-tap guard of the last one. */
    public static void click(View view) {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        view.performClick();
        settle();
    }

    /** Taps the title bar's right action (add, search, commit, edit). */
    public static void tapTitleRight(Activity screen) {
        click(screen.getWindow().getDecorView().findViewWithTag("right_action"));
    }

    /** The texts of the dialog shown last, "" if none is showing. */
    public static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** The list's own adapter (its header and footer left out). */
    protected static ListAdapter own(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    /** The texts of every row the list's own adapter shows (as the user sees them by scrolling), one after the other. */
    public static String rowTexts(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < own(list).getCount(); i++) {
            out.append(texts(own(list).getView(i, null, list))).append("--\n");
        }
        return out.toString();
    }

    /** Taps the row showing the text, as a tap on the list does (positions count the list's header). */
    public static void tapRow(ListView list, String text) {
        ListAdapter adapter = own(list);
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (texts(row).contains(text)) {
                ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
                list.performItemClick(row, i + list.getHeaderViewsCount(), adapter.getItemId(i));
                settle();
                return;
            }
        }
        fail("no row with " + text + " in\n" + rowTexts(list));
    }

    /** The visible texts under a view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
