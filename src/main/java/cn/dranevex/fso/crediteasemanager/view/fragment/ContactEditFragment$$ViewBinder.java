/*
 * Binds the views of a ContactEditFragment layout to the fragment's public fields and wires their
 * listeners, then clears those fields again on unbind. The bind method looks up each id in the
 * source. Missing required ids make the lookup fail with the given field description, while
 * missing optional ids leave null. The drag checkbox's checked changes go to initCheckBoxView. The
 * five clickable rows all go to the fragment's single onClick, which dispatches on the view id.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

/**
 * Works directly on the target's fields and methods, which is why the fragment declares its bound
 * views and handlers public.
 */
public class ContactEditFragment$$ViewBinder<T extends ContactEditFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view variable is reused for every lookup. Each lookup is followed by a cast,
   * because the finder returns a plain View and the fields have concrete widget types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookup: the drag checkbox may be absent from the inflated layout, so the field may
    // be null. The checked-change listener is attached only when the view was found.
    view = finder.findOptionalView(source, R.id.contact_edit_drag_id, null);
    target.mDragView = finder.castView(view, R.id.contact_edit_drag_id, "field 'mDragView'");
    if (view != null) {
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.initCheckBoxView(p1);
        }
      });
    }
    // The panel is stored as a plain View with no cast, and it may also be null when the layout
    // does not contain it.
    target.mOtherPanel = finder.findOptionalView(source, R.id.contact_edit_other_panel_id, null);
    view = finder.findRequiredView(source, R.id.contact_edit_item_from_id, "field 'mFromArrow' and method 'onClick'");
    target.mFromArrow = view;
    // DebouncingOnClickListener drops rapid repeat clicks. The same pattern is used for all five
    // rows, so every row ends in target.onClick with its own view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_edit_item_time_id, "field 'mTimeArrow' and method 'onClick'");
    target.mTimeArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_edit_item_birthday_id, "field 'mBirthdayArrow' and method 'onClick'");
    target.mBirthdayArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_edit_item_favour_id, "field 'mFavourArrow' and method 'onClick'");
    target.mFavourArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_edit_item_predilection_id, "field 'mPredilectionArrow' and method 'onClick'");
    target.mPredilectionArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_edit_gender_value_id, "field 'mGenderView'");
    target.mGenderView = finder.castView(view, R.id.contact_edit_gender_value_id, "field 'mGenderView'");
    view = finder.findRequiredView(source, R.id.contact_edit_from_value_id, "field 'mContactSourceView'");
    target.mContactSourceView = finder.castView(view, R.id.contact_edit_from_value_id, "field 'mContactSourceView'");
    view = finder.findRequiredView(source, R.id.contact_edit_time_value_id, "field 'mContactTimeView'");
    target.mContactTimeView = finder.castView(view, R.id.contact_edit_time_value_id, "field 'mContactTimeView'");
    view = finder.findRequiredView(source, R.id.contact_edit_birthday_value_id, "field 'mContactBirthdayView'");
    target.mContactBirthdayView = finder.castView(view, R.id.contact_edit_birthday_value_id, "field 'mContactBirthdayView'");
    view = finder.findRequiredView(source, R.id.contact_edit_available_fund_value_id, "field 'mAvailableFundView'");
    target.mAvailableFundView = finder.castView(view, R.id.contact_edit_available_fund_value_id, "field 'mAvailableFundView'");
    view = finder.findRequiredView(source, R.id.contact_edit_favour_value_id, "field 'mIntentionView'");
    target.mIntentionView = finder.castView(view, R.id.contact_edit_favour_value_id, "field 'mIntentionView'");
    view = finder.findRequiredView(source, R.id.contact_edit_predilection_value_id, "field 'mInvestTendView'");
    target.mInvestTendView = finder.castView(view, R.id.contact_edit_predilection_value_id, "field 'mInvestTendView'");
    view = finder.findRequiredView(source, R.id.editer_area_content_id, "field 'mContentEdit'");
    target.mContentEdit = finder.castView(view, R.id.editer_area_content_id, "field 'mContentEdit'");
    view = finder.findRequiredView(source, R.id.editer_area_words_number_id, "field 'mWordsNumberView'");
    target.mWordsNumberView = finder.castView(view, R.id.editer_area_words_number_id, "field 'mWordsNumberView'");
    view = finder.findRequiredView(source, R.id.total_words_num, "field 'mTotalWordsNumberView'");
    target.mTotalWordsNumberView = finder.castView(view, R.id.total_words_num, "field 'mTotalWordsNumberView'");
    // Name and phone are optional lookups like the drag checkbox, so these two fields may be null
    // in a layout without them. Email, by contrast, is required.
    view = finder.findOptionalView(source, R.id.contact_edit_item_name_value_id, null);
    target.mNameEdit = finder.castView(view, R.id.contact_edit_item_name_value_id, "field 'mNameEdit'");
    view = finder.findOptionalView(source, R.id.contact_edit_item_phone_value_id, null);
    target.mPhoneEdit = finder.castView(view, R.id.contact_edit_item_phone_value_id, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, R.id.contact_edit_item_email_value_id, "field 'mEmailEdit'");
    target.mEmailEdit = finder.castView(view, R.id.contact_edit_item_email_value_id, "field 'mEmailEdit'");
  }

  /**
   * Nulls every bound field, including the optional ones, so the fragment keeps no references to
   * views. Listeners already set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.mDragView = null;
    target.mOtherPanel = null;
    target.mFromArrow = null;
    target.mTimeArrow = null;
    target.mBirthdayArrow = null;
    target.mFavourArrow = null;
    target.mPredilectionArrow = null;
    target.mGenderView = null;
    target.mContactSourceView = null;
    target.mContactTimeView = null;
    target.mContactBirthdayView = null;
    target.mAvailableFundView = null;
    target.mIntentionView = null;
    target.mInvestTendView = null;
    target.mContentEdit = null;
    target.mWordsNumberView = null;
    target.mTotalWordsNumberView = null;
    target.mNameEdit = null;
    target.mPhoneEdit = null;
    target.mEmailEdit = null;
  }
}
