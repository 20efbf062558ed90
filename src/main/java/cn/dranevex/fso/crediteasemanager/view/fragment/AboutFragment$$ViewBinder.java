/*
 * ButterKnife binder for AboutFragment: bind finds the required view with id versoin_id in the
 * source and casts it into the version field, failing with the field name in the message if the
 * view is absent. unbind clears the field.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.versoin_id, "field 'version'");
    target.version = finder.castView(view, R.id.versoin_id, "field 'version'");
  }

  @Override public void unbind(T target) {
    target.version = null;
  }
}
