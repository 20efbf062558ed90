/*
 * Shows appointment history by hosting AppointmentHistoryListFragment. The title bar's right help
 * icon opens a tip dialog listing the two cases in which an appointment order is closed.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.view.View;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.AppointmentHistoryListFragment;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

/**
 * 预约单中历史预约
 */
public class AppointmentHistoryActivity extends DraneVexBaseActivity {
    public AppointmentHistoryActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        // The back-plus-right-image bar type is what makes the help icon the right-hand control.
        setTitleBarType(TitleBarType.TITLE_BACK_RIGHT_IMAGE);
        setRightSettingIcon(R.drawable.icon_help);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip lists two closing cases: fundraising succeeded but the subscription
                // failed, or fundraising failed.
                MyTipsDialog.showDefaultTipsDialog(AppointmentHistoryActivity.this,
                        "预约单关闭原因分两种：\n①募集成功，认购失败，预约单关闭；\n②募集失败，预约单关闭；");
            }
        });
        // The title reuses the same string that AppointmentActivity shows as its right-button
        // text.
        setTitle(R.string.appointment_title_right_text_history);
        showTitleBar();
        try {
            AppointmentHistoryListFragment fragment = new AppointmentHistoryListFragment();
            // Nothing is passed to the fragment, and any failure in showing it is only printed.
            showFragment(this, fragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
