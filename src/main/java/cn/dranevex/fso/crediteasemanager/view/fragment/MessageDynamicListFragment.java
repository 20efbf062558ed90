/*
 * Shows the current user's messages of kind 0 as a paged, pull-to-refresh list, and fetches the
 * first page lazily when the fragment first becomes visible. setUserVisibleHint records visibility
 * and calls lazyLoad, which calls onRefresh from the XListFragment base only while getDatas() is
 * null. requestData builds the request for a page. Its callback parses the JSON reply into a
 * MessageListBean, hands page info and items to updateList, and copies the items into messageList.
 * onItemClick reads that copy to open an activity chosen by the tapped message's location type and
 * code.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.MessageListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Messages;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.MessageListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.view.AppointmentActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactInvestTrendActivity;
import cn.dranevex.fso.crediteasemanager.view.MessageActivity;
import cn.dranevex.fso.crediteasemanager.view.ProductActivity;
import cn.dranevex.fso.crediteasemanager.view.ProductIntroduceActivity;
import cn.dranevex.fso.crediteasemanager.view.ProductIntroduceDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.ProductItemDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.MessageDynamicListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class MessageDynamicListFragment extends XListFragment<Messages> implements AdapterView.OnItemClickListener {
    @Bind(R.id.message_list_xListView)
    public XListView mListView;
    @Bind(R.id.message_empty_id)
    public View emptyView;
    @Bind(R.id.no_data_textview)
    public TextView mEmptyTextView;
    @Bind(R.id.remark_rl)
    public View remarkRl;

    /**
     * Last visibility read back from getUserVisibleHint(); lazyLoad does nothing while it is
     * false.
     */
    protected boolean isVisible;
    /**
     * 消息集合
     */
    private List<Messages> messageList = new ArrayList<>();

    /**
     * True only while lazyLoad's onRefresh call runs. requestData reads it when configuring the
     * presenter, so only a request built during that call asks for the loading indicator. Later
     * refreshes and page loads do not.
     */
    private boolean mIsShowLoading = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The base call runs first so that getUserVisibleHint() below already returns the new
        // value.
        super.setUserVisibleHint(isVisibleToUser);
        if(this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible(){
        lazyLoad();
    }

    protected void onInvisible(){
    }

    protected void lazyLoad(){
        // An invisible fragment skips the fetch; the next visible hint tries again.
        if(!isVisible) {
            return;
        }

        resetShowEmpty();

        // Fetches only while the base class holds no data, so returning to an already loaded
        // fragment does not refetch. Any exception from starting the refresh is printed and
        // swallowed, so it does not escape setUserVisibleHint.
        if (getDatas() == null) {
            try {
                mIsShowLoading = true;
                onRefresh();
                mIsShowLoading = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Hides the remark row once the base initialisation has run.
        remarkRl.setVisibility(View.GONE);
    }

    @Override
    protected void resetShowEmpty() {
        if (mAdapter != null) {
        }
    }

    @Override
    protected XListAdapter<Messages> newAdapterInstance() {
        // Both message fragments use this adapter type for their rows.
        return new MessageDynamicListAdapter(getActivity());
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.layout_frg_message_list;
    }

    @Override
    protected void requestData(int startPage, int pageSize) throws Exception {
        // The loading indicator follows mIsShowLoading at the moment the request is built; the
        // prompt dialog is always enabled here.
        BaseHttpPresenter<String> httpPresenter = HttpPresenter.getInstance().setShowLoading(mIsShowLoading).setShowPromptDialog(true);

        // A null user makes getUid() throw before any request is sent; requestData declares
        // Exception, so its caller deals with it.
        User user = SampleApplicationLike.getUserMediator().getUser();
        // last parameter: message kind (0 = dynamic)
        Object[] paramExt = new Object[]{user.getUid(), startPage, pageSize, 0};

        InvokerCallBack<String> cb = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String response) {
                // If parsing yields null, pages and messageList stay null and updateList receives
                // two nulls.
                MessageListBean messageListBean = JSON.parseObject(response, MessageListBean.class);
                Page pages = null;
                List<Messages> messageList = null;
                if (messageListBean != null) {
                    pages = messageListBean.getPage();
                    messageList = messageListBean.getValue();
                }

                updateList(pages, messageList);
                // Keeps messageList in the same order as the list rows: a page 1 reply replaces it
                // and later pages append. Example: page 1 with 10 items, then page 2 with 10,
                // leaves 20 entries, and tapped position 12 maps to entry 11.
                if (1 == startPage) {
                    MessageDynamicListFragment.this.messageList.clear();
                }
                if (messageList != null) {
                    MessageDynamicListFragment.this.messageList.addAll(messageList);
                }
                // Runs on every successful reply, so the empty view and the click listener are
                // only set once a page has arrived.
                refreshView();
                stopLoad();
            }

            @Override
            public void notifyFailed(int errorCode, String errorMessage) {
                // A failed request only logs and ends the loading state; the list and messageList
                // keep their previous contents.
                DebugUtil.logD(errorMessage);
                stopLoad();
            }
        };

        // paramExt goes to the presenter along with MessageListRequestParamMaker, in the order
        // uid, page, page size, kind.
        httpPresenter.loadDatas(getActivity(), HTTPInterface.getMessageListUrl(),
                new MessageListRequestParamMaker(), null, cb, paramExt);
    }

    /**
     * 刷新View
     */
    private void refreshView() {
        // Sets the no-data message shown inside emptyView.
        mEmptyTextView.setText("无数据");
        // AdapterView shows emptyView in place of the list whenever the adapter reports no items.
        mListView.setEmptyView(emptyView);
        // Until the first successful reply no click listener is set, so taps do nothing.
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // list positions are offset by one for the list header
        String locationType = messageList.get(position - 1).getLocationType();
        // Both reads depend on messageList matching the adapter's items in order, which
        // notifySuccess maintains by clearing on page 1 and appending afterwards.
        String locationCode = messageList.get(position - 1).getLocationCode();
        // A null or empty location type opens nothing.
        if(!TextUtils.isEmpty(locationType)) {
            switch (locationType) {
                case "0":
                    Intent intent = new Intent(getActivity(), ContactInvestTrendActivity.class);
                    getActivity().startActivity(intent);
                    break;
                case "1":
                    Intent iMessage = new Intent(getActivity(), MessageActivity.class);
                    getActivity().startActivity(iMessage);
                    // Type 1 opens the message screen and closes the current activity.
                    getActivity().finish();
                    break;
                case "2":
                    // A blank code opens the product introduction screen; otherwise the code goes
                    // to the detail screen as a numeric productId.
                    if(StringUtils.isBlank(locationCode)) {
                        Intent iProductIntroduce = new Intent(getActivity(), ProductIntroduceActivity.class);
                        getActivity().startActivity(iProductIntroduce);
                        break;
                    }

                    Bundle productPIntroduceBundle = new Bundle();
                    try {
                        // A non-numeric code such as "12a" throws NumberFormatException, which is
                        // printed, and the detail screen still starts with no productId in its
                        // extras.
                        productPIntroduceBundle.putInt("productId", Integer.parseInt(locationCode));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Intent iProductIntroduceDetail = new Intent(getActivity(), ProductIntroduceDetailActivity.class);
                    iProductIntroduceDetail.putExtras(productPIntroduceBundle);
                    getActivity().startActivity(iProductIntroduceDetail);
                    break;
                case "3":
                    // A blank code opens the product list; otherwise the code is sent as the
                    // string pCode with isAddWaterView set to false.
                    if(StringUtils.isBlank(locationCode)) {
                        Intent iProduct = new Intent(getActivity(), ProductActivity.class);
                        getActivity().startActivity(iProduct);
                        break;
                    }

                    Bundle productItemBundle = new Bundle();
                    productItemBundle.putString("pCode", locationCode);
                    productItemBundle.putBoolean("isAddWaterView", false);
                    Intent iProductItemDetail = new Intent(getActivity(), ProductItemDetailActivity.class);
                    iProductItemDetail.putExtras(productItemBundle);
                    getActivity().startActivity(iProductItemDetail);
                    break;
                case "4":
                    Intent iAppointment = new Intent(getActivity(), AppointmentActivity.class);
                    getActivity().startActivity(iAppointment);
                    break;
                case "5":
                    // Unlike types 2 and 3, a blank code gets no separate branch here; it is
                    // passed on as ecifId as it stands.
                    Intent iContactDetail = new Intent(getActivity(), ContactDetailActivity.class);
                    Bundle ecifBundle = new Bundle();
                    ecifBundle.putString("ecifId", locationCode);
                    iContactDetail.putExtras(ecifBundle);
                    getActivity().startActivity(iContactDetail);
                    break;
                // Any other location type is ignored.
                default:
                    break;
            }
        }
    }
}
