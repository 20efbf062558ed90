/*
 * Mirrors the opposite vertical direction while fading pages away from centre. With an 800 px
 * page, position 0.5 moves it 400 px up at alpha 0.5, and -0.5 moves it 400 px down. Pages beyond
 * one width are reset to no offset and full opacity.
 */
package cn.dranevex.fso.crediteasemanager.viewpager.animation;

import android.support.v4.view.ViewPager;
import android.view.View;

public class InRightUpTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        int pageHeight = page.getHeight();
        if (position < -1) { // [-Infinity,-1)
            page.setAlpha( 1 );
            page.setTranslationY( 0.f );
        } else if (position <= 0) { // [-1,0]
            page.setTranslationY( pageHeight * ( -position ) );
            page.setAlpha( position + 1 );
        } else if (position <= 1) { // (0,1]
            page.setTranslationY(page.getHeight() * (-position ));
            page.setAlpha(1 - position);
        } else { // (1,+Infinity]
            page.setTranslationY(0);
            page.setAlpha(1);
        }
    }
}
