/*
 * Lists the user's personal contacts for picking one and passes the picked contact back to the
 * activity that opened this screen. initViews sets up a title-bar search icon and the search
 * field, then requests the contact count, and both outcomes of that request call onRefresh.
 * requestData sends the uid, the ALL-type filter values from mContactFilterManager and paging to
 * the filter-list endpoint, and the parsed response goes through updateView into updateList. The
 * pick itself happens in ContactSearchActivity, started for a result from the search field, and
 * its returned data is forwarded unchanged as this activity's result.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.ContactCountBean;
import cn.dranevex.fso.crediteasemanager.network.bean.ContactListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.ContactListWithTypeBean;
import cn.dranevex.fso.crediteasemanager.network.bean.IContactListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactFilter;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactFilterManager;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.ContactListFilterRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.UidOnlyRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.view.ContactSearchActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.ContactSelectListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectListFragment extends XListFragment<ContactWithID> {
    /**
     * Static copy of the last list shown, shared by every instance of this fragment and refilled
     * on each updateListView.
     */
    private static List<ContactWithID> sDatas = new ArrayList<>();
    private ContactSelectListAdapter mContactSelectListAdapter;
    /**
     * Built in initViews with the PERSONAL type and read by getParams, so it must exist before any
     * list request.
     */
    private ContactFilterManager mContactFilterManager;

    @Bind(R.id.align_title_text)
    public TextView titleTextView;

    @Bind(R.id.title_right_custom_view)
    public FrameLayout rightCustomView;

    @Bind(R.id.widget_searcher_input_panel_id)
    public View mInputPanelView;
    @Bind(R.id.search_edittext_id)
    public EditText mSearchEditText;

    @Bind(R.id.contact_list_title_layout)
    public View mContactListTitle;
    @Bind(R.id.contact_list_xListView)
    public XListView mListView;
    @Bind(R.id.contact_empty_panel)
    public View mEmptyPanle;

    @Override
    protected int getRootViewResId() {
        return R.layout.layout_frg_contact_select_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Created first because getParams reads its filter values whenever the list is requested.
        mContactFilterManager = new ContactFilterManager(ContactFilter.ContactType.PERSONAL);
        titleTextView.setText(R.string.home_title_contact);
        // The search icon layout is inflated without a parent and added to the title bar's custom
        // slot, which is made visible first.
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_action_search, null);
        rightCustomView.setVisibility(View.VISIBLE);
        rightCustomView.addView(view);
        ImageView mTitleSearchView = (ImageView) view.findViewById(R.id.title_search_view);
        mTitleSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon opens the search screen in plain mode: an empty count, no
                // contact_select extra, and no result expected.
                gotoContactSearchActivity("");
            }
        });

        ContactSelectListAdapter.setSelectContact(true);
        mInputPanelView.setVisibility(View.VISIBLE);
        mContactListTitle.setVisibility(View.GONE);
        setSearchView();
        // The count request goes out last, and its callbacks call onRefresh on success and failure
        // alike.
        getClientCount();
    }

    private void gotoContactSearchActivity(String peopleNum) {
        Intent intent = new Intent(getActivity(), ContactSearchActivity.class);
        intent.putExtra("contact_count", peopleNum);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        // mContactSelectListAdapter is assigned only in newAdapterInstance, which has to have run
        // before the fragment pauses.
        mContactSelectListAdapter.closeAllItems();
        super.onPause();
    }

    private void setSearchView() {
        mInputPanelView.setVisibility(View.VISIBLE);
        mSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Intent intent = new Intent(getActivity(), ContactSearchActivity.class);
                    intent.putExtra("contact_select", true);
                    // Gaining focus opens the search screen in select mode for a result, keyed by
                    // the SELECT_CONTACT ordinal that onActivityResult checks.
                    startActivityForResult(intent, Constants.RequestCode.SELECT_CONTACT.ordinal());
                }
                // Focus is cleared on every change, so the field never keeps it and the next tap
                // opens the search screen again.
                mSearchEditText.clearFocus();
            }
        });
        ContactSelectListAdapter.setSelectContact(true);
    }

    @Override
    protected XListAdapter<ContactWithID> newAdapterInstance() {
        mContactSelectListAdapter = new ContactSelectListAdapter(getActivity(), this);
        return mContactSelectListAdapter;
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    /**
     * The empty panel is handled in updateListView instead.
     */
    @Override
    protected void resetShowEmpty() {
    }

    @Override
    protected void updateListView(List<ContactWithID> datas) {
        // The static sDatas is cleared and refilled from the same list that is given to the
        // adapter.
        sDatas.clear();
        sDatas.addAll(datas);
        mAdapter.setDatas(datas);
        mAdapter.notifyDataSetChanged();

        // Null or empty data shows the empty panel; any rows hide it.
        if (datas == null || datas.isEmpty()) {
            mEmptyPanle.setVisibility(View.VISIBLE);
        } else {
            mEmptyPanle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-null data that comes back under the SELECT_CONTACT request code is passed up
        // with RESULT_OK, and the activity closes.
        if (data != null && requestCode == Constants.RequestCode.SELECT_CONTACT.ordinal()) {
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void requestData(final int startPage, final int pageSize) throws Exception {
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {

            @Override
            public void notifySuccess(String s) {
                try {
                    // Exceptions thrown while parsing or updating are caught and printed here, so
                    // they do not escape the callback.
                    onRequestSuccess(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void notifyFailed(int i, String s) {
                DebugUtil.logD(s);
                stopLoad();
            }
        };

        Object[] params = getParams(startPage, pageSize);
        HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true)
                .loadDatas(getActivity(), HTTPInterface.getFilterListNewUrl(), new ContactListFilterRequestParamMaker(), null, callBack, params);
    }

    private Object[] getParams(int startPage, int pageSize) {
        // The list always uses the ALL filter type, so every filter value comes from that type's
        // settings.
        ContactFilterManager.ContactFilterType mListType = ContactFilterManager.ContactFilterType.ALL;
        User user = SampleApplicationLike.getUserMediator().getUser();
        // Ten values in the order the search fragment uses: uid, six filter values, page, page
        // size, and a null keyword in place of typed text. Unlike the search fragment, there is no
        // eleventh team flag.
        Object[] params = new Object[]{user.getUid(), mContactFilterManager.getIsStarValue(mListType),
                mContactFilterManager.getIsInvalidValue(mListType), mContactFilterManager.getClientInvestStatusValue(mListType), mContactFilterManager.getClientUserLevelValue(mListType),
                mContactFilterManager.getInvestValue(mListType), mContactFilterManager.getClientOpenTimeValue(mListType), startPage, pageSize, null};
        return params;
    }

    private void onRequestSuccess(String data) throws Exception {
        // The response is always parsed as a ContactListBean, so updateView takes its
        // ContactListBean branch.
        ContactListBean bean = JSON.parseObject(data, ContactListBean.class);
        updateView(bean);
    }

    private void getClientCount() {

        // The count endpoint takes only the uid, packed by UidOnlyRequestParamMaker.
        Object[] params = new Object[]{SampleApplicationLike.getUserMediator().getUser().getUid()};
        InvokerCallBack<String> callback = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String s) {
                ContactCountBean bean = JSONObject.parseObject(s, ContactCountBean.class);
                // The list refresh waits for the count response, so the two requests do not
                // overlap.
                onRefresh();
            }

            @Override
            public void notifyFailed(int i, String s) {
                DebugUtil.logD(s);
                stopLoad();
                // On failure the loading state is stopped and the list is refreshed anyway.
                onRefresh();
            }
        };
        try {
            HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true)
                    .loadDatas(getActivity(), HTTPInterface.getFilterClientCountNewUrl(), new UidOnlyRequestParamMaker(), null, callback, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page and rows are read from whichever bean type arrives: a ContactListBean gives getValue(),
     * a ContactListWithTypeBean gives getValue().getList(), and any other type leaves the rows
     * null. Errors are logged instead of thrown.
     */
    private void updateView(IContactListBean bean) {
        if (bean != null) {
            try {
                Page page = null;
                List<ContactWithID> data = null;
                if (bean != null) {
                    page = bean.getPage();
                    if (bean instanceof ContactListBean) {
                        data = ((ContactListBean) bean).getValue();
                    } else if (bean instanceof ContactListWithTypeBean) {
                        data = ((ContactListWithTypeBean) bean).getValue().getList();
                    }
                }
                // Logs the page, or "page is NULL" when the bean had none, before both are handed
                // to updateList.
                DebugUtil.logD(page == null ? "page is NULL" : page.toString());
                updateList(page, data);
            } catch (Exception exp) {
                DebugUtil.logE(exp);
            }
        }
    }
}
