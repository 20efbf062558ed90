/*
 * Lists the user's team members page by page through XListFragment and opens MyAchievementActivity
 * for a tapped member. initRootView inflates the layout and finds the list and the empty panel.
 * initViews wires the click listener and calls onRefresh. requestData sends the uid and paging
 * values, and the callback passes page and rows to updateList or ends the load with stopLoad.
 * resetShowEmpty shows or hides the empty panel based on the adapter's row count.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.TeamMemberListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.TeamMembers;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.TeamMemberListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.view.MyAchievementActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.MyTeamAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

/**
 * 团队成员列表，点击成员查看其业绩
 */
public class MyTeamClientFragment extends XListFragment<TeamMembers> implements AdapterView.OnItemClickListener {

    /**
     * Both fields are set in initRootView, and getListView and resetShowEmpty read them, so
     * initRootView must run first.
     */
    private XListView mListView;
    private View mEmptyView;

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(getRootViewResId(), null);
        mListView = (XListView) mRootView.findViewById(R.id.my_team_client_xListView);
        mEmptyView = mRootView.findViewById(R.id.my_team_client_empty_panel);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mListView.setOnItemClickListener(this);
        // onRefresh is called straight away, so the first load starts as soon as the views are set
        // up rather than waiting for a pull.
        onRefresh();
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.my_team_client_fragment;
    }

    @Override
    protected XListAdapter<TeamMembers> newAdapterInstance() {
        return new MyTeamAdapter(getActivity());
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected void resetShowEmpty() {
        // Unlike the search screens, no key is needed here: an empty adapter always shows the
        // empty panel.
        mEmptyView.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void requestData(int startPage, int pageSize) throws Exception {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // 参数：uid, startPage, pageSize
        Object[] params = new Object[]{user.getUid(), startPage, pageSize};

        InvokerCallBack<String> cb = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String result) {
                TeamMemberListBean bean = JSON.parseObject(result, TeamMemberListBean.class);
                // The bean and its value list must both be present to reach updateList; otherwise
                // stopLoad ends the load.
                if (bean != null && bean.getValue() != null) {
                    updateList(bean.getPage(), bean.getValue());
                } else {
                    stopLoad();
                }
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                DebugUtil.logD(errorMessage);
                stopLoad();
            }
        };
        // params go to loadDatas together with TeamMemberListRequestParamMaker for
        // getTeamMemberListUrl, with loading and the prompt dialog on.
        HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true)
                .loadDatas(getActivity(), HTTPInterface.getTeamMemberListUrl(),
                        new TeamMemberListRequestParamMaker(), null, cb, params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表头部占一行，position - 1 为成员下标
        TeamMembers member = mAdapter.getItem(position - 1);
        // A null item ends the click without opening a screen.
        if (member == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), MyAchievementActivity.class);
        // The two extras use the keys "member_id" and "MEMBER_NAME" exactly as written, case
        // included, so the receiving screen must read those same keys.
        intent.putExtra("member_id", member.getUserId());
        intent.putExtra("MEMBER_NAME", member.getUserName());
        startActivity(intent);
    }
}
