/*
 * Provides an abstract base for paged pull-to-refresh lists built on XListView. A subclass
 * supplies the layout, the list view, the adapter, the empty-state handling and requestData. A
 * refresh asks for page 1 and a load-more asks for the page after mPage. Results passed to
 * updateList replace or extend the data, update mPage and the load-more footer, and stop the
 * refresh animation. Picasso requests tagged with the activity are paused while the list flings.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.LayoutInflater;
import android.widget.AbsListView;

import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;
import cn.dranevex.fso.crediteasemanager.util.TimeUtil;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.markmao.pulltorefresh.widget.XListView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 集成XList
 *
 * @param <T>
 */
public abstract class XListFragment<T> extends BaseFragment implements XListView.IXListViewListener,
        AbsListView.OnScrollListener {

    protected Page mPage = new Page();

    /**
     * Default page size, used by the constructor and by onRefresh when mPage is null.
     */
    protected static final int PAGE_SIZE = 15;

    // 列表数据
    private List<T> mDatas;

    protected XListAdapter<T> mAdapter;

    protected abstract int getRootViewResId();

    public XListFragment() {
        mPage.setPageSize(PAGE_SIZE);
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(getRootViewResId(), null);
    }

    @Override
    protected void initViews() {
        mAdapter = newAdapterInstance();
        getListView().setAdapter(mAdapter);
        // Load-more stays off until resetListHeadFoot sees a page that has more pages after it.
        getListView().setPullLoadEnable(false);
        getListView().setPullRefreshEnable(true);
        getListView().setXListViewListener(this);
        getListView().setOnScrollListener(this);
    }

    protected abstract XListAdapter<T> newAdapterInstance();

    /**
     * 通知网络数据请求结束
     */
    protected void stopLoad() {
        try {
            getListView().stopRefresh();
            getListView().stopLoadMore();
            getListView().setRefreshTime(TimeUtil.getCurrentNotYearTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调整列表头部及尾部
     *
     * @param page
     */
    protected void resetListHeadFoot(Page page) {
        // A null page disables load-more. With now 3 and total 3, load-more is disabled; with now
        // 2 and total 3, it is enabled.
        if (page == null) {
            getListView().setPullLoadEnable(false);
        } else {
            int now = page.getNowPage();
            int total = page.getTotalPage();
            if (now >= total) {
                getListView().setPullLoadEnable(false);
            } else {
                getListView().setPullLoadEnable(true);
            }
        }
    }

    /**
     * 更新ListView
     */
    protected void updateListView(List<T> datas) {
        mAdapter.setDatas(datas);
        mAdapter.notifyDataSetChanged();
        resetListHeadFoot(mPage);
        resetShowEmpty();
    }

    protected abstract XListView getListView();

    protected abstract void resetShowEmpty();

    protected abstract void requestData(int nextPageNum, int pageSize) throws Exception;

    @Override
    public void onRefresh() {
        try {
            // 刷新时从第一页重新请求
            if (mPage != null) {
                // A refresh always restarts from page 1. updateList then sees page 1 and replaces
                // the data instead of appending.
                requestData(1, mPage.getPageSize());
            } else {
                requestData(1, PAGE_SIZE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        try {
            // The next page number comes from the page recorded by the last updateList call.
            requestData(mPage.getNowPage() + 1, mPage.getPageSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新列表数据
     *
     * @param page
     * @param datas
     */
    protected void updateList(Page page, List<T> datas) {
        // A null page or page 1 clears the stored list, so a refresh replaces the data instead of
        // appending to it.
        if (null == page || 1 == page.getNowPage()) {
            setDatas(null);
        }
        if (getDatas() == null) {
            setDatas(datas);
        } else {
            // Later pages are appended to the list object that was first passed in, so that list
            // stays owned by this fragment.
            getDatas().addAll(datas);
        }
        // 更新列表
        updateListView(getDatas());
        mPage = page;
        // updateListView reset the footer from the previous mPage, so it is reset again here with
        // the page just received.
        resetListHeadFoot(mPage);
        stopLoad();
    }

    protected List<T> getDatas() {
        return mDatas;
    }

    protected void setDatas(List<T> datas) {
        this.mDatas = datas;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // SCROLL_STATE_FLING is the only state that reaches the else branch, so images pause only
        // during a fling. Both calls affect only requests tagged with this activity.
        Picasso picasso = Picasso.with(getActivity());
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            picasso.resumeTag(getActivity());
        } else {
            picasso.pauseTag(getActivity());
        }
    }
}
