/*
 * Drives the client add, import, edit, source and picker screens end to end and checks both the
 * screens and the backend's "clients" store. Most tests open the client tab through openContacts,
 * follow each started screen, and hand results back to the caller with returnResult. A test that
 * starts a screen expecting a result must return that result along the same chain in reverse. For
 * example, the edit test goes edit to info to detail, and the marketing-source test goes marking
 * to source list to edit. The PhoneBook provider stands in for the device contacts so that the
 * import path reads a fixed phone book.
 */
package cn.dranevex.fso.crediteasemanager.jobs.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.GridViewItem;
import cn.dranevex.fso.crediteasemanager.view.ContactEditActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactInPhoneActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactSelectActivity;
import cn.dranevex.fso.crediteasemanager.view.CustomMarkingActivity;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.SwipeLayout;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

/** Jobs C9-C13: add (duplicate-name check), import from the phone book, edit, client source, pick a client. */
public class ContactEditTest extends ContactScreens {

    /** The client tab's add menu (a popup under the add button), then one of its entries. */
    private static void addMenu(MainActivity main, int entryId) {
        // Opens the popup first, because the entry is looked up in whatever popup Robolectric last
        // recorded; calling this without the click would search a stale or absent popup.
        click(main.findViewById(R.id.title_add_image));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entryId));
    }

    /**
     * Sets the text directly instead of simulating keystrokes, so only the screen's text watchers
     * and later reads see the value.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks a plain source (by its position in the source list) on the edit screen. */
    private static void chooseSource(Activity edit, int position) {
        // Picking a source happens on a separate screen, so the choice reaches the edit form only
        // after returnResult. Without that step the source label and the submitted source stay
        // unset.
        click(edit.findViewById(R.id.contact_edit_item_from_id));
        Activity from = follow(edit);
        ListView sources = from.findViewById(R.id.source_list_id);
        // Uses the child at the same index as the position, which holds only while the list shows
        // its rows from the top.
        sources.performItemClick(sources.getChildAt(position), position, position);
        settle();
        returnResult(from, edit);
    }

    /**
     * The title's right action is the submit button on the edit form. On the info screen it opens
     * the editor instead, as the edit tests show.
     */
    private static void commit(Activity edit) {
        tapTitleRight(edit);
    }

    /**
     * Opening the manual-entry item of the add menu must land on ContactEditActivity; every add
     * test starts from this empty form.
     */
    private Activity newClientForm() {
        MainActivity main = openContacts();
        addMenu(main, R.id.contact_create_pop_manual_id);
        Activity edit = follow(main);
        assertTrue(edit instanceof ContactEditActivity);
        return edit;
    }

    @Test
    public void addAClientManually() {
        Activity edit = newClientForm();
        type(edit, R.id.contact_edit_item_name_value_id, "周新");
        type(edit, R.id.contact_edit_item_phone_value_id, "13912345678");
        click(edit.findViewById(R.id.contact_edit_gender_male_id));
        chooseSource(edit, 0);
        // Source row 0 shows this label. The next check shows it is stored as clientSource1 "101",
        // while row 1 in the marketing test stores "102".
        assertEquals("客户转介绍", ((TextView) edit.findViewById(R.id.contact_edit_from_value_id)).getText().toString());
        commit(edit);
        // Success is judged from the backend store rather than the screen: the new record must
        // carry the typed phone and the manager id of the logged-in user.
        JSONObject added = backend.store().find("clients", "clientName", "周新");
        assertNotNull(added);
        assertEquals("13912345678", added.getString("clientMobile"));
        assertEquals("101", added.getString("clientSource1"));
        assertEquals("10001", added.getString("clientManagerId"));
        // A successful save closes the form; the incomplete-form test checks that a failed one
        // keeps it open.
        assertTrue(edit.isFinishing());
    }

    @Test
    public void duplicateNameAsksBeforeAdding() {
        Activity edit = newClientForm();
        type(edit, R.id.contact_edit_item_name_value_id, "李华");
        type(edit, R.id.contact_edit_item_phone_value_id, "13912345678");
        click(edit.findViewById(R.id.contact_edit_gender_female_id));
        // The name repeats an existing client's, so the save must stop at a confirmation prompt
        // instead of posting.
        chooseSource(edit, 2);
        commit(edit);
        assertTrue(dialogTexts().contains("用户名已存在。您确定要添加该用户名？"));
        // Before confirming, only the existing record with this name is in the store, so the
        // prompt must not have sent anything.
        assertEquals(1, backend.store().findAll("clients", "clientName", "李华").size());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.okButton));
        // Confirming sends the add anyway, leaving two records with the same name.
        assertEquals(2, backend.store().findAll("clients", "clientName", "李华").size());
    }

    @Test
    public void incompleteFormIsNotSent() {
        Activity edit = newClientForm();
        type(edit, R.id.contact_edit_item_name_value_id, "周新");
        // Checks run in a fixed order: with only a name typed, the missing phone is reported
        // first; once a phone is typed, the missing gender is reported next.
        commit(edit);
        assertTrue(dialogTexts().contains("请输入客户手机号！"));
        type(edit, R.id.contact_edit_item_phone_value_id, "13912345678");
        commit(edit);
        assertTrue(dialogTexts().contains("请选择客户性别！"));
        // Neither failed submit may reach the store, and the form stays open for correction.
        assertNull(backend.store().find("clients", "clientName", "周新"));
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void leavingTheFormWithChangesAsksFirst() {
        Activity edit = newClientForm();
        type(edit, R.id.contact_edit_item_name_value_id, "周新");
        // The back action is found by its view tag, because the form shows it only inside its
        // title bar.
        click(edit.getWindow().getDecorView().findViewWithTag("left_action"));
        assertTrue(dialogTexts().contains("退出此次编辑?"));
        // After a field has changed, leaving waits for the prompt; the form closes only once OK is
        // tapped.
        assertTrue(!edit.isFinishing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.okButton));
        assertTrue(edit.isFinishing());
    }

    /** A phone book of two contacts (one with two numbers), as the contacts provider serves it. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor contacts = new MatrixCursor(new String[] {"_id", "display_name"});
                contacts.addRow(new Object[] {7, "吴大伟"});
                contacts.addRow(new Object[] {8, "郑双号"});
                return contacts;
            }
            // In ContactsContract data rows, "data1" holds the number or address and "data2" holds
            // its type constant, so these columns match what a reader of Phone or Email data asks
            // for.
            MatrixCursor data = new MatrixCursor(new String[] {"contact_id", "data1", "data2"});
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI) && "8".equals(args[0])) {
                data.addRow(new Object[] {8, "13900008881", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE});
                data.addRow(new Object[] {8, "13900008882", ContactsContract.CommonDataKinds.Phone.TYPE_WORK});
            } else if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                // The number is stored with a dash and a space. The import test expects
                // "13900007777", so the import must strip them.
                data.addRow(new Object[] {7, "139-0000 7777", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE});
            } else if ("7".equals(args[0])) {
                data.addRow(new Object[] {7, "wdw@example.com", ContactsContract.CommonDataKinds.Email.TYPE_WORK});
            }
            return data;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Activity phoneBook() {
        // Registering under the contacts authority sends the screen's content-resolver queries to
        // PhoneBook. READ_CONTACTS is granted before the import screen opens.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        grant(Manifest.permission.READ_CONTACTS);
        MainActivity main = openContacts();
        addMenu(main, R.id.contact_create_pop_import_id);
        Activity book = follow(main);
        assertTrue(book instanceof ContactInPhoneActivity);
        return book;
    }

    @Test
    public void importAClientFromThePhoneBook() {
        Activity book = phoneBook();
        ListView people = book.findViewById(R.id.contact_in_phone_list);
        // Each row's text includes its import button label, which is removed so that only the
        // names remain in provider order.
        assertEquals("吴大伟\n郑双号\n", texts(people).replace("导入\n", ""));
        click(people.getChildAt(0).findViewById(R.id.contact_in_phone_item_import_id));
        Activity edit = follow(book);
        // Contact 7 has one number and one email, so importing it fills both fields straight away,
        // with no choice dialog.
        assertEquals("13900007777", ((TextView) edit.findViewById(R.id.contact_edit_item_phone_value_id)).getText().toString());
        assertEquals("wdw@example.com", ((TextView) edit.findViewById(R.id.contact_edit_item_email_value_id)).getText().toString());
        click(edit.findViewById(R.id.contact_edit_gender_male_id));
        // Phone and gender are filled, so picking a source is the last step needed for the save to
        // go through.
        chooseSource(edit, 5);
        commit(edit);
        JSONObject added = backend.store().find("clients", "clientName", "吴大伟");
        assertEquals("wdw@example.com", added.getString("clientEmail"));
    }

    @Test
    public void importAskWhichNumberWhenThereAreSeveral() {
        Activity book = phoneBook();
        ListView people = book.findViewById(R.id.contact_in_phone_list);
        // Contact 8 has two numbers, so importing it asks which one to use before opening the
        // form.
        click(people.getChildAt(1).findViewById(R.id.contact_in_phone_item_import_id));
        assertTrue(dialogTexts().contains("13900008881\n13900008882"));
        RadioGroup numbers = ShadowDialog.getLatestDialog().findViewById(R.id.contact_in_phone_import_phone_rg_id);
        // Child 2 of the radio group is the second number, 13900008882, as the phone field checked
        // below confirms.
        click(numbers.getChildAt(2));
        confirm();
        Activity edit = follow(book);
        assertEquals("13900008882", ((TextView) edit.findViewById(R.id.contact_edit_item_phone_value_id)).getText().toString());
        assertEquals("郑双号", ((TextView) edit.findViewById(R.id.contact_edit_item_name_value_id)).getText().toString());
    }

    @Test
    public void editMyNonInvestedClient() {
        // Editing starts from the detail page of the existing client 李华 (id 502) and passes
        // through the info screen, whose title action opens the editor.
        Activity detail = openDetail(openContacts(), "李华");
        click(detail.findViewById(R.id.contact_detail_detailinfo_id));
        Activity info = follow(detail);
        commit(info);
        Activity edit = follow(info);
        assertTrue(edit instanceof ContactEditActivity);
        // The editor opens with the client's stored source label already filled in.
        assertEquals("网络渠道", ((TextView) edit.findViewById(R.id.contact_edit_from_value_id)).getText().toString());
        type(edit, R.id.contact_edit_available_fund_value_id, "80");
        type(edit, R.id.editer_area_content_id, "想了解保险");
        type(edit, R.id.contact_edit_item_email_value_id, "lh@example.com");
        commit(edit);
        assertEquals("80", client(502).getString("clientAvailableFound"));
        assertEquals("想了解保险", client(502).getString("clientNote"));
        // The name was not touched, so it must survive the save unchanged next to the edited
        // fields.
        assertEquals("李华", client(502).getString("clientName"));
        // Results travel back one screen at a time: the info screen shows the new fund amount, and
        // only after it returns does the detail page show the new email.
        returnResult(edit, info);
        assertEquals("80", ((TextView) info.findViewById(R.id.contact_detail_info_available_fund_value_id)).getText().toString());
        info.onBackPressed();
        returnResult(info, detail);
        assertEquals("lh@example.com", ((TextView) detail.findViewById(R.id.contact_detail_value_email_id)).getText().toString());
    }

    @Test
    public void chooseAMarketingActivityAsSource() {
        Activity detail = openDetail(openContacts(), "李华");
        click(detail.findViewById(R.id.contact_detail_detailinfo_id));
        Activity info = follow(detail);
        commit(info);
        Activity edit = follow(info);
        click(edit.findViewById(R.id.contact_edit_item_from_id));
        Activity from = follow(edit);
        ListView sources = from.findViewById(R.id.source_list_id);
        // Source row 1 does not return at once; it starts the marketing-activity screen, so two
        // returns are needed before the edit form sees the choice.
        sources.performItemClick(sources.getChildAt(1), 1, 1);
        settle();
        Activity marking = follow(from);
        assertTrue(marking instanceof CustomMarkingActivity);
        // The activity list is found as the first shown, non-empty ListView rather than by id.
        ListView activities = (ListView) first(marking.getWindow().getDecorView(),
                v -> v instanceof ListView && ((ListView) v).getChildCount() > 0);
        assertEquals("春季理财沙龙\n", texts(activities));
        activities.performItemClick(activities.getChildAt(0), 0, 0);
        settle();
        returnResult(marking, from);
        returnResult(from, edit);
        // The label joins the source name and the chosen activity's name. The save stores "102" as
        // clientSource1 and the activity id "9001" as clientSource3.
        assertEquals("市场活动-春季理财沙龙", ((TextView) edit.findViewById(R.id.contact_edit_from_value_id)).getText().toString());
        commit(edit);
        assertEquals("102", client(502).getString("clientSource1"));
        assertEquals("9001", client(502).getString("clientSource3"));
    }

    /** The good-hope form as the home grid opens it, then its client picker. */
    private Activity[] goodHopePicker() {
        logIn();
        MainActivity main = start(MainActivity.class);
        GridView grid = main.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((GridViewItem) grid.getAdapter().getItem(i)).getOptionName() == R.string.main_haowangjiao) {
                // The loop does not stop at the match, so every item with that option name is
                // clicked.
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        settle();
        Activity form = follow(main);
        click(form.findViewById(R.id.haowangjiao_contact_name_linearlayout_id));
        Activity select = follow(form);
        assertTrue(select instanceof ContactSelectActivity);
        return new Activity[] {form, select};
    }

    @Test
    public void pickAClientForAGoodHopeForm() {
        Activity[] screens = goodHopePicker();
        Activity form = screens[0];
        Activity select = screens[1];
        // Rows are SwipeLayouts; the tap goes to their surface view, which is the part that
        // selects the row.
        click(((SwipeLayout) row(select, "赵丽")).getSurfaceView());
        returnResult(select, form);
        // The picked client's name must appear somewhere on the form once the picker's result
        // comes back.
        assertTrue(texts(form.getWindow().getDecorView()).contains("赵丽"));
    }

    @Test
    public void pickAClientThroughSearch() {
        Activity[] screens = goodHopePicker();
        Activity select = screens[1];
        // On the picker, focusing the search box opens a separate search screen instead of
        // filtering in place.
        select.findViewById(R.id.search_edittext_id).requestFocus();
        settle();
        Activity search = follow(select);
        EditText input = search.findViewById(R.id.search_edittext_id);
        input.setText("北京");
        // The query runs only on the keyboard's search action, not on typing, so settle is needed
        // before the rows can be read.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        click(((SwipeLayout) row(search, "北京华信科技有限公司")).getSurfaceView());
        // The pick passes back through two screens, from search to picker and from picker to form,
        // before the form shows it.
        returnResult(search, select);
        returnResult(select, screens[0]);
        assertTrue(texts(screens[0].getWindow().getDecorView()).contains("北京华信科技有限公司"));
    }
}
