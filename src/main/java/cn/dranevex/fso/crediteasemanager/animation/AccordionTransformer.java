/*
 * Folds ViewPager pages horizontally. A page leaving to the left shrinks in width toward its right
 * edge, and a page arriving from the right grows from its left edge. Pages more than one page away
 * are reset to full width about their centre.
 */
package cn.dranevex.fso.crediteasemanager.animation;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class AccordionTransformer implements ViewPager.PageTransformer {

	/**
	 * 手风琴式切换:页面沿水平方向折叠展开
	 */
	@Override
	public void transformPage(View view, float position) {
		float width = view.getMeasuredWidth();
		float height = view.getMeasuredHeight();

		if (position < -1) {
			ViewHelper.setPivotX(view, width* 0.5f);
			ViewHelper.setPivotY(view, height* 0.5f);

			ViewHelper.setScaleX(view, 1);
		} else if (position <= 0) {
			ViewHelper.setPivotX(view, width);
			ViewHelper.setPivotY(view, 0);
			// At position -0.25 the width scale is 1 + (-0.25) = 0.75.
			ViewHelper.setScaleX(view, 1 + position);
		} else if (position <= 1) {
			ViewHelper.setPivotX(view, 0);
			ViewHelper.setPivotY(view, 0);
			ViewHelper.setScaleX(view, 1 - position);
		} else {
			ViewHelper.setPivotX(view, width* 0.5f);
			ViewHelper.setPivotY(view, height* 0.5f);
			ViewHelper.setScaleX(view, 1);
		}
	}
}
