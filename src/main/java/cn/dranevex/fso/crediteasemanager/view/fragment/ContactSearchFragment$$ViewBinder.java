/*
 * Binds the contact search screen's views into a ContactSearchFragment. bind looks up each view by
 * resource ID inside source, casts it where the field has a narrower type, and stores it on the
 * target. unbind clears the same five fields. The cancel view also gets a click listener that
 * forwards to the target's onClick, so bind must run before the fragment touches these fields or
 * expects cancel taps.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

import com.markmao.pulltorefresh.widget.XListView;

public class ContactSearchFragment$$ViewBinder<T extends ContactSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the ID is missing from source; the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.product_list_xListView, "field 'mProductListView'");
    target.mProductListView = finder.castView(view, R.id.product_list_xListView, "field 'mProductListView'");
    view = finder.findRequiredView(source, R.id.widget_searcher_input_panel_id, "field 'searchPanel'");
    target.searchPanel = view;
    view = finder.findRequiredView(source, R.id.search_edittext_id, "field 'searchEditView'");
    target.searchEditView = finder.castView(view, R.id.search_edittext_id, "field 'searchEditView'");
    view = finder.findRequiredView(source, R.id.search_cancel_id, "field 'cancelView' and method 'onClick'");
    target.cancelView = finder.castView(view, R.id.search_cancel_id, "field 'cancelView'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.product_search_empty_panel, "field 'mEmptyPanelView'");
    target.mEmptyPanelView = view;
  }

  @Override public void unbind(T target) {
    target.mProductListView = null;
    target.searchPanel = null;
    target.searchEditView = null;
    target.cancelView = null;
    target.mEmptyPanelView = null;
  }
}
