/*
 * Abstract click listener that stores an Activity; its package-private constructor limits
 * subclasses to this package.
 */
package cn.dranevex.android.fso.view.widget;

import android.app.Activity;
import android.view.View;

abstract public class SlidingListener implements View.OnClickListener {
	private Activity mActivity;
	
	SlidingListener(Activity activity) {
		mActivity = activity;
	}

	abstract public void onClick(View view);
}
