/*
 * Connects PhoneChangeFragment's views to its fields. bind finds each required view by resource id
 * in the source and casts it into the matching public field of the target. It also gives the
 * fetch-code button a debouncing click listener that forwards to target.onClick. unbind sets the
 * same six fields back to null so the target stops referring to the views.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

/**
 * T is bounded to PhoneChangeFragment so bind and unbind can assign its public view fields
 * directly.
 */
public class PhoneChangeFragment$$ViewBinder<T extends cn.dranevex.fso.crediteasemanager.view.fragment.PhoneChangeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_phone_editer_login_password_id, "field 'mLoginPasswordEdit'");
    target.mLoginPasswordEdit = finder.castView(view, R.id.change_phone_editer_login_password_id, "field 'mLoginPasswordEdit'");
    view = finder.findRequiredView(source, R.id.change_phone_editer_new_phone_number_id, "field 'mPhoneEdit'");
    target.mPhoneEdit = finder.castView(view, R.id.change_phone_editer_new_phone_number_id, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, R.id.change_phone_editer_auth_code_id, "field 'mAuthCodeEdit'");
    target.mAuthCodeEdit = finder.castView(view, R.id.change_phone_editer_auth_code_id, "field 'mAuthCodeEdit'");
    // The description names both the field and the onClick method, because this view also receives
    // the click listener; a missing view is reported with this text.
    view = finder.findRequiredView(source, R.id.change_phone_editer_fetch_auth_code_id, "field 'mFetchAuthCode' and method 'onClick'");
    target.mFetchAuthCode = finder.castView(view, R.id.change_phone_editer_fetch_auth_code_id, "field 'mFetchAuthCode'");
    // The listener wraps target.onClick, so rapid repeated taps are filtered before onClick starts
    // another SMS request and countdown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_phone_editer_judge_id, "field 'mJudgeChk'");
    target.mJudgeChk = finder.castView(view, R.id.change_phone_editer_judge_id, "field 'mJudgeChk'");
    view = finder.findRequiredView(source, R.id.change_phone_switcher_login_password_id, "field 'phoneToggleButton'");
    target.phoneToggleButton = finder.castView(view, R.id.change_phone_switcher_login_password_id, "field 'phoneToggleButton'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mLoginPasswordEdit = null;
    target.mPhoneEdit = null;
    target.mAuthCodeEdit = null;
    target.mFetchAuthCode = null;
    target.mJudgeChk = null;
    target.phoneToggleButton = null;
  }
}
