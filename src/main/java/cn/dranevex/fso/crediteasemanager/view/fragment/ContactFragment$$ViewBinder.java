/*
 * ButterKnife view binder that fills ContactFragment's view fields from the inflated layout and
 * routes clicks on the title add and search buttons to its onClick. Each lookup is required: if
 * the id is missing, it fails with a message naming the field. castView converts the found view to
 * the field's declared type. The search view is only clicked, never stored, so no field holds it.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class ContactFragment$$ViewBinder<T extends cn.dranevex.fso.crediteasemanager.view.fragment.ContactFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.align_title_text, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.align_title_text, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.contact_switcher_id, "field 'mGroupView'");
    target.mGroupView = finder.castView(view, R.id.contact_switcher_id, "field 'mGroupView'");
    view = finder.findRequiredView(source, R.id.contact_personal_switcher_id, "field 'personalRadio'");
    target.personalRadio = finder.castView(view, R.id.contact_personal_switcher_id, "field 'personalRadio'");
    view = finder.findRequiredView(source, R.id.contact_team_switcher_id, "field 'teamRadio'");
    target.teamRadio = finder.castView(view, R.id.contact_team_switcher_id, "field 'teamRadio'");
    // The add button is both stored and made clickable; the debouncing listener suppresses rapid
    // repeat clicks before forwarding each one to target.onClick.
    view = finder.findRequiredView(source, R.id.title_add_image, "field 'addView' and method 'onClick'");
    target.addView = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_search_view, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are released here; the click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mGroupView = null;
    target.personalRadio = null;
    target.teamRadio = null;
    target.addView = null;
  }
}
