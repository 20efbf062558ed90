/*
 * Hosts InfoDiscloureFragment in the home container under a title bar that has a back button and a
 * search icon. Tapping the icon opens InfoDiscloureSearchActivity, and the title is set before the
 * bar is shown.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.InfoDiscloureFragment;

public class InfoDiscloureActivity extends DraneVexBaseActivity {

    public InfoDiscloureActivity(){
        mDefaultRootViewResId = R.layout.public_base_layout;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_BACK_RIGHT_IMAGE);
        setRightSettingIcon(R.drawable.search_img_selector);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InfoDiscloureActivity.this,InfoDiscloureSearchActivity.class));
            }
        });
        setTitle(R.string.info_discloure_title);
        showTitleBar();
        // A failure while creating or showing the fragment is only printed, which leaves the title
        // bar above an empty container.
        try {
            InfoDiscloureFragment fragment = new InfoDiscloureFragment();
            showFragment(this, fragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
