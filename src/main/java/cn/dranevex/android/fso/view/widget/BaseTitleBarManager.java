/*
 * Configures a title bar laid out by the caller, finding its parts by view tag under a root view
 * rather than by id. The constructor stores the root and applies the simple layout. resetTitleType
 * then chooses which of four optional elements are shown (left image, right setting icon, right
 * text, middle pop indicator) and wires the left action. Public setters change the title, texts,
 * icons and listeners. Each lookup repeats findViewWithTag on every call, and each setter does
 * nothing when the layout lacks the tagged view.
 */
package cn.dranevex.android.fso.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 标题栏
 *
 */
public class BaseTitleBarManager {
	/**
	 * Tag strings the layout must put on its views; click listeners go on the separate
	 * "left_action" and "right_action" views, not on these image or text views.
	 */
	public static final String TAG_TITLE_TEXT = "title_text";
	public static final String TAG_LEFT_IMAGE = "back_image";
	public static final String TAG_APPLY_TEXT = "apply_text";
	public static final String TAG_SETTING_IMAGE = "setting_image";
	public static final String TAG_SHOWPOP_RADIO = "showpop_radio";
	
	/**
	 * Layout last applied; it starts as TITLE_SIMPLE, which setRootView applies once during
	 * construction.
	 */
	private TitleBarType mType = TitleBarType.TITLE_SIMPLE;
	protected Context mContext;
	protected View mRootView;

	public BaseTitleBarManager(View rootView, Context context) {
		mContext = context;
		setRootView(rootView);
	}
	
	/**
	 * Rejects a null root before storing it, then re-applies the current type, which is
	 * TITLE_SIMPLE here, so no listener array is needed.
	 */
	private final void setRootView(View rootView) throws IllegalArgumentException {
		if (rootView == null) {
			throw new IllegalArgumentException("Invalid root layout: the view can't be NULL!");
		}
		
		mRootView = rootView;
		resetTitleType(mType);
	}
	
	public View getRootView() {
		return this.mRootView;
	}
	
	/**
	 * Shows or hides the optional elements for the given type, and the title text is never
	 * touched. TITLE_DEFAULT_SLIDING, TITLE_MIDDLE_POP and TITLE_SLIDING_RIGHT_IMAGE read
	 * listener[0], so callers must pass at least one listener for them, or an
	 * ArrayIndexOutOfBoundsException is thrown before mType changes. The back-button types cast
	 * mContext to Activity, so the context must be one.
	 */
	public void resetTitleType(TitleBarType type, OnClickListener... listener) {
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
		case TITLE_BACK_RIGHT_IMAGE:
			rightImageBackTitleBar();
			break;
		case TITLE_RIGHT_TEXT:
			rightTextTitleBar();
			break;
		case TITLE_MIDDLE_POP:
			popupTitleBar(listener);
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
		
		// Recorded only after the chosen layout method has returned without throwing.
		this.mType = type;
	}
	
	private void simpleTitleBar() {
		/*
		 * 仅仅显示中间文字标题，无其他元素
		 */
		this.setVisibility(getLeftImageView(), View.GONE);
		this.setVisibility(getSettingImageView(), View.GONE);
		this.setVisibility(getApplyTextView(), View.GONE);
		this.setVisibility(getPopCheck(), View.GONE);
	}
	
	private void defaultTitleBar() {
		/*
		 * 显示标题栏左侧返回按钮
		 */
		this.setVisibility(getLeftImageView(), View.VISIBLE);
		this.setVisibility(getSettingImageView(), View.GONE);
		this.setVisibility(getApplyTextView(), View.GONE);
		this.setVisibility(getPopCheck(), View.GONE);
		
		// The image is resolved by name at run time through setLeftResource; if the app has no
		// drawable with that name, the previous image stays.
		setLeftResource("back_button");
		setLeftClickListener(new BackListener((Activity)mContext));
	}
	
	private void slidingTitleBar(OnClickListener... listener) {
		/*
		 * 显示类似于slidingMenu左侧的菜单按钮
		 */
		this.setVisibility(getLeftImageView(), View.VISIBLE);
		this.setVisibility(getSettingImageView(), View.GONE);
		this.setVisibility(getApplyTextView(), View.GONE);
		this.setVisibility(getPopCheck(), View.GONE);
		
		setLeftResource("menu_btn");
		// Only the first listener is used; any extra ones are ignored.
		setLeftClickListener(listener[0]);
	}
	
	private void rightImageBackTitleBar() {
		/*
		 * 显示标题栏左侧以及右侧设置图标
		 */
		this.setVisibility(getLeftImageView(), View.VISIBLE);
		this.setVisibility(getSettingImageView(), View.VISIBLE);
		this.setVisibility(getApplyTextView(), View.GONE);
		this.setVisibility(getPopCheck(), View.GONE);
		
		setLeftResource("back_button");
		setLeftClickListener(new BackListener((Activity)mContext));
	}
	
	private void rightImageTitleBar() {
		/*
		 * 仅显示标题栏右侧设置图标
		 */
		this.setVisibility(getLeftImageView(), View.GONE);
		this.setVisibility(getSettingImageView(), View.VISIBLE);
		this.setVisibility(getApplyTextView(), View.GONE);
		this.setVisibility(getPopCheck(), View.GONE);
		
		setLeftResource("back_button");
	}
	
	private void rightTextTitleBar() {
		/*
		 * 显示标题栏左侧返回按钮以及右侧文字按钮
		 */
		this.setVisibility(getLeftImageView(), View.VISIBLE);
		this.setVisibility(getSettingImageView(), View.GONE);
		this.setVisibility(getApplyTextView(), View.VISIBLE);
		this.setVisibility(getPopCheck(), View.GONE);
		
		setLeftResource("back_button");
		setLeftClickListener(new BackListener((Activity)mContext));
	}
	
	private void popupTitleBar(OnClickListener... listener) {
		/*
		 * 显示标题栏中间弹窗标题以及左侧返回按钮
		 */
		this.setVisibility(getLeftImageView(), View.VISIBLE);
		this.setVisibility(getSettingImageView(), View.GONE);
		this.setVisibility(getApplyTextView(), View.GONE);
		this.setVisibility(getPopCheck(), View.VISIBLE);
		
		setLeftResource("back_button");
		// The left button gets the caller's listener here instead of a back listener; clicks on
		// the middle title are set separately through setPopClickListener.
		setLeftClickListener(listener[0]);
	}
	
	private void SlidingAndRightTitleBar(OnClickListener... listener) {
		/*
		 * 显示slidingmenu左侧，右侧设置图标
		 */
		this.setVisibility(getLeftImageView(), View.VISIBLE);
		this.setVisibility(getSettingImageView(), View.VISIBLE);
		this.setVisibility(getApplyTextView(), View.GONE);
		this.setVisibility(getPopCheck(), View.GONE);
		
		setLeftResource("menu_btn");
		setLeftClickListener(listener[0]);
	}
	
	public void setRightClickListener(OnClickListener listener) {
		if (getRightAction() != null) {
			getRightAction().setOnClickListener(listener);
		}
	}
	
	/**
	 * The listener goes on the title text view, not on the pop indicator image.
	 */
	public void setPopClickListener(OnClickListener listener) {
		if (getTitleTextView() != null) {
			getTitleTextView().setOnClickListener(listener);
		}
	}
	
	public void setTitle(int resid) {
		if (getTitleTextView() != null) {
			getTitleTextView().setText(resid);
		}
	}
	
	public void setTitle(String title) {
		if (getTitleTextView() != null) {
			getTitleTextView().setText(title);
		}
	}
	
	public void setLeftClickListener(OnClickListener listener) {
		if (getLeftAction() != null) {
			getLeftAction().setOnClickListener(listener);
		}
	}
	
	/**
	 * Looks up a drawable by name in this app's own package. A resId of 0 means not found or
	 * lookup failed, and the image is then left unchanged; for example, "menu_btn" sets the icon
	 * only when a drawable with that name exists.
	 */
	public void setLeftResource(String resName) {
		final int resId = getResourceId(mContext, resName, "drawable", mContext.getApplicationContext().getPackageName());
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
	 * 设置标题栏的可见性
	 * @param visibility View.VISIBLE, View.INVISIBLE, View.GONE
	 */
	public void setVisibility(int visibility) {
		// Any value other than the three View constants is ignored, so the root keeps its current
		// state.
		if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
			mRootView.setVisibility(visibility);
		}
	}
	
	/**
	 * Applies the same filter as the public overload and also skips views the layout does not
	 * have.
	 */
	private static void setVisibility(View view, int visibility) {
		if (view != null && (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE)) {
			view.setVisibility(visibility);
		}
	}
	
	/**
	 * Returns 0 when getIdentifier finds no match or when PackageManager throws, for example for
	 * an unknown package; exceptions are only printed.
	 */
	private static int getResourceId(Context mContext, String name, String resType, String packageName)  {
		PackageManager pm = mContext.getPackageManager();
		int result = 0;
		
		try {
			Resources pkg =  pm.getResourcesForApplication(packageName);
			result = pkg.getIdentifier(name, resType, packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	private TextView getTitleTextView() {
		return (TextView)mRootView.findViewWithTag(TAG_TITLE_TEXT);
	}

	private ImageView getLeftImageView() {
		return (ImageView)mRootView.findViewWithTag(TAG_LEFT_IMAGE);
	}
	
	private ImageView getSettingImageView() {
		return (ImageView)mRootView.findViewWithTag(TAG_SETTING_IMAGE);
	}
	
	private TextView getApplyTextView() {
		return (TextView)mRootView.findViewWithTag(TAG_APPLY_TEXT);
	}
	
	private ImageView getPopCheck() {
		return (ImageView)mRootView.findViewWithTag(TAG_SHOWPOP_RADIO);
	}

	/**
	 * Clickable region for the left side, separate from the image view that holds the icon.
	 */
	private View getLeftAction() {
		return mRootView.findViewWithTag("left_action");
	}

	private View getRightAction() {
		return mRootView.findViewWithTag("right_action");
	}
}
