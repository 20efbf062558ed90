/*
 * Binds twelve views of the contact detail layout into ContactDetailInfoFragment's public fields,
 * and clears them again on unbind. For each id, bind runs findRequiredView and then castView. A
 * missing view, or one whose type does not fit the field, therefore fails during binding with the
 * quoted field name in the message. No listeners are attached here, unlike the communication
 * list's binder.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class ContactDetailInfoFragment$$ViewBinder<T extends ContactDetailInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder abstracts where the lookup happens, and source is the root it searches. target is
   * the fragment whose fields receive the views.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_detail_info_contact_address_layout, "field 'mAddressLayout'");
    // castView converts the view to the field's declared type, here ViewGroup, so the layout
    // element for this id must be a ViewGroup.
    target.mAddressLayout = finder.castView(view, R.id.contact_detail_info_contact_address_layout, "field 'mAddressLayout'");
    view = finder.findRequiredView(source, R.id.contact_detail_info_contact_address_value_id, "field 'mContactAddressView'");
    target.mContactAddressView = finder.castView(view, R.id.contact_detail_info_contact_address_value_id, "field 'mContactAddressView'");
    view = finder.findRequiredView(source, R.id.contact_detail_info_contact_time_value_id, "field 'mContactTimeView'");
    target.mContactTimeView = finder.castView(view, R.id.contact_detail_info_contact_time_value_id, "field 'mContactTimeView'");
    view = finder.findRequiredView(source, R.id.contact_detail_info_gender_value_id, "field 'mContactGenderView'");
    target.mContactGenderView = finder.castView(view, R.id.contact_detail_info_gender_value_id, "field 'mContactGenderView'");
    view = finder.findRequiredView(source, R.id.contact_detail_info_birthday_value_id, "field 'mContactBirthdayView'");
    target.mContactBirthdayView = finder.castView(view, R.id.contact_detail_info_birthday_value_id, "field 'mContactBirthdayView'");
    view = finder.findRequiredView(source, R.id.contact_detail_info_status_value_id, "field 'mContactStatusView'");
    target.mContactStatusView = finder.castView(view, R.id.contact_detail_info_status_value_id, "field 'mContactStatusView'");
    view = finder.findRequiredView(source, R.id.contact_detail_info_invest_status_value_id, "field 'mContactInvestStatusView'");
    target.mContactInvestStatusView = finder.castView(view, R.id.contact_detail_info_invest_status_value_id, "field 'mContactInvestStatusView'");
    view = finder.findRequiredView(source, R.id.contact_detail_info_source_value_id, "field 'mContactSourceView'");
    target.mContactSourceView = finder.castView(view, R.id.contact_detail_info_source_value_id, "field 'mContactSourceView'");
    view = finder.findRequiredView(source, R.id.contact_detail_info_available_fund_value_id, "field 'mAvailableFundView'");
    target.mAvailableFundView = finder.castView(view, R.id.contact_detail_info_available_fund_value_id, "field 'mAvailableFundView'");
    view = finder.findRequiredView(source, R.id.contact_detail_info_intention_value_id, "field 'mIntentionView'");
    target.mIntentionView = finder.castView(view, R.id.contact_detail_info_intention_value_id, "field 'mIntentionView'");
    view = finder.findRequiredView(source, R.id.contact_detail_info_invest_tend_value_id, "field 'mInvestTendView'");
    target.mInvestTendView = finder.castView(view, R.id.contact_detail_info_invest_tend_value_id, "field 'mInvestTendView'");
    view = finder.findRequiredView(source, R.id.contact_detail_info_note_value_id, "field 'mNoteView'");
    // The note view is bound last. All twelve bindings must succeed before the fragment's
    // initViews can fill the fields without hitting null.
    target.mNoteView = finder.castView(view, R.id.contact_detail_info_note_value_id, "field 'mNoteView'");
  }

  /**
   * Nulls the same twelve fields that bind sets. Any later use of them before the next bind would
   * meet null.
   */
  @Override public void unbind(T target) {
    target.mAddressLayout = null;
    target.mContactAddressView = null;
    target.mContactTimeView = null;
    target.mContactGenderView = null;
    target.mContactBirthdayView = null;
    target.mContactStatusView = null;
    target.mContactInvestStatusView = null;
    target.mContactSourceView = null;
    target.mAvailableFundView = null;
    target.mIntentionView = null;
    target.mInvestTendView = null;
    target.mNoteView = null;
  }
}
