/*
 * Hosts AppointmentBankAccountFragment and hands it the launching intent's extras as its
 * arguments. The fragment itself is then registered as the title bar's right-button listener, so
 * the confirm tap is handled inside the fragment.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.AppointmentBankAccountFragment;

/**
 * 预约界面绑定银行卡界面
 */
public class AppointmentBankAccountActivity extends DraneVexBaseActivity {
    public AppointmentBankAccountActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_RIGHT_TEXT);
        setTitle(R.string.appointment_bankt_title_text);
        setRightText(R.string.sure);
        showTitleBar();
        try {
            AppointmentBankAccountFragment fragment = new AppointmentBankAccountFragment();
            try {
                Bundle bundle = getIntent().getExtras();
                // With no extras the fragment is shown without arguments rather than with an empty
                // Bundle.
                if (null != bundle) {
                    fragment.setArguments(bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showFragment(this, fragment, R.id.home_container_id);
            // The listener is registered after the fragment is shown; if showFragment throws, this
            // line is skipped and the confirm button has no handler.
            setRightClickListener(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
