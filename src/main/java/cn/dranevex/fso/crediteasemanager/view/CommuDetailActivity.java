/*
 * Hosts a CommuDetailFragment under a default title bar. The intent extras become the fragment's
 * arguments, and the fragment is shown in home_container_id. Any exception while building or
 * showing the fragment is only logged.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.CommuDetailFragment;

/**
 * 沟通信息详情页面
 */
public class CommuDetailActivity extends DraneVexBaseActivity {

    public CommuDetailActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(R.string.commu_title_detail_txt);
        showTitleBar();

        try {
            CommuDetailFragment fragment = new CommuDetailFragment();
            try {
                Bundle bundle = getIntent().getExtras();
                // With no extras, the fragment receives no arguments at all.
                if (bundle != null) {
                    fragment.setArguments(bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showFragment(this, fragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
