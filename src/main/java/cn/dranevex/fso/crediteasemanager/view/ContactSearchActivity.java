/*
 * Hosts ContactSearchFragment under a hidden title bar, passes the intent extras to it as
 * arguments, and forwards granted permissions to it as dialog requests.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.ContactSearchFragment;

public class ContactSearchActivity extends DraneVexBaseActivity {

    private ContactSearchFragment fragment;

    public ContactSearchActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        hideTitleBar();
        try {
            fragment = new ContactSearchFragment();
            try {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    // Missing extras just leave the fragment without arguments. An exception while
                    // reading them is printed, and the fragment is still shown.
                    fragment.setArguments(bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showFragment(this, fragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Request code 3 opens the fragment's call dialog and 4 opens its SMS dialog. Other codes
        // do nothing, and so does a null fragment.
        switch (requestCode) {
            case 3:
                if (fragment != null) {
                    fragment.showCallDialog();
                }
                break;
            case 4:
                if (fragment != null) {
                    fragment.showSendSmsDialog();
                }

        }
    }
}
