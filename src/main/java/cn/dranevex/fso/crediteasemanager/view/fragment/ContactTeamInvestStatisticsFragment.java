/*
 * Shows a contact's investment holdings, grouped by product kind. initViews sends one HTTP request
 * with the logged-in user's uid and the contact's ecif id, which comes from the fragment
 * arguments. The success callback parses the JSON into an InvestAssetBean, and resetViews rebuilds
 * mInvestContainer from it. Up to four groups are added in a fixed order: the PTP list, the
 * asset-new list, the insurance list and the ynd list. Each group is an inflated header plus one
 * row per product, built by resetInvestProductView. When the bean reports an empty asset value,
 * only the empty view is shown.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.InvestAssetBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestProduct;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.ContactInvestAssetRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.MoneyUtils;
import cn.dranevex.fso.crediteasemanager.util.NumberUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.view.InvestDetailActivity;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 联系人详情-团队、投资统计
 */
public class ContactTeamInvestStatisticsFragment extends BaseFragment {
    /**
     * Root layout; it must contain both ids bound below, because the ViewBinder requires each of
     * them to be present.
     */
    private static final int LAYOUT_RES_ID = R.layout.layout_frg_contact_team_invest_statistics;
    /**
     * Holds the group views added by resetViews; it is visible only when the response carries
     * asset data.
     */
    @Bind(R.id.contact_team_invest_group_container_id)
    public LinearLayout mInvestContainer;
    /**
     * Empty-state view; resetViews always toggles it opposite to mInvestContainer, so exactly one
     * of the two is visible after a successful response.
     */
    @Bind(R.id.contact_team_invest_empty_id)
    public LinearLayout mInvestEmpty;

    @Override
    protected void initRootView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root is not attached to any container at this point.
        mRootView = inflater.inflate(LAYOUT_RES_ID, null);
    }

    @Override
    protected void initViews() {
        // Any exception thrown while building or sending the request is only printed, which leaves
        // both views in the layout's initial state.
        try {
            requestData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestData() throws Exception {
        // The presenter is told to show a loading indicator and a prompt dialog for this request.
        BaseHttpPresenter<String> httpInstance = HttpPresenter.getInstance().setShowLoading(true).
                setShowPromptDialog(true);

        // Requires a logged-in user; its uid becomes the first request parameter.
        User user = SampleApplicationLike.getUserMediator().getUser();

        // Passed to loadDatas as varargs in this order: uid, then ecif id. The ecif id is null
        // when the fragment has no arguments.
        Object[] params = new Object[2];
        params[0] = user.getUid();
        params[1] = getContactEcifId();

        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String datas) {
                // The whole response body is parsed into the bean; resetViews then reads all of
                // its data through bean.getValue().
                InvestAssetBean bean = JSONObject.parseObject(datas, InvestAssetBean.class);
                resetViews(bean);
            }

            @Override
            public void notifyFailed(int errorCode, String errorMessage) {
                // A failure is only logged, so the screen keeps what it showed before; neither the
                // empty view nor any group changes.
                DebugUtil.logD(errorMessage);
            }
        };

        httpInstance.loadDatas(getActivity(), HTTPInterface.getContactInvestAssetUrl(), new
                ContactInvestAssetRequestParamMaker(), null, callBack, params);
    }

    /**
     * Rebuilds the whole group list from one response. Groups appear in a fixed order, and a group
     * is added only when its list is non-null and non-empty. For example, a bean with only
     * insurance and ynd products yields exactly two groups, in that order.
     */
    private void resetViews(final InvestAssetBean bean) {
        // Checked first, so an empty result hides the container without touching its existing
        // children.
        if (bean.getValue().isAssetValueEmpty()) {
            mInvestContainer.setVisibility(View.GONE);
            mInvestEmpty.setVisibility(View.VISIBLE);
            return;
        }

        mInvestContainer.setVisibility(View.VISIBLE);
        mInvestEmpty.setVisibility(View.GONE);
        // Removes the groups of a previous response, so that repeated successes do not stack
        // duplicate groups.
        if (mInvestContainer.getChildCount() > 0) {
            mInvestContainer.removeAllViews();
        }

        // Reused for each group; every branch inflates a fresh layout_contact_team_invest_group
        // into it.
        ViewGroup viewGroup;
        List<InvestProduct> p2pList = bean.getValue().getPtpList();
        if (p2pList != null && !p2pList.isEmpty()) {
            viewGroup = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout
                    .layout_contact_team_invest_group, null);
            // Only the PTP group hides its gap view. The later groups keep theirs, even when the
            // PTP list is empty and another group ends up first.
            viewGroup.findViewById(R.id.view_gap_id).setVisibility(View.GONE);
            ((TextView) viewGroup.findViewById(R.id.contact_invest_group_head_title_id)).setText(R.string
                    .invest_switcher_gudingshouyi_txt);
            ((TextView) viewGroup.findViewById(R.id.contact_invest_group_head_num_id)).setText(String
                    .format(getString(R.string.contact_invest_group_num_txt), bean.getValue().getPtpCount()));
            ((TextView) viewGroup.findViewById(R.id.contact_invest_group_head_title_money_id)).setText("共" +
                NumberUtils.formatYuanToWanYuan(bean.getValue().getPtpAssetSum().doubleValue()) + "万元");
            // The rows are added inside the group before the group itself joins the container.
            resetInvestProductView(p2pList, viewGroup);
            mInvestContainer.addView(viewGroup);
        }

        List<InvestProduct> inoList = bean.getValue().getAssetNewList();
        if (inoList != null && !inoList.isEmpty()) {
            viewGroup = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout
                    .layout_contact_team_invest_group, null);
            ((TextView) viewGroup.findViewById(R.id.contact_invest_group_head_title_id)).setText(R.string
                    .invest_switcher_chuangxintouzi_txt);
            ((TextView) viewGroup.findViewById(R.id.contact_invest_group_head_num_id)).setText(String
                    .format(getString(R.string.contact_invest_group_num_txt), bean.getValue().getAssetNewCount()));
            // When getAssetNewSum is null or holds at most one entry, the header shows only the
            // first amount and its unit. With two or more entries, for example three, it appends
            // "+..." and the header becomes clickable so that every amount can be listed.
            if (bean.getValue().getAssetNewSum() == null || bean.getValue().getAssetNewSum().size() <= 1) {
                ((TextView) viewGroup.findViewById(R.id.contact_invest_group_head_title_money_id)).setText("共" +
                        NumberUtils.formatYuanToWanYuan(bean.getValue().getFirstInnovateInvestAmountKeyValue()) +
                        MoneyUtils.getMoneyUnitPerWan(bean.getValue().getFirstInnovateInvestAmountKey().intValue()));
            } else {
                ((TextView) viewGroup.findViewById(R.id.contact_invest_group_head_title_money_id)).setText("共" +
                        NumberUtils.formatYuanToWanYuan(bean.getValue().getFirstInnovateInvestAmountKeyValue()) +
                        MoneyUtils.getMoneyUnitPerWan(bean.getValue().getFirstInnovateInvestAmountKey().intValue()) +
                        "+...");
                viewGroup.findViewById(R.id.contact_invest_group_head_title_money_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a dialog with all innovate amounts; the final bean is captured, so
                        // the click shows the same response that built the header.
                        MyTipsDialog.showMoneyDetailDialog(ContactTeamInvestStatisticsFragment.this.getActivity()
                                , bean.getValue().getAllInnovateInvestAmountKeyValue());
                    }
                });
            }
            resetInvestProductView(inoList, viewGroup);
            mInvestContainer.addView(viewGroup);
        }

        // Unlike the first two groups, the insurance sum is concatenated exactly as returned, with
        // no wan conversion, followed by the 元 suffix.
        List<InvestProduct> baoxianList = bean.getValue().getInsuranceList();
        if (baoxianList != null && !baoxianList.isEmpty()) {
            viewGroup = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout
                    .layout_contact_team_invest_group, null);
            ((TextView) viewGroup.findViewById(R.id.contact_invest_group_head_title_id)).setText(R.string
                    .invest_switcher_guoneibaoxian);
            ((TextView) viewGroup.findViewById(R.id.contact_invest_group_head_num_id)).setText(String
                    .format(getString(R.string.contact_invest_group_num_txt), bean.getValue().getInsuranceCount()));
            ((TextView) viewGroup.findViewById(R.id.contact_invest_group_head_title_money_id)).setText("共" + bean
                    .getValue().getInsuranceAssetSum() + "元");
            resetInvestProductView(baoxianList, viewGroup);
            mInvestContainer.addView(viewGroup);
        }

        // The ynd group uses contact_invest_group_ynd_num_txt filled with getYndFarmerCount
        // instead of the shared count string. Like the insurance group, it shows its sum
        // unconverted.
        List<InvestProduct> yndList = bean.getValue().getYnd();
        if (yndList != null && !yndList.isEmpty()) {
            viewGroup = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout
                    .layout_contact_team_invest_group, null);

            ((TextView) viewGroup.findViewById(R.id.contact_invest_group_head_title_id)).setText(R.string
                    .invest_switcher_gongyilicai_txt);
            ((TextView) viewGroup.findViewById(R.id.contact_invest_group_head_num_id)).setText(String
                    .format(getString(R.string.contact_invest_group_ynd_num_txt), bean.getValue()
                            .getYndFarmerCount()));
            ((TextView) viewGroup.findViewById(R.id.contact_invest_group_head_title_money_id)).setText("共" + bean
                    .getValue().getYndAssetSum() + "元");
            resetInvestProductView(yndList, viewGroup);
            mInvestContainer.addView(viewGroup);
        }


    }

    /**
     * Appends one row per product to groupView, in list order. The name and the first value and
     * description are always filled. When the third value is blank, the second column is hidden
     * and the second value and description move into the third slot. So a product that has only a
     * second value still shows it in the rightmost position.
     */
    @SuppressLint("InflateParams")
    private void resetInvestProductView(List<InvestProduct> investProducts, ViewGroup groupView) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        for (final InvestProduct investProductItem : investProducts) {
            View view = inflater.inflate(R.layout.layout_contact_team_invest_item, null);
            groupView.addView(view);
            ((TextView) view.findViewById(R.id.contact_invest_item_name_id)).setText(investProductItem
                    .getInvestProductName());
            ((TextView) view.findViewById(R.id.contact_invest_item_first_value_id)).setText(investProductItem
                    .getInvestProductFirstValue());
            ((TextView) view.findViewById(R.id.contact_invest_item_first_desc_id)).setText(investProductItem
                    .getInvestProductFirstDesc());
            TextView third_value_view = (TextView) view.findViewById(R.id.contact_invest_item_third_value_id);
            TextView third_desc_view = (TextView) view.findViewById(R.id.contact_invest_item_third_desc_id);
            TextView second_value_view = (TextView) view.findViewById(R.id.contact_invest_item_second_value_id);
            TextView second_desc_view = (TextView) view.findViewById(R.id.contact_invest_item_second_desc_id);
            // A blank third value selects the collapsed form, in which only two value columns
            // remain visible.
            if (StringUtils.isBlank(investProductItem.getInvestProductThirdValue())) {
                view.findViewById(R.id.contact_invest_item_second_view).setVisibility(View.GONE);
                third_value_view.setText(investProductItem.getInvestProductSecondValue());
                third_desc_view.setText(investProductItem.getInvestProductSecondDesc());
            } else {
                // Set explicitly in both branches, so each row's visibility follows its own
                // product only.
                view.findViewById(R.id.contact_invest_item_second_view).setVisibility(View.VISIBLE);
                third_value_view.setText(investProductItem.getInvestProductThirdValue());
                third_desc_view.setText(investProductItem.getInvestProductThirdDesc());
                second_value_view.setText(investProductItem.getInvestProductSecondValue());
                second_desc_view.setText(investProductItem.getInvestProductSecondDesc());
            }

        }
    }

    /**
     * Passes the product to InvestDetailActivity under the INVEST_ITEM extra. This putExtra
     * overload requires InvestProduct to be Serializable or Parcelable.
     */
    private void gotoInvestDetailActivity(InvestProduct investProduct) {
        Intent intent = new Intent(getActivity(), InvestDetailActivity.class);
        intent.putExtra("INVEST_ITEM", investProduct);
        startActivity(intent);
    }

    /**
     * Reads the ContactWithID stored under the contact_detail argument and returns its ecif id, or
     * null when the fragment was created without arguments.
     */
    private String getContactEcifId() {
        String ecifId = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            ContactWithID detail = (ContactWithID) bundle.getSerializable("contact_detail");
            ecifId = detail.getEcifId();
        }
        return ecifId;
    }


    /**
     * Parses time as yyyy-MM-dd and formats it back with the same pattern, so a parsable value
     * comes back padded to that pattern. On ParseException, the input is returned unchanged.
     */
    @SuppressLint("SimpleDateFormat")
    private String getShownTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date startDate = format.parse(time);
            format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            time = format.format(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
}
