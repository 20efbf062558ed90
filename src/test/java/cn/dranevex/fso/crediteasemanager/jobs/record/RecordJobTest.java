/*
 * Holds the steps shared by the record tests. One set finds and clicks views inside the latest
 * dialog. Another chooses a client in the client picker and hands the pick back to the screen that
 * opened it.
 */
package cn.dranevex.fso.crediteasemanager.jobs.record;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.dranevex.fso.crediteasemanager.AppTest;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.SwipeLayout;

import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the client record tests: dialogs and the client picker. */
abstract class RecordJobTest extends AppTest {

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    /** Clicks the view of the latest dialog with the given id or tag. */
    static void clickInDialog(Object idOrTag) {
        View root = dialog().getWindow().getDecorView();
        // An int id is autoboxed to Integer and looked up by id. Anything else, such as
        // "dialogRightButton", is looked up by tag.
        View view = idOrTag instanceof Integer ? root.findViewById((Integer) idOrTag) : root.findViewWithTag(idOrTag);
        assertNotNull("no " + idOrTag + " in the dialog", view);
        view.performClick();
        settle();
    }

    /** In the client picker the caller opened, taps the client with that name; the pick goes back to the caller. */
    static void pickClient(Activity caller, String name) {
        Activity select = follow(caller);
        ListView list = (ListView) select.findViewById(R.id.contact_list_xListView);
        ListAdapter adapter = own(list);
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (texts(row).contains(name)) {
                // Picker rows are swipe layouts, so the click goes to the surface view rather than
                // the row. The result is then returned to the caller.
                swipe(row).getSurfaceView().performClick();
                returnResult(select, caller);
                return;
            }
        }
        // Fails with every row's text, so a missing name shows what the picker listed.
        fail("no client " + name + " in\n" + rowTexts(list));
    }

    private static SwipeLayout swipe(View view) {
        // Searches depth first and returns the first SwipeLayout at or below the view, or null
        // when there is none.
        if (view instanceof SwipeLayout) {
            return (SwipeLayout) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SwipeLayout found = swipe(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
