/*
 * Wires the setting screen's views into a SettingFragment: bind looks up each view by id in the
 * source, stores four of them in the fragment's fields and routes clicks on five of them to the
 * fragment's single onClick, which tells the views apart by id. unbind clears only the four
 * fields, so the click listeners stay on the views.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id bound here must exist in the inflated view tree.
    view = finder.findRequiredView(source, R.id.network_setting_id, "field 'networkView'");
    target.networkView = view;
    view = finder.findRequiredView(source, R.id.network_radiogroup_id, "field 'networkRadioGroup'");
    target.networkRadioGroup = finder.castView(view, R.id.network_radiogroup_id, "field 'networkRadioGroup'");
    view = finder.findRequiredView(source, R.id.change_gesture_switcher_orig_id, "field 'mToggleButton' and method 'onClick'");
    target.mToggleButton = finder.castView(view, R.id.change_gesture_switcher_orig_id, "field 'mToggleButton'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.setting_logout_id, "field 'loginOutButton' and method 'onClick'");
    target.loginOutButton = finder.castView(view, R.id.setting_logout_id, "field 'loginOutButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Bound only for clicks: no field receives this view.
    view = finder.findRequiredView(source, R.id.setting_change_getsure_id, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.setting_change_password_id, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.setting_change_phone_id, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.networkView = null;
    target.networkRadioGroup = null;
    target.mToggleButton = null;
    target.loginOutButton = null;
  }
}
