/*
 * Hosts a CommentListFragment in the base layout under a default title bar. All intent extras are
 * passed to the fragment as its arguments, and the fragment is then shown in home_container_id.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.CommentListFragment;

/**
 * 备注Activity
 */
public class CommentActivity extends DraneVexBaseActivity {

    public CommentActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_remark);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(R.string.remark_title);
        showTitleBar();

        // Any failure here is only logged, and the screen stays open with a title bar but no
        // fragment.
        try {
            CommentListFragment fragment = new CommentListFragment();
            try {
                Bundle bundle = getIntent().getExtras();
                // getExtras returns null when the intent carries no extras; in that case the
                // fragment starts with no arguments.
                if (bundle != null) {
                    fragment.setArguments(bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showFragment(this, fragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
