/*
 * Hosts InvitePeifangListFragment under a title bar whose right-hand add icon opens
 * AddInviteActivity. The intent's extras are forwarded both to the fragment and to
 * AddInviteActivity. When that activity returns RESULT_OK for request code 0, the list fragment is
 * told to reload.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.InvitePeifangListFragment;

public class InvitePeifangListActivity extends DraneVexBaseActivity {

    /**
     * Kept as a field so onActivityResult can call refreshDatas on the same fragment that onCreate
     * showed.
     */
    private InvitePeifangListFragment fragment;

    public InvitePeifangListActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_BACK_RIGHT_IMAGE);
        setRightSettingIcon(R.drawable.add_img_selector);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoInviteCreateActivity();
            }
        });
        setTitle(R.string.title_invite_and_peifang_list);
        showTitleBar();
        try {
            fragment = new InvitePeifangListFragment();
            try {
                Bundle bundle = getIntent().getExtras();
                // With no extras, the fragment is shown without arguments.
                if (null != bundle) {
                    fragment.setArguments(bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showFragment(this, fragment,R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the 0 passed to startActivityForResult in gotoInviteCreateActivity. Other codes
        // and cancelled results leave the list untouched.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            fragment.refreshDatas();
        }
    }

    private void gotoInviteCreateActivity() {
        Intent intent = new Intent(this, AddInviteActivity.class);
        try {
            Bundle bundle = getIntent().getExtras();
            if (null != bundle) {
                intent.putExtras(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Started for a result so that its outcome comes back through onActivityResult and can
        // trigger the refresh.
        startActivityForResult(intent, 0);
    }
}
