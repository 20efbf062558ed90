/*
 * Shows one contact's detail screen. initViews reads the contact_id and ecifId arguments, and
 * requestData sends them with the user's uid; on success the JSON is parsed into mContactDetail
 * and mContact, and initShownViews fills every view from them. Clicks are routed through onClick,
 * which toggles phone masking, requests permissions, opens email dialogs or starts other screens
 * with the contact as an extra. Marking runs in order: showPromprTypeDialog snapshots mContact
 * into mOriginContact, an option mutates mContact, and updateUserMarkState either redraws and sets
 * RESULT_OK or restores the snapshot. mContact and mContactDetail stay null until the response
 * arrives, and most methods assume both are set.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.corelibrary.view.widget.DialogUtil;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.iamgecache.CircleTransform;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.ContactDetailBean;
import cn.dranevex.fso.crediteasemanager.network.bean.ContactDetailValueBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.ContactDetailRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.ContactMarkUpdateRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.MoneyUtils;
import cn.dranevex.fso.crediteasemanager.util.NumberUtils;
import cn.dranevex.fso.crediteasemanager.util.PermissionUtils;
import cn.dranevex.fso.crediteasemanager.util.TextViewUtils;
import cn.dranevex.fso.crediteasemanager.util.UrlUtil;
import cn.dranevex.fso.crediteasemanager.view.CommuListActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactDetailInfoActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactInvestStatisticsActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactJigouDetailInfoActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactTeamInvestStatisticsActivity;
import cn.dranevex.fso.crediteasemanager.view.DraneVexBaseActivity;
import cn.dranevex.fso.crediteasemanager.view.InvitePeifangListActivity;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;

/**
 * Implements View.OnClickListener so that the generated binder and the local listeners can share
 * one click handler. It overrides BaseFragment's initRootView and initViews hooks.
 */
public class ContactDetailFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.contact_detail_value_behavior_layout_id)
    public ViewGroup mBehaviorLayout;

    @Bind(R.id.contact_detail_info_label_detail)
    public TextView mDetailInfoLabelDetail;

    @Bind(R.id.contact_detail_guwen_id)
    public View mGuwenGroupView;

    @Bind(R.id.portrait_id)
    public ImageView mIcon;

    @Bind(R.id.contact_detail_value_phone_id)
    public TextView mPhoneView;

    @Bind(R.id.contact_detail_id)
    public LinearLayout mContactView;

    @Bind(R.id.contact_detail_value_email_id)
    public TextView mEmailView;

    @Bind(R.id.contact_detail_email_id)
    public ImageView mEmailImgv;

    @Bind(R.id.contact_cca_value_id)
    public TextView mCCANameView;

    @Bind(R.id.contact_detail_jigou_id)
    public LinearLayout mJigouView;

    @Bind(R.id.contact_detail_phone_number_visibility)
    public ImageView mPhoneVisibility;

    @Bind(R.id.contact_detail_jigou_name_value_id)
    public TextView mJigouNameView;

    @Bind(R.id.contact_detail_name_value_id)
    public TextView mNameView;

    @Bind(R.id.contact_detail_jigou_phone_email_view_id)
    public View jigouPhoneEamilGroupView;

    @Bind(R.id.contact_mark_jigou_id)
    public ImageView mJigouIconView;

    @Bind(R.id.contact_detail_jigou_job_value_id)
    public TextView mJigouJobView;

    @Bind(R.id.contact_mark_invalid_id)
    public ImageView mInvalidView;

    @Bind(R.id.contact_detail_value_guwen_id)
    public TextView mGuwenView;

    @Bind(R.id.contact_detail_value_jigou_phone_id)
    public TextView mJigouPhoneView;

    @Bind(R.id.contact_mark_level_id)
    public ImageView mLevelView;

    @Bind(R.id.contact_detail_call_id)
    public ImageView mCallImgv;

    @Bind(R.id.contact_detail_value_jigou_email_id)
    public TextView mJigouEmailView;

    @Bind(R.id.contact_detail_jigou_phone_number_visibility)
    public ImageView mJigouPhoneVisibility;

    @Bind(R.id.contact_mark_star_id)
    public ImageView mStarView;

    @Bind(R.id.contact_detail_label_list)
    public ViewGroup mLabelList;

    @Bind(R.id.contact_detail_jigou_email_id)
    public ImageView mJigouEmailImgv;

    @Bind(R.id.contact_detail_jigou_call_id)
    public ImageView mJigouCallImgv;

    @Bind(R.id.contact_detail_invest_layout)
    public ViewGroup mInvestLayout;

    @Bind(R.id.contact_detail_invest_prompt)
    public ImageView mInvestPrompt;

    @Bind(R.id.contact_detail_eop_prompt)
    public ImageView mEopPrompt;

    @Bind(R.id.contact_detail_behavior_prompt)
    public ImageView mBehaviorPrompt;

    @Bind(R.id.contact_detail_jigou_sms_id)
    public ImageView mJigouSmsImgv;

    @Bind(R.id.contact_detail_sms_id)
    public ImageView mSmsImgv;

    @Bind(R.id.contact_detail_eop_value)
    public TextView mClienteop;

    @Bind(R.id.contact_detail_invest_count_id)
    public TextView mInvestCount;

    @Bind(R.id.contact_detail_invest_eop_id)
    public TextView mInvestEop;

    @Bind(R.id.contact_detail_communication_id)
    public TextView mNotConectDays;

    /**
     * The contact being shown and acted on. It is set from the detail response or through
     * setmContact, and the mark dialog changes it in place before the update request.
     */
    private ContactWithID mContact;
    /**
     * Snapshot of mContact taken when the mark dialog opens; the failure callback of
     * updateUserMarkState restores mContact from it.
     */
    private ContactWithID mOriginContact;

    /**
     * Value of the detail response, holding the label list, invest count and amounts, and days
     * without contact. initShownViews and the navigation methods read it, and it stays null until
     * requestData succeeds.
     */
    private ContactDetailValueBean mContactDetail;

    @Override
    @SuppressLint("InflateParams")
    protected void initRootView(LayoutInflater inflater) {
        // Inflating with a null parent leaves the root's layout params unresolved against a
        // container, which is why the InflateParams lint warning is suppressed.
        mRootView = inflater.inflate(R.layout.layout_frg_contact_detail, null);
    }

    @Override
    protected void initViews() {
        // Both ids are optional arguments, but getArguments() is dereferenced, so the fragment
        // must be created with an arguments Bundle.
        String contactId = getArguments().getString("contact_id", null);
        String ecifId = getArguments().getString("ecifId", null);

        // Either id is enough to send the request. With neither, nothing loads and mContact stays
        // null, so onClick ignores every click.
        if (contactId != null || ecifId != null) {
            try {
                // Any exception from building or sending the request is only printed, and the
                // screen keeps its initial layout.
                requestData(getActivity(), contactId, ecifId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.portrait_id, R.id.contact_detail_sms_id, R.id.contact_detail_call_id, R.id.contact_detail_email_id,
            R.id.contact_detail_phone_number_visibility, R.id.contact_detail_jigou_sms_id, R.id.contact_detail_jigou_call_id, R.id.contact_detail_jigou_email_id,
            R.id.contact_label_communication_info_id, R.id.contact_detail_detailinfo_id, R.id.contact_detail_invest_statistics_id_0,
            R.id.contact_detail_invest_statistics_id_1, R.id.contact_detail_invest_statistics_id_2})
    @Override
    public void onClick(View v) {
        // Every click is ignored until a contact has been loaded or set, so none of the cases
        // below dereference a null mContact.
        if (mContact != null) {
            switch (v.getId()) {
                case R.id.contact_detail_phone_number_visibility:
                    String phone = mContact.getClientMobile();
                    // The eye icon's selected state records whether the full number is showing.
                    // For example, clicking while it is selected deselects it and sets the text to
                    // TextViewUtils.maskPhoneNumber(phone). An empty number only flips the icon
                    // and leaves the placeholder text in place.
                    if (mPhoneVisibility.isSelected()) {
                        mPhoneVisibility.setSelected(false);
                        if (!TextViewUtils.isEmpty(phone)) {
                            mPhoneView.setText(TextViewUtils.maskPhoneNumber(phone));
                        }
                    } else {
                        mPhoneVisibility.setSelected(true);
                        if (!TextViewUtils.isEmpty(phone)) {
                            mPhoneView.setText(phone);
                        }
                    }
                    break;
                // The same toggle for the contacts phone in the jigou section, driven by that
                // section's own icon state.
                case R.id.contact_detail_jigou_phone_number_visibility:
                    String jigouphone = mContact.getContactsPhone();
                    if (mJigouPhoneVisibility.isSelected()) {
                        mJigouPhoneVisibility.setSelected(false);
                        if (!TextViewUtils.isEmpty(jigouphone)) {
                            mJigouPhoneView.setText(TextViewUtils.maskPhoneNumber(jigouphone));
                        }
                    } else {
                        mJigouPhoneVisibility.setSelected(true);
                        if (!TextViewUtils.isEmpty(jigouphone)) {
                            mJigouPhoneView.setText(jigouphone);
                        }
                    }
                    break;
                case R.id.contact_detail_sms_id:
                    // The host activity is cast to DraneVexBaseActivity and passed as the
                    // permission callback, so a host of any other type makes this click throw
                    // ClassCastException. Both SMS buttons pass 4 and both call buttons pass 3.
                    PermissionUtils.requestPermission(getActivity(), 4, (DraneVexBaseActivity) getActivity());
                    break;
                case R.id.contact_detail_call_id:
                    PermissionUtils.requestPermission(getActivity(), 3, (DraneVexBaseActivity) getActivity());
                    break;
                case R.id.contact_detail_email_id:
                    // The address is read back from the TextView rather than the contact, and a
                    // blank text skips the dialog. When the contact has no email, initShownViews
                    // hides this button, so the placeholder text is never sent.
                    String email = String.valueOf(mEmailView.getText());
                    if (email != null && !"".equals(email.trim())) {
                        SampleApplicationLike.showCallSendDialog(getActivity(), SampleApplicationLike.ConnectWay.EMAIL, email);
                    }
                    break;
                case R.id.contact_detail_jigou_sms_id:
                    PermissionUtils.requestPermission(getActivity(), 4, (DraneVexBaseActivity) getActivity());
                    break;
                case R.id.contact_detail_jigou_call_id:
                    PermissionUtils.requestPermission(getActivity(), 3, (DraneVexBaseActivity) getActivity());
                    break;
                case R.id.contact_detail_jigou_email_id:
                    String jigouEmail = String.valueOf(mJigouEmailView.getText());
                    if (jigouEmail != null && !"".equals(jigouEmail.trim())) {
                        SampleApplicationLike.showCallSendDialog(getActivity(), SampleApplicationLike.ConnectWay.EMAIL, jigouEmail);
                    }
                    break;
                // All three statistics areas lead to one of two screens, chosen by isTeamContact.
                // Either screen opens only when getInvestCount() is above zero.
                case R.id.contact_detail_invest_statistics_id_0:
                case R.id.contact_detail_invest_statistics_id_1:
                case R.id.contact_detail_invest_statistics_id_2:
                    if (isTeamContact()) {
                        gotoTeamInvestAssetActivity();
                    } else {
                        gotoInvestAssetActivity();
                    }
                    break;
                case R.id.align_title_bar_right:
                    showPromprTypeDialog(getActivity());
                    break;
                // Records a statistics event before opening the communication list.
                case R.id.contact_label_communication_info_id:
                    UMengStatisticalUtil.onEvent(getActivity(), "kehutianjia");
                    gotoCommuListActivity();
                    break;
                case R.id.contact_detail_detailinfo_id:
                    gotoContactDetailInfoActivity();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills every view from mContact and mContactDetail. It runs after the detail request succeeds
     * and again after a successful mark update. It does nothing when mContact is null, but it
     * assumes mContactDetail is set whenever mContact is.
     */
    public void initShownViews() {
        if (mContact != null) {
            String iconPath = mContact.getClientPicPath();
            if (!TextUtils.isEmpty(iconPath)) {
                // Client type 1 selects the jigou placeholder image and the jigou layout
                // throughout this method, and any other type gets the personal portrait and
                // layout. Picasso shows the placeholder while loading and on error, and
                // CircleTransform is applied to the loaded image.
                if (1 == mContact.getClientType()) {
                    Picasso
                            .with(getActivity())
                            .load(UrlUtil.transferUrl(iconPath))
                            .placeholder(R.drawable.icon_contact_jigou_default)
                            .error(R.drawable.icon_contact_jigou_default)
                            .transform(new CircleTransform())
                            .into(mIcon);
                } else {
                    Picasso
                            .with(getActivity())
                            .load(UrlUtil.transferUrl(iconPath))
                            .placeholder(R.drawable.portrait_default)
                            .error(R.drawable.portrait_default)
                            .transform(new CircleTransform())
                            .into(mIcon);
                }
            } else if (1 == mContact.getClientType()) {
                mIcon.setImageResource(R.drawable.icon_contact_jigou_default);
            } else {
                mIcon.setImageResource(R.drawable.portrait_default);
            }
            mNameView.setText(mContact.getClientName());

            if (!TextViewUtils.isEmpty(mContact.getCcaName())) {
                mCCANameView.setVisibility(View.VISIBLE);
                mCCANameView.setText(String.format("CCA:%s", mContact.getCcaName()));
            } else {
                mCCANameView.setVisibility(View.GONE);
            }

            // A value of -1 means no level image. The view is only ever made visible here, so in
            // that case it keeps the visibility set by the layout.
            if (mContact.getClientClassImg() != -1) {
                mLevelView.setVisibility(View.VISIBLE);
                mLevelView.setImageResource(mContact.getClientClassImg());
            }

            if (mContact.getClientType() == 1) {
                mJigouIconView.setVisibility(View.VISIBLE);
            } else {
                mJigouIconView.setVisibility(View.GONE);
            }

            if (mContact.getClientType() == 1) {
                mJigouView.setVisibility(View.VISIBLE);
                mContactView.setVisibility(View.GONE);
                String name = mContact.getContactsName();
                String job = mContact.getContactsPost();
                mJigouNameView.setText(TextUtils.isEmpty(name) ? getString(R.string.contact_empty_txt) : name);
                mJigouJobView.setText(TextUtils.isEmpty(job) ? getString(R.string.contact_empty_txt) : job);
            } else {
                mJigouView.setVisibility(View.GONE);
                mContactView.setVisibility(View.VISIBLE);
            }
            if (mContact.getIsStar() == 1) {
                mStarView.setVisibility(View.VISIBLE);
            } else {
                mStarView.setVisibility(View.GONE);
            }
            if (mContact.getIsInvalid() == 1) {
                mInvalidView.setVisibility(View.VISIBLE);
            } else {
                mInvalidView.setVisibility(View.GONE);
            }


            // A missing contacts phone hides the jigou call and SMS buttons and shows the
            // placeholder text. A present number is shown masked, matching the unselected eye
            // icon.
            String jigouPhone = mContact.getContactsPhone();
            if (TextViewUtils.isEmpty(jigouPhone)) {
                mJigouCallImgv.setVisibility(View.GONE);
                mJigouSmsImgv.setVisibility(View.GONE);
                mJigouPhoneView.setText(R.string.contact_empty_txt);
            } else {
                mJigouPhoneView.setText(TextViewUtils.maskPhoneNumber(jigouPhone));
            }
            mJigouPhoneView.setSelected(false);

            String jigouEmail = mContact.getContactsMail();
            if (TextViewUtils.isEmpty(jigouEmail)) {
                mJigouEmailImgv.setVisibility(View.GONE);
                mJigouEmailView.setText(R.string.contact_empty_txt);
            } else {
                mJigouEmailView.setText(jigouEmail);
            }


            String phone = mContact.getClientMobile();
            if (TextViewUtils.isEmpty(phone)) {
                mCallImgv.setVisibility(View.GONE);
                mSmsImgv.setVisibility(View.GONE);
                mPhoneView.setText(R.string.contact_empty_txt);
            } else {
                mPhoneView.setText(TextViewUtils.maskPhoneNumber(phone));
            }
            mPhoneView.setSelected(false);

            String email = mContact.getClientEmail();
            if (TextViewUtils.isEmpty(email)) {
                mEmailImgv.setVisibility(View.GONE);
                mEmailView.setText(R.string.contact_empty_txt);
            } else {
                mEmailView.setText(email);
            }

            // Team contacts get a narrower view. Type 1 keeps the jigou block but hides its phone
            // and email row, and other types hide both blocks. The activity's right button is
            // hidden, and the mGuwenGroupView row shows the client manager name or the
            // placeholder.
            if (isTeamContact()) {
                //团队客户
                if (mContact.getClientType() == 1) {
                    mJigouView.setVisibility(View.VISIBLE);
                    mContactView.setVisibility(View.GONE);
                    jigouPhoneEamilGroupView.setVisibility(View.GONE);
                } else {
                    mJigouView.setVisibility(View.GONE);
                    mContactView.setVisibility(View.GONE);
                }
                //团队客户隐藏右侧操作
                if (getActivity() instanceof ContactDetailActivity) {
                    ((ContactDetailActivity) getActivity()).hideRightBtn();
                }
                mGuwenGroupView.setVisibility(View.VISIBLE);

                String clientManagerName = mContact.getClientManagerName();

                if (TextViewUtils.isEmpty(clientManagerName)) {
                    mGuwenView.setText(R.string.contact_empty_txt);
                } else {
                    mGuwenView.setText(clientManagerName);
                }
            }

            if (mContact.getClientType() == 1) {
                mDetailInfoLabelDetail.setText(R.string.contact_label_detail_info_jigou);
            } else {
                mDetailInfoLabelDetail.setText(R.string.contact_label_detail_info_);
            }

            // A null list and an empty list both hide the label section. Old label views are
            // removed before adding new ones, so calling this method again does not duplicate
            // them.
            if (mContactDetail.getClientLabelList() != null && mContactDetail.getClientLabelList().size() > 0) {
                mLabelList.setVisibility(View.VISIBLE);
                mBehaviorLayout.removeAllViews();
                for (String behavior : mContactDetail.getClientLabelList()) {
                    TextView label = new TextView(getActivity());
                    label.setTextSize(14.0f);
                    label.setTextColor(getResources().getColor(R.color.color_contact_detail_behavior_value));
                    // setBackground exists from API 16 (JELLY_BEAN), so older devices use the
                    // deprecated setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        label.setBackground(getResources().getDrawable(R.drawable.bg_contact_detail_behavior));
                    } else {
                        label.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_contact_detail_behavior));
                    }
                    // Padding and margins are raw pixel values, not converted from dp.
                    label.setPadding(5, 3, 5, 3);
                    label.setText(behavior);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.rightMargin = 20;
                    lp.topMargin = 20;
                    mBehaviorLayout.addView(label, lp);
                }
                mBehaviorPrompt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBehaviorPrompt(v);
                    }
                });
            } else {
                mLabelList.setVisibility(View.GONE);
            }


            // A zero or negative invest count hides the whole invest section. The eop and invest
            // prompt listeners are attached only when the section is shown.
            if (mContactDetail.getInvestCount() <= 0) {
                mInvestLayout.setVisibility(View.GONE);
            } else {
                mInvestLayout.setVisibility(View.VISIBLE);

                //客户EOP
                mClienteop.setText(NumberUtils.formatYuanToWanYuan(mContact.getClienteop()) + "万元");
                mEopPrompt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEopPrompt(v);
                    }
                });

                mInvestCount.setText(mContactDetail.getInvestCount() + "笔");
                // The amount text is formatYuanToWanYuan of the value followed by the unit that
                // MoneyUtils returns for the matching key.
                String key = NumberUtils.formatYuanToWanYuan(mContactDetail.getFirstInvestEopAmountKeyValue()) + MoneyUtils.getMoneyUnitPerWan(mContactDetail.getFirstInvestEopAmountKey());
                mInvestEop.setText(key);
                mInvestPrompt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showInvestEopDetailDialog();
                    }
                });
            }
            // Puts the days-without-contact count from the detail into the communication string
            // resource's format argument.
            mNotConectDays.setText(getResources().getString(R.string.contact_label_communication_info_, mContactDetail.getNotConectDays()));
        }
    }

    /**
     * Uses the contacts phone for client type 1 and the client's mobile otherwise, and opens the
     * phone dialog only for a non-blank number. mContact is not null-checked here, so it must
     * already be set.
     */
    public void showCallDialog() {
        String phone;
        if (1 == mContact.getClientType()) {
            phone = mContact.getContactsPhone();
        } else {
            phone = mContact.getClientMobile();
        }
        if (phone != null && !"".equals(phone.trim())) {
            SampleApplicationLike.showCallSendDialog(getActivity(), SampleApplicationLike.ConnectWay.PHONE, phone);
        }

    }

    /**
     * Picks the number the same way as showCallDialog and opens the dialog in SMS mode.
     */
    public void showSendSmsDialog() {
        String phone;
        if (1 == mContact.getClientType()) {
            phone = mContact.getContactsPhone();
        } else {
            phone = mContact.getClientMobile();
        }
        if (phone != null && !"".equals(phone.trim())) {
            SampleApplicationLike.showCallSendDialog(getActivity(), SampleApplicationLike.ConnectWay.SMS, phone);
        }
    }

    /**
     * Shows the preformatted detail string from the response under a fixed title.
     */
    private void showInvestEopDetailDialog() {
        String eopDetailStr = mContactDetail.getInvestEopDetailStr();
        MyTipsDialog.showTitelPromptDialog(getActivity(), getResources().getString(R.string.contact_dialog_invest_eop_title), eopDetailStr);
    }

    /**
     * Type 1 contacts open the jigou detail screen with plain startActivity. Other contacts open
     * the personal detail screen for a result, using the ordinal of CHECK_CONTACT_DETAIL_INFO as
     * the request code, so reordering that enum changes the code the activity receives.
     */
    private void gotoContactDetailInfoActivity() {
        if (1 == mContact.getClientType()) {
            Intent jigouIntent = new Intent(getActivity(), ContactJigouDetailInfoActivity.class);
            jigouIntent.putExtra("contact_detail", mContact);
            getActivity().startActivity(jigouIntent);
        } else {
            Intent intent = new Intent(getActivity(), ContactDetailInfoActivity.class);
            intent.putExtra("contact_detail", mContact);
            getActivity().startActivityForResult(intent, Constants.RequestCode.CHECK_CONTACT_DETAIL_INFO.ordinal());
        }
    }

    /**
     * Both invest screens receive the contact and the whole detail value as extras. The count
     * guard repeats the condition that already hides the invest section.
     */
    private void gotoInvestAssetActivity() {
        if (mContactDetail.getInvestCount() > 0) {
            Intent intent = new Intent(getActivity(), ContactInvestStatisticsActivity.class);
            intent.putExtra("contact_detail", mContact);
            intent.putExtra("contact_detail_invest", mContactDetail);
            startActivity(intent);
        }
    }

    private void gotoTeamInvestAssetActivity() {
        if (mContactDetail.getInvestCount() > 0) {
            Intent teamIntent = new Intent(getActivity(), ContactTeamInvestStatisticsActivity.class);
            teamIntent.putExtra("contact_detail", mContact);
            teamIntent.putExtra("contact_detail_invest", mContactDetail);
            startActivity(teamIntent);
        }
    }

    /**
     * Passes the days-without-contact count along with the contact, so mContactDetail must already
     * be loaded.
     */
    private void gotoCommuListActivity() {
        Intent intent = new Intent(getActivity(), CommuListActivity.class);
        intent.putExtra("contact_detail", mContact);
        intent.putExtra("commu_not_conect_day", mContactDetail.getNotConectDays());
        startActivity(intent);
    }

    private void gotoInvitePeifangListActivity() {
        Intent intent = new Intent(getActivity(), InvitePeifangListActivity.class);
        intent.putExtra("contact_detail", mContact);
        startActivity(intent);
    }


    /**
     * Builds params in the order uid, contactId, ecifId for ContactDetailRequestParamMaker, and
     * either id may be null. The presenter from the first line is set up without loading or
     * prompts and is used only as the lock in the success callback. The request itself goes
     * through a second getInstance() call with loading and prompt dialogs turned on.
     */
    private void requestData(Context context, final String contactId, final String ecifId) throws Exception {
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        final User user = SampleApplicationLike.getUserMediator().getUser();
        final Object[] params = {user.getUid(), contactId, ecifId};

        final InvokerCallBack<String> callback = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String result) {
                // Parsing and the view update run while holding the presenter's monitor. The
                // failure callback is empty, so a failed load leaves the screen unfilled and
                // mContact null.
                synchronized (presenter) {
                    ContactDetailBean bean = JSON.parseObject(result, ContactDetailBean.class);
                    mContactDetail = bean.getValue();
                    mContact = mContactDetail.getClient();
                    initShownViews();
                }
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {

            }
        };

        String url = HTTPInterface.getContactDetailUrl();
        // Exceptions from loadDatas propagate to initViews, which catches and prints them.
        HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true)
                .loadDatas(getActivity(), url, new ContactDetailRequestParamMaker(), null, callback, params);
    }

    /**
     * Sends the already-mutated mContact with the user's uid to the status update URL. Success
     * redraws the views and sets RESULT_OK on the activity so its caller can react. Failure
     * replaces mContact with the clone taken in showPromprTypeDialog, so this must only run after
     * that snapshot exists.
     */
    private void updateUserMarkState() {

        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
        final User user = SampleApplicationLike.getUserMediator().getUser();
        final Object[] params = {user.getUid(), mContact};

        final InvokerCallBack<String> callback = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String result) {
                // getActivity() returns null once the fragment is detached; returning early avoids
                // touching views that may already be unbound.
                if (getActivity() == null) {
                    return;
                }
                initShownViews();
                getActivity().setResult(Activity.RESULT_OK, new Intent());
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                // No redraw is needed here, because the views were not updated when mContact was
                // mutated and still show the snapshot's state.
                try {
                    mContact = mOriginContact.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            presenter.setShowLoading(true).setShowPromptDialog(true)
                    .loadDatas(getActivity(), HTTPInterface.getClientUpdateStatusUrl(), new ContactMarkUpdateRequestParamMaker(), null, callback, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a bottom dialog whose options depend on the current flags. For example, with isStar 0,
     * isInvalid 0 and invest status not 1, both star_id and invalid_id are made visible. With
     * isStar 1 and isInvalid 0, only star_cancel_id is made visible.
     */
    public void showPromprTypeDialog(Activity activity) {
        try {
            // The clone must be taken before any option mutates mContact, because the update's
            // failure path restores from it.
            mOriginContact = mContact.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        final Dialog dialog = DialogUtil.showBottomDialog(activity, R.layout.layout_dialog_contact_setting_star_invliid_bottom, R.style.hint_dialog,R.style.bottom_dialog_anim);
        if (mContact.getIsStar() == 0 && 1 != mContact.getIsInvalid()) {
            dialog.findViewById(R.id.star_id).setVisibility(View.VISIBLE);
        }

        if (mContact.getIsInvalid() == 0 && 1 != mContact.getClientInverstStatus() && 1 != mContact.getIsStar()) {
            dialog.findViewById(R.id.invalid_id).setVisibility(View.VISIBLE);
        }

        if (1 == mContact.getIsStar()) {
            dialog.findViewById(R.id.star_cancel_id).setVisibility(View.VISIBLE);
        }

        if (1 == mContact.getIsInvalid()) {
            dialog.findViewById(R.id.invalid_cancel_id).setVisibility(View.VISIBLE);
        }

        // Each option dismisses the dialog, sets one flag on mContact and sends the update. The
        // new flag is visible to any code reading mContact before the server answers.
        dialog.findViewById(R.id.star_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mContact.setIsStar(1);
                updateUserMarkState();
            }
        });
        dialog.findViewById(R.id.invalid_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mContact.setIsInvalid(1);
                updateUserMarkState();
            }
        });

        dialog.findViewById(R.id.star_cancel_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mContact.setIsStar(0);
                updateUserMarkState();
            }
        });
        dialog.findViewById(R.id.invalid_cancel_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mContact.setIsInvalid(0);
                updateUserMarkState();
            }
        });

        dialog.findViewById(R.id.cancel_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a popup with a transparent background below the eop prompt icon; showBehaviorPrompt
     * does the same with a different layout.
     */
    private void showEopPrompt(View v) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_contact_detail_eop_prompt, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setAnimationStyle(R.style.dialog_pop_anim_down);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The x offset centres a 140dp span on the anchor. At density 2, 140dp is 280px, so a
        // 40px-wide icon gives -280/2 + 40/2 = -120px. The popup sits 10px below the anchor.
        popupWindow.showAsDropDown(v, -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140.0f, getResources().getDisplayMetrics()) / 2 + v.getWidth() / 2, 10);
        // Focusable and outside-touchable are set after the popup is shown, so update() is needed
        // to apply them to the visible window. With the non-null background, they let a touch
        // outside the popup close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    private void showBehaviorPrompt(View v) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_contact_detail_behavior_up, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setAnimationStyle(R.style.dialog_pop_anim_down);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        popupWindow.showAsDropDown(v, -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140.0f, getResources().getDisplayMetrics()) / 2 + v.getWidth() / 2, 10);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * Replaces the contact without redrawing. initShownViews must be called to show it, and that
     * needs mContactDetail to be loaded.
     */
    public void setmContact(ContactWithID mContact) {
        this.mContact = mContact;
    }

    /**
     * A contact is a team contact when its client manager id, as a string, differs from the
     * logged-in user's id. For example, user id "1001" and manager id 1001 give equal strings, so
     * the result is false. Both the user and mContact must be non-null.
     */
    public boolean isTeamContact() {
        User user = SampleApplicationLike.getUserMediator().getUser();
        return !user.getUserId().equals(String.valueOf(mContact.getClientManagerId()));
    }
}
