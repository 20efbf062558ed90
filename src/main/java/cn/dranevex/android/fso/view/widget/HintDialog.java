/*
 * A Dialog that finds its title and two buttons by view tag in its content view, and adjusts its
 * window's position, width and animation. Lookups are lazy and cached: a found view is kept, while
 * a missing one is retried on the next call. Setters called before the content view exists
 * therefore do nothing.
 */
package cn.dranevex.android.fso.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.dranevex.android.fso.library.utils.UIUtils;

public class HintDialog extends Dialog {
	private View mLeftButton;
	private View mRightButton;
	private TextView titleView;
	/**
	 * Kept for setFullScreenWidth, which needs this context to be an Activity.
	 */
	private Context mContext;
	
	public HintDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}
	
	/**
	 * Exceptions thrown during the lookup are printed and leave the field null, so the next call
	 * tries again.
	 */
	private View getLeftButton() {
		try {
			if (mLeftButton == null)
				mLeftButton = UIUtils.getContentView(getWindow()).findViewWithTag("dialogLeftButton");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mLeftButton;
	}
	
	private TextView getTitleView() {
		try {
			if (titleView == null)
				titleView = (TextView)UIUtils.getContentView(getWindow()).findViewWithTag("dialogTitleTextView");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return titleView;
	}
	
	private View getRightButton() {
		try {
			if (mRightButton == null)
				mRightButton = UIUtils.getContentView(getWindow()).findViewWithTag("dialogRightButton");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mRightButton;
	}
	
	public void setLeftOnClickListener(View.OnClickListener listener) {
		final View view = getLeftButton();
		if (view != null) {
			view.setOnClickListener(listener);
		}
	}
	
	public void setRightOnClickListener(View.OnClickListener listener) {
		final View view = getRightButton();
		if (view != null) {
			view.setOnClickListener(listener);
		}
	}
	
	/**
	 * Changes only the offsets; the gravity they are measured from stays as it was.
	 */
	public void setOffset(int x, int y) {
		Window win = this.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.x = x;
		params.y = y;
		win.setAttributes(params);
	}
	
	public void setOffset(int gravity, int x, int y) {
		Window win = this.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.gravity = gravity;
		params.x = x;
		params.y = y;
		win.setAttributes(params);
	}
	
	public void setToTop() {
		getWindow().setGravity(Gravity.TOP);		
	}
	
	public void setToBottom() {
		getWindow().setGravity(Gravity.BOTTOM);
	}
	
	public void setGravity(int gravity) {
		getWindow().setGravity(gravity);
	}
	
	public void setWindowAnimations(int resId) {
		try {
			getWindow().setWindowAnimations(resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets the window width to the display width in pixels, for example 1080 on a screen 1080
	 * pixels wide. A non-Activity context makes the cast fail, and the width then stays unchanged.
	 */
	public void setFullScreenWidth() {
		try {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
			Window win = this.getWindow();
			WindowManager.LayoutParams params = win.getAttributes();
			params.width = dm.widthPixels;
			win.setAttributes(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setTitle(String title) {
		final TextView titleview = getTitleView();
		if (titleview != null) {
			// The literal string "null" is treated like an empty title, so the view is hidden for
			// null, "" and "null".
			if (!TextUtils.isEmpty(title) && !"null".equals(title)) {
				titleview.setVisibility(View.VISIBLE);
				titleview.setText(title);
			}else {
				titleview.setVisibility(View.GONE);
			}
		}
	}
}
