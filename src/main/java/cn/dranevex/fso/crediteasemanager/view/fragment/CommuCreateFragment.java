/*
 * Builds and uploads a client-communication record. The user picks a client, a type, a time, an
 * effect and an investment barrier from dialogs and types a comment; commit then validates and
 * sends the record. Each dialog choice is stored in a field and echoed into its row's text view
 * through resetShownView, and the fields start as null or a sentinel so that commit and
 * isChangeCommuInfo can tell what is still unset. A client passed in the arguments is fixed;
 * otherwise the name row opens a contact picker whose answer arrives in onActivityResult. After a
 * successful upload the hosting activity gets RESULT_OK and is backed out of.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.field.CommuBase;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.network.param.CommuAddRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.view.ContactSelectActivity;
import cn.dranevex.fso.crediteasemanager.widget.BottomDialog;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CommuCreateFragment extends BaseFragment {

    private static final int LAYOUT_RES_ID = R.layout.layout_frg_commu_create;
    @Bind(R.id.commu_create_type_value_id)
    public TextView mTypeValueView;

    @Bind(R.id.commu_result_value_id)
    public TextView mCommuResultValueView;

    @Bind(R.id.commu_invest_difficult_value_id)
    public TextView mInvestDifficultValueView;

    @Bind(R.id.commu_create_time_value_id)
    public TextView mTimeValueView;

    @Bind(R.id.commu_create_name_value_id)
    public TextView mNameValueView;

    @Bind(R.id.commu_create_comment_editor_id)
    public EditText mCommentEdit;

    @Bind(R.id.commu_create_comment_amount_id)
    public TextView mAmoutView;

    @Bind(R.id.commu_create_name_arrow_id)
    public View mNameArrow;

    /**
     * Client the record is for, taken from the arguments or from the picker. commit requires it.
     */
    private ContactWithID mContact;

    /**
     * Chosen contact type, 1-based. Integer.MIN_VALUE means no type has been chosen yet, and both
     * commit and isChangeCommuInfo test for it.
     */
    private int mType = Integer.MIN_VALUE;

    /**
     * Time label exactly as the time dialog returned it. generateCommu parses it again, so it must
     * match the "MM月dd日, EEE kk:mm" pattern used there.
     */
    private String mTime;

    /**
     * Effect id that CommuBase looks up from the chosen list index. It stays null until a choice
     * is made.
     */
    private String mEffect;

    /**
     * Investment-barrier id, looked up the same way from its own list.
     */
    private String mBarri;

    /**
     * Trimmed comment text. It is assigned only while commit runs.
     */
    private String mCommuContent;

    @Override
    @SuppressLint("InflateParams")
    protected void initRootView(LayoutInflater inflater) {
        // The layout is inflated with a null parent, so its root layout parameters are not
        // resolved against a container. The lint warning about this is suppressed above.
        mRootView = inflater.inflate(LAYOUT_RES_ID, null);

    }

    @Override
    protected void initViews() {
        // A client under contact_detail in the arguments is preselected. Its name is shown at once
        // and the arrow is hidden, which matches onClick opening no picker in that case.
        ContactWithID contact = getContactInfo();
        if (contact != null) {
            mContact = contact;
            mNameValueView.setText(mContact.getClientName());
            mNameArrow.setVisibility(View.GONE);
        }
        mCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the live character count of the untrimmed text, spaces included. commit's
                // four-character rule applies to the trimmed text, so the two numbers can differ.
                mAmoutView.setText(String.valueOf(s.length()));
            }
        });
    }


    @OnClick({R.id.commu_create_name_id, R.id.commu_create_type_id,
            R.id.commu_create_time_id, R.id.commu_result_id, R.id.commu_invest_difficult_id})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commu_create_name_id:
                // This tests the arguments rather than mContact. A client picked earlier through
                // the picker can therefore still be replaced, while a client fixed by the
                // arguments cannot.
                if (getContactInfo() == null) {
                    startActivityForResult(new Intent(getActivity(), ContactSelectActivity.class),
                            Constants.RequestCode.SELECT_CONTACT.ordinal());
                }
                break;
            case R.id.commu_create_type_id:
                // The right-button callback reads the chosen label from obj[0] and its list index,
                // as an Integer, from obj[1].
                BottomDialog.showSimpleBottomDialog(getActivity(), getString(R.string.commu_detail_label_type_txt),
                        getResources().getStringArray(R.array.commu_type), 0,
                        new BottomDialog.ButtonListener() {
                            @Override
                            public void onRightClicked(Object... obj) {
                                // The index is stored 1-based: choosing the first type (index 0)
                                // stores 1, and CommuDetailFragment turns that back into index 0
                                // with getContactType() - 1.
                                mType = ((Integer) obj[1]).intValue() + 1;
                                resetShownView(mTypeValueView, (String) obj[0]);
                            }

                            @Override
                            public void onLeftClicked(Object... obj) {

                            }
                        });
                break;
            case R.id.commu_create_time_id:
                BottomDialog.showTimeBottomDialog(getActivity(), getString(R.string.commu_detail_label_datetime_txt),
                        new BottomDialog.ButtonListener() {
                            @Override
                            public void onRightClicked(Object... obj) {
                                // The label itself is kept, not a parsed date; parsing happens
                                // only in generateCommu.
                                mTime = (String) obj[0];
                                resetShownView(mTimeValueView, mTime);
                            }

                            @Override
                            public void onLeftClicked(Object... obj) {

                            }
                        });
                break;
            case R.id.commu_result_id:
                BottomDialog.showSimpleBottomDialog(getActivity(), getString(R.string.commu_detail_label_result_txt),
                        getResources().getStringArray(R.array.commu_result), 0,
                        new BottomDialog.ButtonListener() {
                            @Override
                            public void onRightClicked(Object... obj) {
                                // The row shows the label, but the field keeps the id that
                                // CommuBase maps from the index, and that id is what gets sent.
                                mEffect = CommuBase.getEffectId((int) obj[1]);
                                resetShownView(mCommuResultValueView, (String) obj[0]);
                            }

                            @Override
                            public void onLeftClicked(Object... obj) {

                            }
                        });
                break;
            case R.id.commu_invest_difficult_id:
                BottomDialog.showSimpleBottomDialog(getActivity(),
                        getString(R.string.commu_detail_label_invest_difficult_txt),
                        getResources().getStringArray(R.array.commu_invest_difficult),
                        0, new BottomDialog.ButtonListener() {
                    @Override
                    public void onRightClicked(Object... obj) {
                        mBarri = CommuBase.getBarriId((int) obj[1]);
                        resetShownView(mInvestDifficultValueView, (String) obj[0]);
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
        // A cancelled pick leaves the current client unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (Constants.RequestCode.valueOf(requestCode)) {
                case SELECT_CONTACT:
                    // The picker returns its choice under contact_select, and the name row is
                    // refreshed from it.
                    mContact = (ContactWithID) data.getSerializableExtra("contact_select");
                    resetShownView(mNameValueView, mContact.getClientName());
                    break;
            }
        }
    }

    private void resetShownView(final TextView shownView, final String text) {
        // runOnUiThread runs the update immediately when already on the UI thread and posts it
        // otherwise, so this can be called from any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shownView.setText(text);
            }
        });
    }

    public void commit() {
        // The checks run in a fixed order and stop at the first unset item, so each attempt shows
        // only one tip: client, type, time, effect, barrier, then the comment.
        if (mContact == null) {
            MyTipsDialog.showDefaultTipsDialog(getActivity(), "请选择客户！");
            return;
        } else if (mType == Integer.MIN_VALUE) {
            MyTipsDialog.showDefaultTipsDialog(getActivity(), "请选择沟通方式！");
            return;
        } else if (mTime == null) {
            MyTipsDialog.showDefaultTipsDialog(getActivity(), "请选择沟通时间！");
            return;
        } else if (mEffect == null) {
            MyTipsDialog.showDefaultTipsDialog(getActivity(), "请选择沟通效果！");
            return;
        } else if (mBarri == null) {
            MyTipsDialog.showDefaultTipsDialog(getActivity(), "请选择投资障碍！");
            return;
        }
        // The comment is trimmed before both length checks. For example, "  ab  " becomes "ab"
        // with length 2 and gets the at-least-four tip, while an all-space comment gets the
        // empty-comment tip.
        mCommuContent = mCommentEdit.getText().toString().trim();
        if (mCommuContent == null || mCommuContent.length() < 1) {
            MyTipsDialog.showDefaultTipsDialog(getActivity(), "请填写沟通内容！");
            return;
        } else if (mCommuContent.length() < 4) {
            MyTipsDialog.showDefaultTipsDialog(getActivity(), "沟通内容应不少于" + 4 + "个字！");
            return;
        }
        // Every field checked above is set at this point, so generateCommu can read mContact and
        // mTime directly.
        final CommuBase commu = generateCommu();
        BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
        // getUser() is dereferenced directly, so commit expects a logged-in user.
        String uid = SampleApplicationLike.getUserMediator().getUser().getUid();
        // An exception thrown while starting the request is printed and otherwise dropped, with no
        // tip shown.
        try {
            presenter.loadDatas(getActivity(), HTTPInterface.getCommuAddUrl(),
                    new CommuAddRequestParamMaker(), null, new InvokerCallBack<String>() {
                        @Override
                        public void notifySuccess(String result) {
                            // On success a one-button dialog confirms the save, and the activity
                            // is left only when that button is pressed.
                            final MyTipsDialog dialog = new MyTipsDialog(getActivity(),
                                    R.style.my_tips_dialog);
                            dialog.show("", "沟通记录已添加", "我知道了",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            try {
                                                // The caller sees success. The activity is then
                                                // closed.
                                                getActivity().setResult(Activity.RESULT_OK);
                                                getActivity().onBackPressed();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                            // The statistics event is logged right after show returns, before the
                            // user presses the button.
                            UMengStatisticalUtil.onEvent(getActivity(), "tianjiajiluwancheng");
                        }

                        @Override
                        public void notifyFailed(int errorCode, String errorMsg) {

                        }
                    }, uid, commu);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CommuBase generateCommu() {
        // Fills the upload record from the checked fields. The description takes the untrimmed
        // editor text, unlike the length check in commit.
        CommuBase commu = new CommuBase();
        commu.setContactClient(mContact.getClientId());
        commu.setContactDesc(mCommentEdit.getText().toString());
        commu.setContactType(mType);
        commu.setContactEffect(mEffect);
        commu.setContactBarri(mBarri);
        String time = null;
        try {
            // The pattern has no year, so the parsed date starts in 1970. The next line moves it
            // to the current year, and "03月15日, … 14:30" is written as yyyy-03-15 14:30:00 for
            // that year. HH counts hours 0–23, so a time just after midnight is written as 00:xx.
            Date date = new SimpleDateFormat("MM月dd日, EEE kk:mm", Locale.CHINA).parse(mTime);
            // Date.getYear returns the year minus 1900 and setYear takes the same form, so year Y
            // becomes Y − 1900 and is stored back as Y. The rest of the parsed date is unchanged.
            date.setYear(Calendar.getInstance(Locale.CHINA).getTime().getYear());
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Start and end time get the same value.
        commu.setContactEtime(time);
        commu.setContactStime(time);
        return commu;
    }

    /**
     * Returns the client serialized under contact_detail in the arguments, or null when there are
     * no arguments or no such entry.
     */
    private ContactWithID getContactInfo() {
        Bundle bundle = getArguments();
        return bundle != null
                ? (ContactWithID) bundle.getSerializable("contact_detail")
                : null;
    }

    /**
     * True once any choice has been made. mCommuContent is assigned only by commit, so typed text
     * alone counts here only after a commit attempt has read it.
     */
    public boolean isChangeCommuInfo() {
        return mContact != null || mType != Integer.MIN_VALUE || mTime != null
                || mEffect != null || mBarri != null
                || (mCommuContent != null && mCommuContent.length() >= 1);
    }
}
