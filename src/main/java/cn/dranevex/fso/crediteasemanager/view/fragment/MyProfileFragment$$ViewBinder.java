/*
 * Connects MyProfileFragment to its inflated layout through ButterKnife's Finder. bind looks up
 * six profile views by resource id and casts each into the matching public field. It then attaches
 * debouncing click listeners to the share button, the portrait and the change-phone button, and
 * all three forward to the fragment's single onClick(View), which switches on the view id. unbind
 * clears only the six view fields, and the click listeners stay attached to their views.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

public class MyProfileFragment$$ViewBinder<T extends MyProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found under source, and the quoted text names the
    // field in that error, so the layout must contain every one of these ids or binding fails at
    // the first missing one.
    view = finder.findRequiredView(source, R.id.my_profile_name_value_id, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.my_profile_name_value_id, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.my_profile_mobile_value_id, "field 'mMobileView'");
    target.mMobileView = finder.castView(view, R.id.my_profile_mobile_value_id, "field 'mMobileView'");
    view = finder.findRequiredView(source, R.id.my_profile_email_value_id, "field 'mEmailView'");
    target.mEmailView = finder.castView(view, R.id.my_profile_email_value_id, "field 'mEmailView'");
    view = finder.findRequiredView(source, R.id.my_profile_portrait_img_id, "field 'mProfileImage'");
    target.mProfileImage = finder.castView(view, R.id.my_profile_portrait_img_id, "field 'mProfileImage'");
    view = finder.findRequiredView(source, R.id.my_profile_number_value_id, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.my_profile_number_value_id, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.my_profile_dept_value_id, "field 'mDeptView'");
    target.mDeptView = finder.castView(view, R.id.my_profile_dept_value_id, "field 'mDeptView'");
    view = finder.findRequiredView(source, R.id.share_button_id, "method 'onClick'");
    // DebouncingOnClickListener ignores a burst of quick taps after the first one, so a double tap
    // does not start the share request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_profile_portrait_id, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_phone_button_id, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields so the fragment stops holding the views; the listeners set in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.mNameView = null;
    target.mMobileView = null;
    target.mEmailView = null;
    target.mProfileImage = null;
    target.mNumber = null;
    target.mDeptView = null;
  }
}
