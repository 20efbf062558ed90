/*
 * Search screen with no title bar that places an AccountStatusSearchFragment into
 * home_container_id. As in the other screens, the constructor sets the base root layout before
 * onCreate replaces the content.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.AccountStatusSearchFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.BaseSearchFragment;

public class AccountStatusSearchActivity extends DraneVexBaseActivity {
    private BaseSearchFragment mFragment;

    public AccountStatusSearchActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        hideTitleBar();

        try {
            // mFragment is assigned only here and is an instance field, so each new activity
            // instance creates its own fragment.
            if (mFragment == null) {
                mFragment = new AccountStatusSearchFragment();
            }
            showFragment(this, mFragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
