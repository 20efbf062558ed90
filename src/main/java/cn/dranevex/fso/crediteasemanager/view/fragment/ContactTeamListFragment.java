/*
 * Shows a team's contact list with three filter tabs: all, level and invest type. Each tab opens a
 * drop-down of choices, and picking one reloads the list. A tab click runs onClick, then
 * setChecked, then initmPopupWindowView, which builds a MyListPopupWindow from
 * ContactFilterManager's lists. A pick returns through leftListItemClcik or rightListItemClcik,
 * which store the choice in the manager, make the clicked tab's type the active mListType and call
 * onRefresh. A refresh runs requestData with positional parameters taken from the manager for
 * mListType; on success the page goes to updateList and to the active tab's count label. Row
 * callbacks star a contact, place a call or send an SMS.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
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
import cn.dranevex.fso.crediteasemanager.network.bean.field.Contact;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactFilter;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactFilterManager;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactFilterManager.ContactFilterType;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.ContactCountParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.ContactListFilterRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.ContactMarkUpdateRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.DoubleUtils;
import cn.dranevex.fso.crediteasemanager.util.PermissionUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.view.DraneVexBaseActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.ContactFilterLeftListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.ContactFilterRightListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.ContactListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;
import cn.dranevex.fso.crediteasemanager.widget.MyCheckedImageView;
import cn.dranevex.fso.crediteasemanager.widget.MyListPopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.ArrayList;
import java.util.List;

// 客户列表
public class ContactTeamListFragment extends XListFragment<ContactWithID> implements View.OnClickListener,
        MyListPopupWindow.OnLeftListItemClcikListener, MyListPopupWindow.OnRightListItemClcikListener,
        PopupWindow.OnDismissListener, ContactListAdapter.UpdateClientMarkStateInterface,
        ContactListAdapter.CallAndSendSmsInterface {

    /**
     * Rebuilt on every tab open by initmPopupWindowView; it stays null until the first tab click,
     * which is why each use checks it.
     */
    private MyListPopupWindow popupwindow;
    /**
     * Holds the selected position and the request values for each filter type. It is created in
     * initViews, so it must exist before any request is built.
     */
    private ContactFilterManager mContactFilterManager;

    @Bind(R.id.id_filetr_view)
    public View mFilterView;

    @Bind(R.id.contact_tab_all)
    public View mTabAll;
    @Bind(R.id.contact_tab_contact_level)
    public View mTabLevel;
    @Bind(R.id.contact_tab_contact_type)
    public View mTabInvestType;

    @Bind(R.id.widget_filter_custom_name_id)
    public TextView mCustomNameView;
    @Bind(R.id.widget_filter_custom_num_id)
    public TextView mCustomNumTextView;
    @Bind(R.id.widget_filter_custom_arrow)
    public MyCheckedImageView mCustomArrow;

    @Bind(R.id.contact_tab_contact_level_name_id)
    public TextView mTabLevelNameView;
    @Bind(R.id.contact_tab_contact_level_number_id)
    public TextView mTabLevelNumView;
    @Bind(R.id.contact_tab_contact_level_arrow)
    public MyCheckedImageView mTabLevelArrow;
    @Bind(R.id.contact_tab_contact_level_type_id)
    public TextView mTabInvestTypeNameView;
    @Bind(R.id.contact_tab_contact_type_number_id)
    public TextView mTabInvestTypeNumView;
    @Bind(R.id.contact_tab_contact_type_arrow)
    public MyCheckedImageView mTabInvestTypeArrow;

    @Bind(R.id.contact_list_xListView)
    public XListView mListView;
    @Bind(R.id.contact_empty_panel)
    public View mEmptyPanle;

    private ContactListAdapter mContactListAdapter;
    private ContactFilterRightListAdapter rightAdapter;
    private ContactFilterLeftListAdapter leftAdapter;
    /**
     * 当前列表中展示的客户集合
     */
    private static List<ContactWithID> ALL_DATAS = new ArrayList<>();

    /**
     * The filter type whose rules the list request currently uses; it changes only when a choice
     * is applied, not when a tab is merely opened.
     */
    private ContactFilterType mListType;
    /**
     * The tab type most recently clicked; it becomes mListType once a choice in its drop-down is
     * picked.
     */
    private ContactFilterType mClickListType;
    /**
     * The type of the drop-down opened last; setChecked compares it to tell re-clicking the same
     * tab from switching tabs, and onDismiss unchecks its arrow.
     */
    private ContactFilterType mLastClickListType;

    private String mSendSmsPhone;
    private String mCallPhone;

    @Override
    protected int getRootViewResId() {
        return R.layout.layout_frg_contact_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mContactFilterManager = new ContactFilterManager(ContactFilter.ContactType.TEAM);
        // The ALL filter keeps one position range covering left entries then open-time entries, so
        // an open-time choice is stored as left size plus its index. With 3 left entries and the
        // open-time id at index 2, the stored position is 5. If the id is not in the list, indexOf
        // gives -1 and the position becomes the last left entry.
        int leftsize = mContactFilterManager.getFilterStringList(ContactFilterType.ALL).size();
        int openPosition = mContactFilterManager.getFilterOpenTimeList().indexOf(
                R.string.contact_list_fitler_open_time_txt);
        openPosition = leftsize + openPosition;
        mContactFilterManager.setSelectedPosition(ContactFilterType.ALL, openPosition);
        mCustomNameView.setText(mContactFilterManager.getSelectedPositionDesc(ContactFilterType.ALL, openPosition));
        // Applies the default choice to the manager's rules, so the first request already filters
        // by this open-time entry.
        mContactFilterManager.changeFilterRules(ContactFilterType.ALL, openPosition);

        // Turns off contact-selection mode in the adapter. The call is static, so it affects every
        // user of that flag.
        ContactListAdapter.setSelectContact(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        dismissPopupWindow();
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        // The count label is blank only until a count has been written, as after the view is first
        // built. So the ALL defaults and the count request run once per view, and later resumes
        // leave the current filter alone.
        String numStr = mCustomNumTextView.getText().toString();
        if (StringUtils.isBlank(numStr)) {
            mListType = ContactFilterType.ALL;
            mLastClickListType = ContactFilterType.ALL;
            mTabAll.setSelected(true);

            // getClientCount calls onRefresh on both success and failure, so the list load always
            // follows this count request.
            getClientCount();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        mContactListAdapter.closeAllItems();
        super.onPause();
    }

    @Override
    protected XListAdapter<ContactWithID> newAdapterInstance() {
        mContactListAdapter = new ContactListAdapter(getActivity(), this, true);
        return mContactListAdapter;
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    /**
     * Left empty on purpose of behaviour: the empty panel is shown or hidden in updateListView
     * instead.
     */
    @Override
    protected void resetShowEmpty() {

    }

    /**
     * 初始化筛选框
     */
    private void initmPopupWindowView(ContactFilterType type) {
        // For ALL, a stored position at or past the left count means an open-time choice. Then the
        // left row at index 1 is marked and the right list gets position minus left count; with 3
        // left entries, position 5 marks left 1 and right 2. Other types use only a right list
        // built from their filter strings.
        int position = mContactFilterManager.getSelectedPosition(type);
        List<Integer> filterStringList = mContactFilterManager.getFilterStringList(type);
        if (type == ContactFilterType.ALL) {
            rightAdapter = new ContactFilterRightListAdapter(getActivity(),
                    mContactFilterManager.getFilterOpenTimeList());
            leftAdapter = new ContactFilterLeftListAdapter(getActivity(), filterStringList);
            if (position >= leftAdapter.getCount()) {
                leftAdapter.setSelectedPosition(1);
                rightAdapter.setSelectedPosition(position - leftAdapter.getCount());
            } else {
                leftAdapter.setSelectedPosition(position);
            }
        } else {
            rightAdapter = new ContactFilterRightListAdapter(getActivity(), filterStringList);
            rightAdapter.setSelectedPosition(position);
        }

        // For LEVEL and INVEST_TYPE, leftAdapter is whatever the last ALL open left behind, or
        // null if ALL was never opened.
        popupwindow = new MyListPopupWindow(getActivity(), leftAdapter, rightAdapter);
        popupwindow.setOnLeftListItemClcikListener(this);
        popupwindow.setOnRightListItemClcikListener(this);
        popupwindow.setOnDismissListener(this);
        // For ALL, the right column opens only when the stored choice is an open-time entry;
        // otherwise only the left column shows.
        if (type == ContactFilterType.ALL) {
            if (position >= leftAdapter.getCount()) {
                popupwindow.setLeftListViewVisiable();
                popupwindow.setRightListViewVisiable();
            } else {
                popupwindow.setLeftListViewVisiable();
                popupwindow.setRightListViewHint();
            }
        }

        // Not focusable and not outside-touchable, so taps on the tabs still reach onClick while
        // the drop-down is shown, letting a tab click close or switch it. The one-pixel offset
        // places it just below the filter bar.
        popupwindow.setFocusable(false);
        popupwindow.setOutsideTouchable(false);
        popupwindow.showAsDropDown(mFilterView, 0, 1);
    }

    @Override
    @OnClick({
            R.id.contact_tab_all, R.id.contact_tab_contact_level, R.id.contact_tab_contact_type
    })
    public synchronized void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_tab_all:
            case R.id.contact_tab_contact_level:
            case R.id.contact_tab_contact_type: {
                if (!DoubleUtils.isFastDoubleClick()) {
                    setChecked(v.getId());
                }
                break;
            }
        }
    }

    @Override
    protected void updateListView(List<ContactWithID> datas) {
        // Refills the shared static list first, so getStaticListDatas returns the rows now shown
        // in the adapter.
        ALL_DATAS.clear();
        ALL_DATAS.addAll(datas);
        mAdapter.setDatas(datas);
        mAdapter.notifyDataSetChanged();

        // The empty panel follows the rows just set: visible for an empty list, hidden otherwise.
        if (datas == null || datas.isEmpty()) {
            mEmptyPanle.setVisibility(View.VISIBLE);
        } else {
            mEmptyPanle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the list when a contact-detail screen returns any data for this request code;
        // the result code is not checked.
        if (data != null && requestCode == Constants.RequestCode.CHECK_CONTACT_DETAIL_INFO.ordinal()) {
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void requestData(int startPage, int pageSize) throws Exception {
        // Parse and view errors inside notifySuccess are caught and printed, so a bad response
        // does not reach the network layer.
        InvokerCallBack<String> callback = new InvokerCallBack<String>() {
            public void notifySuccess(String result) {
                try {
                    onRequestSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void notifyFailed(int errorCode, String errorMessage) {
                DebugUtil.logD(errorMessage);
                // On failure the log gets the message and stopLoad ends the list's loading state;
                // the displayed rows stay as they were.
                stopLoad();
            }
        };
        HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true)
                .loadDatas(getActivity(), HTTPInterface.getFilterListNewUrl(), new ContactListFilterRequestParamMaker(),
                        null, callback, getParams(startPage, pageSize));
    }

    /**
     * The array is positional: uid, six filter values for mListType, start page, page size, a null
     * slot and the string "true". Reordering entries changes which value fills which request
     * field.
     */
    private Object[] getParams(int startPage, int pageSize) {
        User user = SampleApplicationLike.getUserMediator().getUser();
        Object[] params = {
                user.getUid(),
                mContactFilterManager.getIsStarValue(mListType),
                mContactFilterManager.getIsInvalidValue(mListType),
                mContactFilterManager.getClientInvestStatusValue(mListType),
                mContactFilterManager.getClientUserLevelValue(mListType),
                mContactFilterManager.getInvestValue(mListType),
                mContactFilterManager.getClientOpenTimeValue(mListType),
                startPage, pageSize, null, "true"
        };
        return params;
    }

    /**
     * The parsed page's dataCount replaces the count label of the active tab only, so after
     * filtering each tab shows the total for its own current choice, or 0 when the response has no
     * page.
     */
    private void onRequestSuccess(String result) throws Exception {
        ContactListBean bean = JSON.parseObject(result, ContactListBean.class);
        updateView(bean);
        if (bean != null) {
            switch (mListType) {
                case ALL: {
                    resetAllTypeContactNumView(bean.getPage() != null ? bean.getPage().getDataCount() : 0);
                    break;
                }
                case LEVEL: {
                    resetLevelTypeContactNumView(bean.getPage() != null ? bean.getPage().getDataCount() : 0);
                    break;
                }
                case INVEST_TYPE: {
                    resetInvestTypeContactNumView(bean.getPage() != null ? bean.getPage().getDataCount() : 0);
                    break;
                }
            }
        }
    }

    /**
     * 获取各类客户数量
     */
    private void getClientCount() {
        // Asks for the totals of all three tabs at once. Both callbacks then call onRefresh, so
        // the list loads even when the count request fails; a thrown exception is only printed.
        User user = SampleApplicationLike.getUserMediator().getUser();
        Object[] params = {user.getUid(), "true"};
        InvokerCallBack<String> callback = new InvokerCallBack<String>() {

            @Override
            public void notifySuccess(String result) {
                ContactCountBean bean = JSONObject.parseObject(result, ContactCountBean.class);
                resetContactCountView(bean);
                ContactTeamListFragment.this.onRefresh();
            }

            @Override
            public void notifyFailed(int errorCode, String errorMessage) {
                DebugUtil.logD(errorMessage);
                stopLoad();
                ContactTeamListFragment.this.onRefresh();
            }
        };
        try {
            HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true).loadDatas(
                    getActivity(), HTTPInterface.getFilterClientCountNewUrl(), new ContactCountParamMaker(), null,
                    callback, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value object is read without a null check once the bean itself is non-null. The three
     * totals go to the all, level and invest-type labels in that order.
     */
    private void resetContactCountView(ContactCountBean bean) {
        if (bean != null) {
            if (bean.getValue().getAllCount() > 0) {
                String numStr = String.valueOf(bean.getValue().getAllCount());
            }

            resetAllTypeContactNumView(bean.getValue().getAllCount());
            resetLevelTypeContactNumView(bean.getValue().getClassCount());
            resetInvestTypeContactNumView(bean.getValue().getInvestCount());
        }
    }

    /**
     * Labels are the count followed by a fixed suffix, so a written label is never blank; onResume
     * relies on that.
     */
    private void resetAllTypeContactNumView(int count) {
        mCustomNumTextView.setText(count + "人");
    }

    private void resetLevelTypeContactNumView(int count) {
        mTabLevelNumView.setText(count + "人");
    }

    private void resetInvestTypeContactNumView(int count) {
        mTabInvestTypeNumView.setText(count + "人");
    }

    /**
     * Handles both bean shapes: a plain list bean whose value is the rows, or a typed bean whose
     * value wraps them. Any other shape passes null data to updateList, and exceptions are logged
     * instead of thrown.
     */
    private void updateView(IContactListBean bean) {
        if (bean != null) {
            Page page = null;
            try {
                List<ContactWithID> data = null;
                if (bean != null) {
                    page = bean.getPage();
                    if (bean instanceof ContactListBean) {
                        data = ((ContactListBean) bean).getValue();
                    } else if (bean instanceof ContactListWithTypeBean) {
                        data = ((ContactListWithTypeBean) bean).getValue().getList();
                    }
                }
                DebugUtil.logD(page == null ? "page is NULL" : page.toString());
                updateList(page, data);
            } catch (Exception e) {
                DebugUtil.logE(e);
            }
        }
    }

    /**
     * Returns the static list itself, not a copy. Its contents are replaced on every
     * updateListView and it is shared by all instances of this fragment.
     */
    public static List<ContactWithID> getStaticListDatas() {
        return ALL_DATAS;
    }

    private void setChecked(int id) {
        try {
            // The arrow of the clicked tab is checked first; onDismiss later unchecks the arrow of
            // mLastClickListType.
            mClickListType = getListType(id);
            MyCheckedImageView view = getArrowView(mClickListType);
            view.setChecked(true);
            // On a tab switch the old drop-down is dismissed while mLastClickListType still names
            // the old tab, so onDismiss unchecks the old arrow. The thread then waits 70 ms before
            // the new drop-down opens.
            if (mLastClickListType != mClickListType) {// 点击不同类型的筛选栏
                dismissPopupWindow();
                Thread.sleep(70);
                initmPopupWindowView(mClickListType);
            } else {// 点击相同筛选栏
                // Clicking the tab whose drop-down is open closes it; clicking it while closed
                // opens it again.
                if (popupwindow != null && popupwindow.isShowing()) {
                    dismissPopupWindow();
                } else {
                    initmPopupWindowView(mClickListType);
                }
            }
            // Updated only after the dismiss above, because onDismiss reads it to choose which
            // arrow to uncheck.
            mLastClickListType = mClickListType;
        } catch (Exception e) {
            DebugUtil.logE(e);
        }
    }

    /**
     * Safe to call at any time; it does nothing before the first drop-down exists or once it is
     * closed.
     */
    private void dismissPopupWindow() {
        if (popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
        }
    }

    /**
     * Called only when a choice is applied, so the highlighted tab follows the active filter, not
     * just the last clicked tab. It skips when the fragment has no activity.
     */
    private void resetTabAppearance(ContactFilterType type) {
        Activity activity = getActivity();
        if (activity != null) {
            RelativeLayout checkedView = (RelativeLayout) getTab(type);
            if (checkedView != null) {
                // All three tabs are cleared before one is set, so exactly one tab ends up
                // selected.
                mTabAll.setSelected(false);
                mTabLevel.setSelected(false);
                mTabInvestType.setSelected(false);

                checkedView.setSelected(true);
            }
        }
    }

    /**
     * Returns null for any id other than the three tab ids.
     */
    private ContactFilterType getListType(int id) {
        ContactFilterType type = null;
        switch (id) {
            case R.id.contact_tab_all:
                type = ContactFilterType.ALL;
                break;
            case R.id.contact_tab_contact_level:
                type = ContactFilterType.LEVEL;
                break;
            case R.id.contact_tab_contact_type:
                type = ContactFilterType.INVEST_TYPE;
                break;
        }
        return type;
    }

    private View getTab(ContactFilterType type) {
        View view = null;
        if (type != null) {
            switch (type) {
                case ALL:
                    view = mTabAll;
                    break;
                case LEVEL:
                    view = mTabLevel;
                    break;
                case INVEST_TYPE:
                    view = mTabInvestType;
                    break;
            }
        }
        return view;
    }

    /**
     * Returns null for a null or unknown type; callers call methods on the result directly.
     */
    private MyCheckedImageView getArrowView(ContactFilterType type) {
        MyCheckedImageView view = null;
        if (type != null) {
            switch (type) {
                case ALL:
                    view = mCustomArrow;
                    break;
                case LEVEL:
                    view = mTabLevelArrow;
                    break;
                case INVEST_TYPE:
                    view = mTabInvestTypeArrow;
                    break;
            }
        }
        return view;
    }

    @Override
    public void onDismiss() {
        MyCheckedImageView view = getArrowView(mLastClickListType);
        view.setChecked(false);
    }

    @Override
    public void leftListItemClcik(AdapterView<?> parent, View view, int position, long id) {
        TextView tv = (TextView) view.findViewById(R.id.contact_filter_tv);
        // The row whose text matches the open-time label only expands the right column; nothing is
        // applied yet. Any other row is applied at once as the ALL choice.
        if (tv.getText().toString().equals(getString(R.string.contact_list_fitler_open_txt))) {
            popupwindow.setRightListViewVisiable();
        } else {
            resetTabAppearance(mClickListType);

            // Applying a left row makes the clicked tab active and stores its position for
            // mListType. It then updates the rules and the name label and reloads page data.
            mListType = mClickListType;
            // 隐藏右侧子列表
            popupwindow.setRightListViewHint();
            mContactFilterManager.setSelectedPosition(mListType, position);
            mContactFilterManager.changeFilterRules(mListType, position);

            popupwindow.dismiss();
            mCustomNameView.setText(mContactFilterManager.getSelectedPositionDesc(mListType, position));
            onRefresh();
        }
        leftAdapter.notifyDataSetChanged();
    }

    @Override
    public void rightListItemClcik(AdapterView<?> parent, View view, int position, long id) {
        rightAdapter.notifyDataSetChanged();

        resetTabAppearance(mClickListType);

        mListType = mClickListType;
        // Under ALL, right rows sit after the left entries in the combined range. With 3 left
        // entries, right row 1 is stored and applied as position 4, matching the split done in
        // initmPopupWindowView.
        if (mListType == ContactFilterType.ALL) {
            mContactFilterManager.setSelectedPosition(mListType, leftAdapter.getCount() + position);
            mCustomNameView.setText(mContactFilterManager.getSelectedPositionDesc(mListType, leftAdapter.getCount()
                    + position));
            mContactFilterManager.changeFilterRules(mListType, leftAdapter.getCount() + position);
        } else {
            mContactFilterManager.setSelectedPosition(mListType, position);
            // LEVEL and INVEST_TYPE each write the choice's text to their own name label.
            if (mListType == ContactFilterType.LEVEL) {
                mTabLevelNameView.setText(mContactFilterManager.getSelectedPositionDesc(mListType, position));
            } else {
                mTabInvestTypeNameView.setText(mContactFilterManager.getSelectedPositionDesc(mListType, position));
            }
            mContactFilterManager.changeFilterRules(mListType, position);
        }

        onRefresh();
        popupwindow.dismiss();
    }

    /**
     * 更新客户信息 标星
     */
    private void updateUserMarkState(Contact contact) {
        // Sends the uid and the contact to the status-update endpoint. Success reloads the list so
        // the new mark shows; failure leaves the list as it is.
        BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(true)
                .setShowPromptDialog(true);
        User user = SampleApplicationLike.getUserMediator().getUser();
        Object[] params = {user.getUid(), contact};
        InvokerCallBack<String> callback = new InvokerCallBack<String>() {

            @Override
            public void notifySuccess(String result) {
                ContactTeamListFragment.this.onRefresh();
            }

            @Override
            public void notifyFailed(int errorCode, String errorMessage) {
            }
        };
        try {
            presenter.setShowLoading(true).setShowPromptDialog(true).loadDatas(getActivity(),
                    HTTPInterface.getClientUpdateStatusUrl(), new ContactMarkUpdateRequestParamMaker(), null, callback,
                    params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateClientMark(Contact contact) {
        updateUserMarkState(contact);
    }

    @Override
    public void callPhone(String phone) {
        mCallPhone = phone;
        PermissionUtils.requestPermission(getActivity(), 3,
                (DraneVexBaseActivity) getActivity());
    }

    @Override
    public void sendSms(String phone) {
        mSendSmsPhone = phone;
        PermissionUtils.requestPermission(getActivity(), 4,
                (DraneVexBaseActivity) getActivity());
    }

}
