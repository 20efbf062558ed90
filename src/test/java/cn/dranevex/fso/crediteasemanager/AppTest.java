package cn.dranevex.fso.crediteasemanager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.view.login.LoginHelper;
import cn.dranevex.fso.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        OkHttpClient client = ReflectionHelpers.getStaticField(BaseHttpPresenter.class, "mOkHttpClient");
        for (int i = 0; client != null && i < 200 && client.dispatcher().runningCallsCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (its clock too) until the condition holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** Lets the network replies arrive and the main looper run for a moment. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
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
