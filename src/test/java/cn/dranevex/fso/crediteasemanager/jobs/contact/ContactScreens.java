/*
 * Shared base for the client tests: it opens the client tab after logging in, finds shown views,
 * and reads rows, names and the store. All lookups go through first, which walks only views that
 * are shown. A hidden list or row is therefore never matched, which is how the team and personal
 * lists, both present at once, are told apart. The tall screen qualifier lets more list rows be
 * laid out as children, which row and names depend on because they read only laid-out children.
 */
package cn.dranevex.fso.crediteasemanager.jobs.contact;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.AppTest;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.ContactDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.SwipeLayout;

import com.alibaba.fastjson.JSONObject;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the client tests: the client tab as the program opens it, rows, dialogs, the store. */
@Config(qualifiers = "h1400dp")
public abstract class ContactScreens extends AppTest {

    /** Logs in, starts the home screen and taps the client tab. */
    protected MainActivity openContacts() {
        // Logs in before starting the home screen, then settles so that the tab bar exists before
        // the client tab is clicked.
        logIn();
        MainActivity main = start(MainActivity.class);
        settle();
        click(main.findViewById(R.id.bottom_tab_contact));
        return main;
    }

    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The first shown view under the root that passes the test, or null. */
    protected static View first(View view, Predicate<View> test) {
        // A view that is not shown ends the search of its whole subtree, even if a child would
        // pass. The walk is depth-first and checks a parent before its children, so an outer match
        // wins over an inner one.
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
        // Takes the first shown XListView; a screen showing two would return the outer or earlier
        // one.
        View list = first(activity.getWindow().getDecorView(), v -> v instanceof XListView);
        assertNotNull("no list shown", list);
        return (XListView) list;
    }

    /** The client row of that name in the shown list. */
    protected static View row(Activity activity, String name) {
        ListView list = shownList(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.contact_list_item_name_id);
            // Rows without a name view, such as the load-more footer, are skipped. A name that is
            // not on screen fails with the list's text in the message.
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
            // Only laid-out rows are read, so clients beyond the screen are not listed.
            if (nameView != null) {
                out.append(nameView.getText()).append('\n');
            }
        }
        return out.toString();
    }

    /** Taps the client's row in the shown list and opens the detail page the program asked for. */
    protected static Activity openDetail(Activity list, String name) {
        // The tap goes to the swipe row's surface view, and the started screen must be
        // ContactDetailActivity.
        click(((SwipeLayout) row(list, name)).getSurfaceView());
        Activity detail = follow(list);
        assertTrue(detail instanceof ContactDetailActivity);
        return detail;
    }

    /** Taps the right (confirm) button of the latest prompt dialog. */
    protected static void confirm() {
        // The confirm button is found by its tag under the dialog's content view, so it works for
        // any prompt that uses that tag.
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.content).findViewWithTag("dialogRightButton"));
    }

    /**
     * Looks up a fresh copy in the store by clientId, so a call after an action sees the saved
     * values.
     */
    protected JSONObject client(long clientId) {
        return backend.store().find("clients", "clientId", clientId);
    }
}
