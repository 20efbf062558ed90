/*
 * Shows HaoWangJiaoHistoryFragment in the home container under a default title bar; the form
 * screen opens it from its title bar's right text.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.HaoWangJiaoHistoryFragment;

public class HaoWangJiaoHistoryActivity extends DraneVexBaseActivity {

    public HaoWangJiaoHistoryActivity(){
        mDefaultRootViewResId = R.layout.public_base_layout;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(R.string.haowangjiao_history_title);
        showTitleBar();
        // An exception from creating or showing the fragment is printed and leaves the container
        // empty.
        try {
            HaoWangJiaoHistoryFragment fragment = new HaoWangJiaoHistoryFragment();
            showFragment(this, fragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
