/*
 * Wires the fragment's four view fields to views found by id in the given source, and clears them
 * again. bind fetches each view with findRequiredView, which fails when the id is missing from the
 * layout. It uses castView for the list and text fields, whose types are narrower than View.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

import com.markmao.pulltorefresh.widget.XListView;

public class MessageDynamicListFragment$$ViewBinder<T extends MessageDynamicListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_list_xListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.message_list_xListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.message_empty_id, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.no_data_textview, "field 'mEmptyTextView'");
    target.mEmptyTextView = finder.castView(view, R.id.no_data_textview, "field 'mEmptyTextView'");
    view = finder.findRequiredView(source, R.id.remark_rl, "field 'remarkRl'");
    target.remarkRl = view;
  }

  /**
   * Nulls exactly the fields bind set, so the fragment keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.emptyView = null;
    target.mEmptyTextView = null;
    target.remarkRl = null;
  }
}
