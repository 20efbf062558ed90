/*
 * Collects one client form, checks it and posts it to the server as a GoodHopeCape. The contact
 * and the adviser are picked in other activities through startActivityForResult and written back
 * in onActivityResult, and the type comes from a bottom dialog. submit validates the fields in a
 * fixed order, builds mGoodHopeCape and asks for confirmation. Only the confirm button calls
 * submitGoodHopeCape, whose success callback clears the form. Leaving through the title bar back
 * button or the back key asks first whenever isChanged finds text in the form.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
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
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.GuwenBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.network.bean.field.GoodHopeCape;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.AddGoodHopeCapeRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.RegTools;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.TextViewUtils;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import java.math.BigInteger;

public class HaoWangJiaoActivity extends DraneVexBaseActivity {
    @Bind(R.id.haowangjiao_type)
    public TextView typeView;
    @Bind(R.id.haowangjiao_contact_name_linearlayout_id)
    public View nameArrowView;
    @Bind(R.id.haowangjiao_contact_name_value_id)
    public TextView nameValueView;
    @Bind(R.id.haowangjiao_contact_phone_value_id)
    public EditText phoneValueView;
    @Bind(R.id.haowangjiao_contact_city_value_id)
    public EditText cityValueView;
    @Bind(R.id.haowangjiao_interest_country_value_id)
    public EditText countryValueView;
    @Bind(R.id.haowangjiao_guwen_name_id)
    public TextView guwenNameView;
    @Bind(R.id.haowangjiao_contact_comment_editor_id)
    public EditText otherProblemView;
    @Bind(R.id.haowangjiao_most_value_radiogroup)
    public RadioGroup mostValueRadioGroup;
    @Bind(R.id.haowangjiao_guwen_layout)
    public View guwenLayout;
    @Bind(R.id.submit_button)
    public Button submitButton;

    /**
     * Created fresh by each submit that passes validation, read by submitGoodHopeCape when the
     * request is built, and set back to null by clearViewValue.
     */
    private GoodHopeCape mGoodHopeCape;
    /**
     * Assigned only when a contact is picked in ContactSelectActivity. submit copies whatever it
     * holds, so it stays null if no contact was ever picked.
     */
    private BigInteger mClientId;
    /**
     * Holds 1 or 2, set by the type dialog; it starts at 1, the value the first dialog option
     * sets.
     */
    private int type = 1;

    /**
     * Assigned at construction, so the field already holds the shared base layout when the
     * inherited onCreate runs.
     */
    public HaoWangJiaoActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_haowangjiao);
        setTitleBarType(TitleBarType.TITLE_RIGHT_TEXT);
        setRightText(R.string.haowangjiao_title_right);
        setTitle(R.string.haowangjiao_title);
        showTitleBar();
        // The title bar's right text opens HaoWangJiaoHistoryActivity.
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengStatisticalUtil.onEvent(HaoWangJiaoActivity.this,"");
                startActivity(new Intent(HaoWangJiaoActivity.this,HaoWangJiaoHistoryActivity.class));
            }
        });
        // The title bar back button follows the same rule as the back key in onKeyDown: it asks
        // before leaving if isChanged reports text, and otherwise finishes at once.
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isChanged()) {
                    MyTipsDialog.showChangeDialog(HaoWangJiaoActivity.this, "退出此次编辑?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }else{
                    finish();
                }
            }
        });
    }

    /**
     * One handler serves the four ids that the generated ViewBinder wires up, and it dispatches on
     * the clicked view's id.
     */
    @OnClick({R.id.haowangjiao_contact_name_linearlayout_id,R.id.haowangjiao_type,R.id.haowangjiao_guwen_name_linearlayout,R.id.submit_button})
    public void onClick(View v){
        switch(v.getId()){
            case R.id.haowangjiao_contact_name_linearlayout_id:
                Intent intent = new Intent(HaoWangJiaoActivity.this, ContactSelectActivity.class);
                // The request code is the enum's ordinal, which onActivityResult turns back into
                // the enum to choose its branch.
                startActivityForResult(intent, Constants.RequestCode.SELECT_CONTACT.ordinal());
                break;
            case R.id.haowangjiao_type:
                showTypeChooseDialog();
                break;
            case R.id.haowangjiao_guwen_name_linearlayout:
                Intent intent2 = new Intent(this,GuwenSelectActivity.class);
                startActivityForResult(intent2, Constants.RequestCode.SELECT_HAOWANGJIAO_GUWEN.ordinal());
                break;
            case R.id.submit_button:
                UMengStatisticalUtil.onEvent(this,"");
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a bottom sheet with two type options and a cancel button. Each option dismisses the
     * sheet, writes its label into typeView and its number into type, so the two always change
     * together.
     */
    private void showTypeChooseDialog(){
        final Dialog dialog = DialogUtil.showBottomDialog(this, R.layout.layout_dialog_haowangjiao_type_choose, R.style.hint_dialog, R.style.bottom_dialog_anim);
        dialog.findViewById(R.id.haowangjiao_type_yimin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                guwenLayout.setVisibility(View.VISIBLE);
                typeView.setText(R.string.haowangjiao_type_yimin);
                type = 1;
                UMengStatisticalUtil.onEvent(HaoWangJiaoActivity.this,"hwj_tj_ym");
            }
        });
        dialog.findViewById(R.id.haowangjiao_type_zhiye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Choosing type 2 hides the adviser row but keeps guwenNameView's text, and submit
                // still sends that text.
                guwenLayout.setVisibility(View.GONE);
                typeView.setText(R.string.haowangjiao_type_zhiye);
                type = 2;
                UMengStatisticalUtil.onEvent(HaoWangJiaoActivity.this,"hwj_tj_zy");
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
     * Checks, in this order, the name, whether a phone number is present, the phone format, the
     * city, the country and the high net worth choice. It shows a tip dialog for the first failure
     * and stops there. The adviser and remark fields are optional. When all checks pass, it builds
     * the bean and shows the confirmation dialog, but it sends nothing itself.
     */
    private void submit(){
        if(StringUtils.isBlank(nameValueView.getText().toString().trim())){
            MyTipsDialog.showDefaultTipsDialog(this, getResources().getString(R.string.haowangjiao_warn_name));
        }else if(StringUtils.isBlank(phoneValueView.getText().toString().trim())){
            MyTipsDialog.showDefaultTipsDialog(this, getResources().getString(R.string.haowangjiao_warn_phone));
        }else {
            // RegTools returns a message only when it rejects the number. An empty or missing
            // message counts as valid; any other text is shown and stops the submit.
            String msg = RegTools.checkPhoneValid(phoneValueView.getText().toString());
            if (!TextViewUtils.isEmpty(msg)) {
                MyTipsDialog.showDefaultTipsDialog(this, msg);
            } else if (StringUtils.isBlank(cityValueView.getText().toString().trim())) {
                MyTipsDialog.showDefaultTipsDialog(this, getResources().getString(R.string.haowangjiao_warn_country));
            } else if (StringUtils.isBlank(countryValueView.getText().toString().trim())) {
                MyTipsDialog.showDefaultTipsDialog(this, getResources().getString(R.string.haowangjiao_warn_country));
            } else if (mostValueRadioGroup.getCheckedRadioButtonId() < 0) {
                MyTipsDialog.showDefaultTipsDialog(this, getResources().getString(R.string.haowangjiao_warn_most_value));
            } else {
                mGoodHopeCape = new GoodHopeCape();
                // This call must follow the bean's creation, because it writes the high net worth
                // flag into mGoodHopeCape.
                getRadioValue();
                mGoodHopeCape.setClientId(mClientId);
                mGoodHopeCape.setClientName(nameValueView.getText().toString());
                mGoodHopeCape.setIntentCountry(countryValueView.getText().toString());
                mGoodHopeCape.setClientCityName(cityValueView.getText().toString());
                mGoodHopeCape.setClientMobile(phoneValueView.getText().toString());
                mGoodHopeCape.setEmigrantAdviser(guwenNameView.getText().toString());
                mGoodHopeCape.setRemark(otherProblemView.getText().toString());
                mGoodHopeCape.setType(type);
                // The request is sent only from this confirm callback, after the dialog has been
                // dismissed.
                final MyTipsDialog dialog = new MyTipsDialog(this, R.style.my_tips_dialog);
                dialog.show("", getString(R.string.haowangjiao_submit_success_info), "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        submitGoodHopeCape();
                    }
                });

            }
        }

    }
    /**
     * Sends mGoodHopeCape with the current user's uid through the shared presenter, which is set
     * to show a loading indicator and a prompt dialog. On success, the form is cleared and a toast
     * is shown. The failure callback does nothing here, so the entered values remain for another
     * try. An exception thrown while starting the request is only printed.
     */
    private void submitGoodHopeCape(){
        final User user = SampleApplicationLike.getUserMediator().getUser();
        final BaseHttpPresenter<String> httpPresenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
        try{
            httpPresenter.loadDatas(
                    HaoWangJiaoActivity.this,
                    HTTPInterface.getAddGoodHopeCape(),
                    new AddGoodHopeCapeRequestParamMaker(),
                    null,
                    new InvokerCallBack<String>(){

                        @Override
                        public void notifySuccess(String datas) {
                            clearViewValue();
                            ToastUtils.show("提交成功");
                        }

                        @Override
                        public void notifyFailed(int state, String msg) {

                        }
                    },
                    user.getUid(),
                    mGoodHopeCape
            );
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps the checked button to the flag: yes gives 1 and no gives 0. Any other id leaves the
     * flag unset, and submit calls this only after checking that some button is selected.
     */
    private void getRadioValue(){
        switch(mostValueRadioGroup.getCheckedRadioButtonId()){
            case R.id.haowangjiao_most_value_yes_id:
                mGoodHopeCape.setHighNetWorth(1);
                break;
            case R.id.haowangjiao_most_value_no_id:
                mGoodHopeCape.setHighNetWorth(0);
                break;
            default:
                break;
        }
    }

    /**
     * A result other than RESULT_OK, such as backing out of a picker, changes nothing. A picked
     * contact fills the name and phone and sets mClientId, and a picked adviser fills
     * guwenNameView. Each branch reads a Serializable extra under its own key.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (Constants.RequestCode.valueOf(requestCode)) {
                case SELECT_CONTACT:
                    ContactWithID mContact = (ContactWithID)data.getSerializableExtra("contact_select");
                    resetShownView(nameValueView, mContact.getClientName());
                    resetShownView(phoneValueView, mContact.getClientMobile());
                    mClientId = mContact.getClientId();
                    break;
                case SELECT_HAOWANGJIAO_GUWEN:
                    GuwenBean guwenBean = (GuwenBean)data.getSerializableExtra("haowangjiao_guwen");
                    resetShownView(guwenNameView, guwenBean.getName());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs after a successful send. It empties the six text fields and unchecks the radio group,
     * while typeView, type, guwenLayout's visibility and mClientId keep their values.
     */
    private void clearViewValue(){
        mGoodHopeCape = null;
        nameValueView.setText("");
        countryValueView.setText("");
        cityValueView.setText("");
        phoneValueView.setText("");
        guwenNameView.setText("");
        otherProblemView.setText("");
        mostValueRadioGroup.clearCheck();
    }
    private void resetShownView(TextView shownView, String text) {
        shownView.setText(text);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is handled here; repeats from a held key fall
        // through to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if(isChanged()) {
                MyTipsDialog.showChangeDialog(this, "退出此次编辑?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Returning without calling super skips the default back handling, so the activity
                // stays open unless the dialog's confirm action finishes it.
                return false;
            }else{
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true when any of the six text fields holds non-blank text. The type and the radio
     * choice are not counted, so a form with only those set exits without asking.
     */
    private boolean isChanged(){
        return !StringUtils.isBlank(nameValueView.getText().toString())
                || !StringUtils.isBlank(phoneValueView.getText().toString())
                || !StringUtils.isBlank(cityValueView.getText().toString())
                || !StringUtils.isBlank(countryValueView.getText().toString())
                || !StringUtils.isBlank(guwenNameView.getText().toString())
                || !StringUtils.isBlank(otherProblemView.getText().toString());
    }
}
