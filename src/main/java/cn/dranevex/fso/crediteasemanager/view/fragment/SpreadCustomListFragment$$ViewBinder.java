/*
 * Binds the list view and the empty-state text view of SpreadCustomListFragment by id, failing
 * with the quoted description if either is missing from the layout; unbind clears both fields.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class SpreadCustomListFragment$$ViewBinder<T extends SpreadCustomListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spread_custom_list_xListView, "field 'mListView'");
    // castView checks the found view against the field's type.
    target.mListView = finder.castView(view, R.id.spread_custom_list_xListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.no_data_textview, "field 'mEmptyPanle'");
    target.mEmptyPanle = finder.castView(view, R.id.no_data_textview, "field 'mEmptyPanle'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mEmptyPanle = null;
  }
}
