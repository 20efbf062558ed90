/*
 * Shows one contact's details, read from the "contact_detail" argument, and turns numeric or coded
 * fields into labels from string-array resources. initViews reads the contact, hides the address
 * row when the contact's manager id differs from the logged-in user's id, and fills the text views
 * through initDetailView. update hands new data to the stored argument object and redraws the
 * views. Label lookups go through getStringInArray, which yields null for a bad index, so an
 * unknown code shows as empty text instead of crashing.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Contact;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.TextViewUtils;

import java.util.Arrays;
import java.util.List;

public class ContactDetailInfoFragment extends BaseFragment {
    @Bind(R.id.contact_detail_info_contact_address_layout)
    public ViewGroup mAddressLayout;
    @Bind(R.id.contact_detail_info_contact_address_value_id)
    public TextView mContactAddressView;
    @Bind(R.id.contact_detail_info_contact_time_value_id)
    public TextView mContactTimeView;
    @Bind(R.id.contact_detail_info_gender_value_id)
    public TextView mContactGenderView;
    @Bind(R.id.contact_detail_info_birthday_value_id)
    public TextView mContactBirthdayView;
    @Bind(R.id.contact_detail_info_status_value_id)
    public TextView mContactStatusView;
    @Bind(R.id.contact_detail_info_invest_status_value_id)
    public TextView mContactInvestStatusView;
    @Bind(R.id.contact_detail_info_source_value_id)
    public TextView mContactSourceView;
    @Bind(R.id.contact_detail_info_available_fund_value_id)
    public TextView mAvailableFundView;
    @Bind(R.id.contact_detail_info_intention_value_id)
    public TextView mIntentionView;
    @Bind(R.id.contact_detail_info_invest_tend_value_id)
    public TextView mInvestTendView;
    @Bind(R.id.contact_detail_info_note_value_id)
    public TextView mNoteView;

    /**
     * Holds the contact_source_id codes. It is rebuilt each time a source other than "102" is
     * displayed.
     */
    private List<String> list;

    @SuppressLint("InflateParams")
    @Override
    protected void initRootView(LayoutInflater inflater) {
        // Inflating with a null parent ignores the root element's layout params, which is why the
        // lint warning is suppressed.
        mRootView = inflater.inflate(R.layout.layout_frg_contact_detailinfo, null);
    }

    @Override
    protected void initViews() {
        ContactWithID contact = getContactInfo();
        if (contact != null) {
            // Compares the manager id's string form with the user id. Only initViews applies this,
            // and update does not re-check it.
            if (!contact.getClientManagerId().toString().equals(SampleApplicationLike.getUserMediator().getUser().getUserId())) {
                mAddressLayout.setVisibility(View.GONE);
            }
            initDetailView(contact);
        }
    }

    private void initDetailView(Contact contact) {
        mContactAddressView.setText(contact.getClientAddress());
        // Stored codes are offset from array positions. Contact time 4 maps to index 0, and a code
        // below 4 gives a negative index, which ends up as null text.
        mContactTimeView.setText(getStringInArray(R.array.contact_time,
                contact.getClientContactTime() - 4));
        mContactGenderView.setText(getStringInArray(R.array.contact_gender,
                contact.getClientSex()));
        mContactBirthdayView.setText(TextViewUtils.isEmpty(contact.getClientBirthday())
                ? null : contact.getClientBirthday());
        mContactStatusView.setText(getStringInArray(R.array.contact_status,
                contact.getClientStatus()));
        // Invest status is shifted up by 3, so a code of -3 maps to index 0.
        mContactInvestStatusView.setText(
                getStringInArray(R.array.contact_invest_status, contact.getClientInverstStatus() + 3));
        // Source code "102" shows the free-text second source as is. Any other code is located in
        // contact_source_id, and the label at the same position in contact_source is shown. An
        // unknown code gives indexOf -1 and therefore null.
        if ("102".equals(contact.getClientSource1())) {
            mContactSourceView.setText(contact.getClientSource2());
        } else {
            list = Arrays.asList(getResources().getStringArray(R.array.contact_source_id));
            mContactSourceView.setText(getStringInArray(R.array.contact_source,
                    list.indexOf(contact.getClientSource1())));
        }
        mAvailableFundView.setText(TextViewUtils.isEmpty(contact.getClientAvailableFound())
                ? null : contact.getClientAvailableFound());
        // Intention codes start at 2, so code 2 maps to index 0.
        mIntentionView.setText(getStringInArray(R.array.contact_intention,
                contact.getClientIntention() - 2));
        mInvestTendView.setText(getInvestTendString(contact.getClientInverstTend()));
        mNoteView.setText(TextViewUtils.isEmpty(contact.getClientNote())
                ? null : contact.getClientNote());
    }

    private ContactWithID getContactInfo() {
        ContactWithID contact = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            contact = (ContactWithID) bundle.getSerializable(
                    "contact_detail");
        }
        return contact;
    }

    /**
     * Catches any failure, including a bad resource id or an out-of-range index, logs it, and
     * returns null.
     */
    private String getStringInArray(int resId, int index) {
        String result = null;
        try {
            String[] array = getResources().getStringArray(resId);
            result = array[index];
        } catch (Exception e) {
            DebugUtil.logE(e);
        }
        return result;
    }

    /**
     * Turns a comma-separated list of 1-based codes into labels. For example, "1, 3" becomes
     * array[0] + "," + array[2]. Entries that fail to parse or fall out of range are skipped. If
     * every entry fails, the result is an empty string, not null.
     */
    private CharSequence getInvestTendString(String clientInverstTend) {
        String result = null;
        if (TextViewUtils.isEmpty(clientInverstTend)) {
            return null;
        }
        String[] array = getResources().getStringArray(R.array.contact_invest_tend);
        StringBuilder stringBuilder = new StringBuilder();
        int index = -1;
        String[] indexs = clientInverstTend.split(",");
        for (String num : indexs) {
            try {
                index = Integer.parseInt(num.trim());
                stringBuilder.append(array[index - 1]).append(",");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Removes the trailing comma added after the last label.
        if (stringBuilder.length() > 1) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        result = stringBuilder.toString();
        return result;
    }

    /**
     * Hands the new contact to the stored argument contact's copy method, writes that object back
     * under the same key, and redraws the views from the new contact. Without arguments,
     * putSerializable throws, and the catch leaves the views unchanged.
     */
    public void update(ContactWithID contact) {
        ContactWithID old = null;
        Bundle bundle;
        try {
            bundle = getArguments();
            if (bundle != null) {
                old = (ContactWithID) bundle.getSerializable(
                        "contact_detail");
            }
            if (old != null) {
                old.copy(contact);
            }
            bundle.putSerializable(
                    "contact_detail", old);
            initDetailView(contact);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
