/*
 * Builds and shows HintDialog instances whose layout is set in onCreate, then places each one as a
 * hint at an offset, a full-width bottom dialog or a full-width centered dialog. show() comes
 * first because onCreate runs on the first show, so the tagged title and button views exist only
 * after it. Every dialog returned is already showing and is cancelled by a touch outside it.
 */
package cn.dranevex.android.fso.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View.OnClickListener;

public class DialogUtil {
	/**
	 * x and y become the window's offsets relative to the gravity set by the theme.
	 */
	public static Dialog showHintDialog(Activity actibity, int layout, int inStyle, int x, int y) {
		final Activity mActivity = actibity;
		final int idLayout = layout;
		Dialog dialog = new HintDialog(mActivity, inStyle) {
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(idLayout);
			}
		};
		dialog.show();
		((HintDialog)dialog).setOffset(x, y);
		dialog.setCanceledOnTouchOutside(true);
		
		return dialog;
	}
	
	public static Dialog showBottomDialog(Activity actibity, int layout, int inStyle, int animationRes) {
		final Activity mActivity = actibity;
		final int idLayout = layout;
		Dialog dialog = new HintDialog(mActivity, inStyle) {
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(idLayout);
			}
		};

		dialog.show();
		((HintDialog)dialog).setFullScreenWidth();
		((HintDialog)dialog).setToBottom();
		// A value of 0 keeps the animation from the theme.
		if (animationRes != 0) {
			((HintDialog)dialog).setWindowAnimations(animationRes);
		}
		dialog.setCanceledOnTouchOutside(true);
		
		return dialog;
	}
	
	public static Dialog showCenterDialog(Activity actibity, int layout, int inStyle, int animationRes, String title) {
		final Activity mActivity = actibity;
		final int idLayout = layout;
		Dialog dialog = new HintDialog(mActivity, inStyle) {
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(idLayout);
			}
		};

		dialog.show();
		((HintDialog)dialog).setTitle(title);
		((HintDialog)dialog).setFullScreenWidth();
		if (animationRes != 0) {
			((HintDialog)dialog).setWindowAnimations(animationRes);
		}
		dialog.setCanceledOnTouchOutside(true);
		
		return dialog;
	}
	
	public static Dialog showBottomDialog(Activity actibity, int layout, int inStyle, int animationRes,
			OnClickListener left, OnClickListener right) {
		// Listeners are attached after the base method has shown the dialog, so the tagged buttons
		// can be found.
		Dialog dialog = showBottomDialog(actibity, layout, inStyle, animationRes);
		
		((HintDialog)dialog).setLeftOnClickListener(left);
		((HintDialog)dialog).setRightOnClickListener(right);
		
		return dialog;
	}
	
	/**
	 * When the dialog is not a HintDialog or is null, this only prints a stack trace; the same
	 * dialog is returned either way.
	 */
	public static Dialog setListeners(Dialog dialog, OnClickListener left, OnClickListener right) {
		try {
			((HintDialog)dialog).setLeftOnClickListener(left);
			((HintDialog)dialog).setRightOnClickListener(right);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return dialog;
	}
}
