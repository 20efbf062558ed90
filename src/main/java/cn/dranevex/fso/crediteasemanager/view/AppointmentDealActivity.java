/*
 * Hosts AppointmentDealFragment and forwards the launching intent's extras to it as fragment
 * arguments. The title bar uses the right-text type, but no right text or listener is set.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.AppointmentDealFragment;

/**
 * 预约单处理界面
 */
public class AppointmentDealActivity extends DraneVexBaseActivity {
    public AppointmentDealActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_RIGHT_TEXT);
        setTitle(R.string.appointment_deal_title_text);
        showTitleBar();
        try {
            AppointmentDealFragment fragment = new AppointmentDealFragment();
            try {
                Bundle bundle = getIntent().getExtras();
                // Without extras, setArguments is not called and the fragment is shown with no
                // arguments.
                if (null != bundle) {
                    fragment.setArguments(bundle);
                }
            } catch (Exception e) {
                // A failure while reading extras is printed, and the fragment is still shown.
                e.printStackTrace();
            }
            showFragment(this, fragment, R.id.home_container_id);
        } catch (Exception e) {
            // A failure in creating or showing the fragment is only printed, which leaves the
            // screen without content.
            e.printStackTrace();
        }
    }
}
