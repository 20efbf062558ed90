/*
 * Binds LatestVideoItemFragment's video container and empty-message text by id, failing with the
 * quoted field description if either id is missing; unbind nulls both fields.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class LatestVideoItemFragment$$ViewBinder<T extends LatestVideoItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.latest_video_list_id, "field 'mLastetVideoListView'");
    target.mLastetVideoListView = finder.castView(view, R.id.latest_video_list_id, "field 'mLastetVideoListView'");
    view = finder.findRequiredView(source, R.id.latest_video_list_empty_id, "field 'emptyText'");
    target.emptyText = finder.castView(view, R.id.latest_video_list_empty_id, "field 'emptyText'");
  }

  @Override public void unbind(T target) {
    target.mLastetVideoListView = null;
    target.emptyText = null;
  }
}
