package cn.dranevex.fso.crediteasemanager.viewpager.animation;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class RotateTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Off-screen pages are left untouched. They keep whatever scale and rotation the last
        // visible frame set.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
        } else if (position <= 0) { // [-1,0]
            // Shrinks and spins together. At -0.5 the page is half size and rotated -180 degrees;
            // at 0 it is full size and upright.
            ViewHelper.setScaleX(page, (1 + position));
            ViewHelper.setScaleY(page, (1 + position));
            ViewHelper.setRotation(page, (360 * position));
        } else if (position <= 1) { // (0,1]
            // Same on the right, but the rotation is positive. At 0.5 the page is half size and
            // rotated 180 degrees.
            ViewHelper.setScaleX(page, (1 - position));
            ViewHelper.setScaleY(page, (1 - position));
            ViewHelper.setRotation(page, (360 * position));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
        }

    }
}
