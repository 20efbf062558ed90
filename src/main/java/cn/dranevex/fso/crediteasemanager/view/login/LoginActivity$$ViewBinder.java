/*
 * Connects the login screen's views to its fields and click handling. bind looks up and casts nine
 * required views by id. Five of them (the login button, the two delete icons, the
 * password-visibility icon and the find-password text) get a listener that forwards to
 * target.onClick. unbind nulls all nine fields, but the click listeners stay attached to the
 * views.
 */
package cn.dranevex.fso.crediteasemanager.view.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username_edittext, "field 'userNameEditText'");
    target.userNameEditText = finder.castView(view, R.id.username_edittext, "field 'userNameEditText'");
    view = finder.findRequiredView(source, R.id.password_edittext, "field 'pwdEditText'");
    target.pwdEditText = finder.castView(view, R.id.password_edittext, "field 'pwdEditText'");
    // The description names both the field and the onClick method because this one view feeds
    // both; castView then reuses the view already looked up.
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onClick'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap on login calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The argument is the clicked view, so target.onClick tells the five click sources apart
        // by its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_icon, "field 'pwdIcon'");
    target.pwdIcon = finder.castView(view, R.id.pwd_icon, "field 'pwdIcon'");
    view = finder.findRequiredView(source, R.id.username_icon, "field 'usernameIcon'");
    target.usernameIcon = finder.castView(view, R.id.username_icon, "field 'usernameIcon'");
    view = finder.findRequiredView(source, R.id.username_delete, "field 'usernameDelete' and method 'onClick'");
    target.usernameDelete = finder.castView(view, R.id.username_delete, "field 'usernameDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_delete, "field 'pwdDelete' and method 'onClick'");
    target.pwdDelete = finder.castView(view, R.id.password_delete, "field 'pwdDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_check_imageview, "field 'pwdCheckImage' and method 'onClick'");
    target.pwdCheckImage = finder.castView(view, R.id.password_check_imageview, "field 'pwdCheckImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.find_pwd_textview, "field 'findPwd' and method 'onClick'");
    target.findPwd = finder.castView(view, R.id.find_pwd_textview, "field 'findPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; nothing undoes the listeners set in bind.
   */
  @Override public void unbind(T target) {
    target.userNameEditText = null;
    target.pwdEditText = null;
    target.loginButton = null;
    target.pwdIcon = null;
    target.usernameIcon = null;
    target.usernameDelete = null;
    target.pwdDelete = null;
    target.pwdCheckImage = null;
    target.findPwd = null;
  }
}
