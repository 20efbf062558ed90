/*
 * Wires the views of the communication list layout into CommuListFragment's public fields, and
 * sends taps on the add button to the fragment's onClick. bind looks up each required view by id
 * and casts it to the field's type. unbind nulls the same six fields so the fragment keeps no view
 * references after teardown.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

public class CommuListFragment$$ViewBinder<T extends CommuListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the error quotes
    // the description string, so a layout change shows up here at bind time.
    view = finder.findRequiredView(source, R.id.commu_list_xListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.commu_list_xListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.commu_add_panel_id, "field 'mAddPanel'");
    // The field is declared as a plain View, so no cast is needed.
    target.mAddPanel = view;
    view = finder.findRequiredView(source, R.id.commu_button_add_id, "field 'mAddBtn' and method 'onClick'");
    target.mAddBtn = finder.castView(view, R.id.commu_button_add_id, "field 'mAddBtn'");
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a
    // double tap opens the create screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commu_empty_panel, "field 'mEmptyPanle'");
    target.mEmptyPanle = view;
    view = finder.findRequiredView(source, R.id.commu_list_title_name_id, "field 'mContactName'");
    target.mContactName = finder.castView(view, R.id.commu_list_title_name_id, "field 'mContactName'");
    view = finder.findRequiredView(source, R.id.commu_list_title_span_id, "field 'mSpanDays'");
    target.mSpanDays = finder.castView(view, R.id.commu_list_title_span_id, "field 'mSpanDays'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mAddPanel = null;
    target.mAddBtn = null;
    target.mEmptyPanle = null;
    target.mContactName = null;
    target.mSpanDays = null;
  }
}
