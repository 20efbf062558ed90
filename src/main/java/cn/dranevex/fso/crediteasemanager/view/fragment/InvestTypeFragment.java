/*
 * Shows one customer's investment products of a single type, with a summary header above the list.
 * The product type is read from the `invest_type` argument and the summary from the `InvestSurvey`
 * argument. Loading is lazy: `initViews` sets `isPrepared`, `setUserVisibleHint` sets `isVisible`,
 * and `lazyLoad` acts only once both are true. It then either redraws the cached list or calls
 * `requestInvestTypeData`, which resets the selection and adapter, refreshes, and redraws the
 * header. The `requestData` callback appends each page to `investProductList` and, for insurance,
 * splits the client count into held and surrendered totals.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.InvestListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestProduct;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestSurvey;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.InvestListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.MoneyUtils;
import cn.dranevex.fso.crediteasemanager.util.NumberUtils;
import cn.dranevex.fso.crediteasemanager.view.InvestDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.InvestAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class InvestTypeFragment extends XListFragment<InvestProduct> {

    @Bind(R.id.invest_list_xListView)
    public XListView mListView;
    @Bind(R.id.rmb_amount)
    public View rmbAmountView;
    @Bind(R.id.invest_custom_info)
    public View investCustomInfo;
    @Bind(R.id.total_custom_num)
    public TextView investCustomNumInfo;
    @Bind(R.id.total_custom_num_desc)
    public TextView investCustomNumDescInfo;
    @Bind(R.id.total_active_custom_num)
    public TextView investCustomMoneyInfo;
    @Bind(R.id.total_active_custom_num_unit)
    public TextView investCustomMoneyInfoUnit;
    @Bind(R.id.total_active_custom_num_desc)
    public TextView investCustomMoneyDescInfo;
    @Bind(R.id.new_invest_money_other)
    public View otherMoneyView;
    @Bind(R.id.total_money_view)
    public View totalMoneyView;
    @Bind(R.id.invest_empty_id)
    public View emptyView;

    @Bind(R.id.invest_baoxian)
    public View invest_baoxian;
    @Bind(R.id.invest_baoxian_account_layout)
    public View accountLayout;
    @Bind(R.id.invest_baoxian_un_account_layout)
    public View unAccountLayout;
    @Bind(R.id.invest_baoxian_account_count)
    public TextView accountCount;
    @Bind(R.id.invest_baoxian_un_account_count)
    public TextView unAccountCount;
    @Bind(R.id.invest_baoxian_account)
    public View account;
    @Bind(R.id.invest_baoxian_un_account)
    public View unAccount;

    /**
     * Same instance as the base class's `mAdapter`. This typed copy lets item clicks fetch
     * `InvestProduct` items.
     */
    private InvestAdapter mInvestAdapter;
    private InvestSurvey mInvestSurvey;
    /**
     * Current product type. Its code is sent with every request and picks the header layout in
     * `setInvestInfoView`.
     */
    private Constants.InvestType mtype;
    /**
     * Insurance sub-filter. It is also sent on every request, and defaults to held policies.
     */
    private Constants.InvestBaoxianType mBaoxianType = Constants.InvestBaoxianType.HAVE_ACCOUNT;//保险 持有的种类

    /**
     * Products gathered across loaded pages. Page 1 clears it, later pages append, and `lazyLoad`
     * reuses it instead of calling the network again.
     */
    private List<InvestProduct> investProductList = new ArrayList<>();
    /**
     * Counts shown on the two insurance toggles. They are filled by the request callback and
     * redrawn by `setInvestInfoView`.
     */
    private int baoxianHaveAccount = 0;
    private int baoxianNoAccount = 0;

    @Override
    protected void initViews() {
        // The base class runs first, so the bound views used below are in place before listeners
        // are attached.
        super.initViews();
        mInvestSurvey = getInvestSurveyData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to code 1. The code is then turned into the enum by
            // `Constants.InvestType.valueOf`.
            int type = bundle.getInt("invest_type", 1);
            mtype = Constants.InvestType.valueOf(type);
        } else {
            mtype = Constants.InvestType.P2P;
        }
        accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击已经持有的
                if (accountLayout.isSelected() == false) {
                    recetSelected(Constants.InvestBaoxianType.HAVE_ACCOUNT);
                    requestInvestTypeData(Constants.InvestType.BAOXIAN, Constants.InvestBaoxianType.HAVE_ACCOUNT);
                }
            }
        });
        unAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击退保
                if (unAccountLayout.isSelected() == false) {
                    recetSelected(Constants.InvestBaoxianType.UN_HAVE_ACCOUNT);
                    requestInvestTypeData(Constants.InvestType.BAOXIAN, Constants.InvestBaoxianType.UN_HAVE_ACCOUNT);
                }
            }
        });
        // `isPrepared` is set only after the listeners exist. The following `lazyLoad` therefore
        // loads only if the page is already visible; otherwise `setUserVisibleHint` triggers it
        // later.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Flips the outer layouts and their inner views together, so exactly one of the two insurance
     * tabs is ever shown as selected.
     */
    private void recetSelected(Constants.InvestBaoxianType type) {
        if (type.equals(Constants.InvestBaoxianType.HAVE_ACCOUNT)) {
            accountLayout.setSelected(true);
            unAccountLayout.setSelected(false);
            account.setSelected(true);
            unAccount.setSelected(false);
        } else {
            accountLayout.setSelected(false);
            unAccountLayout.setSelected(true);
            account.setSelected(false);
            unAccount.setSelected(true);
        }
    }


    /**
     * Returns null when there are no arguments or no stored survey. Header code checks for this
     * and skips the survey fields.
     */
    private InvestSurvey getInvestSurveyData() {
        Bundle bundle = getArguments();
        InvestSurvey investSurvey = null;
        if (bundle != null) {
            investSurvey = (InvestSurvey) bundle.getSerializable("InvestSurvey");
        }
        return investSurvey;
    }

    /**
     * A null sub-filter falls back to `HAVE_ACCOUNT`. The adapter is switched before `onRefresh`,
     * so rows from the new request are drawn for the new type. The header is redrawn afterwards
     * with the counts cached from the last response.
     */
    public void requestInvestTypeData(Constants.InvestType type, Constants.InvestBaoxianType baoxianType) {
        if (baoxianType == null) {
            mBaoxianType = Constants.InvestBaoxianType.HAVE_ACCOUNT;
        } else {
            mBaoxianType = baoxianType;
        }
        recetSelected(mBaoxianType);
        this.mtype = type;
        ((InvestAdapter) mAdapter).changeInvestType(mtype, mBaoxianType);
        onRefresh();
        setInvestInfoView();
    }


    @Override
    protected void resetShowEmpty() {
        // With no adapter items, the list is hidden and the empty placeholder is shown; otherwise
        // the reverse.
        if (mAdapter.getCount() < 1) {
            mListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected XListAdapter<InvestProduct> newAdapterInstance() {
        // Captures `mtype` and `mBaoxianType` as they are at creation time. Later switches reach
        // the adapter through `changeInvestType`.
        mInvestAdapter = new InvestAdapter(getActivity(), mtype, mBaoxianType);
        return mInvestAdapter;
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.layout_frg_invest_list;
    }

    @OnItemClick(R.id.invest_list_xListView)
    public synchronized void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), InvestDetailActivity.class);
        intent.putExtra("INVEST_ITEM", mInvestAdapter.getItem(position - 1));
        intent.putExtra("INVEST_ITEM_TYPE", mtype.getCode());
        getActivity().startActivity(intent);
    }

    @Override
    protected void requestData(final int startPage, int pageSize) throws Exception {
        final User user = SampleApplicationLike.getUserMediator().getUser();
        // Parameter order is uid, page number, a fixed page size of 10, type code and sub-filter
        // code. The `pageSize` argument is not used.
        final Object[] params = {user.getUid(), startPage, 10, mtype.getCode(), mBaoxianType.getCode()};
        InvokerCallBack<String> callback = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String result) {
                // A first-page response replaces the cache instead of adding to it, so
                // pull-to-refresh does not duplicate rows.
                if (startPage == 1) {
                    investProductList.clear();
                }
                // The raw JSON is reshaped for the current type before fastjson parses it into
                // `InvestListBean`.
                String newresult = InvestListBean.changeList2InvestTypeList(mtype, result);
                InvestListBean bean = JSON.parseObject(newresult, InvestListBean.class);
                if (mtype.equals(Constants.InvestType.BAOXIAN) && bean != null && null != bean.getPage()) {
                    int totalCount = bean.getPage().getDataCount();
                    //用保险全总额 - 均value数
                    int otherCount = null == mInvestSurvey ? 0 : Integer.parseInt(mInvestSurvey.getClientInsuranceCount()) - totalCount;
                    otherCount = otherCount < 0 ? 0 : otherCount;
                    // The response total belongs to whichever tab was requested. Example: on the
                    // surrendered tab with 5 results and survey 12, surrendered = 5 and held = 7.
                    if (mBaoxianType.equals(Constants.InvestBaoxianType.HAVE_ACCOUNT)) {
                        baoxianHaveAccount = totalCount;
                        baoxianNoAccount = otherCount;
                        accountCount.setText(totalCount + "人");
                        unAccountCount.setText(otherCount + "人");
                    } else {
                        baoxianHaveAccount = otherCount;
                        baoxianNoAccount = totalCount;
                        unAccountCount.setText(totalCount + "人");
                        accountCount.setText(otherCount + "人");
                    }
                }
                // Rows are added only when both page info and value are present. `haveLoadData` is
                // still set on every success, so `lazyLoad` will not request again after an empty
                // or unparsable reply.
                if (bean != null && null != bean.getPage() && null != bean.getValue()) {
                    investProductList.addAll(bean.getValue().getList());
                    updateList(bean.getPage(), bean.getValue().getList());
                }
                haveLoadData = true;
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                DebugUtil.logD(errorMessage);
                // On failure the loading state is stopped and `haveLoadData` stays false. The next
                // `lazyLoad` will then try the request again.
                stopLoad();
            }
        };
        // The request shows a loading indicator and prompt dialogs while it runs against the asset
        // list URL.
        HttpPresenter.getInstance().setShowLoading(true)
                .setShowPromptDialog(true)
                .loadDatas(getActivity(), HTTPInterface.getAssetListUrl(),
                        new InvestListRequestParamMaker(), null, callback, params);
    }

    /**
     * Shows the insurance toggle only for `BAOXIAN`, using the counts cached from the last
     * response. Header numbers are filled only when a survey was passed in.
     */
    private void setInvestInfoView() {
        if (mtype.equals(Constants.InvestType.BAOXIAN)) {
            invest_baoxian.setVisibility(View.VISIBLE);
            recetSelected(mBaoxianType);
            accountCount.setText(baoxianHaveAccount + "人");
            unAccountCount.setText(baoxianNoAccount + "人");
        } else {
            invest_baoxian.setVisibility(View.GONE);
        }
        if (null != mInvestSurvey) {
            switch (mtype) {
                case P2P:
                    investCustomNumDescInfo.setText(getActivity().getString(R.string.invest_p2p_total_custom));
                    investCustomMoneyDescInfo.setText(getActivity().getString(R.string.invest_p2p_total_custom_mongy));
                    investCustomNumInfo.setText(mInvestSurvey.getClientPtpInvestCount());
                    // P2P amounts are converted from yuan to wan yuan, to match the "万元" unit set
                    // below. Insurance and 宜农贷 show the raw amount with "元".
                    investCustomMoneyInfo.setText(NumberUtils.formatYuanToWanYuan(mInvestSurvey.getPtpInvestAmount()));
                    otherMoneyView.setVisibility(View.GONE);
                    investCustomMoneyInfoUnit.setText("万元");
                    totalMoneyView.setOnClickListener(null);
                    break;
                //创新产品
                case NEWPRODUCT:
                    investCustomNumDescInfo.setText(getActivity().getString(R.string.invest_new_total_custom));
                    investCustomMoneyDescInfo.setText(getActivity().getString(R.string.invest_new_total_custom_mongy));
                    investCustomNumInfo.setText(mInvestSurvey.getClientInnovateInvestCount());
                    investCustomMoneyInfo.setText(NumberUtils.formatYuanToWanYuan(mInvestSurvey.getFirstInnovateInvestAmountKeyValue()));
                    investCustomMoneyInfoUnit.setText(MoneyUtils.getMoneyUnitPerWan(mInvestSurvey.getFirstInnovateInvestAmountKey().intValue()));
                    // The extra-amount marker and the detail dialog appear only when the survey
                    // lists more than one innovative-product amount. With one or none, this branch
                    // leaves both as they were.
                    if (null != mInvestSurvey.getInnovateInvestAmount() && mInvestSurvey.getInnovateInvestAmount().size() > 1) {
                        otherMoneyView.setVisibility(View.VISIBLE);
                        totalMoneyView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                MyTipsDialog.showMoneyDetailDialog(getActivity(), mInvestSurvey.getAllInnovateInvestAmountKeyValue());
                            }
                        });
                    }
                    break;
                //保险产品
                case BAOXIAN:
                    investCustomNumDescInfo.setText(getActivity().getString(R.string.invest_baoxian_total_custom));
                    investCustomMoneyDescInfo.setText(getActivity().getString(R.string.invest_baoxian_total_custom_mongy));
                    investCustomNumInfo.setText(mInvestSurvey.getClientInsuranceCount());
                    investCustomMoneyInfo.setText(mInvestSurvey.getClientInsuranceAmount());
                    investCustomMoneyInfoUnit.setText("元");
                    otherMoneyView.setVisibility(View.GONE);
                    totalMoneyView.setOnClickListener(null);
                    break;
                case YINONGDAI:
                    investCustomNumDescInfo.setText(getActivity().getString(R.string.invest_ynd_total_custom));
                    investCustomMoneyDescInfo.setText(getActivity().getString(R.string.invest_ynd_total_custom_mongy));
                    investCustomNumInfo.setText(mInvestSurvey.getClientYndCount());
                    investCustomMoneyInfo.setText(mInvestSurvey.getClientYndAmount());
                    investCustomMoneyInfoUnit.setText("元");
                    otherMoneyView.setVisibility(View.GONE);
                    totalMoneyView.setOnClickListener(null);
                    break;
                default:
                    break;
            }
        }
    }



    /**
     * Tracks the user-visible hint. `lazyLoad` requires it to be true.
     */
    protected boolean isVisible;//如果false，说明界面不可见，不加载数据
    protected boolean haveLoadData;//是否已加载过数据
    private boolean isPrepared;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }


    protected void onInvisible() {
    }


    /**
     * Loads nothing until the views are prepared and the page is visible. If products are cached
     * or a request already succeeded, it only redraws; otherwise it starts a request for the
     * current type and sub-filter.
     */
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        if ((null != investProductList && investProductList.size() > 0) || haveLoadData) { //有了数据就不需要进行下面网络数据的请求了
            updateListView(investProductList);
            setInvestInfoView();
        } else {
            try {
                requestInvestTypeData(mtype, mBaoxianType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}
