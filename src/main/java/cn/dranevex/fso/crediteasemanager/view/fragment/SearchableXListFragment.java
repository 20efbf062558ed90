/*
 * Overrides the XListFragment hooks without behavior: the layout id is 0, the list view and
 * adapter are null, and no request or empty-state work is done.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.markmao.pulltorefresh.widget.XListView;

public class SearchableXListFragment extends XListFragment {
    @Override
    protected int getRootViewResId() {
        return 0;
    }

    @Override
    protected XListView getListView() {
        return null;
    }

    @Override
    protected XListAdapter newAdapterInstance() {
        return null;
    }

    @Override
    protected void resetShowEmpty() {
    }

    @Override
    protected void requestData(final int startPage, final int pageSize)throws Exception {

    }

}
