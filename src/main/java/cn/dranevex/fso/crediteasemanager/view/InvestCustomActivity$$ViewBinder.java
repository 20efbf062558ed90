/*
 * Wires InvestCustomActivity's views once its layout exists: bind looks up the tab indicator and
 * pager by id, casts them into the target's fields, and routes taps on back_iamge to
 * target.onClick. unbind only nulls the two fields, and the click listener stays on the view.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.widget.TabPageIndicator;

public class InvestCustomActivity$$ViewBinder<T extends InvestCustomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id bound here must exist in it.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.back_iamge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.indicator = null;
    target.pager = null;
  }
}
