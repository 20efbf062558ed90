/*
 * Tests the good-hope lead form (HaoWangJiaoActivity), from filling it in to the row it leaves in
 * the goodHopes store. The helpers drive the form's child screens as the system would. The form
 * starts a picker for result, the test follows to it and makes a choice, and backTo hands the
 * picker's result back. submitTip submits, runs the main looper, reads the tip dialog and
 * dismisses it, so each call sees a fresh dialog. The store holds three leads beforehand, and a
 * successful submit is found as id 4.
 */
package cn.dranevex.fso.crediteasemanager.jobs.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.GuwenBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.view.HaoWangJiaoActivity;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.SwipeLayout;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Submit a good-hope lead, pick its adviser, view my leads and a lead's follow-ups. */
public class GoodHopeJobsTest extends AppointmentScreens {

    /** Hands the result of the screen the form opened back to the form, as the system does. */
    private static void backTo(Activity form, Intent request, Activity opened) {
        // The same request intent the form started is passed back, so the form receives its own
        // request code.
        shadowOf(form).receiveResult(request, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        settle();
    }

    /** Picks the client through the contact picker the form opens. */
    private static void pickClient(HaoWangJiaoActivity form, String name) {
        form.nameArrowView.performClick();
        // The request is peeked before follow so that backTo can replay it to the form.
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity picker = follow(form);
        ListView clients = (ListView) picker.findViewById(R.id.contact_list_xListView);
        // The client list fills after the picker opens, so the test idles until it has items.
        idleUntil(() -> !items(clients).isEmpty());
        List<Object> found = items(clients);
        for (int i = 0; i < found.size(); i++) {
            // Every row whose name matches is tapped on its SwipeLayout's surface view. If no row
            // matches, the picker returns without a choice.
            if (name.equals(((ContactWithID) found.get(i)).getClientName())) {
                ((SwipeLayout) row(clients, i)).getSurfaceView().performClick();
            }
        }
        backTo(form, request, picker);
    }

    private static void type(HaoWangJiaoActivity form, String phone, String city, String country) {
        form.phoneValueView.setText(phone);
        form.cityValueView.setText(city);
        form.countryValueView.setText(country);
    }

    private static String submitTip(HaoWangJiaoActivity form) {
        form.submitButton.performClick();
        // Idles the main looper so the tip dialog is showing when its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        String tip = dialogTexts();
        // Dismissed so that a later call reads its own dialog, not this one.
        ShadowDialog.getLatestDialog().dismiss();
        return tip;
    }

    @Test
    public void submitALead() {
        HaoWangJiaoActivity form = (HaoWangJiaoActivity) fromHome(R.string.main_haowangjiao);
        // Choosing 赵丽 fills in her phone number from the client data.
        pickClient(form, "赵丽");
        assertEquals("13900003333", form.phoneValueView.getText().toString());
        form.findViewById(R.id.haowangjiao_guwen_name_linearlayout).performClick();
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity advisers = follow(form);
        ListView list = (ListView) advisers.findViewById(R.id.contact_list_listView);
        // Position 1 of the adviser list is 王芳; the list reads 李明, 王芳, 张伟.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        backTo(form, request, advisers);
        assertEquals("王芳", form.guwenNameView.getText().toString());
        type(form, "13900003333", "北京", "加拿大");
        form.mostValueRadioGroup.check(R.id.haowangjiao_most_value_yes_id);
        form.otherProblemView.setText("关注投资移民");
        form.submitButton.performClick();
        assertTrue(dialogTexts().contains("客户推荐成功，顾问将尽快与客户联系"));
        confirm();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After the confirmation the form is cleared, so the name field is empty.
        assertEquals("", form.nameValueView.getText().toString());
        JSONObject lead = stored("goodHopes", "id", 4);
        // Joins ten fields with | so one assertion checks them all. Type 1 goes with the default
        // 移民, highNetWorth 1 is the yes choice, phone is the adviser's number and 503 is 赵丽's
        // client id.
        assertEquals("赵丽|13900003333|北京|加拿大|1|1|王芳|13922223333|关注投资移民|503",
                String.join("|", lead.getString("name"), lead.getString("clientMobile"), lead.getString("clientCityName"),
                        lead.getString("country"), lead.getString("type"), lead.getString("highNetWorth"),
                        lead.getString("sale"), lead.getString("phone"), lead.getString("remark"), lead.getString("clientId")));
    }

    @Test
    public void pickAnAdviserByName() {
        logIn();
        HaoWangJiaoActivity form = start(HaoWangJiaoActivity.class);
        form.findViewById(R.id.haowangjiao_guwen_name_linearlayout).performClick();
        Activity advisers = follow(form);
        ListView list = (ListView) advisers.findViewById(R.id.contact_list_listView);
        EditText search = (EditText) advisers.findViewById(R.id.search_edittext_id);
        // Unfiltered, the list shows all three advisers.
        assertEquals("李明\n王芳\n张伟\n", texts(list));
        search.setText("张");
        assertEquals("张伟\n", texts(list.getAdapter().getView(0, null, list)));
        // Typing 张 narrows the adapter to one adviser.
        assertEquals(1, list.getAdapter().getCount());
        search.setText("赵");
        // A search with no match shows the empty panel.
        assertEquals(View.VISIBLE, advisers.findViewById(R.id.contact_empty_panel).getVisibility());
        search.setText("");
        assertEquals(3, list.getAdapter().getCount());
        search.setText("张");
        // The tap is on position 0 of the filtered adapter, so the result is 张伟 rather than the
        // unfiltered first adviser 李明.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(advisers).getResultCode());
        assertEquals("张伟", ((GuwenBean) shadowOf(advisers).getResultIntent().getSerializableExtra("haowangjiao_guwen")).getName());
    }

    @Test
    public void theFormIsCheckedBeforeItIsSent() {
        logIn();
        HaoWangJiaoActivity form = start(HaoWangJiaoActivity.class);
        assertEquals("移民", form.typeView.getText().toString());
        assertTrue(form.findViewById(R.id.haowangjiao_guwen_name_linearlayout).isShown());
        // The checks run in order, one tip per submit: name, phone, the 11-digit length, city and
        // country, then the high-net-worth choice.
        assertTrue(submitTip(form).contains("请输入客户姓名！"));
        pickClient(form, "李华");
        type(form, "", "", "");
        assertTrue(submitTip(form).contains("请输入正确的客户手机号！"));
        type(form, "1390000", "", "");
        // 1390000 has seven digits, so it gets the length tip; an empty phone gets the other phone
        // tip instead.
        assertTrue(submitTip(form).contains("请输入11位手机号"));
        type(form, "13900002222", "", "美国");
        assertTrue(submitTip(form).contains("请填写客户所在城市和意向国家！"));
        type(form, "13900002222", "上海", "美国");
        assertTrue(submitTip(form).contains("请选择是否为高净值客户！"));
        // None of the rejected submits stored a lead.
        assertEquals(3, backend.store().rows("goodHopes").size());

        form.typeView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.haowangjiao_type_zhiye).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("置业", form.typeView.getText().toString());
        // With 置业 the adviser block is hidden, and the stored lead has type 2, highNetWorth 0 and
        // an empty sale.
        assertEquals(View.GONE, form.guwenLayout.getVisibility());
        assertFalse(form.findViewById(R.id.haowangjiao_guwen_name_linearlayout).isShown());
        form.mostValueRadioGroup.check(R.id.haowangjiao_most_value_no_id);
        form.submitButton.performClick();
        confirm();
        JSONObject lead = stored("goodHopes", "id", 4);
        assertEquals("李华|2|0|", String.join("|", lead.getString("name"), lead.getString("type"),
                lead.getString("highNetWorth"), lead.getString("sale")));
    }

    @Test
    public void leavingAnEditedFormAsksFirst() {
        logIn();
        HaoWangJiaoActivity form = start(HaoWangJiaoActivity.class);
        form.cityValueView.setText("北京");
        // With a field edited, the title's left action asks before leaving, and the form finishes
        // only once that is confirmed.
        form.getWindow().getDecorView().findViewWithTag("left_action").performClick();
        assertTrue(dialogTexts().contains("退出此次编辑?"));
        assertTrue(!form.isFinishing());
        confirm();
        assertTrue(form.isFinishing());
    }

    @Test
    public void viewMyLeadsAndALeadsFollowUps() {
        logIn();
        HaoWangJiaoActivity form = start(HaoWangJiaoActivity.class);
        tapTitleRight(form);
        Activity history = follow(form);
        ListView leads = (ListView) history.findViewById(R.id.history_list_xListView);
        // My history holds two leads.
        assertEquals(2, items(leads).size());
        String first = texts(row(leads, 0));
        // The first lead shows its adviser and country, and its phone is masked.
        assertTrue(first, first.contains("赵丽") && first.contains("顾问：李明") && first.contains("139****2222")
                && first.contains("意向国家：加拿大"));
        View second = row(leads, 1);
        // The second lead has no adviser: its sale_layout is hidden and its contact area opens
        // nothing.
        assertEquals(View.GONE, second.findViewById(R.id.sale_layout).getVisibility());
        second.findViewById(R.id.contact_layout).performClick();
        assertNull(shadowOf(history).peekNextStartedActivity());

        row(leads, 0).findViewById(R.id.contact_layout).performClick();
        Activity detail = follow(history);
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("2016-02-05 15:00:00\n已电话沟通，客户计划三月面谈\n"));
        detail.findViewById(R.id.phone_img).performClick();
        // The call prompt on the follow-up screen shows the masked number.
        assertTrue(dialogTexts().contains("呼叫139****2222"));
    }
}
