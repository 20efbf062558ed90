/*
 * Drives a form for creating or editing a reminder tied to a client, made of a type, a client, a
 * date, an advance-notice setting and free text. onCreate reads the Reminder and the mode from the
 * starting Intent and keeps a clone as a baseline. Each picker dialog, the contact-screen result
 * and the text watcher then write straight into the working Reminder and update its label. The
 * right title action validates that Reminder and posts it to the add or update URL, returning it
 * with RESULT_OK on success. The left title action and the back key compare the working copy with
 * the baseline to decide whether to ask before leaving.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.widget.DialogUtil;
import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Reminder;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.NewInvestTrendRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.TimeUtil;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.widget.BottomDialog;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import java.util.Calendar;
import java.util.Date;

public class ContactInvestTrendCreateActivity extends DraneVexBaseActivity {

    @Bind(R.id.contact_invest_trend_type_selection_id)
    public TextView investTrendType;
    @Bind(R.id.contact_invest_trend_contact_selection_id)
    public TextView investTrendContact;
    @Bind(R.id.contact_invest_trend_date_selection_id)
    public TextView investTrendDate;
    @Bind(R.id.contact_invest_trend_setting_type_selection_id)
    public TextView investTrendSettingType;
    @Bind(R.id.contact_invest_trend_other_editor_id)
    public EditText investTrendOtherEditor;
    @Bind(R.id.contact_invest_trend_other_amount_id)
    public TextView investTrendOtherAmount;

    /**
     * Working copy that every picker, the text watcher and the contact result write into; this is
     * the object that is validated and sent.
     */
    private Reminder mReminder;
    /**
     * Clone of mReminder taken once in initData; isEditValue compares against it to tell whether
     * the user changed anything.
     */
    private Reminder mOriginReminder;
    /**
     * Set in initData; both the title setup and the submit action switch on it.
     */
    private ContactInvestTrendCreateActivity.RemiderDetailType type;

    /**
     * 页面标识
     */
    public enum RemiderDetailType{
        CREATE,
        EDIT,;

        /**
         * Maps the int passed in the Intent back to a mode: 0 gives CREATE, 1 gives EDIT, and any
         * other value returns null.
         */
        public static RemiderDetailType valueOf(int ordinal) {
            ContactInvestTrendCreateActivity.RemiderDetailType type = null;
            switch (ordinal) {
                case 0:
                    type = CREATE;
                    break;
                case 1:
                    type = EDIT;
                    break;
            }
            return type;
        }
    }

    /**
     * Set in the constructor so the value is already in place when onCreate and the base activity
     * run.
     */
    public ContactInvestTrendCreateActivity(){
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_contact_invest_trend_create);
        // The form layout is set first because initData may write into the bound views. initData
        // must also precede initMiddleTitle, which switches on the type it sets. The text watcher
        // is attached last, so text filled in by initData does not pass through it.
        initData();
        initMiddleTitle();
        initRightTitle();
        initLeftTitle();
        showTitleBar();
        setInvestTrendOtherEditor();
    }

    /**
     * The back arrow asks for confirmation only when isEditValue reports changes; otherwise the
     * screen closes at once.
     */
    private void initLeftTitle() {
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditValue()) {
                    MyTipsDialog.showChangeDialog(ContactInvestTrendCreateActivity.this,
                            "退出此次编辑?", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                } else {
                    finish();
                }
            }
        });
    }

    private void initRightTitle() {
        setRightText(R.string.contact_invest_trend_title_right_txt);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless all four required choices are made; the free-text field
                // is optional.
                if(checkValidValue()){
                    switch (type){
                        case CREATE:
                            submitNewInvestTrend();
                            break;
                        case EDIT:
                            submitEditNewInvestTrend();
                            break;
                    }
                }
            }
        });
    }

    private void initMiddleTitle() {
        // The title bar type is set before the title, and the title string depends on the mode.
        setTitleBarType(TitleBarType.TITLE_RIGHT_TEXT);
        switch (type){
            case CREATE:
                setTitle(R.string.contact_invest_trend_title_txt);
                break;
            case EDIT:
                setTitle(R.string.contact_invest_trend_edit_title_txt);
                break;
        }
    }

    /**
     * 初始化界面数据
     */
    private void initData() {
        Intent intent = this.getIntent();
        // With no InvestReminder extra, the screen starts from a new Reminder in CREATE mode. With
        // one, the mode comes from InvestReminderType, which defaults to 0 (CREATE), and the views
        // are filled from the passed Reminder.
        if (intent != null && intent.getSerializableExtra("InvestReminder")!=null) {
            this.mReminder = (Reminder) intent.
                    getSerializableExtra("InvestReminder");
            this.type = RemiderDetailType.valueOf(intent.getIntExtra("InvestReminderType", 0));
            refreshReminderView(this.mReminder);
        } else {
            this.mReminder = new Reminder();
            this.type = RemiderDetailType.valueOf(0);
        }
        try {
            // The baseline is cloned after any loaded values are in place, so an untouched edit
            // compares equal to it. If clone throws, the stack trace is printed and
            // mOriginReminder stays null.
            this.mOriginReminder = (Reminder) this.mReminder.clone();
        }catch (CloneNotSupportedException e){
            e.printStackTrace();
        }
    }

    private void refreshReminderView(Reminder reminder){
        if(reminder!=null){
            investTrendType.setText(reminder.getReminderTypeText());
            investTrendContact.setText(reminder.getClientName());
            // Keeps only the part before the first space, so a stored value of the form yyyy-MM-dd
            // HH:mm displays as yyyy-MM-dd, the pattern the date picker later parses.
            investTrendDate.setText(reminder.getReminderDate().split(" ")[0]);
            investTrendSettingType.setText(reminder.getBeforeDayText());
            investTrendOtherEditor.setText(reminder.getReminderContent());
            // The counter shows the character count of the loaded content; the watcher keeps it
            // current afterwards.
            investTrendOtherAmount.setText(String.valueOf(reminder.getReminderContent().length()));
        }
    }

    /**
     * 对输入框的监听
     */
    private void setInvestTrendOtherEditor() {
        investTrendOtherEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
               // Each edit updates the counter and copies the full text into mReminder, so the
               // model always holds what is on screen.
               investTrendOtherAmount.setText(String.valueOf(s.length()));
               mReminder.setReminderContent(investTrendOtherEditor.getText().toString());
            }
        });
    }

    /**
     * 校验内容是否填写正确
     */
    private boolean checkValidValue(){
        boolean isCheckValisType = false;
        // Integer.MAX_VALUE means "not chosen" for both type and before-day. The checks run in
        // order, and only the first missing field is reported in a tip dialog.
        if(mReminder.getReminderType()==Integer.MAX_VALUE){
            MyTipsDialog.showDefaultTipsDialog(this, "请选择提醒类别");
        }else if(TextUtils.isEmpty(mReminder.getClientName())){
            MyTipsDialog.showDefaultTipsDialog(this, "请选择客户");
        }else if(TextUtils.isEmpty(mReminder.getReminderDate())){
            MyTipsDialog.showDefaultTipsDialog(this, "请选择提醒日期");
        }else if(mReminder.getBeforeDay()==Integer.MAX_VALUE){
            MyTipsDialog.showDefaultTipsDialog(this, "请选择提醒类型");
        }else{
            isCheckValisType = true;
        }
        return isCheckValisType;
    }

    /**
     * Returns true only when at least one field is set and the working copy differs from the
     * baseline under Reminder.equals. A new, untouched form therefore exits without a prompt, and
     * so does an edit whose values match the baseline again.
     */
    private boolean isEditValue(){
        if(mReminder!=null){
            if (mReminder.getReminderType()!= Integer.MAX_VALUE||
                !TextUtils.isEmpty(mReminder.getClientName())||
                !TextUtils.isEmpty(mReminder.getReminderDate())||
                mReminder.getBeforeDay()!=Integer.MAX_VALUE||
                !TextUtils.isEmpty(mReminder.getReminderContent())){
                return !mReminder.equals(mOriginReminder);
            }
        }
        return false;
    }

    private void submitNewInvestTrend(){
        // The current user's uid and mReminder are passed as trailing arguments to loadDatas
        // together with a NewInvestTrendRequestParamMaker; no request body is built in this
        // method.
        User user = SampleApplicationLike.getUserMediator().getUser();
        BaseHttpPresenter<String> presenter =
                HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
        try {
            presenter.loadDatas(this, HTTPInterface.getAddReminderUrl(), new NewInvestTrendRequestParamMaker(), null,
                    new InvokerCallBack<String>() {
                @Override
                public void notifySuccess(String data) {
                    // On success, the saved Reminder goes back to the caller with RESULT_OK under
                    // the same InvestReminder key used for input, and the screen closes.
                    ToastUtils.show("创建成功");
                    Intent mIntent = new Intent();
                    mIntent.putExtra("InvestReminder", mReminder);
                    ContactInvestTrendCreateActivity.this.setResult(Activity.RESULT_OK, mIntent);
                    ContactInvestTrendCreateActivity.this.finish();
                }

                @Override
                public void notifyFailed(int codeResponse, String data) {

                }
            }, user.getUid(), mReminder);
        }catch (Exception e){
            // Exceptions thrown while starting the request are printed, and the user stays on the
            // form.
            e.printStackTrace();
        }

    }

    /**
     * Follows the same flow as submitNewInvestTrend, but posts to the update URL and shows the
     * edit toast.
     */
    private void submitEditNewInvestTrend(){
        User user = SampleApplicationLike.getUserMediator().getUser();
        BaseHttpPresenter<String> presenter =
                HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
        try {
            presenter.loadDatas(this, HTTPInterface.getUpdateReminderUrl(), new NewInvestTrendRequestParamMaker(), null,
                    new InvokerCallBack<String>() {
                        @Override
                        public void notifySuccess(String data) {
                            ToastUtils.show("编辑成功");
                            Intent mIntent = new Intent();
                            mIntent.putExtra("InvestReminder", mReminder);
                            ContactInvestTrendCreateActivity.this.setResult(Activity.RESULT_OK, mIntent);
                            ContactInvestTrendCreateActivity.this.finish();
                        }

                        @Override
                        public void notifyFailed(int codeResponse, String data) {

                        }
                    }, user.getUid(), mReminder);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @OnClick({R.id.contact_invest_trend_type_selection_id, R.id.contact_invest_trend_contact_selection_id,
                R.id.contact_invest_trend_date_selection_id, R.id.contact_invest_trend_setting_type_selection_id})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.contact_invest_trend_type_selection_id:
                showPromprTypeDialog(ContactInvestTrendCreateActivity.this);
                break;
            case R.id.contact_invest_trend_contact_selection_id:
                Intent mIntent = new Intent(ContactInvestTrendCreateActivity.this, ContactSelectActivity.class);
                // The request code is the ordinal of SELECT_CONTACT, which onActivityResult maps
                // back to the enum.
                startActivityForResult(mIntent, Constants.RequestCode.SELECT_CONTACT.ordinal());
                break;
            case R.id.contact_invest_trend_date_selection_id:
                // The current label, in yyyy-MM-dd form, seeds the picker; the fixed value 2016
                // and the current calendar year are passed alongside it.
                Date date = TimeUtil.getDate("yyyy-MM-dd", investTrendDate.getText().toString());
                BottomDialog.showDateBottomDialog(this, "选择日期", 2016, Calendar.getInstance().get(Calendar.YEAR), date,
                        new BottomDialog.ButtonListener() {
                            @Override
                            public void onRightClicked(Object... o) {
                                // Confirming writes the picked string to both the label and the
                                // model.
                                investTrendDate.setText((String)o[0]);
                                mReminder.setReminderDate((String)o[0]);
                            }

                            @Override
                            public void onLeftClicked(Object... o) {
                                // The left button clears only the model date and leaves the label
                                // text as it was; checkValidValue then reports the date as
                                // missing.
                                mReminder.setReminderDate("");
                            }
                        });
                break;
            case R.id.contact_invest_trend_setting_type_selection_id:
                showPromprSettingDialog(ContactInvestTrendCreateActivity.this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; the int request code is mapped back to
        // Constants.RequestCode before the switch.
        if (resultCode == Activity.RESULT_OK) {
            Constants.RequestCode requestCodeEnum = Constants.RequestCode.valueOf(requestCode);
            switch (requestCodeEnum) {
                case SELECT_CONTACT:
                    final ContactWithID mContact = (ContactWithID) data.getSerializableExtra("contact_select");
                    investTrendContact.setText(mContact.getClientName());
                    mReminder.setClientName(mContact.getClientName());
                    // Both the name and the id are copied, with the numeric client id stored in
                    // its String form.
                    mReminder.setClientId(String.valueOf(mContact.getClientId()));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, when the repeat count is 0. With changes, the
        // confirmation dialog is shown and false is returned, so super is skipped and the default
        // back action does not close the screen. Without changes, finish is called and super still
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (isEditValue()) {
                MyTipsDialog.showChangeDialog(ContactInvestTrendCreateActivity.this,
                        "退出此次编辑?", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ContactInvestTrendCreateActivity.this.finish();
                            }
                        });
                return false;
            } else {
                ContactInvestTrendCreateActivity.this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Advance-notice picker: no_prompt stores -1, three_days stores 3 and today stores 0. Each of
     * these differs from Integer.MAX_VALUE, so the before-day check passes once any option is
     * chosen. The label text comes from getBeforeDayText, and cancel closes the dialog without
     * changing anything.
     */
    private void showPromprSettingDialog(Activity activity){
        final Dialog dialog = DialogUtil.showBottomDialog(activity, R.layout.layout_dialog_invest_setting_prompt_bottom,
                R.style.hint_dialog, R.style.bottom_dialog_anim);
        dialog.findViewById(R.id.no_prompt_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mReminder.setBeforeDay(-1);
                investTrendSettingType.setText(mReminder.getBeforeDayText());
            }
        });
        dialog.findViewById(R.id.three_days_prompt_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mReminder.setBeforeDay(3);
                investTrendSettingType.setText(mReminder.getBeforeDayText());
            }
        });
        dialog.findViewById(R.id.today_prompt_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mReminder.setBeforeDay(0);
                investTrendSettingType.setText(mReminder.getBeforeDayText());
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
     * Reminder-type picker: daily_communicate stores 1, invest_intention stores 2 and other_type
     * stores 0, and each choice refreshes the label from getReminderTypeText. Cancel only
     * dismisses the dialog, so the type stays at Integer.MAX_VALUE if nothing was picked before.
     */
    private void showPromprTypeDialog(Activity activity){
        final Dialog dialog = DialogUtil.
                showBottomDialog(activity, R.layout.layout_dialog_invest_setting_prompt_type_bottom,
                        R.style.hint_dialog, R.style.bottom_dialog_anim);
        dialog.findViewById(R.id.daily_communicate_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mReminder.setReminderType(1);
                investTrendType.setText(mReminder.getReminderTypeText());
            }
        });
        dialog.findViewById(R.id.invest_intention_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mReminder.setReminderType(2);
                investTrendType.setText(mReminder.getReminderTypeText());
            }
        });
        dialog.findViewById(R.id.other_type_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mReminder.setReminderType(0);
                investTrendType.setText(mReminder.getReminderTypeText());
            }
        });
        dialog.findViewById(R.id.cancel_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
