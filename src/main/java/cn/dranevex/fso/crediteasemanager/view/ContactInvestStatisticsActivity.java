/*
 * Shows one contact's investment statistics. The title joins the client name to a fixed suffix;
 * the name is read from the ContactWithID serialized under "contact_detail" in the intent extras.
 * A right-side icon opens a fixed informational tips dialog. The same extras are passed as
 * arguments to a ContactInvestStatisticsFragment placed in the layout's container.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.view.View;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.view.fragment.ContactInvestStatisticsFragment;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

public class ContactInvestStatisticsActivity extends DraneVexBaseActivity {

    public ContactInvestStatisticsActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarType(TitleBarType.TITLE_BACK_RIGHT_IMAGE);
        setTitle(getContactName() + getString(R.string.contact_title_invest_txt));
        setRightSettingIcon(R.drawable.more_img_selector);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's only action is this fixed notice text; it does not change the
                // fragment or its data.
                MyTipsDialog.showDefaultTipsDialog(ContactInvestStatisticsActivity.this,
                        "\u6b64\u5904\u8d44\u4ea7\u4e0d\u5305\u542b\u4e92\u8054\u7f51\u6e20\u9053\u7684\u8d44\u4ea7\uff08\u6295\u7c73\u3001\u6307\u65fa\u3001\u5b9c\u4eba\u7406\u8d22\u7b49\uff09");
            }
        });
        showTitleBar();
        resetContentView(R.layout.activity_contact_invest);
        try {
            ContactInvestStatisticsFragment fragment = new ContactInvestStatisticsFragment();
            // This inner try means a failure while reading the extras still lets the fragment be
            // shown, only without arguments; a null bundle likewise leaves its arguments unset.
            try {
                Bundle bundle = ContactInvestStatisticsActivity.this.getIntent().getExtras();
                if (bundle != null) {
                    fragment.setArguments(bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showFragment(ContactInvestStatisticsActivity.this, fragment, R.id.contact_invest_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getContactName() {
        Bundle bundle = this.getIntent().getExtras();
        String clientName = null;
        if (bundle != null) {
            // When extras exist they must hold a ContactWithID under "contact_detail"; the result
            // is cast and read at once. With no extras the method returns null.
            ContactWithID contact = (ContactWithID) bundle.getSerializable("contact_detail");
            clientName = contact.getClientName();
        }
        return clientName;
    }
}
