/*
 * Shows a read-only list of InfoDiscloureDetail rows taken from an InfoDiscloure passed in the
 * fragment arguments, with no network paging. onCreate stores the argument, and initViews fills
 * the product name and hands the detail list to updateListView, which swaps between the list and
 * an empty panel. Tapping a row downloads that row's PDF on a background thread behind a progress
 * dialog and then opens MyPDFActivity. The arrow view opens InfoDiscloureContactListActivity with
 * the same InfoDiscloure.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.iamgecache.AsyncPDFLoader;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InfoDiscloure;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InfoDiscloureDetail;
import cn.dranevex.fso.crediteasemanager.util.DoubleUtils;
import cn.dranevex.fso.crediteasemanager.view.InfoDiscloureContactListActivity;
import cn.dranevex.fso.crediteasemanager.view.MyPDFActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.InfoDiscloureDetailListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;
import cn.dranevex.fso.crediteasemanager.widget.MCProgress;

import com.markmao.pulltorefresh.widget.XListView;

import java.util.List;

public class InfoDiscloureListFragment extends XListFragment<InfoDiscloureDetail> implements AdapterView.OnItemClickListener {

    @Bind(R.id.info_discloure_name)
    public TextView productNameTv;
    @Bind(R.id.info_discloure_list_xListView)
    public XListView mListView;
    @Bind(R.id.appoint_empty_panel)
    public View mEmptyPanle;
    @Bind(R.id.arrow_iamge)
    public View arrowView;
    @Bind(R.id.discloure_custom_list_sepr)
    public View seprView;
    private InfoDiscloure mInfoDiscloure;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            mInfoDiscloure = (InfoDiscloure) args.getSerializable("info_discloure");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Both pulls are off because the whole list arrives with the argument, and requestData
        // fetches nothing.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        mListView.setOnItemClickListener(this);
        if (mInfoDiscloure != null) {
            productNameTv.setText(mInfoDiscloure.getProduct());
            updateListView(mInfoDiscloure.getList());
        }
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InfoDiscloureListFragment.this.getActivity(), InfoDiscloureContactListActivity.class);
                Bundle bundle = new Bundle();
                // The same key and object this fragment was given are passed on, so the contact
                // screen receives the whole InfoDiscloure.
                bundle.putSerializable("info_discloure", mInfoDiscloure);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Null and an empty list are treated alike: the adapter still receives the value, and the
     * empty panel takes the list view's place.
     */
    @Override
    protected void updateListView(List<InfoDiscloureDetail> datas) {
        mAdapter.setDatas(datas);
        mAdapter.notifyDataSetChanged();
        if (datas == null || datas.isEmpty()) {
            mEmptyPanle.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mEmptyPanle.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected XListAdapter<InfoDiscloureDetail> newAdapterInstance() {
        return new InfoDiscloureDetailListAdapter(this);
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.layout_frg_info_discloure_list;
    }

    @Override
    protected void resetShowEmpty() {

    }

    @Override
    protected void requestData(int nowPage, int pageSize) throws Exception {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!DoubleUtils.isFastDoubleClick()) {
            // The click position is one higher than the list index, so position 1 reads element 0;
            // the URL comes from mInfoDiscloure's list, the same list initViews gave the adapter.
            String url = mInfoDiscloure.getList().get(position - 1).getUrl();
            downloadPdf(url);
        }
    }

    private void downloadPdf(final String url) {
        // The dialog is created on the UI thread before the worker starts, and is handed to
        // AsyncPDFLoader together with the URL.
        final Dialog progressDialog = MCProgress.showDialog(getActivity());
        new Thread(new Runnable() {
            @Override
            public void run() {
                AsyncPDFLoader.loadFileFromUrl(url, progressDialog, new AsyncPDFLoader.PDFListener() {
                    @Override
                    public void gotoPDFACtivity(String filePath) {
                        // The download can finish after the fragment has left its activity;
                        // getActivity then returns null and no viewer is opened.
                        Activity activity = InfoDiscloureListFragment.this.getActivity();
                        if (activity == null) {
                            return;
                        }
                        Intent intent = new Intent(activity, MyPDFActivity.class);
                        intent.setAction(Intent.ACTION_VIEW);
                        // The viewer gets the downloaded file's local path, a fixed display title,
                        // the loader's water text and the constant count 2.
                        intent.putExtra("buffer", filePath);
                        intent.putExtra("pdf_name", "披露详情");
                        intent.putExtra("water_text", AsyncPDFLoader.getWaterText());
                        intent.putExtra("pdf_water_count", 2);
                        activity.startActivity(intent);
                    }
                });
            }
        }).start();
    }
}
