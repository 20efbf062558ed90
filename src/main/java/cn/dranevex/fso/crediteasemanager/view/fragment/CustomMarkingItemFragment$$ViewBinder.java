/*
 * Connects CustomMarkingItemFragment's list view and empty-state text to their layout views
 * through ButterKnife. bind looks up each required id in source, casts the view and stores it on
 * the target. unbind sets both fields back to null.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class CustomMarkingItemFragment$$ViewBinder<T extends cn.dranevex.fso.crediteasemanager.view.fragment.CustomMarkingItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.source_list_id, "field 'mFromListView'");
    target.mFromListView = finder.castView(view, R.id.source_list_id, "field 'mFromListView'");
    view = finder.findRequiredView(source, R.id.custom_from_empty, "field 'emptyText'");
    target.emptyText = finder.castView(view, R.id.custom_from_empty, "field 'emptyText'");
  }

  @Override public void unbind(T target) {
    target.mFromListView = null;
    target.emptyText = null;
  }
}
