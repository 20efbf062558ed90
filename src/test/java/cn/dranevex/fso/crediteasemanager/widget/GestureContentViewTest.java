/*
 * Builds a GestureContentView in a bare activity, draws patterns on it with StartFlow.drag, and
 * records every callback as a string in calls. Without verify, a drawn pattern only reaches
 * onGestureCodeInput. With verify it is also checked against the stored code, and checkedSuccess
 * or checkedFail follows.
 */
package cn.dranevex.fso.crediteasemanager.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.RelativeLayout;

import cn.dranevex.fso.crediteasemanager.jobs.start.StartFlow;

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
    /**
     * Each callback adds one entry, so the list's toString shows the calls in order.
     */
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
        // setParentView is called only once the parent is the activity's content.
        view.setParentView(parent);
        return view;
    }

    @Test
    public void drawnPatternReachesCallbackAsItsCode() {
        GestureContentView view = show(false, "");
        // Dragging through points 1, 2, 3 and 5 gives the code 1235.
        StartFlow.drag(view, 1, 2, 3, 5);
        assertEquals("[input 1235]", calls.toString());
    }

    @Test
    public void verifyModeAcceptsStoredPatternOnly() {
        GestureContentView view = show(true, "1235");
        StartFlow.drag(view, 1, 4, 7);
        // the pattern stays on screen until cleared; input is ignored meanwhile
        StartFlow.drag(view, 1, 2, 3, 5);
        // The clear runs after 1300 ms; idling the looper that long runs it, so the third drag is
        // read.
        view.clearDrawlineState(1300L);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1300));
        StartFlow.drag(view, 1, 2, 3, 5);
        // The second drag left no entry, and 147 failed against the stored 1235 while the later
        // 1235 succeeded.
        assertEquals("[input 147, fail, input 1235, success]", calls.toString());
    }
}
