/*
 * Screen that hosts AboutFragment under a default title bar. The constructor sets the base root
 * layout before onCreate runs. onCreate then replaces the content with activity_home, sets up and
 * shows the title bar, and places the fragment in home_container_id.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.AboutFragment;

public class AboutActivity extends DraneVexBaseActivity {
    public AboutActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(R.string.personal_title_about);
        showTitleBar();

        // A failure while creating or showing the fragment is only logged, which leaves the
        // container empty.
        try {
            Fragment mFragment = new AboutFragment();
            showFragment(this, mFragment, R.id.home_container_id);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
