/*
 * Connects MainActivity's five bottom tabs. bind finds each tab view by id, stores it in the
 * matching field and attaches a debouncing click listener that forwards to target.onClick, where
 * the view's id picks the tab. Each lookup is required, so the layout must contain all five tabs
 * or binding fails with the quoted description. unbind clears the five fields.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.widget.BottomTabView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view serves as both the field and the click source, so one lookup covers both uses.
    view = finder.findRequiredView(source, R.id.bottom_tab_manager, "field 'managerTabView' and method 'onClick'");
    target.managerTabView = finder.castView(view, R.id.bottom_tab_manager, "field 'managerTabView'");
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been
    // processed, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_tab_contact, "field 'contactTabView' and method 'onClick'");
    target.contactTabView = finder.castView(view, R.id.bottom_tab_contact, "field 'contactTabView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_tab_video, "field 'vedioTabView' and method 'onClick'");
    target.vedioTabView = finder.castView(view, R.id.bottom_tab_video, "field 'vedioTabView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_tab_product, "field 'productTabView' and method 'onClick'");
    target.productTabView = finder.castView(view, R.id.bottom_tab_product, "field 'productTabView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_tab_personal, "field 'personalTabView' and method 'onClick'");
    target.personalTabView = finder.castView(view, R.id.bottom_tab_personal, "field 'personalTabView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the activity's references are dropped; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.managerTabView = null;
    target.contactTabView = null;
    target.vedioTabView = null;
    target.productTabView = null;
    target.personalTabView = null;
  }
}
