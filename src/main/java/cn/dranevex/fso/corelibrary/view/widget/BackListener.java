/*
 * Click handler for a title-bar back button; it finishes the activity it was given.
 */
package cn.dranevex.fso.corelibrary.view.widget;

import android.app.Activity;
import android.view.View;

/**
 * 标题栏返回键：关闭所在页面
 */
public class BackListener implements View.OnClickListener {
	private Activity mActivity;

	public BackListener(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void onClick(View v) {
		mActivity.finish();
	}
}
