/*
 * Screen with two entries that opens either the online customer-service page or the feedback form.
 */
package cn.dranevex.fso.crediteasemanager.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.DraneVexBaseActivity;
import cn.dranevex.fso.crediteasemanager.view.FeedbackActivity;

/**
 * 服务与反馈：在线客服 / 意见反馈
 */
public class ServiceFeedbackActivity extends DraneVexBaseActivity implements View.OnClickListener {

    /**
     * Assigned in the constructor, which runs before any lifecycle method of the base activity.
     */
    public ServiceFeedbackActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's own layout is applied after super.onCreate has set up the base layout.
        resetContentView(R.layout.activity_service_feedback);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(R.string.personal_label_feedback_txt);
        showTitleBar();
        // Both entries share this activity's onClick, which tells them apart by view id.
        findViewById(R.id.service_feedback_custom_service_id).setOnClickListener(this);
        findViewById(R.id.service_feedback_advice_id).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other id do nothing.
        switch (v.getId()) {
            case R.id.service_feedback_custom_service_id:
                startActivity(new Intent(this, CustomServiceActivity.class));
                break;
            case R.id.service_feedback_advice_id:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }
    }
}
