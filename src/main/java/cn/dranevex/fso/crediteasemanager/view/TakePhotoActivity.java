/*
 * Shows a TakePhotoFragment in the shared container with the title bar hidden. The title is set
 * but stays invisible while the bar is hidden. Exceptions from showFragment are printed.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.TakePhotoFragment;

public class TakePhotoActivity extends DraneVexBaseActivity {

    private Fragment mFragment;

    {
        // Set in an instance initializer, so the root layout id exists before onCreate runs.
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(R.string.personal_title_profile);
        hideTitleBar();
        // An existing fragment is reused; otherwise a new one is created.
        if (mFragment == null) {
            mFragment = new TakePhotoFragment();
        }
        try {
            showFragment(this, mFragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
