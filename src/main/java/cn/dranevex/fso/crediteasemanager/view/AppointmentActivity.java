/*
 * Hosts AppointmentFragment in home_container_id under a title bar. The bar's right text logs a
 * UMeng event and then opens AppointmentHistoryActivity.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.view.fragment.AppointmentFragment;

/**
 * 预约界面，待处理界面
 */
public class AppointmentActivity extends DraneVexBaseActivity {
    public AppointmentActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_RIGHT_TEXT);
        setRightText(R.string.appointment_title_right_text_history);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before the history screen starts, once for each tap.
                UMengStatisticalUtil.onEvent(AppointmentActivity.this, "cxcp_Waiting_history");
                startActivity(new Intent(AppointmentActivity.this, AppointmentHistoryActivity.class));
            }
        });
        setTitle(R.string.appointment_title_middle_text);

        // Type, right text, listener and title are all set before showTitleBar.
        showTitleBar();
        // A failure while creating or showing the fragment is only printed, which leaves the
        // container empty.
        try {
            AppointmentFragment fragment = new AppointmentFragment();
            showFragment(this, fragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
