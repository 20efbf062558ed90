/*
 * Binds the pager, tab indicator, tab title bar and search panel of the product introduction
 * screen into the activity's fields. It also routes clicks on the back image and the search box to
 * the activity's onClick. Every lookup is required, so a layout missing any of these ids fails in
 * bind.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.widget.TabPageIndicator;

public class ProductIntroduceActivity$$ViewBinder<T extends ProductIntroduceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.tab_title_view, "field 'tabTitleView'");
    target.tabTitleView = view;
    view = finder.findRequiredView(source, R.id.widget_searcher_input_panel_id, "field 'searcherView'");
    target.searcherView = view;
    view = finder.findRequiredView(source, R.id.back_iamge, "method 'onClick'");
    // DebouncingOnClickListener passes taps to doClick. Both views share the one onClick, which
    // chooses its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_edittext_id, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here, and the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.indicator = null;
    target.tabTitleView = null;
    target.searcherView = null;
  }
}
