/*
 * Exercises the appointment screens against seeded backend rows. It asserts both what the lists
 * show and what the backend store holds afterwards. Each test opens the appointment screen from
 * home, switches pager tabs with tab, and reads the lists through reserveNos and the row texts.
 * Actions are taps on row buttons, usually followed by confirming a dialog. status reads the
 * reserves table through stored, so each action is checked on the server side as well as in the
 * UI. Results of child screens are handed back by hand with receiveResult.
 */
package cn.dranevex.fso.crediteasemanager.jobs.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Appointment;
import cn.dranevex.fso.crediteasemanager.view.AppointmentBankAccountActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Appointments by status, handle, refuse, activate, client detail, history, bank account. */
public class AppointmentJobsTest extends AppointmentScreens {

    /** Shows the tab of the screen's pager and returns its list once loaded. */
    private static ListView tab(Activity screen, int position) {
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(position);
        // Settled first so that the chosen page exists and has loaded its list; otherwise the tag
        // lookup or getView could return null.
        settle();
        // The pager's pages are child fragments of the fragment in home_container_id. They are
        // tagged in FragmentPagerAdapter's format android:switcher:<pager id>:<position>, so
        // position 2 is found under the tag ending in :2.
        Fragment page = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.home_container_id)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        return (ListView) page.getView().findViewById(R.id.appoint_list_xListView);
    }

    private static List<String> reserveNos(ListView list) {
        List<String> nos = new ArrayList<>();
        // Each item is cast to Appointment; an item of any other type would throw
        // ClassCastException.
        for (Object item : items(list)) {
            nos.add(((Appointment) item).getReserveNo());
        }
        return nos;
    }

    private static int status(AppointmentJobsTest test, String reserveNo) {
        // Reads the status column of the reserves row whose reserveNo matches. fastjson's
        // getIntValue gives 0 when the column is absent.
        return test.stored("reserves", "reserveNo", reserveNo).getIntValue("status");
    }

    @Test
    public void viewAppointmentsByStatus() {
        MainActivity main = home();
        // what the app sends itself when a new-appointment push arrives (AppUtils)
        main.sendBroadcast(new Intent("MESSAGE_APPOINMENT_COUNT_BROADCAST").putExtra("MESSAGE_APPOINTMENT_COUNT", 1));
        settle();
        // A count of 1 makes the badge on the new-product grid item visible. The test's last check
        // expects the badge hidden again once the list has been opened.
        assertEquals(View.VISIBLE, gridItem(main, R.string.main_new_product).findViewById(R.id.info_image).getVisibility());
        Activity screen = open(main, R.string.main_new_product);
        ListView all = tab(screen, 0);
        // Tab 0 lists all four seeded reservations, in this order.
        assertEquals(Arrays.asList("R1001", "R1002", "R1003", "R1004"), reserveNos(all));
        String first = texts(row(all, 0));
        // The row texts are joined by newlines, so name, product, status and time must appear one
        // after another.
        assertTrue(first, first.contains("王小明\n鼎盛创新一号\n状态：未处理\n预约时间：2016-03-10"));
        assertEquals(View.GONE, gridItem(main, R.string.main_new_product).findViewById(R.id.info_image).getVisibility());
    }

    @Test
    public void statusTabsShowTheirOwnAppointmentsAndButtons() {
        Activity screen = fromHome(R.string.main_new_product);
        ListView toHandle = tab(screen, 1);
        // Tab 1 holds only R1001 and R1002; R1003 belongs to tab 2 and R1004 to tab 3.
        assertEquals(Arrays.asList("R1001", "R1002"), reserveNos(toHandle));
        assertTrue(texts(row(toHandle, 0)).contains("处理\n拒绝"));
        // type 10 cannot be refused
        assertFalse(texts(row(toHandle, 1)).contains("拒绝"));
        assertEquals(Arrays.asList("R1003"), reserveNos(tab(screen, 2)));
        assertEquals(Arrays.asList("R1004"), reserveNos(tab(screen, 3)));
    }

    @Test
    public void handleAnAppointment() {
        Activity screen = fromHome(R.string.main_new_product);
        // The handle button on the first row, R1001, opens the deal screen, which follow returns.
        row(tab(screen, 0), 0).findViewById(R.id.appoint_deal_button_id).performClick();
        settle();
        Activity deal = follow(screen);
        String shown = texts(deal.getWindow().getDecorView());
        assertTrue(shown, shown.contains("风险揭示书\n") && shown.contains("认购协议\n"));
        // Selects the second annex, the one the store later records as AX11.
        annex(deal, 1).performClick();
        deal.findViewById(R.id.submit_button).performClick();
        assertTrue(dialogTexts().contains("确认提交该预约的处理结果？"));
        confirm();
        // After confirming, the store holds status 1 and the chosen annex for R1001.
        assertEquals(1, status(this, "R1001"));
        assertEquals("AX11", stored("reserves", "reserveNo", "R1001").getString("annex"));
        assertTrue(deal.isFinishing());
        // The deal screen was started for result, so its code and intent are passed back to the
        // list screen by hand. The list refreshes only after that.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                shadowOf(deal).getResultCode(), shadowOf(deal).getResultIntent());
        settle();
        // the result refreshed the list shown
        assertTrue(texts(row(tab(screen, 0), 0)).contains("状态：产品预热中\n预约时间：2016-03-10\n等待"));
        assertEquals(Arrays.asList("R1002"), reserveNos(tab(screen, 1)));
    }

    private static View annex(Activity deal, int index) {
        // Annex rows are the even children, so index 1 picks child 2 and the odd children are
        // skipped.
        return ((ViewGroup) deal.findViewById(R.id.annex_list_view_id)).getChildAt(2 * index);
    }

    @Test
    public void riskWarningAndAnnexesDecideTheHandling() {
        Activity screen = fromHome(R.string.main_new_product);
        ListView all = tab(screen, 0);
        // On row 1, R1002, the client's risk level is below the product's. The handle button
        // therefore asks first, and nothing starts until the dialog is confirmed.
        row(all, 1).findViewById(R.id.appoint_deal_button_id).performClick();
        settle();
        assertTrue(dialogTexts().contains("该客户目前的风险等级低于该产品的风险等级，是否处理？"));
        assertNull(shadowOf(screen).peekNextStartedActivity());
        confirm();
        Activity noAnnex = follow(screen);
        // A reservation without annexes keeps submit disabled and hides the annex group.
        assertFalse(noAnnex.findViewById(R.id.submit_button).isEnabled());
        assertEquals(View.GONE, noAnnex.findViewById(R.id.annex_group_view_id).getVisibility());

        row(all, 0).findViewById(R.id.appoint_deal_button_id).performClick();
        settle();
        Activity deal = follow(screen);
        annex(deal, 0).performClick();
        annex(deal, 1).performClick();
        // Submit's enabled state follows the set of tapped annexes. After taps on annex 0 and
        // annex 1 it is off, and a second tap on annex 1 turns it on.
        assertFalse(deal.findViewById(R.id.submit_button).isEnabled());
        annex(deal, 1).performClick();
        assertTrue(deal.findViewById(R.id.submit_button).isEnabled());
    }

    @Test
    public void refuseAnAppointment() {
        Activity screen = fromHome(R.string.main_new_product);
        row(tab(screen, 0), 0).findViewById(R.id.appoint_refuse_button_id).performClick();
        assertTrue(dialogTexts().contains("确认该客户不符合投资条件，拒绝受理"));
        confirm();
        // Refusing stores status 100 and drops R1001 from the all tab.
        assertEquals(100, status(this, "R1001"));
        assertEquals(Arrays.asList("R1002", "R1003", "R1004"), reserveNos(tab(screen, 0)));
    }

    @Test
    public void aStaleRowIsRefusedByTheServer() {
        Activity screen = fromHome(R.string.main_new_product);
        ListView all = tab(screen, 0);
        // handled meanwhile elsewhere: the list still offers to refuse it
        stored("reserves", "reserveNo", "R1001").put("status", 1);
        row(all, 0).findViewById(R.id.appoint_refuse_button_id).performClick();
        confirm();
        // The server rejects the refusal: the status stays 1 and the error appears in a dialog.
        assertEquals(1, status(this, "R1001"));
        assertTrue(dialogTexts(), dialogTexts().contains("请求参数错误"));
    }

    @Test
    public void activateAnAppointmentOrWait() {
        Activity screen = fromHome(R.string.main_new_product);
        ListView all = tab(screen, 0);
        // R1003 has status 1 and offers a wait button; tapping it only shows a toast and leaves
        // the status unchanged.
        row(all, 2).findViewById(R.id.appoint_wait_button_id).performClick();
        assertEquals("预约单待处理，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, status(this, "R1003"));
        // Activating R1004 needs no confirmation and moves its status to 3.
        row(all, 3).findViewById(R.id.appoint_active_button_id).performClick();
        settle();
        assertTrue(dialogTexts().contains("激活成功，请通知客户到示例公司官网或示例公司APP进行签约。"));
        assertEquals(3, status(this, "R1004"));
    }

    @Test
    public void openTheAppointmentClient() {
        Activity screen = fromHome(R.string.main_new_product);
        row(tab(screen, 0), 0).findViewById(R.id.appoint_list_item_customname_id).performClick();
        Intent next = shadowOf(screen).peekNextStartedActivity();
        // Tapping the client name passes that client's ecifId, EC501 for R1001, to the detail
        // screen.
        assertEquals("EC501", next.getStringExtra("ecifId"));
        Activity detail = follow(screen);
        assertTrue(detail instanceof ContactDetailActivity);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("王小明"));
    }

    @Test
    public void viewTheHistoryByStatus() {
        Activity screen = fromHome(R.string.main_new_product);
        tapTitleRight(screen);
        Activity history = follow(screen);
        ListView all = tab(history, 0);
        assertEquals(Arrays.asList("R0901", "R0902", "R0903", "R0904"), reserveNos(all));
        assertEquals("赵丽\n鼎盛创新一号\n状态：待签约\n预约时间：2016-02-20\n", texts(row(all, 0)));
        // History tabs 4, 5 and 6 each hold one row, R0902 to R0904 in turn.
        assertEquals(Arrays.asList("R0902"), reserveNos(tab(history, 4)));
        assertEquals(Arrays.asList("R0903"), reserveNos(tab(history, 5)));
        assertEquals(Arrays.asList("R0904"), reserveNos(tab(history, 6)));
        tapTitleRight(history);
        // The history screen's right action explains the two kinds of closing reason in a dialog.
        assertTrue(dialogTexts().contains("预约单关闭原因分两种"));
    }

    @Test
    public void chooseTheBankAccountToActivate() {
        Activity screen = fromHome(R.string.main_new_product);
        // The first item of tab 3 is R1004, which has status 2 before activation.
        Appointment issued = (Appointment) items(tab(screen, 3)).get(0);
        // started as AppointmentItemFragment.gotoAppointmentBankAccountActivity starts it
        Activity bank = start(AppointmentBankAccountActivity.class, new Intent().putExtra("appointment", issued));
        ListView accounts = (ListView) bank.findViewById(R.id.appoint_bank_account_list);
        assertTrue(texts(accounts).contains("6217000010099887766\n建设银行上海分行"));
        tapTitleRight(bank);
        // Without a chosen account the right action only toasts, and the status stays 2.
        assertEquals("请先选择银行账户", ShadowToast.getTextOfLatestToast());
        assertEquals(2, status(this, "R1004"));
        // Selects list position 2 with a null view, so the item listener has to work from the
        // position alone.
        accounts.performItemClick(null, 2, 0);
        tapTitleRight(bank);
        assertEquals(3, status(this, "R1004"));
        // Once an account is chosen, activation stores status 3, sets result code 1007 for the
        // caller and finishes the screen.
        assertEquals(1007, shadowOf(bank).getResultCode());
        assertTrue(bank.isFinishing());
    }
}
