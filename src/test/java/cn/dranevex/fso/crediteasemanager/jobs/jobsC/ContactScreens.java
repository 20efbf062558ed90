package cn.dranevex.fso.crediteasemanager.jobs.jobsC;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.crediteasemanager.AppTest;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.util.DoubleUtils;
import cn.dranevex.fso.crediteasemanager.view.ContactDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.SwipeLayout;

import com.alibaba.fastjson.JSONObject;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.function.Predicate;

import okhttp3.OkHttpClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

/** Area C's shared steps: the client tab as the program opens it, rows, dialogs, the store. */
@Config(qualifiers = "h1400dp")
public abstract class ContactScreens extends AppTest {

    /** Logs in, starts the home screen and taps the client tab. */
    protected MainActivity openContacts() {
        logIn();
        MainActivity main = start(MainActivity.class);
        settleNetwork();
        click(main.findViewById(R.id.bottom_tab_contact));
        return main;
    }

    /** A tap, as a user makes it: never within the program's 0.8 s double-tap guard of the last one. */
    protected static void click(View view) {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        view.performClick();
        settleNetwork();
    }

    /** Starts the screen the given one asked for and lets its first requests answer. */
    protected static Activity next(Activity from) {
        Activity next = follow(from);
        settleNetwork();
        return next;
    }

    /** settle(), then again for as long as the program's requests are still under way (slow hosts). */
    protected static void settleNetwork() {
        settle();
        for (int i = 0; i < 5 && busy(); i++) {
            idleUntil(() -> !busy());
            settle();
        }
    }

    private static boolean busy() {
        OkHttpClient client = ReflectionHelpers.getStaticField(BaseHttpPresenter.class, "mOkHttpClient");
        return client != null && client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0;
    }

    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The first shown view under the root that passes the test, or null. */
    protected static View first(View view, Predicate<View> test) {
        if (!view.isShown()) {
            return null;
        }
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The client list the user sees. */
    protected static XListView shownList(Activity activity) {
        View list = first(activity.getWindow().getDecorView(), v -> v instanceof XListView);
        assertNotNull("no list shown", list);
        return (XListView) list;
    }

    /** The client row of that name in the shown list. */
    protected static View row(Activity activity, String name) {
        ListView list = shownList(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.contact_list_item_name_id);
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name + " in\n" + texts(list));
    }

    /** The names in the shown client list, one per line. */
    protected static String names(Activity activity) {
        ListView list = shownList(activity);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.contact_list_item_name_id);
            if (nameView != null) {
                out.append(nameView.getText()).append('\n');
            }
        }
        return out.toString();
    }

    /** Taps the client's row in the shown list and opens the detail page the program asked for. */
    protected static Activity openDetail(Activity list, String name) {
        click(((SwipeLayout) row(list, name)).getSurfaceView());
        Activity detail = next(list);
        assertTrue(detail instanceof ContactDetailActivity);
        return detail;
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    protected static void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settleNetwork();
    }

    /** Taps the right (confirm) button of the latest prompt dialog. */
    protected static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.content).findViewWithTag("dialogRightButton"));
    }

    protected static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return texts(dialog.getWindow().getDecorView());
    }

    protected JSONObject client(long clientId) {
        return backend.store().find("clients", "clientId", clientId);
    }
}
