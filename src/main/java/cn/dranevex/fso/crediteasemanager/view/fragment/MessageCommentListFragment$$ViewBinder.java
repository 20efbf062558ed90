/*
 * Binds MessageCommentListFragment's XListView, empty-state container, empty-message text and
 * remark row by id, failing with the quoted field description if any id is missing from the
 * inflated layout; unbind nulls all four fields so the fragment holds no views after teardown.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class MessageCommentListFragment$$ViewBinder<T extends MessageCommentListFragment> implements ButterKnife.ViewBinder<T> {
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

  @Override public void unbind(T target) {
    target.mListView = null;
    target.emptyView = null;
    target.mEmptyTextView = null;
    target.remarkRl = null;
  }
}
