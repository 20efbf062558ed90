/*
 * Copies views from the fragment's layout into the fragment's public fields and routes clicks on
 * the send button to target.onClick. bind must run before the fragment touches any of these
 * fields. unbind sets the same eight fields back to null.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

public class VideoDetailItemFragment$$ViewBinder<T extends VideoDetailItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up with findRequiredView, whose description string names the field in
    // the error raised when the id is missing. castView then converts the view to the field's
    // declared type, while plain View fields are assigned directly.
    view = finder.findRequiredView(source, R.id.video_xListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.video_xListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.empty_view_id, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.video_detail_id, "field 'videoDetailView'");
    target.videoDetailView = view;
    view = finder.findRequiredView(source, R.id.video_name_tv, "field 'videoNameTv'");
    target.videoNameTv = finder.castView(view, R.id.video_name_tv, "field 'videoNameTv'");
    view = finder.findRequiredView(source, R.id.video_detail_tv, "field 'viedoDetailTv'");
    target.viedoDetailTv = finder.castView(view, R.id.video_detail_tv, "field 'viedoDetailTv'");
    view = finder.findRequiredView(source, R.id.panel_remark_view, "field 'panelRemarkView'");
    target.panelRemarkView = view;
    view = finder.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = finder.castView(view, R.id.send_btn, "field 'sendBtn'");
    // Clicks reach target.onClick only through ButterKnife's debouncing listener, so rapid repeat
    // taps on the send button are filtered before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remark_edit, "field 'remarkEdit'");
    target.remarkEdit = finder.castView(view, R.id.remark_edit, "field 'remarkEdit'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the fragment keeps no view references once it is
    // unbound.
    target.mListView = null;
    target.mEmptyView = null;
    target.videoDetailView = null;
    target.videoNameTv = null;
    target.viedoDetailTv = null;
    target.panelRemarkView = null;
    target.sendBtn = null;
    target.remarkEdit = null;
  }
}
