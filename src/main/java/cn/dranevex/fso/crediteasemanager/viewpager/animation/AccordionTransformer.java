/*
 * Accordion-style page transition: a page leaving to the left shrinks horizontally toward its
 * right edge, and a page entering from the right grows from its left edge. Width scale is 1 minus
 * the distance from centre, so position -0.25 gives scaleX 0.75. Pages more than one width away
 * are reset to full width with a centred pivot.
 */
package cn.dranevex.fso.crediteasemanager.viewpager.animation;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * 手风琴
 */
public class AccordionTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            ViewHelper.setPivotX( view, view.getMeasuredWidth() * 0.5f );
            ViewHelper.setPivotY( view, view.getMeasuredHeight() * 0.5f );
            ViewHelper.setScaleX(view, 1);
        } else if (position <= 0) {
            // The pivot on the right edge keeps the shrinking left page attached to its neighbour.
            ViewHelper.setPivotX(view, view.getMeasuredWidth());
            ViewHelper.setPivotY(view, 0);
            ViewHelper.setScaleX(view, 1 + position);
        } else if (position <= 1) {
            ViewHelper.setPivotX(view, 0);
            ViewHelper.setPivotY(view, 0);
            ViewHelper.setScaleX(view, 1 - position);
        } else {
            ViewHelper.setPivotX( view, view.getMeasuredWidth() * 0.5f );
            ViewHelper.setPivotY( view, view.getMeasuredHeight() * 0.5f);
            ViewHelper.setScaleX(view, 1);
        }
    }

}
