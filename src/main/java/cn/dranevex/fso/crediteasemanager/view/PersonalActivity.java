/*
 * Shows the personal fragment with the title bar hidden. The back key opens an exit dialog instead
 * of closing the activity.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.view.KeyEvent;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.PersonalFragment;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

public class PersonalActivity extends DraneVexBaseActivity {

    public PersonalActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        hideTitleBar();
        try {
            showFragment(this, new PersonalFragment(), R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onResume adds nothing beyond the base class behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the activity is not finished here; every
        // other key goes to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyTipsDialog.showExitDialog(PersonalActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
