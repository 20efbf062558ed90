/*
 * Binds the offline video fragment's list view and empty-state view from its inflated layout into
 * the fragment's public fields, and nulls both again on unbind. The text passed with each id names
 * the field in the error the finder reports if that view is missing.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class OffLineTVFragment$$ViewBinder<T extends cn.dranevex.fso.crediteasemanager.view.fragment.OffLineTVFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.dranevex.fso.crediteasemanager.R.id.tv_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, cn.dranevex.fso.crediteasemanager.R.id.tv_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, cn.dranevex.fso.crediteasemanager.R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = view;
  }

  /**
   * Clearing both fields drops the fragment's references to views that belong to a destroyed
   * layout.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mEmptyView = null;
  }
}
