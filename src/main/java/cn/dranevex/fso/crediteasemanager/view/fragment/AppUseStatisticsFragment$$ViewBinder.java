/*
 * Looks up every view that the fragment's bound fields name in the source, which is the fragment's
 * root view, and stores each one in the matching field of the target. unbind sets the same fields
 * back to null. bind must run after the root view has been inflated and before the fragment reads
 * any of these fields. unbind drops the fragment's references to views that are no longer in use.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.widget.RingPercentView;

public class AppUseStatisticsFragment$$ViewBinder<T extends cn.dranevex.fso.crediteasemanager.view.fragment.AppUseStatisticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field string when the id is absent. A
    // layout that lacks any of these ids therefore stops binding instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.all_contact, "field 'total'");
    // castView converts the view to the field's declared type, here TextView, and fails with the
    // same field description when the view has another type.
    target.total = finder.castView(view, R.id.all_contact, "field 'total'");
    view = finder.findRequiredView(source, R.id.landed_un_landed, "field 'eachCount'");
    target.eachCount = finder.castView(view, R.id.landed_un_landed, "field 'eachCount'");
    view = finder.findRequiredView(source, R.id.landed, "field 'landedCount'");
    target.landedCount = finder.castView(view, R.id.landed, "field 'landedCount'");
    view = finder.findRequiredView(source, R.id.un_landed, "field 'unLandedCount'");
    target.unLandedCount = finder.castView(view, R.id.un_landed, "field 'unLandedCount'");
    view = finder.findRequiredView(source, R.id.statistics_image, "field 'percentView'");
    target.percentView = finder.castView(view, R.id.statistics_image, "field 'percentView'");
    view = finder.findRequiredView(source, R.id.context_view, "field 'contextView'");
    // contextView, emptyView and toContactList are declared as plain View, so no cast is needed.
    target.contextView = view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.to_contact_list, "field 'toContactList'");
    target.toContactList = view;
    view = finder.findRequiredView(source, R.id.all_contact_label, "field 'totalLabel'");
    target.totalLabel = finder.castView(view, R.id.all_contact_label, "field 'totalLabel'");
    view = finder.findRequiredView(source, R.id.landed_un_landed_label, "field 'eachCountLabel'");
    target.eachCountLabel = finder.castView(view, R.id.landed_un_landed_label, "field 'eachCountLabel'");
    view = finder.findRequiredView(source, R.id.landed_label, "field 'landedCountLabel'");
    target.landedCountLabel = finder.castView(view, R.id.landed_label, "field 'landedCountLabel'");
    view = finder.findRequiredView(source, R.id.un_landed_label, "field 'unLandedCountLabel'");
    target.unLandedCountLabel = finder.castView(view, R.id.un_landed_label, "field 'unLandedCountLabel'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind set is cleared here, including the four label fields.
    target.total = null;
    target.eachCount = null;
    target.landedCount = null;
    target.unLandedCount = null;
    target.percentView = null;
    target.contextView = null;
    target.emptyView = null;
    target.toContactList = null;
    target.totalLabel = null;
    target.eachCountLabel = null;
    target.landedCountLabel = null;
    target.unLandedCountLabel = null;
  }
}
