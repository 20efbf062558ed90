/*
 * Drives a client's communication records through the UI under Robolectric: the client's detail
 * screen leads to the record list, a row leads to one record, and the add action leads to the
 * create form. Each test builds its screens from the seeded backend. It then checks either the
 * shown text or the rows the backend store holds afterwards. Clients 501 and 502 rely on seeded
 * rows, while the paging test inserts its own records for client 503.
 */
package cn.dranevex.fso.crediteasemanager.jobs.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.CommuCreateActivity;
import cn.dranevex.fso.crediteasemanager.view.CommuDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.CommuListActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactDetailActivity;

import com.alibaba.fastjson.JSONObject;

import com.markmao.pulltorefresh.widget.XListView;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A client's communication records, one record, a new record. */
public class CommuTest extends RecordJobTest {

    /** Client detail of 王小明 -> its records -> one record. */
    private Activity records(String clientId) {
        // Logs in before starting the detail screen directly, with the client id in the contact_id
        // extra. Clicking the communication label starts the record list, and follow returns that
        // list.
        logIn();
        Activity detail = start(ContactDetailActivity.class, new Intent().putExtra("contact_id", clientId));
        detail.findViewById(R.id.contact_label_communication_info_id).performClick();
        return follow(detail);
    }

    @Test
    public void viewsClientRecordsAndOneRecord() {
        Activity list = records("501");
        assertTrue(list instanceof CommuListActivity);
        String shown = rowTexts((ListView) list.findViewById(R.id.commu_list_xListView));
        // Client 501's list must show two of its record texts and leave out a third. The indexOf
        // comparison then checks that the phone record is listed above the meeting record.
        assertTrue(shown, shown.contains("电话沟通理财到期续投事宜") && shown.contains("面谈介绍固定收益产品"));
        assertFalse(shown.contains("回访海外资产配置意向"));
        assertTrue(shown.indexOf("电话沟通") < shown.indexOf("面谈介绍"));

        // Opening the meeting record must show the client's name, its start time and its content
        // on the detail screen.
        tapRow((ListView) list.findViewById(R.id.commu_list_xListView), "面谈介绍固定收益产品");
        Activity detail = follow(list);
        assertTrue(detail instanceof CommuDetailActivity);
        String record = texts(detail.findViewById(R.id.home_container_id));
        assertTrue(record, record.contains("王小明") && record.contains("2016-02-01 15:30:00")
                && record.contains("面谈介绍固定收益产品"));
    }

    @Test
    public void addsRecordFromClientRecords() {
        Activity list = records("502");
        // The add panel and the add button are both visible on a client's own list. The new record
        // is then started from the title bar's right action.
        assertTrue(list.findViewById(R.id.commu_add_panel_id).isShown() && list.findViewById(R.id.commu_button_add_id).isShown());
        tapTitleRight(list);
        Activity create = follow(list);
        assertTrue(create instanceof CommuCreateActivity);

        // Every picker is confirmed with its right button, so the record takes each picker's
        // preselected value. Only the hour wheel is moved, to item 0.
        create.findViewById(R.id.commu_create_type_id).performClick();
        clickInDialog("dialogRightButton");
        create.findViewById(R.id.commu_create_time_id).performClick();
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.hour)).setCurrentItem(0);
        clickInDialog("dialogRightButton");
        create.findViewById(R.id.commu_result_id).performClick();
        clickInDialog("dialogRightButton");
        create.findViewById(R.id.commu_invest_difficult_id).performClick();
        clickInDialog("dialogRightButton");
        ((android.widget.EditText) create.findViewById(R.id.commu_create_comment_editor_id)).setText("约见面谈新产品");
        tapTitleRight(create);
        // The test idles until the confirmation dialog text appears, and only then reads the
        // store.
        idleUntil(() -> dialogTexts().contains("沟通记录已添加"));

        // Exactly one row for client 502 means the tap saved once. Its client name comes from the
        // list's client and its other fields from the pickers and the editor.
        List<JSONObject> saved = backend.store().findAll("commus", "contactClient", 502);
        assertEquals(1, saved.size());
        assertEquals("李华", saved.get(0).getString("clientName"));
        assertEquals("约见面谈新产品", saved.get(0).getString("contactDesc"));
        // In a time of the form yyyy-MM-dd HH:mm:ss, substring(10, 14) is the space, the two hour
        // digits and the colon. So " 00:" proves the hour wheel's item 0 reached the saved record.
        assertEquals(" 00:", saved.get(0).getString("contactStime").substring(10, 14));
        assertEquals("11", saved.get(0).getString("contactEffect"));
        assertEquals("01", saved.get(0).getString("contactBarri"));
        assertEquals(1, saved.get(0).getIntValue("contactType"));
        // Dismissing the dialog must finish the create screen with RESULT_OK for the list that
        // started it.
        clickInDialog(R.id.okButton);
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
    }

    @Test
    public void createChecksEachFieldBeforeSending() {
        // Opened from the home screen's add action, the form has no client yet, so the client
        // check is the first to fail.
        Activity create = fromHome(R.string.main_add_record);
        tapTitleRight(create);
        assertTrue(dialogTexts().contains("请选择客户！"));
        create.findViewById(R.id.commu_create_name_id).performClick();
        pickClient(create, "李华");
        assertTrue(texts(create.findViewById(R.id.commu_create_name_value_id)).contains("李华"));
        tapTitleRight(create);
        assertTrue(dialogTexts().contains("请选择沟通方式！"));
        // Confirming the four pickers fills every choice, which leaves only the content for the
        // next two checks.
        for (int id : new int[] {R.id.commu_create_type_id, R.id.commu_create_time_id, R.id.commu_result_id,
                R.id.commu_invest_difficult_id}) {
            create.findViewById(id).performClick();
            clickInDialog("dialogRightButton");
        }
        tapTitleRight(create);
        assertTrue(dialogTexts().contains("请填写沟通内容！"));
        ((android.widget.EditText) create.findViewById(R.id.commu_create_comment_editor_id)).setText("  好的  ");
        tapTitleRight(create);
        assertTrue(dialogTexts().contains("沟通内容应不少于4个字！"));
        // None of the rejected taps may have stored a record for the picked client, 502.
        assertTrue(backend.store().findAll("commus", "contactClient", 502).isEmpty());
    }

    @Test
    public void recordsLoadPageByPage() {
        // Inserts eighteen records for client 503, on days 10 to 27. Starting at 10 keeps every
        // day at two digits, so the built time stays in the seeded format.
        for (int i = 10; i < 28; i++) {
            backend.store().insert("commus", "contactId", JSONObject.parseObject("{\"contactClient\":503,"
                    + "\"clientName\":\"赵丽\",\"contactManager\":10001,\"contactType\":3,\"contactDesc\":\"第" + i
                    + "次回访\",\"contactStime\":\"2016-01-" + i + " 09:00:00\",\"contactEffect\":\"13\"}"));
        }
        Activity list = records("503");
        ListView rows = (ListView) list.findViewById(R.id.commu_list_xListView);
        String first = rowTexts(rows);
        // The first page holds days 27 down to 13, which is fifteen rows newest first. Day 12 must
        // therefore wait for the next page.
        assertTrue(first, first.contains("第27次回访") && first.contains("第13次回访") && !first.contains("第12次回访"));
        // The list fragment in home_container_id is the XListView listener. Calling onLoadMore
        // stands in for pulling the list up, and settle lets the next page arrive.
        XListView.IXListViewListener fragment = (XListView.IXListViewListener) ((FragmentActivity) list)
                .getSupportFragmentManager().findFragmentById(R.id.home_container_id);
        fragment.onLoadMore();
        settle();
        String all = rowTexts(rows);
        assertTrue(all, all.contains("第27次回访") && all.contains("第10次回访"));
        // Counting "--" in the joined row text expects one per row, 18 in all. This shows the
        // second page appended the remaining three rows without repeating the first fifteen.
        assertEquals(18, all.split("--").length - 1);
    }
}
