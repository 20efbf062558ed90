/*
 * Shows the team fragment under a default title bar and passes the launching intent's extras on as
 * the fragment's arguments.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.MyTeamFragment;

public class MyTeamActivity extends DraneVexBaseActivity {

    public MyTeamActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(R.string.personal_title_my_team);
        showTitleBar();
        try {
            MyTeamFragment mFragment = new MyTeamFragment();
            // The arguments are whatever extras the intent carries, or null when it carries none.
            mFragment.setArguments(this.getIntent().getExtras());
            showFragment(this, mFragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
