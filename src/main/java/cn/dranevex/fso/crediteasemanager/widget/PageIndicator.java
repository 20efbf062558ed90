package cn.dranevex.fso.crediteasemanager.widget;

import android.support.v4.view.ViewPager;

/**
 * An indicator is itself a page change listener, so it can be registered on the pager it draws.
 * Other listeners receive the same events through setOnPageChangeListener.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
	/**
	 * Bind the indicator to a ViewPager.
	 * 
	 * @param view view pager
	 */
	public void setViewPager(ViewPager view);

	/**
	 * Bind the indicator to a ViewPager.
	 * 
	 * @param view view pager
	 * @param initialPosition init position
	 */
	public void setViewPager(ViewPager view, int initialPosition);

	/**
	 * Set the current page of both the ViewPager and indicator.
	 * 
	 * This <strong>must</strong> be used if you need to set the page before
	 * the views are drawn on screen (e.g., default start page).
	 * 
	 * @param item
	 */
	public void setCurrentItem(int item);

	/**
	 * Set a page change listener which will receive forwarded events.
	 * 
	 * @param listener listener
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	/**
	 * Notify the indicator that the fragment list has changed.
	 */
	public void notifyDataSetChanged();
}
