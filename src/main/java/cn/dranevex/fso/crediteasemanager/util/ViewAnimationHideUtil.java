/*
 * Fades a view from opaque to transparent over 500 ms, then sets it GONE. The view keeps its
 * layout space until the fade ends.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 渐隐后隐藏控件
 */
public class ViewAnimationHideUtil {

    private static final long DURATION = 500;

    public static void hideView(final View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A view animation does not change the view's real alpha. Without GONE, the view
                // would reappear fully visible once the animation ends.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
