/*
 * ButterKnife view binder for ContactInPhoneFragment: it looks up the contact ListView, the panel
 * holding it and the empty-state panel, each required, and stores them in the fragment's fields;
 * unbind sets all three back to null. No click handlers are bound here.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class ContactInPhoneFragment$$ViewBinder<T extends cn.dranevex.fso.crediteasemanager.view.fragment.ContactInPhoneFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_in_phone_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.contact_in_phone_list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.contact_phone_view, "field 'phoneGroupView'");
    target.phoneGroupView = view;
    view = finder.findRequiredView(source, R.id.contact_phone_empty_panel, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override public void unbind(T target) {
    target.mList = null;
    target.phoneGroupView = null;
    target.emptyView = null;
  }
}
