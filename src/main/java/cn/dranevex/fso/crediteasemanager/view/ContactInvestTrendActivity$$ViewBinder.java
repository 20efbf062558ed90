/*
 * ButterKnife binder for ContactInvestTrendActivity. bind looks up the calendar container and the
 * list container in source and assigns them to the target's two public fields; findRequiredView
 * fails the bind if either view is missing. unbind sets both fields back to null.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class ContactInvestTrendActivity$$ViewBinder<T extends ContactInvestTrendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_invest_container_calendar_id, "field 'calendarViewId'");
    target.calendarViewId = view;
    view = finder.findRequiredView(source, R.id.contact_invest_container_list_id, "field 'calendarListViewId'");
    target.calendarListViewId = view;
  }

  @Override public void unbind(T target) {
    target.calendarViewId = null;
    target.calendarListViewId = null;
  }
}
