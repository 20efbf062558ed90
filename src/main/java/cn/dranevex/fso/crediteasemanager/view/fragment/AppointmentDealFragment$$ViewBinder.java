/*
 * Binds the deal screen's six views from the view source into the fragment's public fields,
 * looking each up by id and failing if any is absent. It also routes submit-button clicks through
 * a debouncing listener to the fragment's onClick. unbind clears the same six fields.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

public class AppointmentDealFragment$$ViewBinder<T extends cn.dranevex.fso.crediteasemanager.view.fragment.AppointmentDealFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appointment_time_id, "field 'appointTime'");
    target.appointTime = finder.castView(view, R.id.appointment_time_id, "field 'appointTime'");
    view = finder.findRequiredView(source, R.id.product_name_id, "field 'productName'");
    target.productName = finder.castView(view, R.id.product_name_id, "field 'productName'");
    view = finder.findRequiredView(source, R.id.custom_name_id, "field 'customName'");
    target.customName = finder.castView(view, R.id.custom_name_id, "field 'customName'");
    // The submit button is both stored and given a click listener, so this lookup's message names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onClick'");
    target.submitButton = finder.castView(view, R.id.submit_button, "field 'submitButton'");
    // The listener forwards the clicked view to target.onClick, which switches on the view id, so
    // the id used here must match the case there.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.annex_list_view_id, "field 'annexLinearView'");
    target.annexLinearView = finder.castView(view, R.id.annex_list_view_id, "field 'annexLinearView'");
    view = finder.findRequiredView(source, R.id.annex_group_view_id, "field 'annexGroupView'");
    target.annexGroupView = finder.castView(view, R.id.annex_group_view_id, "field 'annexGroupView'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here; a field added to bind needs a matching line, or
    // the fragment keeps a reference to its old view.
    target.appointTime = null;
    target.productName = null;
    target.customName = null;
    target.submitButton = null;
    target.annexLinearView = null;
    target.annexGroupView = null;
  }
}
