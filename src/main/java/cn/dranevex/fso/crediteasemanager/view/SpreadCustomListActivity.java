/*
 * Shows a SpreadCustomListFragment under a default title bar in the shared container. The
 * launching intent's extras are passed on as the fragment's arguments.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.SpreadCustomListFragment;

public class SpreadCustomListActivity extends DraneVexBaseActivity {
	{
		// Set in an instance initializer, so the root layout id is in place before onCreate runs.
		mDefaultRootViewResId = R.layout.public_base_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resetContentView(R.layout.activity_home);
		setTitleBarType(TitleBarType.TITLE_DEFAULT);
		setTitle(R.string.my_profile_bind_custom_title_txt);
		showTitleBar();
		try {
			SpreadCustomListFragment fragment = new SpreadCustomListFragment();
			// The inner try means a failure while copying extras does not stop the fragment from
			// being shown. With no extras, the fragment gets no arguments.
			try {
				Bundle bundle = getIntent().getExtras();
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
