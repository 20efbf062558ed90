/*
 * Binds the create-record fragment's views and clicks for ButterKnife. bind looks up every view by
 * id in the source, casts it to the target field's declared type and stores it. It then gives five
 * clickable rows each a debouncing listener that forwards the clicked view to the fragment's
 * single onClick, which tells the rows apart by id. unbind clears the eight view fields again but
 * leaves the click listeners in place.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

public class CommuCreateFragment$$ViewBinder<T extends CommuCreateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the layout has no view with this id,
    // so a renamed or removed id fails at bind time instead of leaving a null field. castView
    // checks the cast against the field's type in the same way.
    view = finder.findRequiredView(source, R.id.commu_create_type_value_id, "field 'mTypeValueView'");
    target.mTypeValueView = finder.castView(view, R.id.commu_create_type_value_id, "field 'mTypeValueView'");
    view = finder.findRequiredView(source, R.id.commu_result_value_id, "field 'mCommuResultValueView'");
    target.mCommuResultValueView = finder.castView(view, R.id.commu_result_value_id, "field 'mCommuResultValueView'");
    view = finder.findRequiredView(source, R.id.commu_invest_difficult_value_id, "field 'mInvestDifficultValueView'");
    target.mInvestDifficultValueView = finder.castView(view, R.id.commu_invest_difficult_value_id, "field 'mInvestDifficultValueView'");
    view = finder.findRequiredView(source, R.id.commu_create_time_value_id, "field 'mTimeValueView'");
    target.mTimeValueView = finder.castView(view, R.id.commu_create_time_value_id, "field 'mTimeValueView'");
    view = finder.findRequiredView(source, R.id.commu_create_name_value_id, "field 'mNameValueView'");
    target.mNameValueView = finder.castView(view, R.id.commu_create_name_value_id, "field 'mNameValueView'");
    view = finder.findRequiredView(source, R.id.commu_create_comment_editor_id, "field 'mCommentEdit'");
    target.mCommentEdit = finder.castView(view, R.id.commu_create_comment_editor_id, "field 'mCommentEdit'");
    view = finder.findRequiredView(source, R.id.commu_create_comment_amount_id, "field 'mAmoutView'");
    target.mAmoutView = finder.castView(view, R.id.commu_create_comment_amount_id, "field 'mAmoutView'");
    // The arrow is kept as a plain View with no cast, since the fragment only changes its
    // visibility.
    view = finder.findRequiredView(source, R.id.commu_create_name_arrow_id, "field 'mNameArrow'");
    target.mNameArrow = view;
    // DebouncingOnClickListener ignores a further click until the current click has been handled,
    // so a fast double tap on a row does not open its dialog twice.
    view = finder.findRequiredView(source, R.id.commu_create_time_id, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.commu_create_type_id, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.commu_create_name_id, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.commu_result_id, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.commu_invest_difficult_id, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mTypeValueView = null;
    target.mCommuResultValueView = null;
    target.mInvestDifficultValueView = null;
    target.mTimeValueView = null;
    target.mNameValueView = null;
    target.mCommentEdit = null;
    target.mAmoutView = null;
    target.mNameArrow = null;
  }
}
