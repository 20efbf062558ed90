package cn.dranevex.fso.crediteasemanager.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The gesture lock: a drawn pattern is its code string; verify mode compares it with the stored one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GestureContentViewTest {

    private Activity activity;
    private final List<String> calls = new ArrayList<String>();

    private final GestureDrawline.GestureCallBack callBack = new GestureDrawline.GestureCallBack() {
        public void onGestureCodeInput(String inputCode) {
            calls.add("input " + inputCode);
        }

        public void checkedSuccess() {
            calls.add("success");
        }

        public void checkedFail() {
            calls.add("fail");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private GestureContentView show(boolean verify, String password) {
        GestureContentView view = new GestureContentView(activity, verify, password, callBack);
        RelativeLayout parent = new RelativeLayout(activity);
        activity.setContentView(parent);
        view.setParentView(parent);
        return view;
    }

    /** Drags a finger through the given points (1..9, row by row), then lifts it. */
    private void draw(GestureContentView view, int... points) {
        View line = view.getChildAt(0);
        float block = activity.getResources().getDisplayMetrics().widthPixels / 3f;
        int action = MotionEvent.ACTION_DOWN;
        float x = 0, y = 0;
        for (int p : points) {
            x = ((p - 1) % 3 + 0.5f) * block;
            y = ((p - 1) / 3 + 0.5f) * block;
            line.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
            action = MotionEvent.ACTION_MOVE;
        }
        line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void drawnPatternReachesCallbackAsItsCode() {
        GestureContentView view = show(false, "");
        draw(view, 1, 2, 3, 5);
        assertEquals("[input 1235]", calls.toString());
    }

    @Test
    public void verifyModeAcceptsStoredPatternOnly() {
        GestureContentView view = show(true, "1235");
        draw(view, 1, 4, 7);
        // the pattern stays on screen until cleared; input is ignored meanwhile
        draw(view, 1, 2, 3, 5);
        view.clearDrawlineState(1300L);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1300));
        draw(view, 1, 2, 3, 5);
        assertEquals("[input 147, fail, input 1235, success]", calls.toString());
    }
}
