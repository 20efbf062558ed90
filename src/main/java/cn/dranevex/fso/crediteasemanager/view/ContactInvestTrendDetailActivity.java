/*
 * Shows one investment-trend reminder read-only and lets the user open it for editing. onCreate
 * reads the reminder id from the intent and calls requestReminderDetail. Its success callback
 * parses the reply into mReminder and fills the fields through refreshView. The title bar's right
 * button sends mReminder to ContactInvestTrendCreateActivity in edit mode. onActivityResult takes
 * the edited reminder back, refreshes the same fields and sets this screen's own result to
 * RESULT_OK.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.InvestTrendDetailBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Reminder;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.ReminderDetailRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;

import com.alibaba.fastjson.JSON;

/**
 * 投资动向详情页面
 */

public class ContactInvestTrendDetailActivity extends DraneVexBaseActivity {
    @Bind(R.id.content_view_id)
    public View contentView;
    @Bind(R.id.content_textview_id)
    public View contentTextview;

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
    @Bind(R.id.contact_invest_trend_other_text_id)
    public TextView investTrendOtherTextView;


    /**
     * Null until notifySuccess or onActivityResult assigns it, and the edit button forwards
     * whatever value it holds at click time.
     */
    private Reminder mReminder;

    public ContactInvestTrendDetailActivity() {
        // Set in the constructor so the value is already in place before any lifecycle method
        // runs.
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_contact_invest_trend_detail);
        setTitleBarType(TitleBarType.TITLE_RIGHT_TEXT);
        setTitle(R.string.contact_invest_trend_title_detail_txt);
        showTitleBar();
        setRightText(R.string.contact_invest_trend_title_detail_right_txt);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(ContactInvestTrendDetailActivity.this,ContactInvestTrendCreateActivity.class);
                // The value 1 selects edit mode, as the existing note says, and the request code
                // lets onActivityResult recognise the reply.
                mIntent.putExtra("InvestReminderType",1);//1是编辑
                mIntent.putExtra("InvestReminder",mReminder);
                startActivityForResult(mIntent,Constants.IntentRequestCode.INVEST_TREND_REMINDER_EDIT_REQUEST_CODE);
            }
        });
        String reminderId = getIntent().getStringExtra("InvestReminderId");
        requestReminderDetail(reminderId);

        // contentView is hidden and contentTextview shown right after the request is issued,
        // whatever its outcome.
        contentView.setVisibility(View.GONE);
        contentTextview.setVisibility(View.VISIBLE);

    }


    /**
     * 网络请求
     */
    private void requestReminderDetail(String reminderId){
        // The presenter shows a loading indicator and a prompt dialog during this call. The uid
        // and reminderId after the callback go to loadDatas together with
        // ReminderDetailRequestParamMaker. An exception thrown while issuing the request is
        // printed and swallowed, which leaves the fields empty.
        BaseHttpPresenter<String> presenter = HttpPresenter.getInstance()
                .setShowLoading(true)
                .setShowPromptDialog(true);
        User user = SampleApplicationLike.getUserMediator().getUser();
        try {
            presenter.loadDatas(this, HTTPInterface.getReminderUrl(),new ReminderDetailRequestParamMaker() , null, new InvokerCallBack<String>(){

                @Override
                public void notifySuccess(String result) {
                    InvestTrendDetailBean detailBean = JSON.parseObject(result,InvestTrendDetailBean.class);
                    mReminder = detailBean.getValue();
                    refreshView(mReminder);
                }

                @Override
                public void notifyFailed(int errorCode, String tipText) {
                    // Failure only logs the tip text, so mReminder and the fields stay as they
                    // were.
                    DebugUtil.logD(tipText);
                }

            },user.getUid(),reminderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 刷新界面
     */
    private void  refreshView(Reminder reminder){
        investTrendType.setText(reminder.getReminderTypeText());
        investTrendContact.setText(reminder.getClientName());
        // Keeps the part before the first space, so a value "A B" shows "A", and a value without a
        // space is shown whole.
        String[] datetime = reminder.getReminderDate().split(" ");
        investTrendDate.setText(datetime[0]);
        investTrendSettingType.setText(reminder.getBeforeDayText());
        investTrendOtherTextView.setText(reminder.getReminderContent());
        // The counter is updated only for non-blank content, where "abc" gives "3". For blank
        // content it keeps its previous text.
        if (!StringUtils.isBlank(reminder.getReminderContent())){
            investTrendOtherAmount.setText(String.valueOf(reminder.getReminderContent().length()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any resultCode is accepted as long as data is present and the request code matches. When
        // the editor returns no data, the shown reminder stays unchanged and no result is set.
        if (data != null && requestCode == Constants.IntentRequestCode.INVEST_TREND_REMINDER_EDIT_REQUEST_CODE) {
            mReminder = (Reminder) data.getSerializableExtra("InvestReminder");
            refreshView(mReminder);
            setResult(RESULT_OK,new Intent());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
