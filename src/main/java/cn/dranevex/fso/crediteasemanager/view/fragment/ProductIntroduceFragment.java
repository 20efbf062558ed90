/*
 * Shows a paged list of product introductions in one of two modes: filtered by a category chosen
 * from a popup, or, when the arguments carry typeId 30, fixed to that type with its own title. In
 * filtered mode, onResume fetches the category list first, and its success handler builds the
 * popup and calls onRefresh. Fixed mode calls onRefresh directly from initViews. Each page's rows
 * are copied into mProductIntroduceList so that a click can open the detail screen. A receiver
 * registered in initViews and released in onDestroy writes a changed comment count back into the
 * last clicked row.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseActivity;
import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.DebugUtil;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.ProductIntroduceListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.ProductIntroduceTypeBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductIntroduce;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductIntroduceType;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.ProductIntroduceListParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.UidOnlyRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DensityUtil;
import cn.dranevex.fso.crediteasemanager.util.DoubleUtils;
import cn.dranevex.fso.crediteasemanager.view.ProductIntroduceDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.ProductIntroduceAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.ProductIntroduceTypeAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;
import cn.dranevex.fso.crediteasemanager.widget.MyListPopupWindow;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class ProductIntroduceFragment extends XListFragment<ProductIntroduce> implements
        View.OnClickListener, MyListPopupWindow.OnRightListItemClcikListener,
        AdapterView.OnItemClickListener {
    @ViewInject(R.id.product_introduce_list_listView)
    private XListView mListView;
    @ViewInject(R.id.product_introduce_empty_panel)
    private View mEmptyPanle;
    /**
     * Read from the fragment arguments; 30 selects fixed mode, and without arguments it stays 0,
     * so filtered mode is used.
     */
    private int typeId;
    private int productId;

    /**
     * Class id sent with every list request; the starting 0 matches the "all" entry appended to
     * the type list, and choosing a popup row replaces it.
     */
    private int mType = 0;
    private ProductIntroduceTypeAdapter mTypeAdapter;
    private MyListPopupWindow popupwindow;
    /**
     * Index into mProductIntroduceList of the row last opened, or -1 before any click; the
     * receiver ignores it when it is out of range.
     */
    private int productListSelectPosition = -1;
    /**
     * Local copy of every loaded row in server order, cleared when page 1 arrives, so a list
     * position can be mapped back to its item.
     */
    private List<ProductIntroduce> mProductIntroduceList = new ArrayList<ProductIntroduce>();
    /**
     * Server categories followed by the synthetic "all" entry; it stays empty after a failed
     * request, so the next onResume asks again.
     */
    private List<ProductIntroduceType> mProductTypeList = new ArrayList<ProductIntroduceType>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The category list is fetched only while it is still empty, so later resumes skip the
        // request.
        if (mProductTypeList.isEmpty()) {
            if (!isDragonList()) {
                requestProductIntroduceType();
            }
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        getActivity().unregisterReceiver(CommentCountChangeReceiver);
    }
    @Override
    protected int getRootViewResId() {
        return R.layout.layout_frg_product_introduce;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mListView.setOnItemClickListener(this);
        // Registered here and unregistered in onDestroy, so a COMMENT_COUNT_CHANGE_BROADCAST that
        // arrives while the fragment exists updates the selected row.
        getActivity().registerReceiver(CommentCountChangeReceiver,new IntentFilter("COMMENT_COUNT_CHANGE_BROADCAST"));
        // The arguments must be read before the mode check below, because isDragonList depends on
        // typeId.
        getIntentData();
        if (isDragonList()) {
            ((BaseActivity) getActivity()).setTitleBarType(
                    TitleBarType.TITLE_DEFAULT);
            getActivity().setTitle(R.string.product_introduction_dragon_list_history);
            // Fixed mode filters by its own type id and loads at once, because it never waits for
            // the category request.
            mType = typeId;
            ((ProductIntroduceAdapter) mAdapter).setDragonList(true);
            onRefresh();
        }
    }

    private void getIntentData() {
        Bundle bundle = getArguments();
        if( bundle != null ){
            // A missing key defaults to -1, which is not 30, so filtered mode is chosen.
            typeId = getArguments().getInt("typeId", -1);
            productId = getArguments().getInt("productId", -1);
        }
    }
    /**
     * Shows the empty panel whenever the given list is null or empty and hides it otherwise; this
     * does the work that resetShowEmpty leaves undone.
     */
    @Override
    protected void updateListView( List<ProductIntroduce> datas ){
        mAdapter.setDatas( datas );
        mAdapter.notifyDataSetChanged();
        if( datas != null && !datas.isEmpty() ){
            mEmptyPanle.setVisibility(View.GONE);
        }else{
            mEmptyPanle.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void requestData( final int startPage, final int pageSize) throws Exception {
        User user = SampleApplicationLike.getUserMediator()
                .getUser();
        // Passed to ProductIntroduceListParamMaker in this order: user id, class id, page number,
        // a fixed count of 8, and -1.
        Object [] params = new Object[] {
                user.getUid(), mType, startPage, 8, -1
        };
        InvokerCallBack<String> callback = new InvokerCallBack<String>() {

            @Override
            public void notifySuccess(String data) {
                ProductIntroduceListBean bean = JSON.parseObject(data,
                        ProductIntroduceListBean.class);

                // Page 1 means a fresh load, so earlier rows are dropped before the new ones are
                // appended; later pages extend the list.
                if (1 == startPage) {
                    mProductIntroduceList.clear();
                }
                if (bean != null && bean.getValue() != null) {
                    mProductIntroduceList.addAll(bean.getValue());
                }

                // updateList is called only when the response carries both page info and values.
                if (bean != null && bean.getPage() != null
                        && bean.getValue() != null) {
                    updateList( bean.getPage(), bean.getValue() );
                }
            }

            @Override
            public void notifyFailed(int errorCode, String message) {
                DebugUtil.logD(message);
                // A failure is only logged before stopLoad runs; rows that are already loaded are
                // kept.
                stopLoad();
            }
        };

        HttpPresenter.getInstance()
                .setShowLoading( true )
                .setShowPromptDialog(true)
                .loadDatas( getActivity(), HTTPInterface.getProductIntroduceListUrl(),
                        new ProductIntroduceListParamMaker(), null, callback, params );
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        if (!DoubleUtils.isFastDoubleClick()) {
            // the list has a header row, so shift back by one
            productListSelectPosition = position - 1;
            // Example: tapping list position 3 selects index 2, and the stored index lets the
            // receiver update that row later.
            gotoProductIntroduceDetailActivity( mProductIntroduceList.get(productListSelectPosition) );
        }

    }
    @Override
    protected XListAdapter<ProductIntroduce> newAdapterInstance() {
        return new ProductIntroduceAdapter( getActivity(), null );
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected void resetShowEmpty() {
        // DO NOTHING!

    }

    private void requestProductIntroduceType(){
        User user = SampleApplicationLike.getUserMediator().getUser();
        BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
        // An exception thrown while starting the request is printed and swallowed, which leaves
        // the type list empty.
        try {
            presenter.loadDatas( getActivity(), HTTPInterface.getProductIntroduceTypeUrl(),
                    new UidOnlyRequestParamMaker(), null, new InvokerCallBack<String>() {

                        @Override
                        public void notifySuccess(String data) {
                            ProductIntroduceTypeBean bean = JSON.parseObject(data ,
                                    ProductIntroduceTypeBean.class);
                            // The order matters: the list must be filled before the popup adapter
                            // is built on it, and the first page loads only after that.
                            setAllProductTypeList(bean);
                            setTypePopupWindowView();
                            onRefresh();
                        }

                        // A failed type request does nothing, so no popup is built and the product
                        // list is not loaded until a later onResume retries.
                        @Override
                        public void notifyFailed(int errorCode, String message) {
                        }
                    }, user.getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // The popup exists only after the type request succeeds, and fixed mode never shows it.
        if (!isDragonList() && popupwindow != null) {
            popupwindow.showAsDropDown(v, 0, 0);
        }
    }

    /**
     * Adds up each server category's count into a trailing "all" entry with class id 0. Example:
     * counts of 3 and 5 give an entry with count 8, listed last in the popup.
     */
    private void setAllProductTypeList( ProductIntroduceTypeBean bean ){
        mProductTypeList.addAll( bean.getValue() );
        int totalCount = 0;
        if( mProductTypeList != null && mProductTypeList.size() > 0 ){
            for( int i = 0; i < mProductTypeList.size() ; ++i ){
                totalCount += mProductTypeList.get( i ).getClassCount();
            }
        }
        ProductIntroduceType mAllProductIntroduceType = new ProductIntroduceType();
        mAllProductIntroduceType.setClassName("全部");
        mAllProductIntroduceType.setClassCount(totalCount);
        mAllProductIntroduceType.setClassId(0);
        mProductTypeList.add(mAllProductIntroduceType);
    }
    private void setTypePopupWindowView() {
        mTypeAdapter = new ProductIntroduceTypeAdapter(getActivity(),
                mProductTypeList);
        popupwindow = new MyListPopupWindow(getActivity(), null, mTypeAdapter);
        popupwindow.setPopupWindowBackgroundNull();
        popupwindow.setWidth(DensityUtil.dip2px(100));
        popupwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setOnRightListItemClcikListener(this);
    }
    @Override
    public void rightListItemClcik(AdapterView<?> adapterView, View view,
                                   int position, long arg3) {

        // The popup adapter is built on mProductTypeList itself, so the clicked position indexes
        // it directly; the last row gives class id 0.
        mType = mProductTypeList.get(position).getClassId();
        popupwindow.dismissPopupWindow();
        onRefresh();

    }

    /**
     * The extras name the product and its current comment count, and typeId tells the detail
     * screen which mode opened it: 30 for the fixed list, -1 otherwise.
     */
    private void gotoProductIntroduceDetailActivity(ProductIntroduce productIntroduce) {
        Intent intent = new Intent(getActivity(),
                ProductIntroduceDetailActivity.class);
        if( productIntroduce != null ){
            intent.putExtra("productId", productIntroduce.getProductId());
            intent.putExtra("comment_count", productIntroduce.getCommentCount());
        }
        if (isDragonList()) {
            intent.putExtra("typeId", 30);
        } else {
            intent.putExtra("typeId", -1);
        }
        startActivity(intent);
    }
    public boolean isDragonList() {
        return typeId == 30;
    }
    private BroadcastReceiver CommentCountChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Guards against the case where nothing is selected yet and against a refresh that
            // left fewer rows than the stored index.
            if (productListSelectPosition < 0 || productListSelectPosition >= mProductIntroduceList.size()) {
                return;
            }
            ProductIntroduce productIntroduce = mProductIntroduceList.get( productListSelectPosition );
            // Without a COMMENT_COUNT extra the current count is kept, so the row only redraws.
            int commentCount = intent.getIntExtra( "COMMENT_COUNT", productIntroduce.getCommentCount());
            productIntroduce.setCommentCount(commentCount);
            mAdapter.notifyDataSetChanged();
        }
    };
}
