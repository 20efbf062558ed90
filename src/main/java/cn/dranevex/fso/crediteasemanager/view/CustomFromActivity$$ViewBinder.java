/*
 * Looks up the required list view by its id and assigns it to the activity's mFromListView on
 * bind, then sets the field back to null on unbind so the view is released.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class CustomFromActivity$$ViewBinder<T extends cn.dranevex.fso.crediteasemanager.view.CustomFromActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.source_list_id, "field 'mFromListView'");
    target.mFromListView = finder.castView(view, R.id.source_list_id, "field 'mFromListView'");
  }

  @Override public void unbind(T target) {
    target.mFromListView = null;
  }
}
