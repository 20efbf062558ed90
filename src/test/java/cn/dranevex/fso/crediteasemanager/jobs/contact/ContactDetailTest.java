/*
 * Checks the client detail screens against seeded clients. It covers what the person and
 * institution layouts show, the mark menu behind the title's right action, the e-mail and SMS
 * prompts, and the full-information screens. Each test opens the contacts list and one client's
 * detail through ContactScreens. Marks are checked both on screen and in the store through
 * client(id). The detail's result code tells the list to reload.
 */
package cn.dranevex.fso.crediteasemanager.jobs.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.ContactDetailInfoActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactJigouDetailInfoActivity;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs C5-C8 on the detail page: profile and summaries, marks from its menu, e-mail, full information. */
public class ContactDetailTest extends ContactScreens {

    private static String text(Activity activity, int id) {
        // Reads a TextView by id; a view of any other type would throw ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void viewAClientsDetail() {
        Activity detail = openDetail(openContacts(), "王小明");
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("王小明\n") && shown.contains("CCA:李四") && shown.contains("理财达人"));
        assertEquals("2笔", text(detail, R.id.contact_detail_invest_count_id));
        String eop = text(detail, R.id.contact_detail_invest_eop_id);
        // Only the start of the amount is checked, and the whole string must then reappear in the
        // maturity prompt.
        assertTrue(eop, eop.startsWith("18"));
        click(detail.findViewById(R.id.contact_detail_invest_prompt));
        assertTrue(dialogTexts().contains("投资到期提示") && dialogTexts().contains(eop));
        // The phone stays masked until the visibility toggle is tapped, after which the full
        // number shows.
        assertEquals("139****1111", text(detail, R.id.contact_detail_value_phone_id));
        click(detail.findViewById(R.id.contact_detail_phone_number_visibility));
        assertEquals("13900001111", text(detail, R.id.contact_detail_value_phone_id));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.contact_mark_star_id).getVisibility());
    }

    @Test
    public void institutionShowsItsContactPerson() {
        // Granted first, because the SMS button is tapped later and its dialog is checked.
        grant(Manifest.permission.SEND_SMS);
        Activity detail = openDetail(openContacts(), "北京华信科技有限公司");
        // An institution shows the institution block and hides the person block.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.contact_detail_jigou_id).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.contact_detail_id).getVisibility());
        assertEquals("陈经理", text(detail, R.id.contact_detail_jigou_name_value_id));
        assertEquals("财务总监", text(detail, R.id.contact_detail_jigou_job_value_id));
        assertEquals("139****4444", text(detail, R.id.contact_detail_value_jigou_phone_id));
        // messages go to the contact person
        click(detail.findViewById(R.id.contact_detail_jigou_sms_id));
        assertTrue(dialogTexts().contains("发送短信到139****4444"));
    }

    @Test
    public void emailAClient() {
        Activity detail = openDetail(openContacts(), "王小明");
        click(detail.findViewById(R.id.contact_detail_email_id));
        // Confirming the dialog starts an ACTION_SENDTO intent with a mailto: address.
        assertTrue(dialogTexts().contains("发送邮件到wxm@example.com"));
        confirm();
        Intent mail = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:wxm@example.com", mail.getDataString());
    }

    @Test
    public void starAndInvalidFromTheDetailMenuAndUndo() {
        MainActivity main = openContacts();
        Activity detail = openDetail(main, "李华");
        // 李华, client 502, is offered both the star and the invalid option in the menu.
        tapTitleRight(detail);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.star_id).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.invalid_id).getVisibility());
        click(menu.findViewById(R.id.invalid_id));
        // Marking a client invalid stores isInvalid 1, shows the invalid mark and sets RESULT_OK
        // for the list.
        assertEquals(1, client(502).getIntValue("isInvalid"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.contact_mark_invalid_id).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        tapTitleRight(detail);
        menu = ShadowDialog.getLatestDialog();
        // While the client is invalid the star option is hidden; invalid_cancel removes the mark
        // again.
        assertEquals(View.GONE, menu.findViewById(R.id.star_id).getVisibility());
        click(menu.findViewById(R.id.invalid_cancel_id));
        assertEquals(0, client(502).getIntValue("isInvalid"));
        assertEquals(View.GONE, detail.findViewById(R.id.contact_mark_invalid_id).getVisibility());
        tapTitleRight(detail);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.star_id));
        assertEquals(1, client(502).getIntValue("isStar"));

        // back on the list, which reloads
        detail.onBackPressed();
        // The detail's result goes back to the main screen, which reloads; since 李华 is now
        // starred, the row's label offers 取消标星.
        returnResult(detail, main);
        assertEquals("取消标星", ((TextView) row(main, "李华").findViewById(R.id.star_text)).getText().toString());
    }

    @Test
    public void investingClientIsOfferedNoInvalidMark() {
        // 赵丽 is investing, so her menu offers the star but not the invalid mark.
        Activity detail = openDetail(openContacts(), "赵丽");
        tapTitleRight(detail);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.star_id).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.invalid_id).getVisibility());
    }

    @Test
    public void teamClientHidesContactsAndMarks() {
        MainActivity main = openContacts();
        // The switcher shows the team's clients, whose adviser is a team member.
        click(main.findViewById(R.id.contact_team_switcher_id));
        Activity detail = openDetail(main, "孙悦");
        assertEquals("张组员", text(detail, R.id.contact_detail_value_guwen_id));
        assertEquals(View.GONE, detail.findViewById(R.id.contact_detail_id).getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        detail.getWindow().getDecorView().findViewWithTag("right_action").performClick();
        settle();
        // The latest dialog is unchanged after the right action, which shows that no mark menu
        // opened.
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void viewFullPersonalInformation() {
        Activity detail = openDetail(openContacts(), "王小明");
        // The detail-info entry opens the full person screen.
        click(detail.findViewById(R.id.contact_detail_detailinfo_id));
        Activity info = follow(detail);
        assertTrue(info instanceof ContactDetailInfoActivity);
        assertEquals("北京市朝阳区", text(info, R.id.contact_detail_info_contact_address_value_id));
        assertEquals("工作日下午", text(info, R.id.contact_detail_info_contact_time_value_id));
        assertEquals("男", text(info, R.id.contact_detail_info_gender_value_id));
        assertEquals("已开户", text(info, R.id.contact_detail_info_invest_status_value_id));
        assertEquals("客户转介绍", text(info, R.id.contact_detail_info_source_value_id));
        assertEquals("有意向", text(info, R.id.contact_detail_info_intention_value_id));
        assertEquals("固定收益,国内保险", text(info, R.id.contact_detail_info_invest_tend_value_id));
        // an investing client can't be edited
        assertFalse(info.getWindow().getDecorView().findViewWithTag("right_action").hasOnClickListeners());
    }

    @Test
    public void viewFullInstitutionInformation() {
        Activity detail = openDetail(openContacts(), "北京华信科技有限公司");
        click(detail.findViewById(R.id.contact_detail_detailinfo_id));
        Activity info = follow(detail);
        assertTrue(info instanceof ContactJigouDetailInfoActivity);
        // The institution screen has its own ids; this one holds the address.
        assertEquals("北京市海淀区中关村大街1号", text(info, R.id.contact_jigou_detail_label_email_address_value_txt));
        assertEquals("office@huaxin.example.com", text(info, R.id.contact_jigou_detail_label_email_value_txt));
        assertEquals("有限责任公司", text(info, R.id.contact_jigou_detail_value_register_mode_txt_value_txt));
        assertEquals("周总", text(info, R.id.contact_jigou_detail_value_register_person_txt_value_txt));
    }
}
