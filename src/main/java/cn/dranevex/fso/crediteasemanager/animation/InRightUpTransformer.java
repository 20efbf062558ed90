package cn.dranevex.fso.crediteasemanager.animation;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * viewPager切换动画:页面向上平移并渐隐
 * 
 */
public class InRightUpTransformer implements ViewPager.PageTransformer {
	@Override
	public void transformPage(View view, float position) {
		int pageHeight = view.getHeight();
		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			view.setAlpha(1);

			view.setTranslationY(0);
		} else if (position <= 0) { // [-1,0]
			// Negating position flips the direction: height 800 at -0.5 gives translationY 400
			// (lower) and alpha 0.5.
			view.setTranslationY(pageHeight * -position);
			view.setAlpha(1 + position);
		} else if (position <= 1) { // (0,1]
			// Position 0.5 on an 800px page gives -400, so the page moves up.
			view.setTranslationY(view.getHeight() * -position);
			view.setAlpha(1 - position);
		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			view.setTranslationY(0);
			view.setAlpha(1);
		}
	}
}
