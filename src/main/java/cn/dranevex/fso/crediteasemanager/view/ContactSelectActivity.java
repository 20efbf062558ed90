/*
 * Shows ContactSelectListFragment in the home container under a titled bar, always in selection
 * mode. An error during fragment setup is printed, and the container stays empty.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.ContactSelectListFragment;

public class ContactSelectActivity extends DraneVexBaseActivity {
    private ContactSelectListFragment mFragment;

    public ContactSelectActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(R.string.contact_title_list_select_txt);
        showTitleBar();
        try {
            if (mFragment == null) {
                mFragment = new ContactSelectListFragment();
            }
            // A fresh bundle is used instead of the intent extras. Its only entry,
            // "contact_select" set to true, is all the fragment receives, so anything the caller
            // put in the intent does not reach it.
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("contact_select",true);
            mFragment.setArguments(mBundle);
            showFragment(this, mFragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
