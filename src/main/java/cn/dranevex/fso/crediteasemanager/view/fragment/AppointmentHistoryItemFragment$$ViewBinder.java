/*
 * Finds the history list view and the empty panel by id, failing if either is missing. The list
 * view is cast to its field's type, the panel is kept as a plain View, and unbind clears both
 * fields.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class AppointmentHistoryItemFragment$$ViewBinder<T extends cn.dranevex.fso.crediteasemanager.view.fragment.AppointmentHistoryItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appoint_list_xListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.appoint_list_xListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.appoint_empty_panel, "field 'mEmptyPanle'");
    target.mEmptyPanle = view;
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mEmptyPanle = null;
  }
}
