/*
 * Binds the password-change fragment's four views into its public fields, then clears them again.
 * bind looks up each required view in source by id, casts it to EditText or ToggleButton and
 * assigns it, so it must run before the fragment touches those fields. unbind sets the same fields
 * to null.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class PasswordChangeFragment$$ViewBinder<T extends PasswordChangeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view has this id, and the quoted field name appears in that
    // error message.
    view = finder.findRequiredView(source, R.id.change_password_editer_orig_id, "field 'mOrigEdit'");
    target.mOrigEdit = (EditText) finder.castView(view, R.id.change_password_editer_orig_id, "field 'mOrigEdit'");
    view = finder.findRequiredView(source, R.id.change_password_editer_new_id, "field 'mNewEdit'");
    target.mNewEdit = (EditText) finder.castView(view, R.id.change_password_editer_new_id, "field 'mNewEdit'");
    view = finder.findRequiredView(source, R.id.change_password_switcher_orig_id, "field 'originToggleButton'");
    target.originToggleButton = (ToggleButton) finder.castView(view, R.id.change_password_switcher_orig_id, "field 'originToggleButton'");
    view = finder.findRequiredView(source, R.id.change_password_switcher_new_id, "field 'newToggleButton'");
    target.newToggleButton = (ToggleButton) finder.castView(view, R.id.change_password_switcher_new_id, "field 'newToggleButton'");
  }

  /**
   * Nulling the fields keeps the fragment from holding views after they are torn down.
   */
  @Override public void unbind(T target) {
    target.mOrigEdit = null;
    target.mNewEdit = null;
    target.originToggleButton = null;
    target.newToggleButton = null;
  }
}
