/*
 * Hosts the phone change fragment under a title bar whose right-hand text works as the submit
 * button. Tapping it calls the fragment's commit method.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.view.View;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.PhoneChangeFragment;

public class PhoneChangeActivity extends DraneVexBaseActivity {

    private PhoneChangeFragment mFragment;

    public PhoneChangeActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_RIGHT_TEXT);
        setTitle(R.string.personal_title_change_phone);
        setRightText(R.string.change_phone_action_complete_txt);
        showTitleBar();
        try {
            // The fragment is assigned before showFragment is tried, so the click listener set
            // below can reach it even if showing fails.
            if (mFragment == null) {
                mFragment = new PhoneChangeFragment();
            }
            showFragment(this, mFragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check only matters if the fragment constructor threw; then taps do
                // nothing.
                if (mFragment != null) {
                    mFragment.commit();
                }
            }
        });
    }

}
