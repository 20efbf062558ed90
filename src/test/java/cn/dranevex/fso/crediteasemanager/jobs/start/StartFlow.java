/*
 * Walks the app's start chain the way a user does and hands each screen to the next step. launch()
 * starts the manifest's launcher, skips a splash ad when one is shown and returns the screen the
 * splash starts. loginScreen() goes through the guide when it appears, and home() logs in and sets
 * the gesture. Every hop waits in next(), which relies on started() to see a pending start and on
 * follow() to get that screen, so screens must be taken in the order the app opens them. draw()
 * and drag() turn pad point numbers into touch events.
 */
package cn.dranevex.fso.crediteasemanager.jobs.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.AppTest;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.login.GestureEditActivity;
import cn.dranevex.fso.crediteasemanager.view.login.LoginActivity;
import cn.dranevex.fso.crediteasemanager.widget.GestureContentView;

import org.robolectric.RuntimeEnvironment;

/** The start chain as a user walks it: launcher, guide, login screen, gesture pad. */
public abstract class StartFlow extends AppTest {
    /** The gesture drawn in these runs: the top row and the centre (points 1..9, row by row). */
    protected static final int[] PATTERN = {1, 2, 3, 5};

    /** Starts the launcher activity of the manifest, as Android does, and follows it until the splash hands over. */
    protected static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent is read from the manifest, so changing the launcher activity needs no
        // change here.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", intent);
        Activity splash = start(launcher(intent), intent);
        View skip = splash.findViewById(R.id.jump_view);
        // The splash either moves on by itself or shows the skip view of an ad cached on an
        // earlier start, so waiting for either case lets both first and later starts pass.
        idleUntil(() -> started(splash) || skip.getVisibility() == View.VISIBLE);
        if (skip.getVisibility() == View.VISIBLE) {
            // the ad of the last start is up: skip it
            skip.performClick();
        }
        return next(splash);
    }

    private static Class<? extends Activity> launcher(Intent intent) {
        try {
            // A missing launcher class becomes a test failure instead of a checked exception.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the screen starts another one, then starts that. */
    protected static Activity next(Activity from) {
        idleUntil(() -> started(from));
        return follow(from);
    }

    /** Whether a screen of the program was started (the system's permission request, which the user leaves open, is dropped). */
    protected static boolean started(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        // An intent without a component is implicit: it is taken off the queue and the check runs
        // again, so only explicit starts of the app's own screens count.
        if (intent != null && intent.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
            return started(from);
        }
        return intent != null;
    }

    /** Pages the guide to its end and taps its start button. */
    protected static Activity throughGuide(Activity guide) {
        ((ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(Integer.MAX_VALUE, false);
        // The pager was just set past its end, which ViewPager clamps to the last page, so this
        // tap happens on the guide's final page.
        guide.findViewById(R.id.guide_start_button).performClick();
        return next(guide);
    }

    /** The first start up to the login screen (through the guide). */
    protected static LoginActivity loginScreen() {
        Activity screen = launch();
        // A first start goes through the guide. When the launcher leads straight to login, the
        // guide step is skipped.
        return (LoginActivity) (screen instanceof LoginActivity ? screen : throughGuide(screen));
    }

    /** The first start, login with the seeded account and gesture setup: the home tab. */
    protected static MainActivity home() {
        // The casts assume that the seeded account, logged in for the first time, goes to gesture
        // setup and from there to the home screen.
        MainActivity main = (MainActivity) createGesture((GestureEditActivity) logInOn(loginScreen(), ACCOUNT, PASSWORD));
        settle();
        return main;
    }

    /** Types the account and password on the login screen and taps login; returns the screen it leads to. */
    protected static Activity logInOn(LoginActivity login, String account, String password) {
        login.userNameEditText.setText(account);
        login.pwdEditText.setText(password);
        login.loginButton.performClick();
        return next(login);
    }

    /** Draws the pattern twice on the gesture setup screen; returns the screen it leads to. */
    protected static Activity createGesture(GestureEditActivity edit) {
        draw(edit.mGestureContainer, PATTERN);
        // Gesture setup takes the pattern twice, and only after the second drawing does the next
        // screen start.
        draw(edit.mGestureContainer, PATTERN);
        return next(edit);
    }

    /** Drags a finger through the points (1..9, row by row) of the gesture pad in the container, then lifts it. */
    protected static void draw(ViewGroup container, int... points) {
        GestureContentView pad = null;
        // If several pads are found, the last one wins; the assertion below fails when there is
        // none.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof GestureContentView) {
                pad = (GestureContentView) container.getChildAt(i);
            }
        }
        assertNotNull("no gesture pad", pad);
        drag(pad, points);
        settle();
    }

    /** Drags a finger through the points (1..9, row by row) of the gesture pad, then lifts it. */
    public static void drag(GestureContentView pad, int... points) {
        // The touch events go to the pad's first child, not to the pad itself.
        View line = pad.getChildAt(0);
        // The pad is treated as a 3 by 3 grid spanning the screen width, so each cell is a third
        // of that width.
        float block = pad.getResources().getDisplayMetrics().widthPixels / 3f;
        int action = MotionEvent.ACTION_DOWN;
        float x = 0;
        float y = 0;
        for (int p : points) {
            // Point p sits at the centre of its cell. For p = 5, (4 % 3 + 0.5) and (4 / 3 + 0.5)
            // both give 1.5 cells, so on a 480-pixel-wide screen (cell 160) the touch lands at
            // (240, 240).
            x = ((p - 1) % 3 + 0.5f) * block;
            y = ((p - 1) / 3 + 0.5f) * block;
            line.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
            // Only the first point is a down and the rest are moves, so the whole pattern is one
            // stroke.
            action = MotionEvent.ACTION_MOVE;
        }
        // The finger lifts at the last point. With no points there is no down event, and the lift
        // lands at (0, 0).
        line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected static String text(Activity activity, int id) {
        // The lookup starts at the window's decor view, so an id anywhere in the window is found.
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
