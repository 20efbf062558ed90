/*
 * Binds GuwenSelectActivity's list, empty panel, search panel, search box and cancel label to the
 * views with matching ids, failing through findRequiredView when an id is missing. listView,
 * mSearchEditText and mSearchCancel are cast to their declared types, while emptyView and
 * mInputPanelView stay plain View. unbind nulls those same five fields.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class GuwenSelectActivity$$ViewBinder<T extends GuwenSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_list_listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.contact_list_listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.contact_empty_panel, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.widget_searcher_input_panel_id, "field 'mInputPanelView'");
    target.mInputPanelView = view;
    view = finder.findRequiredView(source, R.id.search_edittext_id, "field 'mSearchEditText'");
    target.mSearchEditText = finder.castView(view, R.id.search_edittext_id, "field 'mSearchEditText'");
    view = finder.findRequiredView(source, R.id.search_cancel_id, "field 'mSearchCancel'");
    target.mSearchCancel = finder.castView(view, R.id.search_cancel_id, "field 'mSearchCancel'");
  }

  /**
   * After unbind each of these fields is null, so the activity must not use them past this point.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.emptyView = null;
    target.mInputPanelView = null;
    target.mSearchEditText = null;
    target.mSearchCancel = null;
  }
}
