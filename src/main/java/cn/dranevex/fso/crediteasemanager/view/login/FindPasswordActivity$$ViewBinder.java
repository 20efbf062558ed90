/*
 * Binds the five views of FindPasswordActivity by id into its public fields and clears them again.
 * bind looks up each required view in source, casts it to the field's declared type and assigns it
 * directly, which is why those fields cannot be private. The quoted field description is what the
 * finder reports when a view is missing. unbind sets every bound field back to null so the
 * activity no longer holds the views.
 */
package cn.dranevex.fso.crediteasemanager.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username_edittext, "field 'userNameEditText'");
    target.userNameEditText = finder.castView(view, R.id.username_edittext, "field 'userNameEditText'");
    view = finder.findRequiredView(source, R.id.validate_edittext, "field 'validateEditText'");
    target.validateEditText = finder.castView(view, R.id.validate_edittext, "field 'validateEditText'");
    view = finder.findRequiredView(source, R.id.validate_button, "field 'validateButton'");
    target.validateButton = finder.castView(view, R.id.validate_button, "field 'validateButton'");
    view = finder.findRequiredView(source, R.id.change_password_editer_new_id, "field 'mNewPWDEdit'");
    target.mNewPWDEdit = finder.castView(view, R.id.change_password_editer_new_id, "field 'mNewPWDEdit'");
    view = finder.findRequiredView(source, R.id.change_password_switcher_new_id, "field 'pwdToggleButton'");
    target.pwdToggleButton = finder.castView(view, R.id.change_password_switcher_new_id, "field 'pwdToggleButton'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind but not here would keep
   * its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.userNameEditText = null;
    target.validateEditText = null;
    target.validateButton = null;
    target.mNewPWDEdit = null;
    target.pwdToggleButton = null;
  }
}
