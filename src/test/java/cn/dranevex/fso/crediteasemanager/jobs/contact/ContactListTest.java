/*
 * Checks the client tab's list against the seeded store. It covers the filter popups and their
 * count labels, the team view, search, call and SMS prompts, the star and invalid marks, and
 * paging. Each test opens the tab with openContacts and reads the shown XListView through the
 * inherited row, names and shownList helpers. A filter is applied by opening its tab's popup and
 * clicking a row built from that popup list's adapter. Actions that change a client are checked in
 * the backend store through client(id).
 */
package cn.dranevex.fso.crediteasemanager.jobs.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.view.ContactDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactSearchActivity;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.SwipeLayout;

import com.alibaba.fastjson.JSONObject;
import com.markmao.pulltorefresh.widget.XListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs C1-C5: the client lists, their filters and counts, search, call/SMS, star/invalid marks. */
public class ContactListTest extends ContactScreens {

    /** Opens a filter tab's popup and picks the row of that list (left or right) at the position. */
    private static void pick(Activity activity, int tabId, int listId, int position) {
        // Passing 0 skips the tab click and reuses the popup that is already open, such as the
        // right pane that a left-pane choice just revealed.
        if (tabId != 0) {
            click(activity.findViewById(tabId));
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(listId);
        // The row view comes from the adapter rather than from the list's children, so the click
        // works even when the popup list has not laid out that row.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void browseMyClientsByLevelAndInvestTypeWithCounts() {
        MainActivity main = openContacts();
        // With no filter, all six seeded clients of this manager are shown in this order. The
        // level and type labels show their own counts, here 2 and 3.
        assertEquals("王小明\n李华\n赵丽\n北京华信科技有限公司\n钱多多\n孟凡\n", names(main));
        assertEquals("6人", shown(main, R.id.widget_filter_custom_num_id));
        assertEquals("2人", shown(main, R.id.contact_tab_contact_level_number_id));
        assertEquals("3人", shown(main, R.id.contact_tab_contact_type_number_id));

        pick(main, R.id.contact_tab_contact_level, R.id.popupwindow_right_listView, 1);
        assertEquals("李华\n", names(main));
        assertEquals("智享客户", shown(main, R.id.contact_tab_contact_level_name_id));
        assertEquals("1人", shown(main, R.id.contact_tab_contact_level_number_id));

        // After the level filter leaves only 李华, a type pick shows 北京华信科技有限公司. The type pick
        // therefore does not keep the earlier level filter.
        pick(main, R.id.contact_tab_contact_type, R.id.popupwindow_right_listView, 3);
        assertEquals("北京华信科技有限公司\n", names(main));
        assertEquals("国内保险", shown(main, R.id.contact_tab_contact_level_type_id));
    }

    @Test
    public void allTabFiltersByMarkAndAccountState() {
        MainActivity main = openContacts();
        // Left-pane positions 2 to 5 each narrow the list to a single client. The name label
        // follows the chosen filter, and the count label shows the filtered total.
        pick(main, R.id.contact_tab_all, R.id.popupwindow_left_listView, 2);
        assertEquals("王小明\n", names(main));
        assertEquals("标星客户", shown(main, R.id.widget_filter_custom_name_id));
        assertEquals("1人", shown(main, R.id.widget_filter_custom_num_id));
        pick(main, R.id.contact_tab_all, R.id.popupwindow_left_listView, 3);
        assertEquals("钱多多\n", names(main));
        pick(main, R.id.contact_tab_all, R.id.popupwindow_left_listView, 4);
        assertEquals("孟凡\n", names(main));
        pick(main, R.id.contact_tab_all, R.id.popupwindow_left_listView, 5);
        assertEquals("李华\n", names(main));
        // "已开户" only opens the right pane; its first row is every opened client
        pick(main, R.id.contact_tab_all, R.id.popupwindow_left_listView, 1);
        pick(main, 0, R.id.popupwindow_right_listView, 0);
        assertEquals("王小明\n赵丽\n北京华信科技有限公司\n孟凡\n", names(main));
        assertEquals("全部已开户", shown(main, R.id.widget_filter_custom_name_id));
    }

    @Test
    public void teamLeaderBrowsesTeamClients() {
        MainActivity main = openContacts();
        // The team list shows each client's manager and hides the phone button and the add button.
        // The count is read from the team list's parent, because the personal list's label with
        // the same id is hidden.
        click(main.findViewById(R.id.contact_team_switcher_id));
        assertEquals("孙悦\n", names(main));
        View row = row(main, "孙悦");
        assertEquals("张组员", ((TextView) row.findViewById(R.id.contact_list_item_manager_name_id)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.contact_list_item_phone_id).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.title_add_image).getVisibility());
        // the team list's own count label (the personal list's one is hidden with it)
        View team = (View) shownList(main).getParent();
        assertEquals("1人", ((TextView) team.findViewById(R.id.widget_filter_custom_num_id)).getText().toString());

        click(main.findViewById(R.id.title_search_view));
        Activity search = follow(main);
        EditText input = search.findViewById(R.id.search_edittext_id);
        // The team search hint carries no count, unlike the personal hint "共6人" in the name search
        // test.
        assertEquals("搜索团队客户  ", input.getHint().toString());
        input.setText("孙");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("孙悦\n", names(search));
    }

    @Test
    public void searchClientsByName() {
        MainActivity main = openContacts();
        click(main.findViewById(R.id.title_search_view));
        Activity search = follow(main);
        assertTrue(search instanceof ContactSearchActivity);
        EditText input = search.findViewById(R.id.search_edittext_id);
        // The personal search hint ends with the client total, 6, which matches the unfiltered
        // list.
        assertEquals("搜索个人客户  共6人", input.getHint().toString());
        input.setText("王");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("王小明\n", names(search));

        // Search results are the same swipe rows, and tapping one opens that client's detail page.
        click(((SwipeLayout) row(search, "王小明")).getSurfaceView());
        Activity detail = follow(search);
        assertTrue(detail instanceof ContactDetailActivity);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("王小明"));
    }

    @Test
    public void callOrTextAClientFromTheList() {
        // Both permissions are granted first, so each tap goes straight to the prompt, which shows
        // the number masked. The started intent carries the full number.
        grant(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
        MainActivity main = openContacts();
        click(row(main, "王小明").findViewById(R.id.contact_list_item_phone_id));
        assertTrue(dialogTexts().contains("呼叫139****1111"));
        confirm();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900001111", call.getDataString());

        click(row(main, "李华").findViewById(R.id.contact_list_item_sms_id));
        assertTrue(dialogTexts().contains("发送短信到139****2222"));
        confirm();
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals("smsto:13900002222", sms.getDataString());
    }

    @Test
    public void callAsksForThePermissionFirst() {
        MainActivity main = openContacts();
        click(row(main, "王小明").findViewById(R.id.contact_list_item_phone_id));
        // Without CALL_PHONE, the tap asks for the permission instead of prompting.
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // A granted result is fed back into the screen, which then goes on to the same call prompt
        // as in the granted case.
        main.onRequestPermissionsResult(3, new String[] {Manifest.permission.CALL_PHONE},
                new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        settle();
        assertTrue(dialogTexts().contains("呼叫139****1111"));
    }

    @Test
    public void starAClientInTheListAndUndoIt() {
        MainActivity main = openContacts();
        // The row is looked up again by name after each tap instead of keeping the old view,
        // because list rows can be rebuilt when the data changes.
        TextView star = row(main, "李华").findViewById(R.id.star_text);
        assertEquals("标星", star.getText().toString());
        click(star);
        assertEquals(1, client(502).getIntValue("isStar"));
        star = row(main, "李华").findViewById(R.id.star_text);
        assertEquals("取消标星", star.getText().toString());
        // While a client is starred, the row hides the invalid option; after unstarring, the same
        // row can be marked invalid and unmarked.
        assertEquals(View.GONE, row(main, "李华").findViewById(R.id.invalid_text).getVisibility());
        click(star);
        assertEquals(0, client(502).getIntValue("isStar"));

        click(row(main, "李华").findViewById(R.id.invalid_text));
        assertEquals(1, client(502).getIntValue("isInvalid"));
        assertEquals("取消无效", ((TextView) row(main, "李华").findViewById(R.id.invalid_text)).getText().toString());
        click(row(main, "李华").findViewById(R.id.invalid_text));
        assertEquals(0, client(502).getIntValue("isInvalid"));
    }

    @Test
    public void investingClientsCannotBeMarkedInvalid() {
        MainActivity main = openContacts();
        // A client who is investing shows a star option but no invalid option. An invalid client
        // shows only the undo, with no star.
        assertEquals(View.GONE, row(main, "赵丽").findViewById(R.id.invalid_text).getVisibility());
        assertEquals(View.VISIBLE, row(main, "赵丽").findViewById(R.id.star_text).getVisibility());
        // an invalid client offers only the undo, no star
        assertEquals(View.GONE, row(main, "钱多多").findViewById(R.id.star_text).getVisibility());
    }

    @Test
    public void listPagesOnDemand() {
        // Adding 12 clients to the six seeded ones gives 18, enough to go past one page.
        for (int i = 0; i < 12; i++) {
            JSONObject extra = new JSONObject();
            extra.put("clientName", "客户" + i);
            extra.put("clientManagerId", 10001);
            extra.put("clientClass", "4");
            backend.store().insert("clients", "clientId", extra);
        }
        MainActivity main = openContacts();
        XListView list = shownList(main);
        // XListView wraps its adapter with header and footer views, so the rows are counted on the
        // wrapped adapter.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The first load holds 15 rows while the label already shows all 18. "查看更多" loads the
        // remaining 3, the last of which is 客户11, the final insert at index 17. The button then
        // disappears.
        assertEquals(15, rows.getCount());
        assertEquals("18人", shown(main, R.id.widget_filter_custom_num_id));
        click(findText(list, "查看更多"));
        assertEquals(18, rows.getCount());
        assertEquals("客户11", ((ContactWithID) rows.getItem(17)).getClientName());
        assertEquals(null, findText(list, "查看更多"));
    }

    /**
     * Searches only shown views, through first, and returns null when none matches, which the end
     * of the paging test relies on.
     */
    private static View findText(View root, String text) {
        return first(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }
}
