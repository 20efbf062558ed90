/*
 * Shows the detail fields of a contact passed in the fragment arguments. initRootView inflates the
 * layout, and initViews reads the contact stored under contact_detail. When one is present,
 * initViews fills eight text views through initDetailView. The address and mailing address rows
 * are hidden when isTeamContact finds that the current user is not the contact's client manager.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Contact;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.util.TextViewUtils;

public class ContactJigouDetailInfoFragment extends BaseFragment {

    @SuppressLint("InflateParams")
    @Override
    protected void initRootView(LayoutInflater inflater) {
        // Inflated with no parent view, which is why the InflateParams lint warning is suppressed.
        mRootView = inflater.inflate(R.layout.layout_frg_contact_jigou_detailinfo, null);
    }

    @Bind(R.id.contact_jigou_detail_label_address_value_txt)
    public TextView mContactAddressView;
    @Bind(R.id.contact_jigou_detail_label_email_address_value_txt)
    public TextView mEmailAddressView;
    @Bind(R.id.contact_jigou_detail_label_email_value_txt)
    public TextView mEmailView;
    @Bind(R.id.contact_jigou_detail_value_register_mode_txt_value_txt)
    public TextView mRegisterModeView;
    @Bind(R.id.contact_jigou_detail_value_register_person_txt_value_txt)
    public TextView mRegisterPersonView;
    @Bind(R.id.contact_jigou_detail_label_compamy_money_value)
    public TextView mCompanyMoneyView;
    @Bind(R.id.contact_jigou_detail_label_compamy_money_three_value_id)
    public TextView mCompanyMoneyThreeView;
    @Bind(R.id.contact_jigou_detail_label_comment_value_id)
    public TextView mNoteView;


    @Override
    protected void initViews() {
        // The field is set before initDetailView so that isTeamContact can read it. With no
        // contact in the arguments, the views keep their layout defaults.
        contact = getContactInfo();
        if (contact != null)
            initDetailView(contact);
    }

    private void initDetailView(Contact contact) {

        // Addresses are hidden for contacts managed by another team member
        if (isTeamContact()) {
            mContactAddressView.setVisibility(View.GONE);
            mEmailAddressView.setVisibility(View.GONE);
        } else {
            mContactAddressView.setVisibility(View.VISIBLE);
            mEmailAddressView.setVisibility(View.VISIBLE);
        }

        // Every value follows one pattern: whatever TextViewUtils.isEmpty flags is replaced by
        // null before setText, so such fields show no text rather than the raw value.
        String contactAddressStr = contact.getClientAddress();
        contactAddressStr = TextViewUtils.isEmpty(contactAddressStr) ? null :
                contactAddressStr;
        mContactAddressView.setText(contactAddressStr);

        String emailAddressStr = contact.getBillAddress();
        emailAddressStr = TextViewUtils.isEmpty(emailAddressStr) ? null :
                emailAddressStr;
        mEmailAddressView.setText(emailAddressStr);

        String emailStr = contact.getOrgMail();
        emailStr = TextViewUtils.isEmpty(emailStr) ? null :
                emailStr;
        mEmailView.setText(emailStr);

        String registerModeStr = contact.getRegisterMode();
        registerModeStr = TextViewUtils.isEmpty(registerModeStr) ? null :
                registerModeStr;
        mRegisterModeView.setText(registerModeStr);

        String registerPersonStr = contact.getRepreName();
        registerPersonStr = TextViewUtils.isEmpty(registerPersonStr) ? null :
                registerPersonStr;
        mRegisterPersonView.setText(registerPersonStr);


        String companyMoneyStr = contact.getAnnualTurnover();
        companyMoneyStr = TextViewUtils.isEmpty(companyMoneyStr) ? null :
                companyMoneyStr;
        mCompanyMoneyView.setText(companyMoneyStr);

        String companyMoneyThreeStr = contact.getPlanInvest();
        companyMoneyThreeStr = TextViewUtils.isEmpty(companyMoneyThreeStr) ? null :
                companyMoneyThreeStr;
        mCompanyMoneyThreeView.setText(companyMoneyThreeStr);

        String comentStr = contact.getClientNote();
        comentStr = TextViewUtils.isEmpty(comentStr) ? null :
                comentStr;
        mNoteView.setText(comentStr);

    }

    /**
     * Set in initViews and read by isTeamContact; null until then.
     */
    private Contact contact;

    /**
     * Returns null when there are no arguments or no contact_detail entry. A stored value must be
     * a ContactWithID, or the cast throws.
     */
    private ContactWithID getContactInfo() {

        ContactWithID result = null;
        Bundle bundle = getArguments();
        if (bundle != null) {

            if (bundle.getSerializable("contact_detail") != null) {
                result = (ContactWithID) bundle.getSerializable("contact_detail");
            }
        }
        return result;

    }

    /**
     * True when the logged-in user's id differs from the contact's client manager id, compared as
     * strings. It depends on contact having been set, so call it only after initViews has found a
     * contact.
     */
    public boolean isTeamContact() {
        User user = SampleApplicationLike.getUserMediator().getUser();
        return !(user.getUserId().equals(String
                .valueOf(contact.getClientManagerId())));
    }
}
