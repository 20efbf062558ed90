/*
 * A themed dialog whose layout comes from the caller and whose parts are found by view tag, so one
 * class can serve any layout that uses those tags.
 */
package cn.dranevex.fso.corelibrary.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 提示弹窗
 * The layout given to the constructor is inflated at once, so the setters work before show().
 * Its parts are found by tag: a TextView "promptTextView", a ViewGroup "promptContentLayout" and
 * the buttons "dialogLeftButton" and "dialogRightButton" (a missing part is skipped). The left
 * button closes the dialog; the right one does what setRightClickListener gives it.
 */
public class PromptDialog extends Dialog {
	private View mRootView;

	public PromptDialog(Context context, int theme, int layoutResId) {
		super(context, theme);
		// The layout is inflated with a null parent, so the root's layout params are not applied
		// by the inflater; setContentView then attaches it.
		mRootView = LayoutInflater.from(context).inflate(layoutResId, null);
		setContentView(mRootView);
		View left = mRootView.findViewWithTag("dialogLeftButton");
		if (left != null) {
			left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}

	/**
	 * Empty text hides the prompt, for dialogs that show a content view instead.
	 */
	public void setPromptText(String text) {
		// The cast expects the tagged view to be a TextView, and a view of another type with that
		// tag throws ClassCastException.
		TextView promptView = (TextView) mRootView.findViewWithTag("promptTextView");
		if (promptView != null) {
			// Visibility is set again on every call, so a later non-empty text makes a hidden
			// prompt visible again.
			promptView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
			promptView.setText(text);
		}
	}

	public void setRightBtnText(String text) {
		TextView right = (TextView) mRootView.findViewWithTag("dialogRightButton");
		if (right != null) {
			right.setText(text);
		}
	}

	public void setRightClickListener(View.OnClickListener listener) {
		View right = mRootView.findViewWithTag("dialogRightButton");
		if (right != null) {
			right.setOnClickListener(listener);
		}
	}

	/**
	 * A single button hides the left one and gives the right one the background; otherwise the
	 * background goes to the left button.
	 */
	public void setSingleBtn(boolean isSingle, int backgroundResId) {
		// When isSingle is false, the right button keeps the background from its layout.
		View left = mRootView.findViewWithTag("dialogLeftButton");
		View right = mRootView.findViewWithTag("dialogRightButton");
		if (left != null) {
			left.setVisibility(isSingle ? View.GONE : View.VISIBLE);
			if (!isSingle) {
				left.setBackgroundResource(backgroundResId);
			}
		}
		if (right != null && isSingle) {
			right.setBackgroundResource(backgroundResId);
		}
	}

	/**
	 * The view is appended after any children already in promptContentLayout; if no view has that
	 * tag, the added view is dropped.
	 */
	public void addContentView(View view) {
		ViewGroup content = (ViewGroup) mRootView.findViewWithTag("promptContentLayout");
		if (content != null) {
			content.addView(view);
		}
	}
}
