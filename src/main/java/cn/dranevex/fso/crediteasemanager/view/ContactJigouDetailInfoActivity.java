/*
 * Shows a contact's detail screen. The title comes from the client name in the ContactWithID extra
 * "contact_detail", and the whole extras bundle becomes the arguments of a
 * ContactJigouDetailInfoFragment placed in contact_detailinfo_container_id.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.view.fragment.ContactJigouDetailInfoFragment;

public class ContactJigouDetailInfoActivity extends DraneVexBaseActivity {

    private ContactJigouDetailInfoFragment fragment;

    public ContactJigouDetailInfoActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // If the extras or the "contact_detail" entry are missing, the exception is printed
            // and the title stays unset, but the fragment is still shown.
            ContactWithID contactWithID = (ContactWithID)getIntent().getExtras().getSerializable("contact_detail");
            setTitle(contactWithID.getClientName());
        } catch (Exception e){
            e.printStackTrace();
        }
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        showTitleBar();
        resetContentView(R.layout.activity_contact_detailinfo);
        try {
            if(fragment == null) {
                fragment = new ContactJigouDetailInfoFragment();
            }
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // The fragment gets the same extras, so every entry the intent carried,
                // "contact_detail" included, reaches it.
                fragment.setArguments(bundle);
            }
            showFragment(this, fragment, R.id.contact_detailinfo_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
