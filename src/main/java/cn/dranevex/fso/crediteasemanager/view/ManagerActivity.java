/*
 * Standalone host for ManagerFragment with no title bar. It places the fragment in the home
 * container on create. Pressing back asks for exit confirmation through MyTipsDialog instead of
 * closing the activity.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.view.KeyEvent;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.ManagerFragment;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

public class ManagerActivity extends DraneVexBaseActivity {
    public ManagerActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        hideTitleBar();
        try {
            // A failure while showing the fragment is only printed.
            showFragment(this, new ManagerFragment(), R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyTipsDialog.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
