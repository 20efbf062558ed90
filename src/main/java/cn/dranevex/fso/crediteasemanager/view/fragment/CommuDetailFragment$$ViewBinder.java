/*
 * Binds the detail fragment's four text views by id for ButterKnife. bind looks up each required
 * view, casts it to TextView and stores it in its field, and unbind nulls the same four fields.
 * There are no click bindings.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class CommuDetailFragment$$ViewBinder<T extends CommuDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view that is not a TextView, makes bind throw with the quoted field name
    // in the message.
    view = finder.findRequiredView(source, R.id.commu_detail_client_name_value_id, "field 'mClientNameView'");
    target.mClientNameView = finder.castView(view, R.id.commu_detail_client_name_value_id, "field 'mClientNameView'");
    view = finder.findRequiredView(source, R.id.commu_detail_time_value_id, "field 'mTimeView'");
    target.mTimeView = finder.castView(view, R.id.commu_detail_time_value_id, "field 'mTimeView'");
    view = finder.findRequiredView(source, R.id.commu_detail_comment_value_id, "field 'mCommentView'");
    target.mCommentView = finder.castView(view, R.id.commu_detail_comment_value_id, "field 'mCommentView'");
    view = finder.findRequiredView(source, R.id.commu_detail_type_value_id, "field 'mTypeView'");
    target.mTypeView = finder.castView(view, R.id.commu_detail_type_value_id, "field 'mTypeView'");
  }

  @Override
  public void unbind(T target) {
    target.mClientNameView = null;
    target.mTimeView = null;
    target.mCommentView = null;
    target.mTypeView = null;
  }
}
