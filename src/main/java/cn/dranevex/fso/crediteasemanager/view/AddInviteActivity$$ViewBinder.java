/*
 * Connects AddInviteActivity's layout to its fields and its click handler. bind looks up each view
 * by resource id in source and casts seven of them into the target's value and comment fields. It
 * also gives seven row views a debouncing click listener, and each listener forwards to
 * target.onClick. unbind clears the seven fields again. The ids must exist in source by the time
 * bind runs, because every lookup is a required one.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

public class AddInviteActivity$$ViewBinder<T extends AddInviteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views. The text passed with each lookup names the field or
   * method, and ButterKnife puts that text in the error it raises when the id is missing or the
   * view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each cast or listener must use the view
    // found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.add_invite_name_value_id, "field 'mNameValueView'");
    // castView infers the target type from the field, TextView here, so no explicit cast is
    // written.
    target.mNameValueView = finder.castView(view, R.id.add_invite_name_value_id, "field 'mNameValueView'");
    view = finder.findRequiredView(source, R.id.add_invite_time_value_id, "field 'mTimeValueView'");
    target.mTimeValueView = finder.castView(view, R.id.add_invite_time_value_id, "field 'mTimeValueView'");
    view = finder.findRequiredView(source, R.id.add_invite_type_value_id, "field 'mTypeValueView'");
    target.mTypeValueView = finder.castView(view, R.id.add_invite_type_value_id, "field 'mTypeValueView'");
    view = finder.findRequiredView(source, R.id.add_invite_peifang_name_value_id, "field 'mPeifangNameValueView'");
    target.mPeifangNameValueView = finder.castView(view, R.id.add_invite_peifang_name_value_id, "field 'mPeifangNameValueView'");
    view = finder.findRequiredView(source, R.id.add_invite_time_start_value_id, "field 'mPeifangStartTimeValueView'");
    target.mPeifangStartTimeValueView = finder.castView(view, R.id.add_invite_time_start_value_id, "field 'mPeifangStartTimeValueView'");
    view = finder.findRequiredView(source, R.id.add_invite_time_end_value_id, "field 'mPeifangEndTimeValueView'");
    target.mPeifangEndTimeValueView = finder.castView(view, R.id.add_invite_time_end_value_id, "field 'mPeifangEndTimeValueView'");
    view = finder.findRequiredView(source, R.id.add_invite_comment_editor_id, "field 'mCommentEdit'");
    // This is the only EditText among the bound fields; the other six are TextViews that show
    // chosen values.
    target.mCommentEdit = finder.castView(view, R.id.add_invite_comment_editor_id, "field 'mCommentEdit'");
    // From here the ids are the tappable rows rather than their value views. All seven rows share
    // one handler, and onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.add_invite_name_id, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until its reset has been posted on the main
    // thread. A quick double tap therefore cannot open two dialogs or launch the contact picker
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_invite_time_id, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_invite_type_id, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_invite_peifang_difficult_id, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_invite_peifang_name_id, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_invite_time_start_id, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_invite_time_end_id, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven fields assigned in bind are set to null here. The click listeners stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.mNameValueView = null;
    target.mTimeValueView = null;
    target.mTypeValueView = null;
    target.mPeifangNameValueView = null;
    target.mPeifangStartTimeValueView = null;
    target.mPeifangEndTimeValueView = null;
    target.mCommentEdit = null;
  }
}
