/*
 * Shows InfoDiscloureSearchFragment in the home container with the title bar hidden, so the
 * fragment fills the screen.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.BaseSearchFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.InfoDiscloureSearchFragment;

public class InfoDiscloureSearchActivity extends DraneVexBaseActivity {

    public InfoDiscloureSearchActivity(){
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    /**
     * Typed as BaseSearchFragment, so only that base type's members are reachable through it; it
     * is created in onCreate when still null.
     */
    private BaseSearchFragment mFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        hideTitleBar();
        try {
            if (null == mFragment) {
                mFragment = new InfoDiscloureSearchFragment();
            }
            showFragment(this, mFragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
