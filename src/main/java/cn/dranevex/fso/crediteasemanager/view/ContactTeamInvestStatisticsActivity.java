/*
 * Shows a contact's team investment statistics. The title joins the client name from the
 * "contact_detail" extra with a string resource. The right title-bar icon opens a fixed notice
 * dialog. A ContactTeamInvestStatisticsFragment receives the intent extras and is placed in
 * contact_invest_container_id.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.view.View;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.view.fragment.ContactTeamInvestStatisticsFragment;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

public class ContactTeamInvestStatisticsActivity extends DraneVexBaseActivity {
    public ContactTeamInvestStatisticsActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarType(TitleBarType.TITLE_BACK_RIGHT_IMAGE);
        // With no extras, getContactName returns null, and string concatenation renders that as
        // the text "null" in front of the suffix.
        setTitle(getContactName() + getString(R.string.contact_title_invest_txt));
        setRightSettingIcon(R.drawable.more_img_selector);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed text states that the shown assets exclude those held through internet
                // channels.
                MyTipsDialog.showDefaultTipsDialog(ContactTeamInvestStatisticsActivity.this,
                        "此处资产不包含互联网渠道的资产（投米、指旺、宜人理财等）");
            }
        });
        showTitleBar();
        resetContentView(R.layout.activity_contact_invest);
        try {
            ContactTeamInvestStatisticsFragment fragment = new ContactTeamInvestStatisticsFragment();
            try {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    fragment.setArguments(bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An exception while reading extras only skips the arguments. An exception from
            // creating or showing the fragment is printed and leaves the container empty.
            showFragment(this, fragment, R.id.contact_invest_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getContactName() {
        Bundle bundle = getIntent().getExtras();
        // Stays null when the intent has no extras. The cast assumes that "contact_detail" holds a
        // ContactWithID.
        String clientName = null;
        if (bundle != null) {
            ContactWithID contact = (ContactWithID) bundle.getSerializable("contact_detail");
            clientName = contact.getClientName();
        }
        return clientName;
    }
}
