/*
 * Drives the information-disclosure screens from the home grid. Each test logs in, starts the home
 * activity, taps the grid item, answers the storage permission request and follows the screens
 * that get started. openDisclosures chains these steps and waits for the product list, so tests
 * that begin at the list call it first. tapDisclosure reads the main field, so main must be set
 * before it runs. The first test edits the test backend's store and refreshes the fragment so that
 * a newly published document shows up.
 */
package cn.dranevex.fso.crediteasemanager.jobs.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.GridViewItem;
import cn.dranevex.fso.crediteasemanager.view.ContactDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.InfoDiscloureActivity;
import cn.dranevex.fso.crediteasemanager.view.InfoDiscloureListActivity;
import cn.dranevex.fso.crediteasemanager.view.InfoDiscloureSearchActivity;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.MyPDFActivity;
import cn.dranevex.fso.crediteasemanager.view.fragment.InfoDiscloureContactListFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.InfoDiscloureFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.InfoDiscloureListFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.InfoDiscloureSearchFragment;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Information disclosure: products with documents, a document, the clients holding it, search. */
public class InfoDiscloureTest extends ProductScreens {
    /**
     * Set from start(MainActivity.class) by openDisclosures and by the search test, before
     * tapDisclosure reads it.
     */
    private MainActivity main;

    /** Taps the home grid's "information disclosure" item; the system asks for storage, the user answers. */
    private void tapDisclosure(boolean grant) {
        // The item is matched by its option-name resource, not by its position, so the tap does
        // not depend on the grid's order. The loop does not stop at a match, so every matching
        // item is clicked.
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((GridViewItem) grid.getAdapter().getItem(i)).getOptionName() == R.string.main_xinxipilou) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        // Reading back the last permission request shows that the tap asked for storage before any
        // screen was opened.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // Draining the prompt here keeps it from being taken for the disclosure screen that
        // follow(main) returns later. A denied tap then leaves nothing started.
        shadowOf(main).getNextStartedActivity(); // the system's permission prompt
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // The permission is granted in the shadow application first, so later permission checks
        // agree with the result delivered below. When the user denies, nothing is granted.
        if (grant) {
            shadowOf(main.getApplication()).grantPermissions(asked);
        }
        // The callback is called by hand because no real dialog answers the request. The grant
        // flag picks GRANTED or DENIED for the one requested permission.
        main.onRequestPermissionsResult(9, asked,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /**
     * Goes from login to a loaded disclosure list. Waiting on a known product row ensures that
     * later row and marker reads see server data and not an empty adapter.
     */
    private InfoDiscloureActivity openDisclosures() {
        logIn();
        main = start(MainActivity.class);
        tapDisclosure(true);
        InfoDiscloureActivity screen = (InfoDiscloureActivity) follow(main);
        idleUntil(() -> rows(list(screen)).contains("宜定盈12月"));
        return screen;
    }

    private static ListView list(InfoDiscloureActivity screen) {
        // Looked up again on every call, so the list of the currently visible
        // InfoDiscloureFragment is read after a refresh.
        return shown(screen, InfoDiscloureFragment.class).mListView;
    }

    /** The "new" marker of the product's row. */
    private static int marker(ListView list, String product) {
        // Rows are bound from the adapter, so rows off screen count too. The first row that holds
        // a view with exactly the product's text decides the result, and a missing product fails
        // the test.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            if (withText(row, product) != null) {
                return row.findViewById(R.id.has_new_icon).getVisibility();
            }
        }
        throw new AssertionError("no row " + product);
    }

    @Test
    public void readDisclosureDocumentAndSeeNewOnes() {
        InfoDiscloureActivity screen = openDisclosures();
        String rows = rows(list(screen));
        // only products that the adviser's own clients hold
        assertTrue(rows, rows.contains("海外地产基金"));
        assertFalse(rows, rows.contains("安心寿险"));
        // the first visit takes every document as read; a document published later marks its product
        assertEquals(View.GONE, marker(list(screen), "海外地产基金"));
        // The new document has the same fields the store's disclosure list holds: url, file title
        // and date.
        JSONObject file = new JSONObject();
        file.put("url", backend.baseUrl() + "files/disclosure-C001-q2.pdf");
        file.put("file", "项目进展公告二");
        file.put("date", "2016-06-30");
        backend.store().find("disclosures", "product", "海外地产基金").getJSONArray("list").add(file);
        // onRefresh is called directly, as a pull-to-refresh would call it, so the fragment
        // fetches the changed list again.
        shown(screen, InfoDiscloureFragment.class).onRefresh();
        idleUntil(() -> marker(list(screen), "海外地产基金") == View.VISIBLE);
        // Only the product that gained a document is marked. An untouched product stays GONE.
        assertEquals(View.GONE, marker(list(screen), "宜定盈12月"));

        tapRow(list(screen), "海外地产基金");
        // The tap clears the marker at once, before the document screen is followed.
        assertEquals(View.GONE, marker(list(screen), "海外地产基金"));
        InfoDiscloureListActivity files = (InfoDiscloureListActivity) follow(screen);
        ListView documents = shown(files, InfoDiscloureListFragment.class).mListView;
        // A document row shows its date and its title on separate lines, hence the newline in the
        // expected text.
        assertTrue(rows(documents), rows(documents).contains("2016-06-30\n项目进展公告二"));
        tapRow(documents, "项目进展公告二");
        // The PDF screen starts only after an asynchronous step, so the test waits for a started
        // intent before following it.
        idleUntil(() -> shadowOf(files).peekNextStartedActivity() != null);
        MyPDFActivity pdf = (MyPDFActivity) follow(files);
        // The buffer extra names a file that must already exist on disk. The watermark extra
        // carries the user's display text.
        assertTrue(new File(pdf.getIntent().getStringExtra("buffer")).isFile());
        assertEquals("测试用户testuser01", pdf.getIntent().getStringExtra("water_text"));
        assertTrue(texts(pdf.getWindow().getDecorView()).contains("披露详情"));
    }

    @Test
    public void clientsHoldingTheProduct() {
        InfoDiscloureActivity screen = openDisclosures();
        tapRow(list(screen), "宜定盈12月");
        InfoDiscloureListActivity files = (InfoDiscloureListActivity) follow(screen);
        // The arrow on the document list opens the screen listing the clients who hold the
        // product.
        shown(files, InfoDiscloureListFragment.class).arrowView.performClick();
        FragmentActivity holders = (FragmentActivity) follow(files);
        ListView clients = shown(holders, InfoDiscloureContactListFragment.class).mContactListView;
        idleUntil(() -> rows(clients).contains("王小明"));
        assertTrue(rows(clients).contains("李华"));
        // A client who does not hold the product stays out of the list.
        assertFalse(rows(clients).contains("孙悦"));
        tapRow(clients, "李华");
        Intent detail = shadowOf(holders).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The contact detail is started with the tapped client's id passed as a string extra.
        assertEquals("502", detail.getStringExtra("contact_id"));
    }

    @Test
    public void searchDisclosuresAfterStorageIsAllowed() {
        // Does not use openDisclosures, because the first tap must be denied.
        logIn();
        main = start(MainActivity.class);
        tapDisclosure(false);
        // A refusal only shows the toast and starts no screen. The same main activity is then
        // tapped again, and this time the permission is granted.
        assertEquals("权限被拒绝，请在设置中开启", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        tapDisclosure(true);
        InfoDiscloureActivity screen = (InfoDiscloureActivity) follow(main);
        // The title's right action is found by its tag in the window's view tree.
        screen.getWindow().getDecorView().findViewWithTag("right_action").performClick();
        InfoDiscloureSearchActivity search = (InfoDiscloureSearchActivity) follow(screen);
        InfoDiscloureSearchFragment fragment = shown(search, InfoDiscloureSearchFragment.class);
        ListView results = search(fragment, "海外");
        idleUntil(() -> rows(results).contains("海外地产基金"));
        // Results are narrowed to titles containing the keyword, so a product without it is
        // absent.
        assertFalse(rows(results).contains("宜定盈12月"));
        tapRow(results, "海外地产基金");
        InfoDiscloureListActivity files = (InfoDiscloureListActivity) follow(search);
        assertTrue(rows(shown(files, InfoDiscloureListFragment.class).mListView).contains("项目进展公告"));
    }
}
