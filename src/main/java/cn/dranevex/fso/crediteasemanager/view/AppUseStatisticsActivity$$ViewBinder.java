/*
 * Binds AppUseStatisticsActivity's pager and tab indicator: bind finds each view by id in source
 * and casts it to ViewPager or TabPageIndicator, and unbind clears both fields.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.widget.TabPageIndicator;

public class AppUseStatisticsActivity$$ViewBinder<T extends AppUseStatisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    // The explicit casts name the concrete types; a view of another type makes castView fail with
    // the given field description.
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (TabPageIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.indicator = null;
  }
}
