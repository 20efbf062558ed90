/*
 * Binds the lock indicator, tip text, gesture container and reset text of GestureEditActivity into
 * its public fields by id, and clears them again. Each lookup is required and cast to the field's
 * declared type, and the quoted name is used in the finder's error report. unbind nulls the same
 * four fields, so both methods must be changed together.
 */
package cn.dranevex.fso.crediteasemanager.view.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.widget.LockIndicator;

public class GestureEditActivity$$ViewBinder<T extends GestureEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lock_indicator, "field 'mLockIndicator'");
    target.mLockIndicator = finder.castView(view, R.id.lock_indicator, "field 'mLockIndicator'");
    view = finder.findRequiredView(source, R.id.text_tip, "field 'mTextTip'");
    target.mTextTip = finder.castView(view, R.id.text_tip, "field 'mTextTip'");
    view = finder.findRequiredView(source, R.id.gesture_container, "field 'mGestureContainer'");
    target.mGestureContainer = finder.castView(view, R.id.gesture_container, "field 'mGestureContainer'");
    view = finder.findRequiredView(source, R.id.text_reset, "field 'mTextReset'");
    target.mTextReset = finder.castView(view, R.id.text_reset, "field 'mTextReset'");
  }

  @Override public void unbind(T target) {
    target.mLockIndicator = null;
    target.mTextTip = null;
    target.mGestureContainer = null;
    target.mTextReset = null;
  }
}
