/*
 * Binds the marking screen's four required views (pager, tab indicator, and the left and right
 * arrow images) into the activity's fields by id, and nulls all four on unbind. findRequiredView
 * fails with the given field name in its message if an id is missing from the layout.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class CustomMarkingActivity$$ViewBinder<T extends cn.dranevex.fso.crediteasemanager.view.CustomMarkingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.left_image, "field 'leftImage'");
    target.leftImage = finder.castView(view, R.id.left_image, "field 'leftImage'");
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.indicator = null;
    target.leftImage = null;
    target.rightImage = null;
  }
}
