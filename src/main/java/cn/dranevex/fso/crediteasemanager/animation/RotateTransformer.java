/*
 * Shrinks and spins ViewPager pages as they scroll. Within one page of the centre, the scale is 1
 * minus the distance and the rotation is 360 times the position.
 */
package cn.dranevex.fso.crediteasemanager.animation;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class RotateTransformer implements ViewPager.PageTransformer {

	/**
	 * 翻滚;
	 */
	@Override
	public void transformPage(View view, float position) {
		if (position < -1) {// [-Infinity,-1) 此页在屏幕的左侧
			// This page is way off-screen to the left.
		} else if (position <= 0) { // [-1,0] 此页向左滚动但仍可见
			ViewHelper.setScaleX(view, 1 + position);
			ViewHelper.setScaleY(view, 1 + position);
			// At position -0.5 the page is half size and turned -180 degrees; at position 0 it is
			// full size and upright.
			ViewHelper.setRotation(view, 360 * position);
		} else if (position <= 1) { // (0,1] 此页向右滚动但仍可见
			ViewHelper.setScaleX(view, 1 - position);
			ViewHelper.setScaleY(view, 1 - position);
			ViewHelper.setRotation(view, 360 * position);
		} else { // (1,+Infinity] 此页在屏幕的右侧
		}
	}
}
