/*
 * Shows one tab's list of marketing entries inside CustomMarkingActivity and loads that list
 * lazily. The entry type comes from the custom_marking_activity_type argument. setUserVisibleHint
 * marks the page visible and calls lazyLoad, which either refreshes the views from the cached
 * beanList or requests the list for the current user and type. Responses are appended to beanList,
 * the same list the adapter was built on, and updateListView switches between the list and the
 * empty text. Tapping a row marks it and hands its bean to the host activity.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.MarketingBean;
import cn.dranevex.fso.crediteasemanager.network.bean.MarketingListBean;
import cn.dranevex.fso.crediteasemanager.network.param.MarketingRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.view.CustomMarkingActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.CustomMarketingAdapter;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class CustomMarkingItemFragment extends BaseFragment{

    /**
     * Set from the arguments in onCreate; it defaults to an empty string when the key is missing.
     */
    private String type;
    private CustomMarketingAdapter mAdapter;
    /**
     * Shared with mAdapter. Entries are only ever added to this list and the list is never
     * replaced, so the adapter shows them after notifyDataSetChanged.
     */
    private List<MarketingBean> beanList = new ArrayList<>();
    @Bind(R.id.source_list_id)
    public ListView mFromListView;
    @Bind(R.id.custom_from_empty)
    public TextView emptyText;
    /**
     * Tracks the last value passed to setUserVisibleHint; lazyLoad does nothing while it is false.
     */
    protected boolean isVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getString("custom_marking_activity_type", "");

    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.layout_frg_custom_from, null);
    }

    @Override
    protected void initViews() {
        mAdapter = new CustomMarketingAdapter(getActivity(), beanList);
        mFromListView.setAdapter(mAdapter);
        // Requires the host to be CustomMarkingActivity, because the chosen bean is passed to it
        // through a cast.
        mFromListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.custom_from_tv);
                // Marks the tapped row with the clicked icon; icons set by earlier taps are not
                // cleared here.
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_custom_from_clcik, 0);
                ((CustomMarkingActivity)getActivity()).setResultData(beanList.get(position));
            }
        });
    }

    /**
     * Requests the marketing list for the user's uid and the given type, passed to loadDatas in
     * that order. The value list of a successful response is appended to beanList.
     */
    private void requestData(String type) throws Exception{
            BaseHttpPresenter<String> httpPresenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
            String uid = SampleApplicationLike.getUserMediator().getUser().getUid();

            InvokerCallBack<String> listener = new InvokerCallBack<String>() {
                @Override
                public void notifySuccess(String data) {
                    MarketingListBean bean = JSON.parseObject(data, MarketingListBean.class);
                    beanList.addAll(bean.getValue());
                    updateListView(beanList);
                }

                @Override
                public void notifyFailed(int errorCode, String errorMessage) {
                    // A failure only logs, so beanList stays empty and the next visible call to
                    // lazyLoad requests again.
                    DebugUtil.logD(errorMessage);
                }
            };

            httpPresenter.loadDatas(getActivity(), HTTPInterface.getCustomMarkingList(), new MarketingRequestParamMaker(), null, listener, uid, type);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getUserVisibleHint returns the value just stored by super, so every call with true
        // triggers onVisible.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }
    protected void onVisible(){
        lazyLoad();
    }

    protected void lazyLoad() {
        if (!isVisible) {//第一次打开界面因为互不干扰滑动某一个界面，就不用加载上一个界面的数据。
            return;
        }
        // Once beanList holds entries, later visits only refresh the views. An empty response
        // leaves the list empty, so the next visit requests again.
        if (beanList != null && beanList.size() > 0) {// 有数据了就不加载了。
            updateListView(beanList);
        } else {
            try {
                // The first page is made visible before onCreate has read the type, so it is read
                // from the arguments here.
                requestData(getArguments().getString("custom_marking_activity_type", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads beanList rather than datas, both for the empty check and through the adapter; the only
     * callers pass beanList.
     */
    public void updateListView(List<MarketingBean> datas){
        if (beanList.size() <= 0) {
            emptyText.setVisibility(View.VISIBLE);
            mFromListView.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            mFromListView.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

}
