/*
 * Shows a contact's full information through a ContactDetailInfoFragment, titled with the client's
 * name. An edit button is offered only under the rule noted below. Pressing it opens
 * ContactEditActivity in EDIT mode with the same extras. When that editor returns RESULT_OK with a
 * contact, the fragment is updated. The same result intent is then set as this activity's result,
 * so the screen that opened this one also receives the edited contact.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.view.fragment.ContactDetailInfoFragment;

public class ContactDetailInfoActivity extends DraneVexBaseActivity {

    private ContactDetailInfoFragment fragment;

    public ContactDetailInfoActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ContactWithID mContact = null;
        try {
            // Missing extras or a missing contact throw here and are only logged. mContact then
            // stays null, no title is set and the default title bar is used.
            mContact = (ContactWithID) getIntent().getExtras().getSerializable("contact_detail");
            setTitle(mContact.getClientName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Editing is offered only for the manager's own contacts whose invest status is not 1
        if (mContact != null && 1 != mContact.getClientInverstStatus() && mContact.getClientManagerId().toString()
                .equals(SampleApplicationLike.getUserMediator().getUser().getUserId())) {
            setTitleBarType(TitleBarType.TITLE_RIGHT_TEXT);
            setRightText(R.string.contact_action_edit_txt);
            setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoContactEditActivity();
                }
            });
        } else {
            setTitleBarType(TitleBarType.TITLE_DEFAULT);
        }
        showTitleBar();
        resetContentView(R.layout.activity_contact_detailinfo);
        try {
            // Only a new activity instance reaches this point, so a fresh fragment is created each
            // time and given all intent extras.
            if (fragment == null) {
                fragment = new ContactDetailInfoFragment();
            }
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            showFragment(this, fragment, R.id.contact_detailinfo_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoContactEditActivity() {
        Intent intent = new Intent(this, ContactEditActivity.class);
        // The edit mode is sent as an enum ordinal. The request code is the ordinal of
        // CHECK_CONTACT_DETAIL_EDIT, which onActivityResult checks for.
        intent.putExtra("ContactEditType", Constants.ContactEditType.EDIT.ordinal());
        intent.putExtras(getIntent().getExtras());
        startActivityForResult(intent, Constants.RequestCode.CHECK_CONTACT_DETAIL_EDIT.ordinal());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from this activity's own edit request is handled. The fragment
        // is refreshed with the edited contact, and that data is passed on as this activity's
        // result.
        if (requestCode == Constants.RequestCode.CHECK_CONTACT_DETAIL_EDIT.ordinal() && resultCode == RESULT_OK) {
            try {
                ContactWithID result = (ContactWithID) data.getSerializableExtra("contact_detail");
                if (result != null) {
                    fragment.update(result);
                    setResult(RESULT_OK, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
