/*
 * Shows the feedback screen: a title bar with right-hand text and a FeedbackFragment placed in the
 * home_container_id container. The fragment is also registered as the right text's click listener,
 * so taps on it are handled there. If creating or showing the fragment throws, the exception is
 * printed and the screen stays without it.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.FeedbackFragment;

/**
 * @describle 意见反馈
 */

public class FeedbackActivity extends DraneVexBaseActivity{


    public FeedbackActivity(){
        this.mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_RIGHT_TEXT);
        setTitle(R.string.personal_title_feedback);
        setRightText(R.string.feedback_action_send_txt);
        showTitleBar();
        try {
            FeedbackFragment fragment= new FeedbackFragment();
            showFragment(this,fragment, R.id.home_container_id);
            super.setRightClickListener(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
