/*
 * Dialog subclass that finds its left button, right button and title by tag in its content view.
 * It has helpers for click handlers, title text, and window placement, width and animation. View
 * lookups are cached after the first non-null result, so they only work once the content view
 * exists, which is after show().
 */
package cn.dranevex.fso.corelibrary.view.widget;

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

import cn.dranevex.fso.corelibrary.library.utils.UIUtils;

public class HintDialog extends Dialog {
	private View mLeftButton, mRightButton;
	private TextView titleView;
	private Context mContext;
	public HintDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	/**
	 * A null result, or an exception printed here, leaves the field null, so a later call tries
	 * the lookup again.
	 */
	private View getLeftButton() {
		if (mLeftButton == null) {
			try {
				mLeftButton = UIUtils.getContentView(getWindow())
						.findViewWithTag("dialogLeftButton");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mLeftButton;
	}
	private TextView getTitleView(){
		if (titleView == null) {
			try {
				titleView = (TextView)UIUtils.getContentView(getWindow())
						.findViewWithTag("dialogTitleTextView");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return titleView;
	}

	private View getRightButton() {
		if (mRightButton == null) {
			try {
				mRightButton = UIUtils.getContentView(getWindow())
						.findViewWithTag("dialogRightButton");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return mRightButton;
	}

	public void setLeftOnClickListener(View.OnClickListener mListener) {
		View mLeftButton = getLeftButton();
		if (mLeftButton != null) {
			mLeftButton.setOnClickListener(mListener);
		}
	}

	public void setRightOnClickListener(View.OnClickListener mListener) {
		View mRightButton = getRightButton();
		if (mRightButton != null) {
			mRightButton.setOnClickListener(mListener);
		}
	}
	
	/**
	 * x and y go into the window's layout params as offsets from the position the current gravity
	 * picks; setAttributes applies the change to a window already shown.
	 */
	public void setOffset(int x, int y) {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = x;
		lp.y = y;
		window.setAttributes(lp);
	}
	
	/**
	 * Also replaces the gravity; for example Gravity.TOP with y of 100 places the window 100
	 * pixels below the top.
	 */
	public void setOffset(int g,int x, int y) {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity=g;
		lp.x = x;
		lp.y = y;
		window.setAttributes(lp);
	}
	
	public void setToTop(){
		getWindow().setGravity(Gravity.TOP);
	}
	
	public void setToBottom(){
		getWindow().setGravity(Gravity.BOTTOM);
	}
	public void setGravity(int g){
		getWindow().setGravity(g);
		
	}
	
	public void setWindowAnimations(int res){
		try{
            getWindow().setWindowAnimations(res);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * mContext must be an Activity to read display metrics; otherwise the exception is printed and
	 * the width stays as it was. On a 1080-pixel-wide display the window width becomes 1080.
	 */
	public void setFullScreenWidth(){
		try {
			DisplayMetrics metric = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay()
					.getMetrics(metric);
			Window window = getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = metric.widthPixels;
			window.setAttributes(lp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setTitle(String title){
		TextView titleview=getTitleView();
		if(titleview!=null){
			// Hides the title for null, empty or the literal text "null", so a title built from a
			// null string also hides it.
			if(!TextUtils.isEmpty(title)&&!"null".equals(title)){
				titleview.setVisibility(View.VISIBLE);
				titleview.setText(title);
			}else{
				titleview.setVisibility(View.GONE);
			}
		}
	}
}
