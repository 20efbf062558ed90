/*
 * Shows the team-client fragment under a default title bar; no intent data is handed to the
 * fragment.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.MyTeamClientFragment;

public class MyTeamClientActivity extends DraneVexBaseActivity {

    public MyTeamClientActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(R.string.personal_title_my_team_client);
        showTitleBar();
        // Any exception from creating or showing the fragment is printed and swallowed, so
        // onCreate still completes with the title bar shown.
        try {
            MyTeamClientFragment fragment = new MyTeamClientFragment();
            showFragment(this, fragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
