/*
 * Connects FeedbackFragment's editor, typed-count label and limit label to their layout views
 * through ButterKnife. bind must run before the fragment touches these fields, and unbind nulls
 * all three.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class FeedbackFragment$$ViewBinder<T extends cn.dranevex.fso.crediteasemanager.view.fragment.FeedbackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is missing from source,
    // so a layout without any one of these three ids cannot be bound.
    view = finder.findRequiredView(source, R.id.editer_area_content_id, "field 'mContentEdit'");
    target.mContentEdit = finder.castView(view, R.id.editer_area_content_id, "field 'mContentEdit'");
    view = finder.findRequiredView(source, R.id.editer_area_words_number_id, "field 'mWordsNumberView'");
    target.mWordsNumberView = finder.castView(view, R.id.editer_area_words_number_id, "field 'mWordsNumberView'");
    view = finder.findRequiredView(source, R.id.total_words_num, "field 'mTotalWordsNumberView'");
    target.mTotalWordsNumberView = finder.castView(view, R.id.total_words_num, "field 'mTotalWordsNumberView'");
  }

  @Override public void unbind(T target) {
    target.mContentEdit = null;
    target.mWordsNumberView = null;
    target.mTotalWordsNumberView = null;
  }
}
