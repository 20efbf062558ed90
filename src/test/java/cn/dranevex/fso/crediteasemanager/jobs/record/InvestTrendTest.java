/*
 * Exercises the investment calendar under Robolectric. Events and reminders are added straight to
 * the backend store for days relative to today. The month view, the day list, the jump to a
 * client, and the reminder create and edit forms are then driven through their views. A day's
 * calendar cell is found by computing its grid position, which treats the grid's weeks as starting
 * on Sunday. Saved reminders are read back from the store and compared field by field.
 */
package cn.dranevex.fso.crediteasemanager.jobs.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.ContactDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactInvestTrendActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactInvestTrendCreateActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactInvestTrendDetailActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The investment calendar, a day's events, the jump to a client, reminders read, created and edited. */
public class InvestTrendTest extends RecordJobTest {
    /**
     * Every expected title, list and reminder date is built from this one date, so the
     * expectations match the app only while its clock is on the same day.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /** A calendar entry of the seeded user on that day: an event, or a reminder when reminderId is given. */
    private void entry(LocalDate day, String content, String reminderId) {
        // Events go to investEvents for client 501, with an empty reminderId and a createTime of
        // 08:30 on that day. Reminders go to reminders for client 502, with reminderType 1 and
        // beforeDay 0. LocalDate prints as yyyy-MM-dd, the form both tables use.
        if (reminderId == null) {
            backend.store().rows("investEvents").add(JSONObject.parseObject("{\"managerId\":\"10001\",\"title\":\"产品到期\","
                    + "\"userName\":\"王小明\",\"customerId\":\"501\",\"reminderId\":\"\",\"eventDate\":\"" + day
                    + "\",\"createTime\":\"" + day + " 08:30:00\",\"content\":\"" + content + "\"}"));
        } else {
            backend.store().rows("reminders").add(JSONObject.parseObject("{\"clientManagerId\":\"10001\",\"id\":\""
                    + reminderId + "\",\"reminderType\":1,\"clientId\":\"502\",\"clientName\":\"李华\",\"beforeDay\":0,"
                    + "\"reminderDate\":\"" + day + "\",\"reminderContent\":\"" + content + "\"}"));
        }
    }

    private static ListView list(Activity trend) {
        return (ListView) trend.findViewById(R.id.contact_invest_trend_list_xListView);
    }

    private static String title(Activity trend) {
        return ((TextView) trend.findViewById(R.id.calendar_head_title)).getText().toString();
    }

    /** Whether the calendar marks the day of the shown month (the dot under it). */
    private static boolean marked(Activity trend, int day) {
        // The shown month is the flipper's first child. Each adapter cell is built fresh, and it
        // matches when its trimmed text is the day number and its day_hint_id dot is visible.
        GridView grid = (GridView) ((android.widget.ViewFlipper) trend.findViewById(R.id.calendar_flipper)).getChildAt(0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (String.valueOf(day).equals(texts(cell).trim()) && cell.findViewById(R.id.day_hint_id).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void browsesMonthsAndListsTheChosenDay() {
        entry(TODAY, "王小明投资的稳盈宝到期", null);
        LocalDate firstOfLast = TODAY.withDayOfMonth(1).minusMonths(1);
        entry(firstOfLast, "王小明投资的睿盈一号付息", null);
        Activity trend = fromHome(R.string.main_invest);

        // getMonthValue is an unpadded int, so the title has no leading zero on the month.
        assertEquals(TODAY.getYear() + "年" + TODAY.getMonthValue() + "月", title(trend));
        assertTrue(marked(trend, TODAY.getDayOfMonth()));
        String today = rowTexts(list(trend));
        // Today's list must show the event with its 08:30 creation time and leave out last month's
        // event.
        assertTrue(today, today.contains("王小明投资的稳盈宝到期") && today.contains("08:30"));
        assertFalse(today.contains("睿盈一号"));

        // Picks day 1, or day 2 when today is the 1st, so the picked day always differs from today
        // while staying in the same month.
        LocalDate other = TODAY.withDayOfMonth(TODAY.getDayOfMonth() == 1 ? 2 : 1);
        entry(other, "李华生日", null);
        GridView grid = (GridView) ((android.widget.ViewFlipper) trend.findViewById(R.id.calendar_flipper)).getChildAt(0);
        // getDayOfWeek runs from Monday 1 to Sunday 7, so % 7 gives the number of leading cells
        // before the 1st. If the 1st is a Wednesday (3), day 1 sits at cell 3 and day 2 at cell 4.
        int cell = LocalDate.of(TODAY.getYear(), TODAY.getMonthValue(), 1).getDayOfWeek().getValue() % 7
                + other.getDayOfMonth() - 1;
        // An item click with a null view still reaches the grid's item listener, which must load
        // that day's list.
        grid.performItemClick(null, cell, cell);
        settle();
        String chosen = rowTexts(list(trend));
        assertTrue(chosen, chosen.contains("李华生日") && !chosen.contains("稳盈宝"));

        // Moving back one month must show that month's title, its dot on day 1, and the event of
        // its 1st instead of today's.
        trend.findViewById(R.id.calendar_head_prev).performClick();
        settle();
        assertEquals(firstOfLast.getYear() + "年" + firstOfLast.getMonthValue() + "月", title(trend));
        assertTrue(marked(trend, 1));
        String first = rowTexts(list(trend));
        assertTrue(first, first.contains("王小明投资的睿盈一号付息"));
        assertFalse(first.contains("稳盈宝"));

        FragmentManager fragments = ((FragmentActivity) trend).getSupportFragmentManager();
        // With the calendar fragment removed while it shows last month, a fresh trend screen must
        // still open on the current month. This proves the browsed month does not carry over.
        fragments.beginTransaction().remove(fragments.findFragmentById(R.id.contact_invest_container_calendar_id)).commitNow();
        assertEquals(TODAY.getYear() + "年" + TODAY.getMonthValue() + "月", title(start(ContactInvestTrendActivity.class)));
    }

    @Test
    public void eventWithoutReminderOpensClientAfterConfirm() {
        entry(TODAY, "王小明投资的稳盈宝到期", null);
        Activity trend = fromHome(R.string.main_invest);
        // An event with an empty reminderId first asks with the client's name. Only after OK does
        // it open the client, taken from the event's customerId 501.
        tapRow(list(trend), "稳盈宝到期");
        assertTrue(dialogTexts().contains("王小明"));
        clickInDialog(R.id.okButton);
        Activity client = follow(trend);
        assertTrue(client instanceof ContactDetailActivity);
        assertEquals("501", client.getIntent().getStringExtra("contact_id"));
    }

    @Test
    public void readsAndEditsReminder() {
        entry(TODAY, "约李华面谈", "901");
        Activity trend = fromHome(R.string.main_invest);
        // A row with a reminderId opens the reminder detail instead. beforeDay 0 is shown as the
        // same-day setting, and reminderType 1 as its type label.
        tapRow(list(trend), "约李华面谈");
        Activity detail = follow(trend);
        assertTrue(detail instanceof ContactInvestTrendDetailActivity);
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("日常沟通") && shown.contains("李华") && shown.contains(TODAY.toString())
                && shown.contains("当天提醒") && shown.contains("约李华面谈"));

        tapTitleRight(detail);
        Activity edit = follow(detail);
        assertTrue(edit instanceof ContactInvestTrendCreateActivity);
        edit.findViewById(R.id.contact_invest_trend_setting_type_selection_id).performClick();
        // The three-day option must store beforeDay 3 and make the detail show the
        // three-days-ahead label.
        clickInDialog(R.id.three_days_prompt_id);
        ((EditText) edit.findViewById(R.id.contact_invest_trend_other_editor_id)).setText("约李华面谈新产品");
        tapTitleRight(edit);
        // The edit screen finishes after the save, and the test waits for that before reading the
        // toast and the store.
        idleUntil(edit::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = backend.store().find("reminders", "id", "901");
        assertEquals(3, saved.getIntValue("beforeDay"));
        assertEquals("约李华面谈新产品", saved.getString("reminderContent"));
        // Two reminders remain for client 502. An edit that added a row instead of changing 901
        // would raise this count.
        assertEquals(2, backend.store().findAll("reminders", "clientId", "502").size());

        // Hands the edit's result back to the detail screen, which must refresh from it to show
        // the new setting and content.
        returnResult(edit, detail);
        String updated = texts(detail.getWindow().getDecorView());
        assertTrue(updated, updated.contains("提前三天提醒") && updated.contains("约李华面谈新产品"));
    }

    @Test
    public void createsReminderForPickedClient() {
        Activity trend = fromHome(R.string.main_invest);
        tapTitleRight(trend);
        Activity create = follow(trend);
        create.findViewById(R.id.contact_invest_trend_type_selection_id).performClick();
        // The investment-intent type is stored as reminderType 2, and the no-prompt option below
        // as beforeDay -1.
        clickInDialog(R.id.invest_intention_id);
        create.findViewById(R.id.contact_invest_trend_contact_selection_id).performClick();
        pickClient(create, "赵丽");
        create.findViewById(R.id.contact_invest_trend_date_selection_id).performClick();
        clickInDialog("dialogRightButton");
        create.findViewById(R.id.contact_invest_trend_setting_type_selection_id).performClick();
        clickInDialog(R.id.no_prompt_id);
        ((EditText) create.findViewById(R.id.contact_invest_trend_other_editor_id)).setText("了解投资意向");
        tapTitleRight(create);
        idleUntil(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        JSONObject saved = backend.store().find("reminders", "clientId", "503");
        assertEquals("赵丽", saved.getString("clientName"));
        assertEquals(2, saved.getIntValue("reminderType"));
        assertEquals(-1, saved.getIntValue("beforeDay"));
        // the date picker opens on today, this year included
        assertEquals(TODAY.toString(), saved.getString("reminderDate"));
        assertEquals("了解投资意向", saved.getString("reminderContent"));
        // The reminder belongs to the logged-in manager, 10001, the same id the seeded entries
        // use.
        assertEquals("10001", saved.getString("clientManagerId"));
    }

    @Test
    public void leavingANewReminderWithOnlyANoteAsksFirst() {
        Activity trend = fromHome(R.string.main_invest);
        tapTitleRight(trend);
        Activity create = follow(trend);
        ((EditText) create.findViewById(R.id.contact_invest_trend_other_editor_id)).setText("了解投资意向");
        // The back key goes straight to onKeyDown. With a note typed, the screen asks before
        // leaving instead of finishing.
        create.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialogTexts().contains("退出此次编辑?"));
        assertFalse(create.isFinishing());
    }

    @Test
    public void createAsksForEachRequiredChoiceInOrder() {
        Activity trend = fromHome(R.string.main_invest);
        tapTitleRight(trend);
        Activity create = follow(trend);
        int before = backend.store().rows("reminders").size();
        // Each tap of the title action reports the first missing choice, in a fixed order: type,
        // then client, then date, then reminder setting.
        tapTitleRight(create);
        assertTrue(dialogTexts().contains("请选择提醒类别"));
        create.findViewById(R.id.contact_invest_trend_type_selection_id).performClick();
        clickInDialog(R.id.other_type_id);
        tapTitleRight(create);
        assertTrue(dialogTexts().contains("请选择客户"));
        create.findViewById(R.id.contact_invest_trend_contact_selection_id).performClick();
        pickClient(create, "李华");
        create.findViewById(R.id.contact_invest_trend_date_selection_id).performClick();
        // The left button dismisses the date picker without setting a date, so the date check
        // still fails.
        clickInDialog("dialogLeftButton");
        tapTitleRight(create);
        assertTrue(dialogTexts().contains("请选择提醒日期"));
        create.findViewById(R.id.contact_invest_trend_date_selection_id).performClick();
        clickInDialog("dialogRightButton");
        tapTitleRight(create);
        assertTrue(dialogTexts().contains("请选择提醒类型"));
        assertFalse(create.isFinishing());
        // None of the failed taps may have added a reminder.
        assertEquals(before, backend.store().rows("reminders").size());
    }
}
