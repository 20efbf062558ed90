package cn.dranevex.fso.crediteasemanager.jobs.jobsD;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.dranevex.fso.crediteasemanager.AppTest;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.GridViewItem;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.SwipeLayout;

import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the jobsD tests: the home grid, title-bar actions, dialogs, list rows, results handed back. */
abstract class RecordJobTest extends AppTest {

    /** Logs in, opens the home tab and taps the grid item with that label; returns the screen it opens. */
    protected Activity fromHome(int label) {
        logIn();
        MainActivity main = start(MainActivity.class);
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

    /** Clicks the title bar's right action (add, search, commit, edit). */
    static void clickTitleRight(Activity activity) {
        activity.getWindow().getDecorView().findViewWithTag("right_action").performClick();
        settle();
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    static String dialogTexts() {
        return dialog().isShowing() ? texts(dialog().getWindow().getDecorView()) : "";
    }

    /** Clicks the view of the latest dialog with the given id or tag. */
    static void clickInDialog(Object idOrTag) {
        View root = dialog().getWindow().getDecorView();
        View view = idOrTag instanceof Integer ? root.findViewById((Integer) idOrTag) : root.findViewWithTag(idOrTag);
        assertNotNull("no " + idOrTag + " in the dialog", view);
        view.performClick();
        settle();
    }

    private static ListAdapter rows(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    /** The texts of every row the list's own adapter shows, one row after the other. */
    static String rowTexts(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows(list).getCount(); i++) {
            out.append(texts(rows(list).getView(i, null, list))).append("--\n");
        }
        return out.toString();
    }

    /** Taps the row showing the text, as a tap on the list does (positions count the list's header). */
    static void clickRow(ListView list, String text) {
        ListAdapter adapter = rows(list);
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (texts(row).contains(text)) {
                list.performItemClick(row, i + list.getHeaderViewsCount(), adapter.getItemId(i));
                settle();
                return;
            }
        }
        fail("no row with " + text + " in\n" + rowTexts(list));
    }

    /** In the client picker the caller opened, taps the client with that name; the pick goes back to the caller. */
    static void pickClient(Activity caller, String name) {
        Activity select = follow(caller);
        ListView list = (ListView) select.findViewById(R.id.contact_list_xListView);
        ListAdapter adapter = rows(list);
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (texts(row).contains(name)) {
                swipe(row).getSurfaceView().performClick();
                returnResult(select, caller);
                return;
            }
        }
        fail("no client " + name + " in\n" + rowTexts(list));
    }

    private static SwipeLayout swipe(View view) {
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

    /** Hands the result that the finished screen set back to the screen that started it for a result. */
    static void returnResult(Activity finished, Activity caller) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        settle();
    }
}
