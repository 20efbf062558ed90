/*
 * Finds the required list view by id in the source, casts it to the fragment's ListView field, and
 * clears that field in unbind. Binding fails with an error naming 'bankListView' if the layout
 * lacks that id.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class AppointmentBankAccountFragment$$ViewBinder<T extends cn.dranevex.fso.crediteasemanager.view.fragment.AppointmentBankAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appoint_bank_account_list, "field 'bankListView'");
    target.bankListView = finder.castView(view, R.id.appoint_bank_account_list, "field 'bankListView'");
  }

  @Override
  public void unbind(T target) {
    target.bankListView = null;
  }
}
