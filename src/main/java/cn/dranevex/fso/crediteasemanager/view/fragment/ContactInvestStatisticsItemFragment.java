/*
 * Shows one category of a contact's investments: a total amount, a product count and one row per
 * product, all built from an AssetValue passed in the fragment arguments. When the visibility hint
 * turns true, setUserVisibleHint stores the flag, onVisible reads the category name and the
 * AssetValue, and lazyLoad calls resetViews. resetViews picks one of four branches by comparing
 * the name with string resources. Each branch either shows the empty layout or inflates a group
 * view, fills it through resetInvestProductView and adds it to the body. Tapping a row opens
 * InvestDetailActivity with that row's product.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.AssetValue;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestProduct;
import cn.dranevex.fso.crediteasemanager.network.bean.field.NewAssest;
import cn.dranevex.fso.crediteasemanager.util.MoneyUtils;
import cn.dranevex.fso.crediteasemanager.util.NumberUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.view.InvestDetailActivity;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import java.util.List;

public class ContactInvestStatisticsItemFragment extends BaseFragment {

    @Bind(R.id.contact_invest_statistics_container_id)
    public LinearLayout investContainer;
    @Bind(R.id.contact_invest_statistics_body)
    public LinearLayout investContainerBody;
    @Bind(R.id.contact_invest_statistics_empty_id)
    public LinearLayout investEmpty;
    @Bind(R.id.contact_invest_statistics_money)
    public TextView investMoney;
    @Bind(R.id.contact_invest_statistics_count)
    public TextView investCount;

    /**
     * Category label read from the arguments. It chooses the branch in resetViews and decides
     * whether rows get an icon.
     */
    private String statisticsName;
    /**
     * Null until onVisible runs, or when the arguments hold no entry for it. A null value shows
     * the empty layout.
     */
    private AssetValue mAssetValue;

    /**
     * please use the {@link #getUserVisibleHint()} val to tell if this fragment is visible
     */
    protected boolean isVisible;

    @Override
    @SuppressLint("InflateParams")
    protected void initRootView(LayoutInflater inflater) {
        // Inflating with a null parent means the layout_* attributes on the layout's root element
        // are not applied.
        mRootView = inflater.inflate(R.layout.fragment_contact_invest_statistics_item, null);
    }

    @Override
    protected void initViews() {
        // When initViews runs, this renders at once if the visible flag is already set. Otherwise
        // lazyLoad does nothing and the next onVisible renders.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag follows the hint on every call. onVisible runs for every true hint, so the
        // whole list is rebuilt each time the page is shown.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        // The fragment must carry an arguments Bundle. A missing "contact_statistics" entry gives
        // null and leads to the empty layout.
        Bundle bundle = getArguments();
        statisticsName = bundle.getString("contact_statistics_type");
        mAssetValue = (AssetValue) bundle.getSerializable("contact_statistics");
        if (isVisible) {
            lazyLoad();
        }
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
        // Prevents rendering while the page is hidden, for example when initViews runs before the
        // page has been shown.
        if (isVisible) {
            resetViews();
        }
    }

    private void resetViews() {
        // The views are null before binding and after unbind. Returning here lets the visibility
        // callbacks arrive at those times.
        if (investContainer == null || investEmpty == null) return;
        if (mAssetValue == null) {
            investContainer.setVisibility(View.GONE);
            investEmpty.setVisibility(View.VISIBLE);
        } else {
            investContainer.setVisibility(View.VISIBLE);
            investEmpty.setVisibility(View.GONE);
            // The body is cleared first so that repeated renders do not stack groups. Because of
            // this, the early returns below that keep the container visible leave an empty body.
            investContainerBody.removeAllViews();

            // All four branches follow the same steps: check the count string, fetch the list, set
            // the count and total text, then inflate a group and fill it. A name that matches none
            // of them leaves the container visible with an empty body.
            if (isGushou(statisticsName)) {
                // A count that is empty, zero or negative shows the empty layout; for example, "0"
                // hides the list. Integer.parseInt throws NumberFormatException on non-numeric
                // text, and that exception is not caught here.
                if (TextUtils.isEmpty(mAssetValue.getPtpCount()) || Integer.parseInt(mAssetValue.getPtpCount()) <= 0) {
                    investContainer.setVisibility(View.GONE);
                    investEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                List<InvestProduct> p2plist = mAssetValue.getPtpList();
                if (p2plist == null || p2plist.isEmpty()) return;
                // The yuan sum is converted with NumberUtils.formatYuanToWanYuan and wrapped in
                // fixed text. getPtpAssetSum must not be null, because doubleValue is called on
                // it.
                investMoney.setText("共" + NumberUtils.formatYuanToWanYuan(mAssetValue.getPtpAssetSum().doubleValue())
                        + "万元");
                // The count string is put into a format resource as it is; it is not parsed again.
                investCount.setText(String.format(getString(R.string.contact_invest_group_num_txt), mAssetValue.getPtpCount()));
                ViewGroup productGroup = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.layout_contact_invest_group, null);
                resetInvestProductView(p2plist, productGroup);
                investContainerBody.addView(productGroup);
            } else if (isChuangxin(statisticsName)) {
                if (TextUtils.isEmpty(mAssetValue.getAssetNewCount()) || Integer.parseInt(mAssetValue.getAssetNewCount()) <= 0) {
                    investContainer.setVisibility(View.GONE);
                    investEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                List<InvestProduct> innoList = mAssetValue.getAssetNewList();
                if (innoList == null || innoList.isEmpty()) return;
                investCount.setText(String.format(getString(R.string.contact_invest_group_num_txt), mAssetValue.getAssetNewCount()));
                ViewGroup productGroup = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.layout_contact_invest_group, null);
                // When getAssetNewSum has more than one entry, only the first amount is shown,
                // followed by a trailing marker. A tap on it opens a dialog with
                // getAllInnovateInvestAmountKeyValue. The int value of the first key picks the
                // unit text through MoneyUtils.getMoneyUnitPerWan.
                if(mAssetValue.getAssetNewSum() != null && mAssetValue.getAssetNewSum().size() > 1){
                    investMoney.setText("共" + NumberUtils.formatYuanToWanYuan(mAssetValue.getFirstInnovateInvestAmountKeyValue())
                            + MoneyUtils.getMoneyUnitPerWan(mAssetValue.getFirstInnovateInvestAmountKey().intValue()) + "+...");
                    investMoney.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyTipsDialog.showMoneyDetailDialog(getActivity(),mAssetValue.getAllInnovateInvestAmountKeyValue());
                        }
                    });
                }else{
                    // With a null list or a single entry, only the first amount and its unit are
                    // shown, and no click listener is set here.
                    investMoney.setText("共" + NumberUtils.formatYuanToWanYuan(mAssetValue.getFirstInnovateInvestAmountKeyValue())
                            + MoneyUtils.getMoneyUnitPerWan(mAssetValue.getFirstInnovateInvestAmountKey().intValue()));
                }
                resetInvestProductView(innoList, productGroup);
                investContainerBody.addView(productGroup);
            } else if (isGuonei(statisticsName)) {
                if (TextUtils.isEmpty(mAssetValue.getInsuranceCount()) || Integer.parseInt(mAssetValue.getInsuranceCount()) <= 0) {
                    investContainer.setVisibility(View.GONE);
                    investEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                List<InvestProduct> baoxianList = mAssetValue.getInsuranceList();
                if (baoxianList == null || baoxianList.isEmpty()) return;
                ViewGroup productGroup = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.layout_contact_invest_group, null);
                investCount.setText(String.format(getString(R.string.contact_invest_group_num_txt), mAssetValue.getInsuranceCount()));
                // The sum is shown exactly as the getter returns it, with no conversion, unlike
                // the getPtpAssetSum branch.
                investMoney.setText("共" + mAssetValue.getInsuranceAssetSum() + "元");
                resetInvestProductView(baoxianList, productGroup);
                investContainerBody.addView(productGroup);
            } else if (isGongyi(statisticsName)) {
                if (TextUtils.isEmpty(mAssetValue.getYndFarmerCount()) || Integer.parseInt(mAssetValue.getYndFarmerCount()) <= 0) {
                    investContainer.setVisibility(View.GONE);
                    investEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                List<InvestProduct> yndList = mAssetValue.getYnd();
                if (yndList == null || yndList.isEmpty()) return;
                ViewGroup productGroup = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.layout_contact_invest_group, null);
                // This branch uses its own format resource for the count, unlike the other three
                // branches.
                investCount.setText(String.format(getString(R.string.contact_invest_group_ynd_num_txt), mAssetValue.getYndFarmerCount()));//给人数
                investMoney.setText("共" + mAssetValue.getYndAssetSum() + "元");
                resetInvestProductView(yndList, productGroup);
                investContainerBody.addView(productGroup);
            }
        }
    }

    /**
     * Inflates one row per product, in list order, and appends it to groupView. It sets the row's
     * icon, its name and its value/description pairs, and a click handler that opens the detail
     * screen.
     */
    @SuppressLint("InflateParams")
    private void resetInvestProductView(List<InvestProduct> investProducts, ViewGroup groupView) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        for (final InvestProduct investProductItem : investProducts) {
            View item = inflater.inflate(R.layout.layout_contact_invest_item, null);
            groupView.addView(item);

            TextView iconText = (TextView) item.findViewById(R.id.contact_invest_item_icon_id);
            // Only the isChuangxin category shows an icon. Its items must be NewAssest instances,
            // or the cast throws ClassCastException.
            if (isChuangxin(statisticsName)) {//控制创新类别显示
                iconText.setVisibility(View.VISIBLE);
                NewAssest newAssest = (NewAssest)investProductItem;
                String typeName = newAssest.getProductTypeName();
                // The icon is hidden for one fixed type name. Any other name, blank or null
                // included, becomes the icon text.
                if(!StringUtils.isBlank(typeName) && "其他".equals(typeName)){
                    iconText.setVisibility(View.GONE);
                }else{
                    iconText.setText(typeName);
                }
                String type = newAssest.getProductType();
                // Type codes "1" to "6" each select their own background. Any other value, null
                // included, falls back to the last drawable.
                if("1".equals(type)){
                    iconText.setBackgroundResource(R.drawable.icon_product_leigushou);
                }else if("2".equals(type)){
                    iconText.setBackgroundResource(R.drawable.icon_product_simuguquan);
                }else if("3".equals(type)){
                    iconText.setBackgroundResource(R.drawable.icon_product_zibenshichang);
                }else if("4".equals(type)){
                    iconText.setBackgroundResource(R.drawable.icon_product_touziyimin);
                }else if("5".equals(type)){
                    iconText.setBackgroundResource(R.drawable.icon_product_haiwai);
                }else if("6".equals(type)){
                    iconText.setBackgroundResource(R.drawable.icon_product_dichan);
                }else{
                    iconText.setBackgroundResource(R.drawable.icon_product_xinzeng);
                }
            } else {
                iconText.setVisibility(View.GONE);
            }

            // Because the loop variable is final, each listener keeps its own row's product.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoInvestDetailActivity(investProductItem);
                }
            });


            TextView name = (TextView) item.findViewById(R.id.contact_invest_item_name_id);
            name.setText(investProductItem.getInvestProductName());

            TextView firstValue = (TextView) item.findViewById(R.id.contact_invest_item_first_value_id);
            firstValue.setText(investProductItem.getInvestProductFirstValue());
            TextView firstDesc = (TextView) item.findViewById(R.id.contact_invest_item_first_desc_id);
            firstDesc.setText(investProductItem.getInvestProductFirstDesc());

            TextView thirdValue = (TextView) item.findViewById(R.id.contact_invest_item_third_value_id);
            TextView thirdDesc = (TextView) item.findViewById(R.id.contact_invest_item_third_desc_id);
            TextView sencondValue = (TextView) item.findViewById(R.id.contact_invest_item_second_value_id);
            TextView sencondDesc = (TextView) item.findViewById(R.id.contact_invest_item_second_desc_id);

            // When the third value is blank, the middle column is hidden and the second pair moves
            // into the third slot, so the row shows the first and second pairs in the outer
            // columns. Otherwise all three pairs are shown in their own columns.
            if (StringUtils.isBlank(investProductItem.getInvestProductThirdValue())) {
                item.findViewById(R.id.contact_invest_item_second_view).setVisibility(View.GONE);

                thirdValue.setText(investProductItem.getInvestProductSecondValue());
                thirdDesc.setText(investProductItem.getInvestProductSecondDesc());

            } else {
                item.findViewById(R.id.contact_invest_item_second_view).setVisibility(View.VISIBLE);

                thirdValue.setText(investProductItem.getInvestProductThirdValue());
                thirdDesc.setText(investProductItem.getInvestProductThirdDesc());

                sencondValue.setText(investProductItem.getInvestProductSecondValue());
                sencondDesc.setText(investProductItem.getInvestProductSecondDesc());
            }
        }
    }

    private void gotoInvestDetailActivity(InvestProduct investProduct) {
        Intent intent = new Intent(getActivity(), InvestDetailActivity.class);
        // InvestDetailActivity has to read the product under the key "INVEST_ITEM".
        intent.putExtra("INVEST_ITEM", investProduct);
        startActivity(intent);
    }

    private boolean isGushou(String statisticsName) {
        // Each check is an exact equality test against one resource string. A null name matches
        // none of the four.
        return getResources().getString(R.string.invest_switcher_gudingshouyi_txt).equals(statisticsName);
    }

    private boolean isChuangxin(String statisticsName) {
        return getResources().getString(R.string.invest_switcher_chuangxintouzi_txt).equals(statisticsName);
    }

    private boolean isGuonei(String statisticsName) {
        return getResources().getString(R.string.invest_switcher_guoneibaoxian).equals(statisticsName);
    }

    private boolean isGongyi(String statisticsName) {
        return getResources().getString(R.string.invest_switcher_gongyilicai_txt).equals(statisticsName);
    }

}
