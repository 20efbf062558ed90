/*
 * Hosts the product-introduction search screen: onCreate swaps in the activity_home layout, hides
 * the title bar and shows a ProductIntroduceSearchFragment in the home container.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.BaseSearchFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.ProductIntroduceSearchFragment;

public class ProductIntroduceSearchActivity extends DraneVexBaseActivity{
	private BaseSearchFragment mFragment;
	
	/**
	 * Sets the base class's default root layout before any lifecycle method runs.
	 */
	public ProductIntroduceSearchActivity() {
		mDefaultRootViewResId = R.layout.public_base_layout;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resetContentView(R.layout.activity_home);
		hideTitleBar();
		// Exceptions from showing the fragment are printed and otherwise ignored.
		try {
			if(mFragment == null){
				mFragment = new ProductIntroduceSearchFragment();
			}
			showFragment(this, mFragment, R.id.home_container_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
