/*
 * Shows an overseas property project's investment using only the serialized NewAssest in the
 * arguments, with no network call. initViews reads the item, sets the title, and then fills the
 * investment and project fields. Amounts are converted with formatYuanToWanYuan and suffixed with
 * a ten-thousand unit: the asset's own currency for the first payment and the local intent amount,
 * and unit code 1 for the RMB intent amount. Text and date fields are written only when non-empty,
 * so missing values leave the layout's default text.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.NewAssest;
import cn.dranevex.fso.crediteasemanager.util.MoneyUtils;
import cn.dranevex.fso.crediteasemanager.util.NumberUtils;

/**
 * 投资资产系记的详情界面的fragment
 */
public class InvestDetailOverseasFragment extends BaseFragment {

    // 大标题
    @Bind(R.id.invest_detail_title_textview)
    public TextView title;
    /*
     大标题下方的六个字段
     */
        // 首期出资额
        @Bind(R.id.invest_detail_overseas_down_payment)
        public TextView downPayment;
        //首期出资日
        @Bind(R.id.invest_detail_overseas_down_payment_date)
        public TextView downPaymentDate;
        // 项目国家
        @Bind(R.id.invest_detail_overseas_project_country)
        public TextView projectCountry;
        //项目城市
        @Bind(R.id.invest_detail_overseas_project_city)
        public TextView projectCity;
        // 本地货币意向金额
        @Bind(R.id.invest_detail_overseas_intent_price)
        public TextView intentPrice;
        //人民币意向金额
        @Bind(R.id.invest_detail_overseas_intent_price_rmb)
        public TextView intentPriceRmb;

    //合作方
    @Bind(R.id.invest_detail_overseas_partner)
    public TextView partner;
    // 预计项目完工日
    @Bind(R.id.invest_detail_overseas_project_end_expected_date)
    public TextView projectEndExpectedDate;
    // 项目完工日
    @Bind(R.id.invest_detail_overseas_project_end_date)
    public TextView projectEndDate;
    // 房屋销售合同签署日
    @Bind(R.id.invest_detail_overseas_apartment_signed_date)
    public TextView apartmentSignedDate;
    // 土地受让合同日
    @Bind(R.id.invest_detail_overseas_land_signed_date)
    public TextView landSignedDate;
    // 施工合同签署日
    @Bind(R.id.invest_detail_overseas_building_signed_date)
    public TextView buildingSignedDate;


    @Override
    protected void initRootView(LayoutInflater inflater) {
        // Inflated with a null parent, the same way as the other detail fragments.
        mRootView = inflater.inflate(R.layout.layout_frg_invest_detail_overseas, null);
    }

    @Override
    protected void initViews() {
        // Reads the same "INVEST_ITEM" key as the other detail fragments, but expects a NewAssest
        // here.
        Bundle args = getArguments();
        NewAssest newAssest = (NewAssest) args.getSerializable("INVEST_ITEM");
        // Both calls read the same argument object: first the title, then the investment and
        // project fields.
        setDetailInfoView(newAssest);//设置顶部信息
        setPayoffView(newAssest);//设置项目信息
    }

    /**
     * 设置布局中的具体数据
     */
    private void setDetailInfoView(NewAssest bean) {
        // A null item leaves the title at its layout default.
        if (bean != null) {
            //大标题
            title.setText(bean.getProductName());
        }
    }

    /**
     * 设置出资及项目各字段内容
     */
    private void setPayoffView(NewAssest bean) {
        //首期出资额
        downPayment.setText(NumberUtils.formatYuanToWanYuan(bean.getInvestAmount()) + MoneyUtils.getMoneyUnitPerWan(bean.getCurrency()));
        //首期投资日
        if (!TextUtils.isEmpty(bean.getInvestStartTime())) {
            // TextUtils.isEmpty treats null and "" alike, so in either case the view keeps its
            // layout default rather than showing blank text.
            downPaymentDate.setText(bean.getInvestStartTime());
        }
        //国家
        if (!TextUtils.isEmpty(bean.getProjectCountry())) {
            // The country and city are checked independently, so one may be filled while the other
            // keeps its default.
            projectCountry.setText(bean.getProjectCountry());
        }
        //城市
        if (!TextUtils.isEmpty(bean.getProjectCity())) {
            projectCity.setText(bean.getProjectCity());
        }
        //本地意向金额
        intentPrice.setText(NumberUtils.formatYuanToWanYuan(bean.getInterestedValueLocal()) + MoneyUtils.getMoneyUnitPerWan(bean.getCurrency()));
        //人民币意向金额
        intentPriceRmb.setText(NumberUtils.formatYuanToWanYuan(bean.getInterestedValueRmb()) + MoneyUtils.getMoneyUnitPerWan(1));
        //合作方
        if (!TextUtils.isEmpty(bean.getPartner())) {
            // The partner name follows the same rule as the dates: it is written only when
            // non-empty.
            partner.setText(bean.getPartner());
        }
        //预计项目完工日
        if (!TextUtils.isEmpty(bean.getExpectedCompletionDate())) {
            // The expected and actual completion dates are independent; a project with only an
            // expected date shows the default in the actual-date view.
            projectEndExpectedDate.setText(bean.getExpectedCompletionDate());
        }
        //项目完工日
        if (!TextUtils.isEmpty(bean.getCompletionDate())) {
            projectEndDate.setText(bean.getCompletionDate());
        }
        //房屋销售合同签订日
        if (!TextUtils.isEmpty(bean.getApartmentSigningDate())) {
            // The three contract dates below each follow the non-empty rule on their own.
            apartmentSignedDate.setText(bean.getApartmentSigningDate());
        }
        //土地受让合同日
        if (!TextUtils.isEmpty(bean.getLandSigningDate())) {
            landSignedDate.setText(bean.getLandSigningDate());
        }
        //施工合同签署日
        if (!TextUtils.isEmpty(bean.getBuildingSigningDate())) {
            buildingSignedDate.setText(bean.getBuildingSigningDate());
        }
    }
}
