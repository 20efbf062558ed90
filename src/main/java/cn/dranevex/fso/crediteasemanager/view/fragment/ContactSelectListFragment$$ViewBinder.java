/*
 * Binds the contact selection screen's title bar, custom title slot, search panel, list header,
 * list and empty panel into a ContactSelectListFragment. bind finds each view by resource ID
 * inside source, casts it for the typed fields, and assigns it to the target. unbind sets all
 * seven fields back to null. No click listeners are attached here; the fragment adds its own in
 * initViews, so bind has to run first.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

import com.markmao.pulltorefresh.widget.XListView;

public class ContactSelectListFragment$$ViewBinder<T extends ContactSelectListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when the ID is absent, so source must contain
    // all seven views.
    view = finder.findRequiredView(source, R.id.align_title_text, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.align_title_text, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.title_right_custom_view, "field 'rightCustomView'");
    target.rightCustomView = finder.castView(view, R.id.title_right_custom_view, "field 'rightCustomView'");
    view = finder.findRequiredView(source, R.id.widget_searcher_input_panel_id, "field 'mInputPanelView'");
    target.mInputPanelView = view;
    view = finder.findRequiredView(source, R.id.search_edittext_id, "field 'mSearchEditText'");
    target.mSearchEditText = finder.castView(view, R.id.search_edittext_id, "field 'mSearchEditText'");
    view = finder.findRequiredView(source, R.id.contact_list_title_layout, "field 'mContactListTitle'");
    target.mContactListTitle = view;
    view = finder.findRequiredView(source, R.id.contact_list_xListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.contact_list_xListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.contact_empty_panel, "field 'mEmptyPanle'");
    target.mEmptyPanle = view;
  }

  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.rightCustomView = null;
    target.mInputPanelView = null;
    target.mSearchEditText = null;
    target.mContactListTitle = null;
    target.mListView = null;
    target.mEmptyPanle = null;
  }
}
