/*
 * Abstract click listener holding an activity passed to its package-private constructor;
 * subclasses supply onClick.
 */
package cn.dranevex.fso.corelibrary.view.widget;

import android.app.Activity;
import android.view.View;

public abstract class SlidingListener implements View.OnClickListener {
	private Activity mActivity;
	SlidingListener(Activity activity) {
		mActivity = activity;
	}

	@Override
	public abstract void onClick(View v);
}
