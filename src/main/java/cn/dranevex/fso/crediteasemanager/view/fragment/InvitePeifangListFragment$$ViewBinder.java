/*
 * Connects InvitePeifangListFragment's layout to its fields and click handler. bind looks up each
 * view by id in source, casts it where the field type needs that, and wires the add button to the
 * target's onClick; unbind clears the four fields afterwards.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

public class InvitePeifangListFragment$$ViewBinder<T extends InvitePeifangListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id used
    // here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.list_xListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_xListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.add_panel_id, "field 'mAddPanel'");
    target.mAddPanel = view;
    view = finder.findRequiredView(source, R.id.empty_panel, "field 'mEmptyPanle'");
    target.mEmptyPanle = view;
    view = finder.findRequiredView(source, R.id.contact_name, "field 'mContactName'");
    target.mContactName = finder.castView(view, R.id.contact_name, "field 'mContactName'");
    view = finder.findRequiredView(source, R.id.button_add_id, "method 'onClick'");
    // The debouncing wrapper ignores rapid repeat taps, so a quick double tap opens the create
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the listener set on the add button stays attached to that view.
    target.mListView = null;
    target.mAddPanel = null;
    target.mEmptyPanle = null;
    target.mContactName = null;
  }
}
