/*
 * Drives a screen for adding, importing or editing one client contact. The edit type read from the
 * fragment arguments picks the layout and decides which fields are filled and sent. initTextViews
 * fills the views from a lazily built Contact. Bottom dialogs and a source-picker activity then
 * update selection fields. commit builds a Contact from the views and those fields and validates
 * it. Add and import first query the server for the name, then create the contact; edit sends an
 * update. isChangeUserInfo reports whether the screen holds input worth keeping.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.corelibrary.view.widget.DialogUtil;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.ContactNameCheckBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Contact;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.ContactEditRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.ContactNameCheckRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.RegTools;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.TextViewUtils;
import cn.dranevex.fso.crediteasemanager.util.TimeUtil;
import cn.dranevex.fso.crediteasemanager.view.CustomFromActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.ContactCheckboxAdapter;
import cn.dranevex.fso.crediteasemanager.widget.BottomDialog;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.alibaba.fastjson.JSON;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ContactEditFragment extends BaseFragment {
    /**
     * Constants
     */
    private static final int LAYOUT_ROOT_VIEW_RES_ID_CREATE = R.layout.layout_frg_contact_create;
    private static final int LAYOUT_ROOT_VIEW_RES_ID_EDIT_DETAIL = R.layout.layout_frg_contact_edit_detail;
    /**
     * Year bounds passed to the birthday date dialog.
     */
    private static final int BIRTHDAY_MIN_YEAR = 1915;
    private static final int BIRTHDAY_MAX_YEAR = 2015;
    /**
     * Titles passed to the bottom dialogs for birthday, contact time, intention and investment
     * preference.
     */
    private static final String STR_BIRTHDAY = "出生日期";
    private static final String STR_TIME = "可联系时间";
    private static final String STR_INTENTION = "客户意向";
    private static final String STR_INVEST_TEND = "投资偏好";

    /**
     * Views
     */
    @Nullable
    @Bind(R.id.contact_edit_drag_id)
    public CheckBox mDragView;

    @Nullable
    @Bind(R.id.contact_edit_other_panel_id)
    public View mOtherPanel;

    @Bind(R.id.contact_edit_item_from_id)
    public View mFromArrow;

    @Bind(R.id.contact_edit_item_time_id)
    public View mTimeArrow;

    @Bind(R.id.contact_edit_item_birthday_id)
    public View mBirthdayArrow;

    @Bind(R.id.contact_edit_item_favour_id)
    public View mFavourArrow;

    @Bind(R.id.contact_edit_item_predilection_id)
    public View mPredilectionArrow;

    @Bind(R.id.contact_edit_gender_value_id)
    public RadioGroup mGenderView;

    @Bind(R.id.contact_edit_from_value_id)
    public TextView mContactSourceView;

    @Bind(R.id.contact_edit_time_value_id)
    public TextView mContactTimeView;

    @Bind(R.id.contact_edit_birthday_value_id)
    public TextView mContactBirthdayView;

    @Bind(R.id.contact_edit_available_fund_value_id)
    public TextView mAvailableFundView;

    @Bind(R.id.contact_edit_favour_value_id)
    public TextView mIntentionView;

    @Bind(R.id.contact_edit_predilection_value_id)
    public TextView mInvestTendView;

    @Bind(R.id.editer_area_content_id)
    public EditText mContentEdit;

    @Bind(R.id.editer_area_words_number_id)
    public TextView mWordsNumberView;

    @Bind(R.id.total_words_num)
    public TextView mTotalWordsNumberView;

    @Nullable
    @Bind(R.id.contact_edit_item_name_value_id)
    public EditText mNameEdit;

    @Nullable
    @Bind(R.id.contact_edit_item_phone_value_id)
    public EditText mPhoneEdit;

    @Bind(R.id.contact_edit_item_email_value_id)
    public EditText mEmailEdit;

    /**
     * Private properties
     */
    private boolean[] mInvestTend;
    /**
     * Preselected index in the contact_source array for the SOURCE dialog; that dialog's confirm
     * handler updates it.
     */
    private int mSelectedSource;
    /**
     * Holds the contact-time code, not the list index. The dialogs and views use index = code - 4,
     * so list index 0 is stored as 4.
     */
    private int mSelectedTime;
    /**
     * Holds the list index into contact_intention. The contact code is index + 2 on commit and
     * code - 2 on load, so code 3 means index 1.
     */
    private int mSelectedIntention;
    /**
     * Level-1 source id read from the loaded contact. The value "102" makes the stored level-2
     * text the shown label.
     */
    private String mSelectedSourceStr;
    /**
     * Level-1 and level-3 source ids, loaded from the contact and replaced by the
     * CustomFromActivity result. A blank level-3 id makes generateCommitContact send only the
     * level-1 id.
     */
    private String mSourceID1 = "";
    private String mSourceID3 = "";
    /**
     * The note as loaded, which the edit success callback compares against the current note text.
     */
    private String clientNote = "";

    /**
     * Working contact created once by getContactInfo. Each generateCommitContact call writes the
     * current inputs into this same object.
     */
    private Contact mContact;
    private Contact mOriginContact; //原始数据

    @Override
    @SuppressLint("InflateParams") protected void initRootView(LayoutInflater inflater) {
        // Any failure during inflation is printed and swallowed, which leaves mRootView
        // unassigned.
        try {
            int layoutId = 0;
            // ADD and IMPORT share the create layout, and EDIT uses the edit-detail layout. Any
            // other type leaves layoutId at 0, so inflate throws and is caught below.
            switch (getEditType()) {
                case ADD:
                case IMPORT:
                    layoutId = LAYOUT_ROOT_VIEW_RES_ID_CREATE;
                    break;
                case EDIT:
                    layoutId = LAYOUT_ROOT_VIEW_RES_ID_EDIT_DETAIL;
                    break;
            }
            // Inflates with a null parent, so no parent layout params are applied; this is the
            // case the InflateParams suppression covers.
            mRootView = inflater.inflate(layoutId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override protected void initViews() {
        // The same integer resource sets both the shown total and the LengthFilter maximum, so the
        // counter's total and the real limit stay equal.
        mTotalWordsNumberView.setText(getActivity().getResources()
            .getInteger(R.integer.contact_editer_area_char_limit_number) + "");

        mContentEdit.setHint("");
        mContentEdit.setFilters(new InputFilter[]{
            new InputFilter.LengthFilter(
                getActivity().getResources().getInteger(R.integer.contact_editer_area_char_limit_number))
        });

        // The listener is added before initTextViews sets the loaded note, so the counter already
        // reflects the prefilled text.
        mContentEdit.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void afterTextChanged(Editable s) {
                mWordsNumberView.setText(String.valueOf(s.length()));
            }
        });
        // Stops the scrolling parent from taking the gesture so the note field can scroll its own
        // text. Returning false still lets the EditText handle the touch.
        mContentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        initTextViews();
    }

    @Nullable
    @OnCheckedChanged(R.id.contact_edit_drag_id)
    public void initCheckBoxView(boolean isChecked) {
        // A checked box collapses the extra panel and an unchecked box shows it.
        if (isChecked) {
            mOtherPanel.setVisibility(View.GONE);
        } else {
            mOtherPanel.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({
        R.id.contact_edit_item_from_id,
        R.id.contact_edit_item_time_id,
        R.id.contact_edit_item_birthday_id,
        R.id.contact_edit_item_favour_id,
        R.id.contact_edit_item_predilection_id
    })
    public void onClick(View v) {
        // The source row opens CustomFromActivity for a result, which onActivityResult handles.
        // The other four rows open bottom dialogs.
        switch (v.getId()) {
            case R.id.contact_edit_item_from_id:
                Intent intent = new Intent(getActivity(), CustomFromActivity.class);
                startActivityForResult(intent, Constants.IntentRequestCode.CUSTOM_FROM_REQUEST_CODE);
                break;
            case R.id.contact_edit_item_time_id:
                showDialog(DialogType.TIME);
                break;
            case R.id.contact_edit_item_birthday_id:
                showDialog(DialogType.BIRTHDAY);
                break;
            case R.id.contact_edit_item_favour_id:
                showDialog(DialogType.INTENTION);
                break;
            case R.id.contact_edit_item_predilection_id:
                showDialog(DialogType.INVEST_TEND);
                break;
        }
    }

    private enum DialogType {
        SOURCE, TIME, INTENTION, INVEST_TEND, BIRTHDAY
    }

    /**
     * For the simple dialogs, the confirm listener receives the chosen label in obj[0] and its
     * index in obj[1]. The left button does nothing, so cancelling keeps the previous selection.
     */
    private void showDialog(final DialogType type) {
        switch (type) {
            case SOURCE:
                BottomDialog.showSimpleBottomDialog(getActivity(), null,
                    getStringArray(R.array.contact_source), mSelectedSource,
                    new BottomDialog.ButtonListener() {
                        @Override public void onLeftClicked(Object... obj) {
                        }

                        @Override public void onRightClicked(Object... obj) {
                            resetShownText(mContactSourceView, (String) obj[0]);
                            mSelectedSource = (int) obj[1];
                        }
                    });
                break;
            case TIME:
                // Converts the stored time code to a list index for preselection. For example,
                // code 6 preselects index 2, and confirming index 2 stores 6 again.
                BottomDialog.showSimpleBottomDialog(getActivity(), STR_TIME,
                    getStringArray(R.array.contact_time), mSelectedTime - 4,
                    new BottomDialog.ButtonListener() {
                        @Override public void onLeftClicked(Object... obj) {
                        }

                        @Override public void onRightClicked(Object... obj) {
                            resetShownText(mContactTimeView, (String) obj[0]);
                            mSelectedTime = (int) obj[1] + 4;
                        }
                    });
                break;
            case INTENTION:
                BottomDialog.showSimpleBottomDialog(getActivity(), STR_INTENTION,
                    getStringArray(R.array.contact_intention), mSelectedIntention,
                    new BottomDialog.ButtonListener() {
                        @Override public void onLeftClicked(Object... obj) {
                        }

                        @Override public void onRightClicked(Object... obj) {
                            resetShownText(mIntentionView, (String) obj[0]);
                            mSelectedIntention = (int) obj[1];
                        }
                    });
                break;
            case INVEST_TEND:
                showCheckboxBottomDialog(STR_INVEST_TEND, getStringArray(R.array.contact_invest_tend),
                    mInvestTend, mInvestTendView);
                break;
            case BIRTHDAY:
                // Parses the shown yyyy-MM-dd text to preselect a date. Only the view text changes
                // on confirm, and generateCommitContact later reads the birthday from that text.
                String text = mContactBirthdayView.getText().toString();
                Date date = TimeUtil.getDate("yyyy-MM-dd", text);
                BottomDialog.showDateBottomDialog(getActivity(), STR_BIRTHDAY,
                    BIRTHDAY_MIN_YEAR, BIRTHDAY_MAX_YEAR, date,
                    new BottomDialog.ButtonListener() {
                        @Override public void onLeftClicked(Object... obj) {
                        }

                        @Override public void onRightClicked(Object... obj) {
                            resetShownText(mContactBirthdayView, (String) obj[0]);
                        }
                    });
                break;
        }
    }

    /**
     * Shows a multi-choice list seeded from the given flags. Taps toggle flags only inside the
     * adapter. Cancel dismisses without touching state, and confirm copies the adapter's flags
     * into mInvestTend and shows its checkedItems text.
     */
    private void showCheckboxBottomDialog(String tilte, String[] datas, boolean[] checked,
        final TextView shownView) {
        final Dialog dialog = DialogUtil.showCenterDialog(getActivity(),
            R.layout.layout_dialog_contact_checkbox, R.style.hint_dialog, R.style.bottom_dialog_anim,
            tilte);

        final ContactCheckboxAdapter adapter = new ContactCheckboxAdapter(getActivity(),
            R.layout.layout_wheel_item_contact_checkbox, datas);
        adapter.setChecked(checked);
        final ListView list = (ListView) dialog.findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setCheckedChange(position);
            }
        });

        DialogUtil.setListeners(dialog, new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
                resetShownText(shownView, adapter.checkedItems());
                mInvestTend = adapter.getChecked();

            }
        });
    }

    /**
     * Guards against a null target view.
     */
    private void resetShownText(TextView shownView, String txt) {
        if (shownView != null) {
            shownView.setText(txt);
        }
    }

    /**
     * Builds and validates the contact first. A failed check has already shown a tip dialog and
     * sends nothing. Otherwise add and import go through the duplicate-name check before creation,
     * while edit posts the update directly.
     */
    public void commit() throws Exception {
        // The presenter is configured to show loading and a prompt dialog, and the same instance
        // is passed on to the name check and the create call.
        BaseHttpPresenter<String> presenter =
            HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
        String uid = SampleApplicationLike.getUserMediator().getUser().getUid();
        Context context = getActivity();
        Contact c = generateCommitContact();

        if (checkValid(c)) {
            switch (getEditType()) {
                case ADD:
                case IMPORT:
                    checkContactName(presenter, uid, context, c);
                    break;
                case EDIT:
                    editContact(presenter, uid, context, c);
                    break;
            }
        }
    }

    //添加客户
    private void createContact(BaseHttpPresenter<String> presenter, String uid, Context context,
        final Contact c) throws Exception {

        //http 请求
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            // The response can arrive after the fragment has left its activity, hence the null
            // check before logging events and navigating back.
            @Override public void notifySuccess(String data) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The extra-info event is logged only when a non-blank note is submitted; the
                // creation event and the back navigation happen in every case.
                if (!StringUtils.isBlank(mContentEdit.getText().toString())) {
                    UMengStatisticalUtil.onEvent(activity, "contact_add_extra_info");
                }
                UMengStatisticalUtil.onEvent(activity, "tianjiakehuchuangjian");
                activity.onBackPressed();
            }

            @Override public void notifyFailed(int code, String message) {
            }
        };

        // The user id and the contact are handed to ContactEditRequestParamMaker to form the add
        // request.
        presenter
            .loadDatas(context, HTTPInterface.getContactAddUrl(), new ContactEditRequestParamMaker(),
                null, callBack, uid, c);
    }

    private void editContact(BaseHttpPresenter<String> presenter, String uid, Context context,
        final Contact c) throws Exception {
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override public void notifySuccess(String data) {
                // Logs the modify event only if the loaded note was non-blank and does not end
                // with the current text. For example, loaded "abc" and current "bc" logs nothing,
                // while current "abd" logs the event.
                if (!StringUtils.isBlank(clientNote) && !clientNote
                    .endsWith(mContentEdit.getText().toString())) {
                    UMengStatisticalUtil.onEvent(getActivity(), "contact_modify_extra_info");
                }

                ContactWithID changedContact;
                try {

                    //替换其值
                    int key = getArguments().getInt("contact_select_index");
                    changedContact = (ContactWithID) ContactListFragment.getStaticListDatas().get(key);
                    changedContact.copy(mContact);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Activity activity = getActivity();
                if (activity != null) {
                    // Returns the updated contact to the calling activity under "contact_detail"
                    // with RESULT_OK before leaving.
                    Intent intent = new Intent();
                    intent.putExtra("contact_detail", mContact);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.onBackPressed();
                }
            }

            @Override public void notifyFailed(int code, String message) {

            }
        };

        presenter
            .loadDatas(context, HTTPInterface.getContactUpdateUrl(), new ContactEditRequestParamMaker(),
                null, callBack, uid, c);
    }

    private void checkContactName(final BaseHttpPresenter<String> presenter, final String uid,
        final Context context, final Contact c) throws Exception {
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override public void notifySuccess(String data) {
                // Parses the JSON response into ContactNameCheckBean. An existing name means
                // creation happens only through the dialog's confirm button; dismissing the dialog
                // another way creates nothing.
                ContactNameCheckBean bean = JSON.parseObject(data, ContactNameCheckBean.class);
                if (bean.exist()) {
                    final MyTipsDialog dialog = new MyTipsDialog(getActivity(), R.style.my_tips_dialog);
                    dialog.show("", "用户名已存在。您确定要添加该用户名？", "创建", "修改", new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            dialog.dismiss();
                            try {
                                createContact(presenter, uid, context, c);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    try {
                        createContact(presenter, uid, context, c);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override public void notifyFailed(int code, String message) {

            }
        };

        // Sends only the client name together with the user id.
        presenter
            .loadDatas(context, HTTPInterface.getClientByName(), new ContactNameCheckRequestParamMaker(),
                null, callBack, uid, c.getClientName());
    }

    private boolean checkValid(Contact c) {
        // Checks run in a fixed order: email when present, name, mobile (skipped when editing),
        // gender, source, then fund. The first failure shows its message and stops the rest.
        if (!TextViewUtils.isEmpty(c.getClientEmail())) {
            if (!RegTools.checkEmail(c.getClientEmail())) {
                MyTipsDialog.showDefaultTipsDialog(getActivity(), RegTools.checkEmailRight(c.getClientEmail()));
                return false;
            }
        }

        if (TextViewUtils.isEmpty(c.getClientName())) {
            MyTipsDialog.showDefaultTipsDialog(getActivity(), "请输入客户姓名！");
            return false;
        }

        if (!getEditType().equals(Constants.ContactEditType.EDIT)) {
            String mobile = c.getClientMobile();
            if (TextViewUtils.isEmpty(mobile)) {
                MyTipsDialog.showDefaultTipsDialog(getActivity(), "请输入客户手机号！");
                return false;
            }

            // checkPhoneValid returns an error message, and an empty result means the number
            // passed.
            String code = RegTools.checkPhoneValid(mobile);
            if (!TextViewUtils.isEmpty(code)) {
                MyTipsDialog.showDefaultTipsDialog(getActivity(), code);
                return false;
            }
        }

        if (getCheckedSex() == Integer.MAX_VALUE) {
            MyTipsDialog.showDefaultTipsDialog(getActivity(), "请选择客户性别！");
            return false;
        }

        if (StringUtils.isBlank(mContactSourceView.getText().toString())) {
            MyTipsDialog.showDefaultTipsDialog(getActivity(), "请选择客户来源！");
            return false;
        }

        // An empty fund is allowed. Otherwise text starting with "." is rejected even though
        // Double would accept ".5", and anything Double.valueOf cannot parse is rejected; "1e3"
        // passes.
        if (!StringUtils.isBlank(mAvailableFundView.getText().toString())) {
            if (mAvailableFundView.getText().toString().startsWith(".")) {
                MyTipsDialog.showDefaultTipsDialog(getActivity(), "可投金额格式错误，请重新输入");
                return false;
            }
            try {
                Double.valueOf(mAvailableFundView.getText().toString());
            } catch (Exception e) {
                MyTipsDialog.showDefaultTipsDialog(getActivity(), "可投金额格式错误，请重新输入");
                return false;
            }
        }
        return true;
    }

    private Contact generateCommitContact() {

        // Writes into the cached mContact rather than a fresh object, so the values set here
        // persist between calls.
        Contact c = getContactInfo();

        // Name, phone and manager id are taken from the screen only when adding or importing. An
        // edited contact keeps the values it was cloned with.
        if (getEditType() == Constants.ContactEditType.ADD
            || getEditType() == Constants.ContactEditType.IMPORT) {
            c.setClientName(mNameEdit.getText().toString());
            c.setClientMobile(mPhoneEdit.getText().toString());

            User loginUser = SampleApplicationLike.getUserMediator().getUser();
            // The user id goes through its decimal string to build the BigInteger.
            c.setClientManagerId(new BigInteger(String.valueOf(loginUser.getUserId())));
        }
        c.setClientSex(getCheckedSex());

        //联系来源
        if (StringUtils.isBlank(mSourceID3)) {
            c.setClientSource1(mSourceID1);
            c.setClientSource2("");
            c.setClientSource3("");
        } else {
            c.setClientSource1(mSourceID1);
            c.setClientSource2(mContactSourceView.getText().toString());
            c.setClientSource3(mSourceID3);
        }

        // If no source label is shown and an argument contact exists, all three source levels
        // revert to that contact's values.
        if (StringUtils.isBlank(mContactSourceView.getText().toString())
            && getOriginalContact() != null) {
            c.setClientSource1(getOriginalContact().getClientSource1());
            c.setClientSource2(getOriginalContact().getClientSource2());
            c.setClientSource3(getOriginalContact().getClientSource3());
        }

        c.setClientContactTime(mSelectedTime);
        c.setClientEmail(mEmailEdit.getText().toString());
        c.setClientBirthday(mContactBirthdayView.getText().toString());
        c.setClientAvailableFound(mAvailableFundView.getText().toString());
        // Converts the list index back to the intention code; for example, index 1 becomes 3.
        c.setClientIntention(mSelectedIntention + 2);
        c.setClientInverstTend(getInvestTendCommitString(mInvestTend));
        c.setClientNote(mContentEdit.getText().toString());

        return c;
    }

    /**
     * Maps the checked radio button to 0 or 1 and returns Integer.MAX_VALUE when neither is
     * checked. checkValid and isChangeUserInfo test for that sentinel.
     */
    private int getCheckedSex() {
        switch (mGenderView.getCheckedRadioButtonId()) {
            case R.id.contact_edit_gender_male_id:
                return 0;
            case R.id.contact_edit_gender_female_id:
                return 1;
            default:
                return Integer.MAX_VALUE;
        }
    }

    private void initTextViews() {
        // mOriginContact ends up referring to the same object that getContactInfo caches. When
        // that result is null, for example an edit without a usable argument, no view is filled.
        Contact c = getContactInfo();
        mOriginContact = c;
        if (c != null) {
            switch (getEditType()) {
                // Only imports prefill name and phone from the contact. Email is set again below
                // for every type.
                case IMPORT:
                    mNameEdit.setText(c.getClientName());
                    mPhoneEdit.setText(c.getClientMobile());
                    mEmailEdit.setText(c.getClientEmail());
                    break;
            }

            mSelectedSourceStr = c.getClientSource1();
            mSelectedTime = c.getClientContactTime();
            mSelectedIntention = c.getClientIntention() - 2;
            mInvestTend = getInvestTend(c.getClientInverstTend());
            switch (c.getClientSex()) {
                case 0:
                    mGenderView.check(R.id.contact_edit_gender_male_id);
                    break;
                case 1:
                    mGenderView.check(R.id.contact_edit_gender_female_id);
                    break;
                default:
                    mGenderView.clearCheck();
                    break;
            }

            // Source "102" shows the stored level-2 text itself. Other ids are looked up in
            // contact_source_id, and the label at the same index in contact_source is shown; an
            // unknown id gives index -1, which yields null and an empty view.
            if ("102".equals(mSelectedSourceStr)) {
                mContactSourceView.setText(c.getClientSource2());
            } else {
                List<String> listCon = Arrays.asList(getResources().getStringArray(R.array.contact_source_id)); //返回id的
                mContactSourceView
                    .setText(getStringInArray(R.array.contact_source, listCon.indexOf(mSelectedSourceStr)));
            }
            mContactTimeView.setText(getStringInArray(R.array.contact_time, mSelectedTime - 4));
            // The birthday is stored with a time part and reformatted to the date-only form that
            // the birthday dialog parses.
            mContactBirthdayView.setText(
                TimeUtil.transform("yyyy-MM-dd kk:mm:ss", c.getClientBirthday(), "yyyy-MM-dd"));
            mAvailableFundView.setText(c.getClientAvailableFound());
            mIntentionView.setText(getStringInArray(R.array.contact_intention, mSelectedIntention));
            mInvestTendView.setText(getInvestTendShownString(c.getClientInverstTend()));
            mContentEdit.setText(c.getClientNote());
            mEmailEdit.setText(c.getClientEmail());

            clientNote = c.getClientNote();
            mSourceID1 = c.getClientSource1();
            mSourceID3 = c.getClientSource3();
        }
    }

    private Constants.ContactEditType getEditType() {
        // The type comes from the "ContactEditType" int argument, defaulting to 0, and is mapped
        // by Constants.ContactEditType.valueOf.
        int type = getArguments().getInt("ContactEditType", 0);
        return Constants.ContactEditType.valueOf(type);
    }

    private String[] getStringArray(int stringArrayResourceId) {
        return getResources().getStringArray(stringArrayResourceId);
    }

    /**
     * An out-of-range index such as -1 is logged and gives null instead of throwing.
     */
    private String getStringInArray(int stringArrayResourceId, int index) {
        String result;
        try {
            result = getResources().getStringArray(stringArrayResourceId)[index];
        } catch (Exception e) {
            result = null;
            DebugUtil.logE(e);
        }
        return result;
    }

    /**
     * Builds the working contact on first use and caches it. Add starts empty, import fills name,
     * mobile and email from the import arguments, and edit uses clone() of the argument contact. A
     * missing argument or a failed clone leaves null.
     */
    private Contact getContactInfo() {
        if (mContact != null) {
            return mContact;
        }

        switch (getEditType()) {
            case ADD:
                mContact = new Contact();
                break;
            case IMPORT:
                mContact = new Contact();
                Bundle bundle = getArguments();
                mContact.setClientName(bundle.getString("contact_import_name"));
                mContact.setClientMobile(bundle.getString("contact_import_phone"));
                mContact.setClientEmail(bundle.getString("contact_import_email"));
                break;
            case EDIT:
                ContactWithID contact = getOriginalContact();
                if (contact != null) {
                    try {
                        mContact = contact.clone();
                    } catch (Exception e) {
                        DebugUtil.logE(e);
                        e.printStackTrace();
                    }
                }
                break;
        }

        return mContact;
    }

    /**
     * Parses a comma list of 1-based codes into flags. With 4 entries, "1,3" gives
     * true,false,true,false. Bad or out-of-range tokens are logged and skipped, and null input
     * leaves all flags false.
     */
    private boolean[] getInvestTend(String investTend) {
        int len = getResources().getStringArray(R.array.contact_invest_tend).length;
        boolean[] arrayTends = new boolean[len];
        try {
            String[] indexs = investTend.split(",");
            for (String indexStr : indexs) {
                try {
                    int index = Integer.parseInt(indexStr.trim());
                    arrayTends[index - 1] = true;
                } catch (Exception e) {
                    DebugUtil.logE(e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayTends;
    }

    /**
     * Turns codes into labels. "1,3" gives the labels at indices 0 and 2 joined by a comma. The
     * trailing comma is removed when anything was appended, and empty input returns null.
     */
    private CharSequence getInvestTendShownString(String clientInverstTend) {

        if (TextViewUtils.isEmpty(clientInverstTend)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        try {
            String[] array = getResources().getStringArray(R.array.contact_invest_tend);
            String[] indexs = clientInverstTend.split(",");
            for (String indexStr : indexs) {
                try {
                    int i = Integer.parseInt(indexStr.trim());
                    sb.append(array[i - 1]);
                    sb.append(",");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Inverse of getInvestTend: true,false,true gives "1,3". No flags set gives "", and a null
     * array is caught and also gives "".
     */
    private String getInvestTendCommitString(boolean[] investTend) {
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < investTend.length; i++) {
                if (investTend[i]) {
                    sb.append(i + 1).append(',');
                }
            }
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Reads the serialized "contact_detail" argument. A missing bundle or a wrong type gives null.
     */
    private ContactWithID getOriginalContact() {
        ContactWithID result;
        try {
            Bundle bundle = getArguments();
            result = (ContactWithID) bundle.getSerializable("contact_detail");
        } catch (Exception e) {
            DebugUtil.logE(e);
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * CUSTOM_FROM_REQUEST_CODE is the request code used for CustomFromActivity in onClick. The shown label and the
     * level-1 and level-3 ids are taken from any result that carries data.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (requestCode) {
                case Constants.IntentRequestCode.CUSTOM_FROM_REQUEST_CODE:
                    resetShownText(mContactSourceView, data.getStringExtra("custom_from"));
                    mSourceID1 = data.getStringExtra("custom_from_source_1_id");  //联系来源1
                    mSourceID3 = data.getStringExtra("custom_from_source_3_id");  //联系来源3
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    /**
     * For add and import, any filled field, chosen option or note counts as a change; time and
     * intention count whenever they differ from Integer.MAX_VALUE. For edit, the built contact is
     * compared with the argument contact by equals. Either branch calls generateCommitContact,
     * which writes the current inputs into mContact.
     */
    public boolean isChangeUserInfo() {
        boolean result;
        switch (getEditType()) {
            case ADD:
            case IMPORT:
                Contact c = generateCommitContact();
                result = !TextViewUtils.isEmpty(c.getClientName());
                result |= !TextViewUtils.isEmpty(c.getClientMobile());
                result |= getCheckedSex() != Integer.MAX_VALUE;
                result |= !StringUtils.isBlank(mContactSourceView.getText().toString());
                result |= !TextViewUtils.isEmpty(c.getClientEmail());
                result |= c.getClientContactTime() != Integer.MAX_VALUE;
                result |= !TextViewUtils.isEmpty(c.getClientBirthday());
                result |= !StringUtils.isBlank(mAvailableFundView.getText().toString());
                result |= c.getClientIntention() != Integer.MAX_VALUE;
                result |= !TextViewUtils.isEmpty(c.getClientInverstTend());
                result |= !TextViewUtils.isEmpty(c.getClientNote());
                break;
            case EDIT:
                Contact commitContact = generateCommitContact();
                result = !commitContact.equals(getOriginalContact());
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
}
