/*
 * Connects the four widget fields of BindPhoneActivity to their views in the layout, and clears
 * them again. bind finds each required view by its id and casts it to the field's type. unbind
 * sets the same four fields to null, so the activity stops holding those views.
 */
package cn.dranevex.fso.crediteasemanager.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Under ButterKnife, findRequiredView throws an error that includes the description string if
    // the id is missing from the source view, so a layout change surfaces as a named field.
    view = finder.findRequiredView(source, R.id.phone_edittext, "field 'phoneEditText'");
    target.phoneEditText = finder.castView(view, R.id.phone_edittext, "field 'phoneEditText'");
    view = finder.findRequiredView(source, R.id.validate_edittext, "field 'validateEditText'");
    target.validateEditText = finder.castView(view, R.id.validate_edittext, "field 'validateEditText'");
    view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton'");
    target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
    view = finder.findRequiredView(source, R.id.validate_button, "field 'validateButton'");
    target.validateButton = finder.castView(view, R.id.validate_button, "field 'validateButton'");
  }

  @Override public void unbind(T target) {
    target.phoneEditText = null;
    target.validateEditText = null;
    target.nextButton = null;
    target.validateButton = null;
  }
}
