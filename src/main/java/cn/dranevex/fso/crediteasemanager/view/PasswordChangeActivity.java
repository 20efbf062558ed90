/*
 * Hosts the password change fragment under a title bar whose right-hand text works as the submit
 * button. Tapping it hands the work to the fragment's commit method.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.view.View;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.PasswordChangeFragment;

public class PasswordChangeActivity extends DraneVexBaseActivity {

    private PasswordChangeFragment mFragment;

    public PasswordChangeActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_RIGHT_TEXT);
        setTitle(R.string.personal_title_change_password);
        setRightText(R.string.change_password_action_complete_txt);
        showTitleBar();
        try {
            // mFragment is assigned before showFragment is tried, so a failure while showing it
            // still leaves the fragment set for the button.
            if (mFragment == null) {
                mFragment = new PasswordChangeFragment();
            }
            showFragment(this, mFragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers a fragment constructor that threw, in which case taps on
                // the right text do nothing.
                if (mFragment != null) {
                    mFragment.commit();
                }
            }
        });
    }
}
