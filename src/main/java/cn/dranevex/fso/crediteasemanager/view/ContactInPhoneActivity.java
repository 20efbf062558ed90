/*
 * Shows the screen for importing contacts from the phone. It lays out the home container, sets a
 * default title bar with the import title, and places a ContactInPhoneFragment in that container.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.ContactInPhoneFragment;

public class ContactInPhoneActivity extends DraneVexBaseActivity {

    private Fragment mFragment;

    public ContactInPhoneActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(R.string.contact_title_import_txt);
        showTitleBar();
        if (mFragment == null) {
            mFragment = new ContactInPhoneFragment();
        }
        try {
            // A failure to attach the fragment is only printed, which leaves the container empty
            // under the title bar.
            showFragment(ContactInPhoneActivity.this, mFragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
