/*
 * Drives a title bar view tree whose parts are found by tag strings under one root view, so any
 * layout that tags its views this way can be managed. The constructor stores the root and applies
 * the simple type at once, hiding every optional part. resetTitleType later switches to another
 * preset. Each preset sets visibility for the left image, setting image, apply text and pop
 * indicator, and may load a left drawable by name and attach a left click handler. The other
 * setters change title, right text, icons and listeners, and do nothing when the tagged view is
 * absent.
 */
package cn.dranevex.fso.corelibrary.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseTitleBarManager {
	/**
	 * findViewWithTag matches these values against view tags, so a layout must set these exact
	 * tags on its title bar children for the matching methods to reach them.
	 */
	public static final String TAG_APPLY_TEXT = "apply_text";
	public static final String TAG_TITLE_TEXT = "title_text";
	public static final String TAG_LEFT_IMAGE = "back_image";
	public static final String TAG_SETTING_IMAGE = "setting_image";
	public static final String TAG_SHOWPOP_RADIO = "showpop_radio";
	protected View mRootView;
	/**
	 * Holds the type last applied by resetTitleType; it starts as TITLE_SIMPLE, which the
	 * constructor applies.
	 */
	private TitleBarType mType = TitleBarType.TITLE_SIMPLE;
	protected Context mContext;

	public BaseTitleBarManager(View view, Context context) {
		mContext = context;
		setRootView(view);
	}

	/**
	 * Rejects a null root with IllegalArgumentException before storing it, so every later tag
	 * lookup on mRootView has a view to search; then applies the stored type, which is
	 * TITLE_SIMPLE at construction.
	 */
	private final void setRootView(View advertisingView)
			throws IllegalArgumentException {
		if (advertisingView == null) {
			throw new IllegalArgumentException(
					"Invalid root layout: the view can't be NULL!");
		}
		mRootView = advertisingView;
		resetTitleType(mType);
	}

	public View getRootView() {
		return mRootView;
	}

	/**
	 * Dispatches to one preset per type and then records the type. TITLE_DEFAULT_SLIDING,
	 * TITLE_MIDDLE_POP and TITLE_SLIDING_RIGHT_IMAGE read listener[0] as the left handler, so
	 * callers must pass at least one listener for them. TITLE_DEFAULT, TITLE_BACK_RIGHT_IMAGE and
	 * TITLE_RIGHT_TEXT cast mContext to Activity.
	 */
	public void resetTitleType(TitleBarType type, View.OnClickListener... listener) {
		switch (type) {
		case TITLE_SIMPLE:
			simpleTitleBar();
			break;
		case TITLE_DEFAULT:
			defaultTitleBar();
			break;
		case TITLE_DEFAULT_SLIDING:
			slidingTitleBar(listener);
			break;
		case TITLE_MIDDLE_POP:
			popupTitleBar(listener);
			break;
		case TITLE_BACK_RIGHT_IMAGE:
			rightImageBackTitleBar();
			break;
		case TITLE_RIGHT_TEXT:
			rightTextTitleBar();
			break;
		case TITLE_SLIDING_RIGHT_IMAGE:
			SlidingAndRightTitleBar(listener);
			break;
		case TITLE_RIGHT_IMAGE:
			rightImageTitleBar();
			break;
		default:
			break;
		}
		mType = type;

	}

	private void simpleTitleBar() {
		setVisibility(getLeftImageView(), View.GONE);
		setVisibility(getSettingImageView(), View.GONE);
		setVisibility(getApplyTextView(), View.GONE);
		setVisibility(getPopCheck(), View.GONE);
	}

	private void defaultTitleBar() {
		setVisibility(getLeftImageView(), View.VISIBLE);
		setVisibility(getSettingImageView(), View.GONE);
		setVisibility(getApplyTextView(), View.GONE);
		setVisibility(getPopCheck(), View.GONE);
		setLeftResource("arrow_blue_left_selector");
		setLeftClickListener(new BackListener((Activity) mContext));
	}

	private void slidingTitleBar(View.OnClickListener... listener) {
		setVisibility(getLeftImageView(), View.VISIBLE);
		setVisibility(getSettingImageView(), View.GONE);
		setVisibility(getApplyTextView(), View.GONE);
		setVisibility(getPopCheck(), View.GONE);
		setLeftResource("menu_btn");
		setLeftClickListener(listener[0]);
	}

	private void rightImageBackTitleBar() {
		setVisibility(getLeftImageView(), View.VISIBLE);
		setVisibility(getSettingImageView(), View.VISIBLE);
		setVisibility(getApplyTextView(), View.GONE);
		setVisibility(getPopCheck(), View.GONE);
		setLeftResource("arrow_blue_left_selector");
		setLeftClickListener(new BackListener((Activity) mContext));
	}
	
	private void rightImageTitleBar() {
		setVisibility(getLeftImageView(), View.GONE);
		setVisibility(getSettingImageView(), View.VISIBLE);
		setVisibility(getApplyTextView(), View.GONE);
		setVisibility(getPopCheck(), View.GONE);
		setLeftResource("arrow_blue_left_selector");
	}
	
	private void rightTextTitleBar() {
		setVisibility(getLeftImageView(), View.VISIBLE);
		setVisibility(getSettingImageView(), View.GONE);
		setVisibility(getApplyTextView(), View.VISIBLE);
		setVisibility(getPopCheck(), View.GONE);
		setLeftResource("arrow_blue_left_selector");
		setLeftClickListener(new BackListener((Activity) mContext));
	}

	private void popupTitleBar(View.OnClickListener... listener) {
		setVisibility(getLeftImageView(), View.VISIBLE);
		setVisibility(getSettingImageView(), View.GONE);
		setVisibility(getApplyTextView(), View.GONE);
		setVisibility(getPopCheck(), View.VISIBLE);
		setLeftResource("arrow_blue_left_selector");
		setLeftClickListener(listener[0]);
	}
	
	private void SlidingAndRightTitleBar(View.OnClickListener... listener) {
		setVisibility(getLeftImageView(), View.VISIBLE);
		setVisibility(getSettingImageView(), View.VISIBLE);
		setVisibility(getApplyTextView(), View.GONE);
		setVisibility(getPopCheck(), View.GONE);
		setLeftResource("menu_btn");
		setLeftClickListener(listener[0]);
	}

	public void setRightClickListener(View.OnClickListener listener) {
		if (getRightAction() != null) {
			getRightAction().setOnClickListener(listener);
		}
	}

	/**
	 * Attaches to the title text view, so taps on the title itself trigger the handler.
	 */
	public void setPopClickListener(View.OnClickListener listener) {
		if (getTitleTextView() != null) {
			getTitleTextView().setOnClickListener(listener);
		}
	}

	public void setTitle(int resId) {
		if (getTitleTextView() != null) {
			getTitleTextView().setText(resId);
		}
	}

	public void setTitle(String title) {
		if (getTitleTextView() != null) {
			getTitleTextView().setText(title);
		}
	}

	/**
	 * The handler goes on the view tagged "left_action", which can be a different view from the
	 * left image whose visibility the presets change.
	 */
	public void setLeftClickListener(View.OnClickListener listener) {
		if (getLeftAction() != null) {
			getLeftAction().setOnClickListener(listener);
		}
	}

	/**
	 * Resolves the name to a drawable id at runtime; an id of 0 means the lookup failed or no such
	 * drawable exists, and the image is then left unchanged.
	 */
	public void setLeftResource(String resName) {
		int resId = getResourceId(mContext, resName, "drawable", mContext
				.getApplicationContext().getPackageName());
		if (resId != 0 && getLeftImageView() != null) {
			getLeftImageView().setImageResource(resId);
		}
	}

	public void setRightText(String text) {
		if (getApplyTextView() != null) {
			getApplyTextView().setText(text);
		}
	}

	public void setRightText(int textResId) {
		if (getApplyTextView() != null) {
			getApplyTextView().setText(textResId);
		}
	}

	public void setRightSettingIcon(int resId) {
		if (getSettingImageView() != null) {
			getSettingImageView().setImageResource(resId);
		}
	}

	/**
	 * Applies to the whole root view; values other than VISIBLE, INVISIBLE and GONE are ignored
	 * rather than passed on.
	 */
	public void setVisibility(int visibility) {
		if (visibility == View.VISIBLE || visibility == View.INVISIBLE
				|| visibility == View.GONE) {
			mRootView.setVisibility(visibility);
		}
	}

	/**
	 * Static helper for the presets that skips views the layout lacks, which come back as null,
	 * and skips invalid visibility values.
	 */
	private static void setVisibility(View view, int visibility) {
		if (view != null
				&& (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE)) {
			view.setVisibility(visibility);
		}
	}

	/**
	 * Gets the named package's Resources and resolves name and type to an id. Any failure, such as
	 * an unknown package, is printed and leaves 0, and getIdentifier also yields 0 for an unknown
	 * name.
	 */
	private static int getResourceId(Context ctx, String name, String type,
			String pkgName) {
		PackageManager pm = ctx.getPackageManager();
		int id = 0;
		try {
			Resources resources = pm.getResourcesForApplication(pkgName);
			id = resources.getIdentifier(name, type, pkgName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * Each getter searches under mRootView on every call and returns null when no view carries the
	 * tag; the cast assumes the tagged view has the expected widget type.
	 */
	private TextView getTitleTextView() {
		return (TextView) mRootView.findViewWithTag(TAG_TITLE_TEXT);
	}

	private ImageView getLeftImageView() {
		return (ImageView) mRootView.findViewWithTag(TAG_LEFT_IMAGE);
	}
	
	private ImageView getSettingImageView() {
		return (ImageView) mRootView.findViewWithTag(TAG_SETTING_IMAGE);
	}

	private TextView getApplyTextView() {
		return (TextView) mRootView.findViewWithTag(TAG_APPLY_TEXT);
	}

	private ImageView getPopCheck() {
		return (ImageView) mRootView.findViewWithTag(TAG_SHOWPOP_RADIO);
	}
	
	/**
	 * Click targets use their own tags, separate from the image and text tags.
	 */
	private View getLeftAction(){
		return mRootView.findViewWithTag("left_action");
	}
	
	private View getRightAction(){
		return mRootView.findViewWithTag("right_action");
	}
}
