/*
 * Wires ContactDetailFragment's view fields and its click handling to the inflated layout. bind
 * looks up each id through the ButterKnife Finder and casts the view to the field's declared type.
 * It stores the result on the target, and for clickable ids it attaches a debouncing listener that
 * forwards the click to the fragment's single onClick(View). unbind clears the same fields so the
 * fragment stops holding the old view tree. bind must run after the layout exists and before the
 * fragment reads any field.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

/**
 * Assigns the target's fields and calls its onClick directly, which works only because the
 * fragment declares those members public.
 */
public class ContactDetailFragment$$ViewBinder<T extends ContactDetailFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the Finder searches. Every lookup here is required, so a layout missing
     * any of these ids stops binding with an exception whose message includes the quoted
     * description string. The lookups run in a fixed sequence that reuses one local view variable.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView returns the view for the id or fails. castView then casts it to the
        // field's type, TextView here, and fails with the same description if the layout declares
        // an incompatible widget.
        view = finder.findRequiredView(source, R.id.contact_detail_name_value_id, "field 'mNameView'");
        target.mNameView = finder.castView(view, R.id.contact_detail_name_value_id, "field 'mNameView'");
        view = finder.findRequiredView(source, R.id.contact_detail_jigou_id, "field 'mJigouView'");
        target.mJigouView = finder.castView(view, R.id.contact_detail_jigou_id, "field 'mJigouView'");
        view = finder.findRequiredView(source, R.id.contact_detail_id, "field 'mContactView'");
        target.mContactView = finder.castView(view, R.id.contact_detail_id, "field 'mContactView'");
        view = finder.findRequiredView(source, R.id.contact_detail_jigou_name_value_id, "field 'mJigouNameView'");
        target.mJigouNameView = finder.castView(view, R.id.contact_detail_jigou_name_value_id, "field 'mJigouNameView'");
        view = finder.findRequiredView(source, R.id.contact_detail_jigou_job_value_id, "field 'mJigouJobView'");
        target.mJigouJobView = finder.castView(view, R.id.contact_detail_jigou_job_value_id, "field 'mJigouJobView'");
        // The four contact_mark ids are ImageView fields whose visibility initShownViews sets from
        // the contact's level, star, invalid and type values.
        view = finder.findRequiredView(source, R.id.contact_mark_level_id, "field 'mLevelView'");
        target.mLevelView = finder.castView(view, R.id.contact_mark_level_id, "field 'mLevelView'");
        view = finder.findRequiredView(source, R.id.contact_mark_star_id, "field 'mStarView'");
        target.mStarView = finder.castView(view, R.id.contact_mark_star_id, "field 'mStarView'");
        view = finder.findRequiredView(source, R.id.contact_mark_invalid_id, "field 'mInvalidView'");
        target.mInvalidView = finder.castView(view, R.id.contact_mark_invalid_id, "field 'mInvalidView'");
        view = finder.findRequiredView(source, R.id.contact_mark_jigou_id, "field 'mJigouIconView'");
        target.mJigouIconView = finder.castView(view, R.id.contact_mark_jigou_id, "field 'mJigouIconView'");
        view = finder.findRequiredView(source, R.id.contact_cca_value_id, "field 'mCCANameView'");
        target.mCCANameView = finder.castView(view, R.id.contact_cca_value_id, "field 'mCCANameView'");
        view = finder.findRequiredView(source, R.id.contact_detail_value_phone_id, "field 'mPhoneView'");
        target.mPhoneView = finder.castView(view, R.id.contact_detail_value_phone_id, "field 'mPhoneView'");
        view = finder.findRequiredView(source, R.id.contact_detail_value_email_id, "field 'mEmailView'");
        target.mEmailView = finder.castView(view, R.id.contact_detail_value_email_id, "field 'mEmailView'");
        // mGuwenGroupView is declared as a plain View, so the found view is stored without
        // castView.
        view = finder.findRequiredView(source, R.id.contact_detail_guwen_id, "field 'mGuwenGroupView'");
        target.mGuwenGroupView = view;
        view = finder.findRequiredView(source, R.id.contact_detail_value_guwen_id, "field 'mGuwenView'");
        target.mGuwenView = finder.castView(view, R.id.contact_detail_value_guwen_id, "field 'mGuwenView'");
        // The description names both a field and a method because this one id feeds a field and a
        // click binding, and an error for it reports both.
        view = finder.findRequiredView(source, R.id.portrait_id, "field 'mIcon' and method 'onClick'");
        target.mIcon = finder.castView(view, R.id.portrait_id, "field 'mIcon'");
        // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
        // re-enable runs on the main thread, so a quick double tap calls doClick once. doClick
        // hands the clicked view to onClick, which switches on its id. Every listener in this
        // method goes to the same onClick, so any new clickable id needs a matching case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.contact_detail_sms_id, "field 'mSmsImgv' and method 'onClick'");
        target.mSmsImgv = finder.castView(view, R.id.contact_detail_sms_id, "field 'mSmsImgv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.contact_detail_call_id, "field 'mCallImgv' and method 'onClick'");
        target.mCallImgv = finder.castView(view, R.id.contact_detail_call_id, "field 'mCallImgv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.contact_detail_email_id, "field 'mEmailImgv' and method 'onClick'");
        target.mEmailImgv = finder.castView(view, R.id.contact_detail_email_id, "field 'mEmailImgv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.contact_detail_phone_number_visibility, "field 'mPhoneVisibility' and method 'onClick'");
        target.mPhoneVisibility = finder.castView(view, R.id.contact_detail_phone_number_visibility, "field 'mPhoneVisibility'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        // Like mGuwenGroupView, this container field is a plain View and needs no cast.
        view = finder.findRequiredView(source, R.id.contact_detail_jigou_phone_email_view_id, "field 'jigouPhoneEamilGroupView'");
        target.jigouPhoneEamilGroupView = view;
        view = finder.findRequiredView(source, R.id.contact_detail_jigou_sms_id, "field 'mJigouSmsImgv' and method 'onClick'");
        target.mJigouSmsImgv = finder.castView(view, R.id.contact_detail_jigou_sms_id, "field 'mJigouSmsImgv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.contact_detail_jigou_call_id, "field 'mJigouCallImgv' and method 'onClick'");
        target.mJigouCallImgv = finder.castView(view, R.id.contact_detail_jigou_call_id, "field 'mJigouCallImgv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.contact_detail_jigou_email_id, "field 'mJigouEmailImgv' and method 'onClick'");
        target.mJigouEmailImgv = finder.castView(view, R.id.contact_detail_jigou_email_id, "field 'mJigouEmailImgv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        // Bound as a field only; unlike mPhoneVisibility, no click listener is attached to this id
        // here.
        view = finder.findRequiredView(source, R.id.contact_detail_jigou_phone_number_visibility, "field 'mJigouPhoneVisibility'");
        target.mJigouPhoneVisibility = finder.castView(view, R.id.contact_detail_jigou_phone_number_visibility, "field 'mJigouPhoneVisibility'");
        view = finder.findRequiredView(source, R.id.contact_detail_value_jigou_phone_id, "field 'mJigouPhoneView'");
        target.mJigouPhoneView = finder.castView(view, R.id.contact_detail_value_jigou_phone_id, "field 'mJigouPhoneView'");
        view = finder.findRequiredView(source, R.id.contact_detail_value_jigou_email_id, "field 'mJigouEmailView'");
        target.mJigouEmailView = finder.castView(view, R.id.contact_detail_value_jigou_email_id, "field 'mJigouEmailView'");
        view = finder.findRequiredView(source, R.id.contact_detail_info_label_detail, "field 'mDetailInfoLabelDetail'");
        target.mDetailInfoLabelDetail = finder.castView(view, R.id.contact_detail_info_label_detail, "field 'mDetailInfoLabelDetail'");
        view = finder.findRequiredView(source, R.id.contact_detail_value_behavior_layout_id, "field 'mBehaviorLayout'");
        target.mBehaviorLayout = finder.castView(view, R.id.contact_detail_value_behavior_layout_id, "field 'mBehaviorLayout'");
        view = finder.findRequiredView(source, R.id.contact_detail_label_list, "field 'mLabelList'");
        target.mLabelList = finder.castView(view, R.id.contact_detail_label_list, "field 'mLabelList'");
        view = finder.findRequiredView(source, R.id.contact_detail_invest_layout, "field 'mInvestLayout'");
        target.mInvestLayout = finder.castView(view, R.id.contact_detail_invest_layout, "field 'mInvestLayout'");
        view = finder.findRequiredView(source, R.id.contact_detail_eop_value, "field 'mClienteop'");
        target.mClienteop = finder.castView(view, R.id.contact_detail_eop_value, "field 'mClienteop'");
        view = finder.findRequiredView(source, R.id.contact_detail_invest_count_id, "field 'mInvestCount'");
        target.mInvestCount = finder.castView(view, R.id.contact_detail_invest_count_id, "field 'mInvestCount'");
        view = finder.findRequiredView(source, R.id.contact_detail_invest_eop_id, "field 'mInvestEop'");
        target.mInvestEop = finder.castView(view, R.id.contact_detail_invest_eop_id, "field 'mInvestEop'");
        view = finder.findRequiredView(source, R.id.contact_detail_communication_id, "field 'mNotConectDays'");
        target.mNotConectDays = finder.castView(view, R.id.contact_detail_communication_id, "field 'mNotConectDays'");
        view = finder.findRequiredView(source, R.id.contact_detail_behavior_prompt, "field 'mBehaviorPrompt'");
        target.mBehaviorPrompt = finder.castView(view, R.id.contact_detail_behavior_prompt, "field 'mBehaviorPrompt'");
        view = finder.findRequiredView(source, R.id.contact_detail_invest_prompt, "field 'mInvestPrompt'");
        target.mInvestPrompt = finder.castView(view, R.id.contact_detail_invest_prompt, "field 'mInvestPrompt'");
        view = finder.findRequiredView(source, R.id.contact_detail_eop_prompt, "field 'mEopPrompt'");
        target.mEopPrompt = finder.castView(view, R.id.contact_detail_eop_prompt, "field 'mEopPrompt'");
        // Ids bound only for clicks have no field, so the found view is used just to attach the
        // listener and is not stored on the target.
        view = finder.findRequiredView(source, R.id.contact_label_communication_info_id, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.contact_detail_detailinfo_id, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        // The three statistics ids each get their own listener instance, but all reach one shared
        // case in onClick.
        view = finder.findRequiredView(source, R.id.contact_detail_invest_statistics_id_0, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.contact_detail_invest_statistics_id_1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.contact_detail_invest_statistics_id_2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      }

  /**
   * Nulls every field that bind assigned, including the two plain View groups, so the fragment
   * drops its references to the old views. The click listeners stay set on those views and still
   * refer to the target.
   */
  @Override public void unbind(T target) {
    target.mNameView = null;
    target.mJigouView = null;
    target.mContactView = null;
    target.mJigouNameView = null;
    target.mJigouJobView = null;
    target.mLevelView = null;
    target.mStarView = null;
    target.mInvalidView = null;
    target.mJigouIconView = null;
    target.mCCANameView = null;
    target.mPhoneView = null;
    target.mEmailView = null;
    target.mGuwenGroupView = null;
    target.mGuwenView = null;
    target.mIcon = null;
    target.mSmsImgv = null;
    target.mCallImgv = null;
    target.mEmailImgv = null;
    target.mPhoneVisibility = null;
    target.jigouPhoneEamilGroupView = null;
    target.mJigouSmsImgv = null;
    target.mJigouCallImgv = null;
    target.mJigouEmailImgv = null;
    target.mJigouPhoneVisibility = null;
    target.mJigouPhoneView = null;
    target.mJigouEmailView = null;
    target.mDetailInfoLabelDetail = null;
    target.mBehaviorLayout = null;
    target.mLabelList = null;
    target.mInvestLayout = null;
    target.mClienteop = null;
    target.mInvestCount = null;
    target.mInvestEop = null;
    target.mNotConectDays = null;
    target.mBehaviorPrompt = null;
    target.mInvestPrompt = null;
    target.mEopPrompt = null;
  }
}
