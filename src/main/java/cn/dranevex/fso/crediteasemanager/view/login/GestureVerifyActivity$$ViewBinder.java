/*
 * Wires the gesture-verify screen's views into its public fields. bind looks up each required view
 * by id in the source and assigns it, casting to the field's type except for gestureView, which is
 * stored as a plain View. unbind nulls the same six fields so the activity stops holding the
 * views.
 */
package cn.dranevex.fso.crediteasemanager.view.login;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class GestureVerifyActivity$$ViewBinder<T extends GestureVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id, so a
    // missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.gesture_view, "field 'gestureView'");
    target.gestureView = view;
    view = finder.findRequiredView(source, R.id.text_tip, "field 'mTextTip'");
    target.mTextTip = finder.castView(view, R.id.text_tip, "field 'mTextTip'");
    view = finder.findRequiredView(source, R.id.gesture_container, "field 'mGestureContainer'");
    target.mGestureContainer = finder.castView(view, R.id.gesture_container, "field 'mGestureContainer'");
    view = finder.findRequiredView(source, R.id.text_forget_gesture, "field 'mTextForget'");
    target.mTextForget = finder.castView(view, R.id.text_forget_gesture, "field 'mTextForget'");
    view = finder.findRequiredView(source, R.id.user_relogin, "field 'mTextRelogin'");
    target.mTextRelogin = finder.castView(view, R.id.user_relogin, "field 'mTextRelogin'");
    view = finder.findRequiredView(source, R.id.portrait_id, "field 'mPortraitView'");
    target.mPortraitView = finder.castView(view, R.id.portrait_id, "field 'mPortraitView'");
  }

  @Override public void unbind(T target) {
    target.gestureView = null;
    target.mTextTip = null;
    target.mGestureContainer = null;
    target.mTextForget = null;
    target.mTextRelogin = null;
    target.mPortraitView = null;
  }
}
