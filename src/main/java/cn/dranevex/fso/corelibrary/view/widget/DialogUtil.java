/*
 * Builds and shows HintDialog instances with a given layout and theme, then adjusts the window for
 * three placements: an offset, bottom-anchored full width, and full width with a title. Each
 * dialog is shown before its window and views are adjusted, and each closes on outside touches.
 */
package cn.dranevex.fso.corelibrary.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

public class DialogUtil {
	public static Dialog showHintDialog(Activity mActiity, final int layout, int theme, int x, int y) {
		// The anonymous subclass sets the layout in onCreate, which runs during the first show().
		// Lookups of buttons and title by tag therefore only succeed after show().
		HintDialog mDataPickerDialog = new HintDialog(mActiity, theme) {
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(layout);
			}

		};
		mDataPickerDialog.show();
		mDataPickerDialog.setOffset(x, y);
		mDataPickerDialog.setCanceledOnTouchOutside(true);
		return mDataPickerDialog;
	}

	public static Dialog showBottomDialog(Activity mActiity, final int layout, int theme,int anim) {
		HintDialog mDataPickerDialog = new HintDialog(mActiity, theme) {
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(layout);
			}

		};
		mDataPickerDialog.show();
		mDataPickerDialog.setFullScreenWidth();
		mDataPickerDialog.setToBottom();
		// 0 keeps the theme's own window animations.
		if(anim!=0)
			mDataPickerDialog.setWindowAnimations(anim);
		mDataPickerDialog.setCanceledOnTouchOutside(true);
		return mDataPickerDialog;
	}
	
	public static Dialog showCenterDialog(Activity mActiity, final int layout, int theme,int anim,String title) {
		HintDialog mDataPickerDialog = new HintDialog(mActiity, theme) {
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(layout);
			}

		};
		mDataPickerDialog.show();
		mDataPickerDialog.setTitle(title);
		mDataPickerDialog.setFullScreenWidth();
		if(anim!=0)
			mDataPickerDialog.setWindowAnimations(anim);
		mDataPickerDialog.setCanceledOnTouchOutside(true);
		return mDataPickerDialog;
	}

	public static Dialog showBottomDialog(Activity mActiity, final int layout, int theme,int anim,View.OnClickListener left,
			View.OnClickListener right) {
		// The cast holds because the four-argument overload always returns a HintDialog.
		HintDialog mDataPickerDialog = (HintDialog)showBottomDialog(mActiity, layout, theme, anim);
		mDataPickerDialog.setLeftOnClickListener(left);
		mDataPickerDialog.setRightOnClickListener(right);
		return mDataPickerDialog;
	}

	public static Dialog setListeners(Dialog dialog, View.OnClickListener left,
			View.OnClickListener right) {
		// If the dialog is not a HintDialog, the cast fails, the exception is printed and the
		// dialog is returned without listeners.
		try {
			HintDialog dial = (HintDialog) dialog;
			dial.setLeftOnClickListener(left);
			dial.setRightOnClickListener(right);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}
}
