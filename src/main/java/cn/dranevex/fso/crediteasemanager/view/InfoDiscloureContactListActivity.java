/*
 * Hosts InfoDiscloureContactListFragment under a fixed title and passes it the extras of the
 * launching intent as its arguments.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.InfoDiscloureContactListFragment;

public class InfoDiscloureContactListActivity extends DraneVexBaseActivity {

    public InfoDiscloureContactListActivity(){
        mDefaultRootViewResId = R.layout.public_base_layout;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle("在投客户名单");
        showTitleBar();
        try {
            InfoDiscloureContactListFragment fragment = new InfoDiscloureContactListFragment();
            // Extras are forwarded only when present, so a launch without extras leaves the
            // fragment with no arguments at all rather than an empty Bundle.
            if(getIntent()!=null && getIntent().getExtras()!=null){
                fragment.setArguments(getIntent().getExtras());
            }
            showFragment(this, fragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
