/*
 * Gives the appointment and good-hope tests one way to reach the home screen, answer dialogs and
 * inspect lists and store rows. Lists are read through their adapter, with each row built by
 * getView, so a row can be checked even if the ListView has not laid it out. Store lookups go to
 * the backend store the tests share.
 */
package cn.dranevex.fso.crediteasemanager.jobs.appointment;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.dranevex.fso.crediteasemanager.AppTest;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.GridViewItem;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the appointment and good-hope jobs: the home grid, dialogs, list rows, store rows. */
abstract class AppointmentScreens extends AppTest {

    /** Logs in and opens the home tab. */
    protected MainActivity home() {
        logIn();
        return start(MainActivity.class);
    }

    /** The home grid item with that label, as the grid shows it now. */
    protected static View gridItem(MainActivity main, int label) {
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getOptionName holds a string resource id, which == compares with the label id, for
            // example R.string.main_new_product.
            if (((GridViewItem) grid.getAdapter().getItem(i)).getOptionName() == label) {
                // A null convertView makes the adapter build a fresh view, so badge visibility
                // reflects the adapter's state at this moment.
                return grid.getAdapter().getView(i, null, grid);
            }
        }
        throw new AssertionError("no grid item " + label);
    }

    /** Taps the confirm button of the dialog on top. */
    protected static void confirm() {
        // Only the most recent dialog is used. If another dialog opened after the intended one,
        // its okButton is the one clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        settle();
    }

    /** The items of a list's own adapter (header and footer left out). */
    protected static List<Object> items(ListView list) {
        ListAdapter adapter = own(list);
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    /** The row the list's adapter shows for its item at the position. */
    protected static View row(ListView list, int position) {
        return own(list).getView(position, null, list);
    }

    protected JSONObject stored(String table, String key, Object value) {
        // Table and key are the store's own names, for example reserves and reserveNo.
        return backend.store().find(table, key, value);
    }
}
