/*
 * Screen for entering an invitation. Seven tappable rows open either the contact picker or
 * bottom-sheet pickers, and each chosen value is written into its matching TextView through
 * resetShownView. Both contact rows launch the picker with the same request code. The
 * mSelectingPeifang flag, set before launch, decides in onActivityResult whether the contact fills
 * the invitee row or the companion row. startPeifangTime carries the chosen start time forward, so
 * the end-time picker is refused until a start time exists and is then opened with it. The title's
 * right action shows a toast, and the back key asks for confirmation before finishing.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.widget.BottomDialog;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

/**
 * 添加邀约界面
 */
public class AddInviteActivity extends DraneVexBaseActivity {
    @Bind(R.id.add_invite_name_value_id)
    public TextView mNameValueView;
    @Bind(R.id.add_invite_time_value_id)
    public TextView mTimeValueView;
    @Bind(R.id.add_invite_type_value_id)
    public TextView mTypeValueView;
    @Bind(R.id.add_invite_time_end_value_id)
    public TextView mPeifangEndTimeValueView;
    @Bind(R.id.add_invite_time_start_value_id)
    public TextView mPeifangStartTimeValueView;
    @Bind(R.id.add_invite_peifang_name_value_id)
    public TextView mPeifangNameValueView;
    /**
     * Shows the label picked in the companion-result picker; it is filled only through
     * resetShownView.
     */
    @Bind(R.id.add_invite_peifang_difficult_value_id)
    public TextView mPeifangResultValueView;
    @Bind(R.id.add_invite_comment_editor_id)
    public EditText mCommentEdit;
    /**
     * Stays null until the start-time picker is confirmed. The end-time row checks it with
     * StringUtils.isBlank and passes it into the end picker.
     */
    private String startPeifangTime;//保存陪访开始时间
    /**
     * Both contact launches use the same request code, so this flag is the only thing that tells
     * the two results apart. It must be set before each launch.
     */
    private boolean mSelectingPeifang;//当前选择联系人是否为陪访人

    /**
     * The root layout id is set here, before onCreate runs, and the screen's own layout is placed
     * afterwards through resetContentView.
     */
    public AddInviteActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_add_invite);
        setTitleBarType(TitleBarType.TITLE_RIGHT_TEXT);
        setTitle(R.string.title_add_invite);
        setRightText(R.string.title_add_invite_right_txt);
        showTitleBar();
        // The right-hand title action only shows the toast "完成"; none of the chosen values are
        // read or sent here.
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("完成");
            }
        });
    }

    @OnClick({R.id.add_invite_name_id, R.id.add_invite_time_id,
            R.id.add_invite_type_id, R.id.add_invite_time_end_id,
            R.id.add_invite_peifang_difficult_id,
            R.id.add_invite_time_start_id,
            R.id.add_invite_peifang_name_id})
    public void onClick(View v) {
        // Each case is keyed by a row id registered in @OnClick; any other id falls through
        // without action.
        switch (v.getId()) {
            case R.id.add_invite_name_id:
                //选择联系人
                Intent mIntent = new Intent(this, ContactSelectActivity.class);
                // False means the returning contact goes into the invitee row (mNameValueView).
                mSelectingPeifang = false;
                // The request code is the enum's ordinal, and onActivityResult turns the int back
                // into a RequestCode to pick its case.
                startActivityForResult(mIntent, Constants.RequestCode.SELECT_CONTACT.ordinal());
                break;
            case R.id.add_invite_time_id:
                //邀约时间
                BottomDialog.showTimeBottomDayYearDialog(this, getString(R.string.add_invite_label_invite_time_text), null, 0, 90, new BottomDialog.ButtonListener() {
                    @Override
                    public void onRightClicked(Object... obj) {
                        // On confirm, obj[0] holds the chosen time as a String, which is shown
                        // unchanged.
                        String mTime = (String) obj[0];
                        resetShownView(mTimeValueView, mTime);
                    }

                    @Override
                    public void onLeftClicked(Object... obj) {

                    }
                });
                break;
            case R.id.add_invite_type_id:
                //邀约类型
                BottomDialog.showSimpleBottomDialog(this, getString(R.string.add_invite_label_invite_difficult_text), this.getResources().getStringArray(R.array.add_invite_type), 0, new BottomDialog.ButtonListener() {
                    @Override
                    public void onRightClicked(Object... obj) {
                        Integer index = (Integer) obj[1] + 1;
                        String val = (String) obj[0];
                        resetShownView(mTypeValueView, val);
                    }

                    @Override
                    public void onLeftClicked(Object... obj) {

                    }
                });
                break;
            case R.id.add_invite_peifang_name_id:
                //选择
                Intent peifangintent = new Intent(this, ContactSelectActivity.class);
                // True means the returning contact goes into the companion row
                // (mPeifangNameValueView).
                mSelectingPeifang = true;
                startActivityForResult(peifangintent, Constants.RequestCode.SELECT_CONTACT.ordinal());
                break;
            case R.id.add_invite_time_start_id:
                //陪访开始时间
                BottomDialog.showTimeBottomDayYearDialog(this, getString(R.string.add_invite_label_time_start_txt), null, 0, 90, new BottomDialog.ButtonListener() {
                    @Override
                    public void onRightClicked(Object... obj) {
                        // Saving the value as well as showing it is what lets the end-time row
                        // pass its blank check later.
                        startPeifangTime = (String) obj[0];
                        resetShownView(mPeifangStartTimeValueView, startPeifangTime);
                    }

                    @Override
                    public void onLeftClicked(Object... obj) {

                    }
                });
                break;
            case R.id.add_invite_time_end_id:
                // For example, tapping end time before any start time has been confirmed shows the
                // tip dialog and breaks out without opening a picker.
                if (StringUtils.isBlank(startPeifangTime)) {
                    MyTipsDialog.showDefaultTipsDialog(this, "请先选择陪访开始时间！");
                    break;
                }
                //陪访结束时间
                BottomDialog.showTimeBottomDayYearDialog(this, getString(R.string.add_invite_label_time_end_txt), startPeifangTime, 0, 0, new BottomDialog.ButtonListener() {
                    @Override
                    public void onRightClicked(Object... obj) {
                        String mTime = (String) obj[0];
                        resetShownView(mPeifangEndTimeValueView, mTime);
                    }

                    @Override
                    public void onLeftClicked(Object... obj) {

                    }
                });
                break;
            case R.id.add_invite_peifang_difficult_id:
                //陪访结果
                BottomDialog.showSimpleBottomDialog(this, getString(R.string.add_invite_label_invite_result_txt), this.getResources().getStringArray(R.array.add_invite_result_fail), 0, new BottomDialog.ButtonListener() {
                    @Override
                    public void onRightClicked(Object... obj) {
                        Integer index = (Integer) obj[1] + 1;
                        String val = (String) obj[0];
                        resetShownView(mPeifangResultValueView, val);
                    }

                    @Override
                    public void onLeftClicked(Object... obj) {

                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so backing out of the picker leaves both contact rows as they
        // were.
        if (resultCode == RESULT_OK) {
            // The int request code is turned back into a RequestCode constant; only SELECT_CONTACT
            // has a case.
            switch (Constants.RequestCode.valueOf(requestCode)) {
                case SELECT_CONTACT:
                    // The picked contact comes back as a serializable extra under
                    // "contact_select".
                    ContactWithID mContact = (ContactWithID) data.getSerializableExtra("contact_select");
                    // mSelectingPeifang still holds the value set when this picker was launched,
                    // and it chooses which row gets the client name.
                    resetShownView(mSelectingPeifang ? mPeifangNameValueView : mNameValueView, mContact.getClientName());
                    break;
            }
        }
    }

    /**
     * Every value update goes through here so setText runs on the UI thread. When the caller is
     * already on that thread, runOnUiThread runs the Runnable at once.
     */
    private void resetShownView(final TextView shownView, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shownView.setText(text);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True means the key is passed on to the default handling in super.
        boolean isStop = true;
        // Only the first back press shows the dialog; held-key repeats (repeat count above 0) fall
        // through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            MyTipsDialog.showChangeDialog(this, "退出此次编辑?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming the dialog is the only path through this method that closes the
                    // screen.
                    finish();
                }
            });
            isStop = false;
        }
        // For the first back press, super is skipped and false is returned, so the default back
        // handling does not start and the screen stays until the dialog is confirmed.
        return isStop ? super.onKeyDown(keyCode, event) : false;
    }
}
