/*
 * Collects free-text feedback and submits it for the logged-in user. initViews caps the editor at
 * the editer_area_char_limit_number integer resource and keeps the typed-character label in step
 * with the text. onClick builds an Advice from the user id and the text and sends it together with
 * the uid. On success, a tips dialog confirms the submission; its button dismisses the dialog and
 * steps back out of the screen.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Advice;
import cn.dranevex.fso.crediteasemanager.network.param.AdviceAddRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import java.math.BigInteger;

public class FeedbackFragment extends BaseFragment implements View.OnClickListener {


    @Bind(R.id.editer_area_content_id)
    public EditText mContentEdit;
    @Bind(R.id.editer_area_words_number_id)
    public TextView mWordsNumberView;

    @Bind(R.id.total_words_num)
    public TextView mTotalWordsNumberView;

    @SuppressLint("InflateParams")
    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.layout_frg_feedback, null);
    }

    @Override
    protected void initViews() {
        // The displayed limit comes from a string resource, while the enforced limit comes from an
        // integer resource, so both must be changed together.
        mTotalWordsNumberView.setText(getActivity().getString(R.string.editer_area_char_limit_number));
        // LengthFilter rejects input beyond the limit, including pasted text, so the count shown
        // below never exceeds it.
        mContentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getActivity().getResources().getInteger
                (R.integer.editer_area_char_limit_number))});
        mContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged sees the final text, so the label always shows the current
                // length; for example, it shows 12 after twelve characters are typed.
                mWordsNumberView.setText(String.valueOf(editable.length()));
            }
        });

    }

    @Override
    public void onClick(View view) {
        // The string form of userId must be a decimal integer, because the BigInteger constructor
        // throws otherwise, and this runs outside the try block below.
        String uid = SampleApplicationLike.getUserMediator().getUser().getUid();
        String userId = String.valueOf(SampleApplicationLike.getUserMediator().getUser().getUserId());
            Advice advice = new Advice(new BigInteger(userId), mContentEdit.getText().toString());
            InvokerCallBack<String> listener = new InvokerCallBack<String>() {
                @Override
                public void notifySuccess(String data) {
                    final MyTipsDialog mMyTipsDialog = new MyTipsDialog(getActivity(), R.style.my_tips_dialog);
                    mMyTipsDialog.show("", getString(R.string.feedback_success_txt), "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMyTipsDialog.dismiss();
                            // getActivity() returns null once the fragment is detached; the catch
                            // keeps a late tap on the dialog button from crashing.
                            try {
                                getActivity().onBackPressed();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    /*
                        UMeng-埋点-反馈
                     */
                    UMengStatisticalUtil.onEvent(getActivity(), "FeedBack");
                }

                // Nothing is done on failure, so the text stays in the editor and the user can
                // submit again.
                @Override
                public void notifyFailed(int errorCode, String errorMessage) {
                }
            };
            // Exceptions thrown while starting the request are only printed; no dialog is shown
            // for them.
            try {
                HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true).loadDatas
                        (getActivity(),
                                HTTPInterface.getAdviceAddUrl(),
                                new AdviceAddRequestParamMaker(),
                                null, listener,
                                uid, advice);

            } catch (Exception e) {
                e.printStackTrace();
            }
    }

}
