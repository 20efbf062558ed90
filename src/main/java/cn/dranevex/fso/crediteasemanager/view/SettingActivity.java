/*
 * Hosts the settings screen. onCreate places a SettingFragment in the shared container.
 * requestSuccess reacts to a successful login-helper request according to the static type value:
 * it opens gesture editing or flips the fragment's toggle.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Intent;
import android.os.Bundle;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.view.fragment.SettingFragment;
import cn.dranevex.fso.crediteasemanager.view.login.GestureEditActivity;
import cn.dranevex.fso.crediteasemanager.view.login.LoginHelper;

/**
 * 设置界面
 */

public class SettingActivity extends DraneVexBaseActivity implements LoginHelper.RequestResponse {
    private SettingFragment fragment;
    /**
     * This field is static, so every instance shares one value. The default matches neither
     * GERSTURE_OPEN nor GERSTURE_MODIFY, so requestSuccess does nothing until other code sets it.
     */
    public static int type = Integer.MAX_VALUE;
    public static final int GERSTURE_OPEN = 1;
    public static final int GERSTURE_MODIFY = 2;

    {
        // This is set in an instance initializer, so the value is in place before any lifecycle
        // method runs, including the base class's onCreate.
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(R.string.personal_title_setting);
        showTitleBar();
        try {
            fragment = new SettingFragment();
            showFragment(this, fragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void requestSuccess(User uesr) {
        // Only the two gesture values lead to an action. The null check covers the case where
        // creating the fragment in onCreate threw.
        if (type == GERSTURE_MODIFY)
            startActivity(new Intent(this, GestureEditActivity.class));
        else if (type == GERSTURE_OPEN && fragment != null)
            fragment.changeToggleButtonState();
    }

    @Override
    public void requestFailed(int code, String errorMessage) {

    }
}
