/*
 * Screen that hosts AccountStatusFragment under a back-and-right-image title bar. The constructor
 * sets the base root layout, and onCreate swaps in activity_home. The right icon opens
 * AccountStatusSearchActivity. The fragment is placed in home_container_id only after the title
 * bar is configured and shown.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.AccountStatusFragment;

public class AccountStatusActivity extends DraneVexBaseActivity {
    public AccountStatusActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_BACK_RIGHT_IMAGE);
        setRightSettingIcon(R.drawable.search_img_selector);
        // Each tap starts a new AccountStatusSearchActivity from this screen.
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountStatusActivity.this, AccountStatusSearchActivity.class));
            }
        });
        setTitle(R.string.account_status_title);
        showTitleBar();
        AccountStatusFragment accountStatusFragment;

        // A failure while creating or showing the fragment is only printed, which leaves the
        // container empty.
        try {
            accountStatusFragment = new AccountStatusFragment();
            showFragment(this, accountStatusFragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
