/*
 * Runs a keyword search over the user's contacts and then either opens the chosen contact's detail
 * page or hands the contact back to the calling activity. Two boolean arguments are read when the
 * root view is built: one picks team or personal contacts, the other picks open or return mode,
 * and they shape the hint text, the adapter and the item click. Pressing search or Enter stores
 * the typed key and calls requestData, which posts the uid, paging and keyword to the filter-list
 * endpoint and replaces contactList with the response. Call and SMS taps store the number and
 * request a permission; showCallDialog and showSendSmsDialog show the dialog later from that
 * stored number.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.ContactListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Contact;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.ContactListFilterRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.PermissionUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.view.ContactDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.DraneVexBaseActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.ContactListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人搜索结果界面
 */
public class ContactSearchFragment extends XListFragment<ContactWithID> implements AdapterView.OnItemClickListener, ContactListAdapter.UpdateClientMarkStateInterface, ContactListAdapter.CallAndSendSmsInterface {

    @Bind(R.id.product_list_xListView)
    public XListView mProductListView;

    @Bind(R.id.widget_searcher_input_panel_id)
    public View searchPanel;

    @Bind(R.id.search_edittext_id)
    public EditText searchEditView;

    @Bind(R.id.search_cancel_id)
    public TextView cancelView;

    @Bind(R.id.product_search_empty_panel)
    public View mEmptyPanelView;

    // 是否选择联系人，true 表示选中后将联系人返回给调用方
    private boolean isSelectContact;
    /**
     * True when team contacts are searched instead of personal ones; it changes the hint, is fixed
     * into the adapter, and is sent as the last request parameter as "true" or "false".
     */
    private boolean isTeamSearchContact;
    // 查询关键字
    private String mKey;

    //联系人列表
    private List<ContactWithID> contactList = new ArrayList<ContactWithID>();
    /**
     * Kept between callPhone and showCallDialog, because the dialog is shown in a separate step
     * after the permission request.
     */
    private String mCallPhone;
    private String mSendSmsPhone;

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.layout_frg_product_search, null);
        // Both flags are read here so that setEditHintText, setPhoneIconShown, newAdapterInstance
        // and onItemClick can use them; with no arguments they stay false.
        getTeamSearchValue();
        getSelectContactValue();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mProductListView.setOnItemClickListener(this);
        // Results come only from explicit searches, so pull to refresh is turned off.
        mProductListView.setPullRefreshEnable(false);
        searchPanel.setVisibility(View.VISIBLE);
        setEditHintText();
        cancelView.setVisibility(View.VISIBLE);
        // mKey is still null at this point, so this call leaves the empty panel as the layout
        // defines it.
        resetShowEmpty();
        setPhoneIconShown();
        searchEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isenter = false;
                mKey = v.getText().toString();
                // Either the keyboard's search action or an Enter key event starts a search; any
                // other action leaves isenter false and is not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (mKey != null && mKey.length() > 0) {
                        try {
                            // A search always asks for page 1 with a page size of 1000, so the
                            // results arrive in one page.
                            requestData(1, 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isenter = true;
                    } else {
                        ToastUtils.show("请输入关键字");
                    }
                }
                // True consumes the action only when a search was started; with an empty key a
                // toast is shown and the event is left unhandled.
                return isenter;
            }
        });
    }

    private void getTeamSearchValue() {
        if (getArguments() != null) {
            isTeamSearchContact = getArguments().getBoolean("contact_select_is_team",false);
        }
    }

    private void getSelectContactValue() {
        if (getArguments() != null) {
            isSelectContact = getArguments().getBoolean("contact_select", false);
        }
    }

    private void setPhoneIconShown() {
        if (isSelectContact) {
            // The flag is set on the adapter class itself, not on this fragment's adapter
            // instance.
            ContactListAdapter.setSelectContact(true);
        } else {
            ContactListAdapter.setSelectContact(false);
        }
    }

    /**
     * 搜索栏提示文本设置
     */
    private void setEditHintText() {
        // Example: a personal search with contact_count "25" builds the hint "搜索个人客户  共25人"; a
        // blank count drops the "共…人" part.
        StringBuilder builder = new StringBuilder();
        builder.append("搜索");
        if (isTeamSearchContact){
            builder.append("团队客户  ");
        }else {
            builder.append("个人客户  ");
        }
        String peopleNum = getArguments().getString("contact_count");
        if (!StringUtils.isBlank(peopleNum)) {
            builder.append("共").append(peopleNum).append("人");
        }
        searchEditView.setHint(builder.toString());
    }

    @OnClick(R.id.search_cancel_id)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_cancel_id:
                // Cancel finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isSelectContact) {
            // The list position is one ahead of the adapter index, so a tap at position 1 reads
            // adapter item 0.
            gotoContactDetail(mAdapter.getItem(position - 1));
        } else {
            Intent intent = new Intent();
            // 将选中的联系人返回给调用方
            intent.putExtra("contact_select", mAdapter.getItem(position - 1));
            Activity activity = getActivity();
            // The caller reads the chosen contact from the "contact_select" extra.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * 跳转到联系人详情页
     */
    private void gotoContactDetail(ContactWithID info) {
        Intent intent = new Intent(getActivity(), ContactDetailActivity.class);
        // The detail screen receives the client ID converted to a String under "contact_id".
        intent.putExtra("contact_id", String.valueOf(info.getClientId()));
        startActivity(intent);
    }

    @Override
    protected XListAdapter<ContactWithID> newAdapterInstance() {
        // The team flag is passed to the constructor, so it has to be read before the adapter is
        // created.
        return new ContactListAdapter(getActivity(), this, isTeamSearchContact);
    }

    @Override
    protected XListView getListView() {
        return mProductListView;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_product_item;
    }

    @Override
    protected void resetShowEmpty() {
        // The panel is toggled only once a key has been entered; it then shows when contactList is
        // empty and hides otherwise.
        if (!StringUtils.isBlank(mKey)) {
            mEmptyPanelView.setVisibility(contactList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void requestData(final int startPage, final int pageSize) throws Exception {
        // A blank key skips the request entirely, so no callback runs and the list stays as it
        // was.
        if (!StringUtils.isBlank(mKey)) {
            Object[] params = getParams(startPage, pageSize);
            InvokerCallBack<String> callBack = new InvokerCallBack<String>() {

                @Override
                public void notifySuccess(String result) {
                    try {
                        ContactListBean bean = JSON.parseObject(result, ContactListBean.class);
                        if (bean != null && bean.getValue() != null) {
                            // Each successful response replaces the list contents instead of
                            // appending, matching the single-page search.
                            contactList.clear();
                            contactList.addAll(bean.getValue());
                            updateList(bean.getPage(), contactList);
                            mAdapter.notifyDataSetChanged();
                        }
                        // stopLoad runs whether or not the response held a value list, so the
                        // loading state also ends for empty results.
                        stopLoad();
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

            // The endpoint and param maker are the same ones ContactSelectListFragment uses for
            // its full list; only the parameter array differs.
            HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true).loadDatas(getActivity(), HTTPInterface.getFilterListNewUrl(), new ContactListFilterRequestParamMaker(), null, callBack, params);
        }
    }

    private Object[] getParams(int startPage, int pageSize) {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // Eleven values in a fixed order: uid, six empty filter slots, page, page size, the text
        // now in the search field, and the team flag as a string. The param maker reads them by
        // position.
        Object[] params = new Object[]{user.getUid(), null, null, null, null, null, null, startPage, pageSize, searchEditView.getEditableText().toString(),String.valueOf(isTeamSearchContact)};
        return params;
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide call is made only while the input method is active.
        if (inputMgr.isActive()) {
            inputMgr.hideSoftInputFromWindow(searchEditView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void updateClientMark(Contact info) {

    }

    @Override
    public void callPhone(String phone) {
        // The number is stored first, then permission request 3 is made with the host as the
        // DraneVexBaseActivity handler; the cast throws if the host is another activity type.
        this.mCallPhone = phone;
        PermissionUtils.requestPermission(getActivity(), 3,(DraneVexBaseActivity)getActivity());
    }

    @Override
    public void sendSms(String phone) {
        this.mSendSmsPhone = phone;
        // Same pattern as callPhone, with request code 4 and the SMS number.
        PermissionUtils.requestPermission(getActivity(),4,(DraneVexBaseActivity)getActivity());
    }

    public void showCallDialog(){
        // No dialog is shown when no number was stored or it is only whitespace.
        if (mCallPhone != null && !"".equals(mCallPhone.trim())){
            SampleApplicationLike.showCallSendDialog(getActivity(), SampleApplicationLike.ConnectWay.PHONE, mCallPhone);
        }
    }

    public void showSendSmsDialog(){
        if (mSendSmsPhone != null && !"".equals(mSendSmsPhone.trim())){
            SampleApplicationLike.showCallSendDialog(getActivity(), SampleApplicationLike.ConnectWay.SMS, mSendSmsPhone);
        }
    }
}
