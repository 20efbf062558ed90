/*
 * Binds SplashActivity's four annotated view fields from a source. bind finds each required view
 * by id and casts it to its field's type. Taps on the jump view go through a debouncing listener
 * to the activity's onClick. unbind clears the same four fields.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_ll, "field 'mAplashLl'");
    target.mAplashLl = finder.castView(view, R.id.splash_ll, "field 'mAplashLl'");
    view = finder.findRequiredView(source, R.id.ad_imageView, "field 'adImageView'");
    target.adImageView = finder.castView(view, R.id.ad_imageView, "field 'adImageView'");
    // The jump view is stored as a plain View, so it needs no cast. The description names both the
    // field and the click method and is used if the lookup fails.
    view = finder.findRequiredView(source, R.id.jump_view, "field 'adJumpView' and method 'onClick'");
    target.adJumpView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_jump_title_num_text, "field 'numTextView'");
    target.numTextView = finder.castView(view, R.id.ad_jump_title_num_text, "field 'numTextView'");
  }

  /**
   * Nulling the fields leaves the activity holding no references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mAplashLl = null;
    target.adImageView = null;
    target.adJumpView = null;
    target.numTextView = null;
  }
}
