/*
 * Checks the account-opening status screens, reached from the home grid through RecordJobTest's
 * helpers. tab moves the pager and takes the list out of the page fragment the pager adapter
 * tagged, so each status list is read only after it becomes current. The first test checks which
 * applications each status shows and in what order. It then expands a refused row to reveal the
 * reason and the time, and calls the applicant through the dialog that shows the masked number.
 * The second test searches by name, including blank input and input that matches nothing.
 */
package cn.dranevex.fso.crediteasemanager.jobs.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.AccountStatusActivity;
import cn.dranevex.fso.crediteasemanager.view.AccountStatusSearchActivity;

import org.junit.Test;

/** Account-opening applications by audit status, calling the applicant, searching them. */
public class AccountStatusTest extends RecordJobTest {

    /** The list of the status tab at that position (0 all, 1 reviewing, 2 refused, 3 approved), shown. */
    private static ListView tab(Activity status, int position) {
        ((ViewPager) status.findViewById(R.id.pager)).setCurrentItem(position);
        // Settling after setCurrentItem lets the pager create the page fragment before it is
        // looked up.
        settle();
        // The page fragment lives in the child fragment manager of the container fragment.
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>, so the
        // tag is built from those two values.
        return (ListView) ((FragmentActivity) status).getSupportFragmentManager().findFragmentById(R.id.home_container_id)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView()
                .findViewById(R.id.account_status_list_xListView);
    }

    @Test
    public void listsApplicationsByStatusAndCallsApplicant() {
        Activity status = fromHome(R.string.main_open_custom_status);
        assertTrue(status instanceof AccountStatusActivity);
        String all = rowTexts(tab(status, 0));
        assertTrue(all, all.contains("李华") && all.contains("钱多多") && all.contains("王小明") && !all.contains("孙悦"));
        // Comparing positions in the joined text proves the order in which rows appear in the all
        // tab.
        assertTrue(all.indexOf("李华") < all.indexOf("钱多多") && all.indexOf("钱多多") < all.indexOf("王小明"));

        String reviewing = rowTexts(tab(status, 1));
        assertTrue(reviewing, reviewing.contains("李华") && !reviewing.contains("钱多多") && !reviewing.contains("王小明"));
        String approved = rowTexts(tab(status, 3));
        assertTrue(approved, approved.contains("王小明") && !approved.contains("李华"));

        ListView refused = tab(status, 2);
        // Skipping the header count gives the first laid-out data row. Unlike rowTexts, this is
        // the live view, so clicks on it change what the screen shows.
        View row = refused.getChildAt(refused.getHeaderViewsCount());
        assertTrue(texts(row), texts(row).contains("钱多多") && !texts(row).contains("身份证照片不清晰"));
        assertFalse(row.findViewById(R.id.status_detail_info_view).getVisibility() == View.VISIBLE);
        // Clicking the status view toggles the detail panel, and a second click collapses it
        // again.
        row.findViewById(R.id.status_id).performClick();
        assertTrue(row.findViewById(R.id.status_detail_info_view).getVisibility() == View.VISIBLE);
        assertTrue(texts(row), texts(row).contains("身份证照片不清晰") && texts(row).contains("2016-02-22 14:00:00"));
        row.findViewById(R.id.status_id).performClick();
        assertFalse(texts(row), row.findViewById(R.id.status_detail_info_view).getVisibility() == View.VISIBLE);

        row.findViewById(R.id.customname_id).performClick();
        // Clicking the name opens a dialog with the masked number. Its right button starts a call
        // to the full number.
        assertTrue(dialogTexts(), dialogTexts().contains("139****5555"));
        clickInDialog("dialogRightButton");
        Intent call = shadowOf(status).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900005555", call.getDataString());
    }

    @Test
    public void searchesApplicationsByClientName() {
        Activity status = fromHome(R.string.main_open_custom_status);
        tapTitleRight(status);
        Activity search = follow(status);
        assertTrue(search instanceof AccountStatusSearchActivity);
        EditText input = (EditText) search.findViewById(R.id.search_edittext_id);
        // A blank keyword leaves the result list empty.
        input.setText(" ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        ListView results = (ListView) search.findViewById(R.id.product_list_xListView);
        assertEquals("", rowTexts(results));

        input.setText("多多");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        String found = rowTexts(results);
        assertTrue(found, found.contains("钱多多") && !found.contains("李华"));

        // A name that appears in no application stays out of the results, and the empty panel is
        // shown.
        input.setText("孙悦");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertFalse(rowTexts(results).contains("孙悦"));
        assertTrue(search.findViewById(R.id.product_search_empty_panel).isShown());
    }
}
