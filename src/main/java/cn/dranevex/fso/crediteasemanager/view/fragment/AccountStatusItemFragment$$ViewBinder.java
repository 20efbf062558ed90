/*
 * ButterKnife binder for AccountStatusItemFragment: bind fetches the required list view and empty
 * panel by id from the source. It casts the list to the type of the mListView field and stores the
 * panel as a plain View. unbind clears both fields.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class AccountStatusItemFragment$$ViewBinder<T extends AccountStatusItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_status_list_xListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.account_status_list_xListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.appoint_empty_panel, "field 'mEmptyPanle'");
    target.mEmptyPanle = view;
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mEmptyPanle = null;
  }
}
