/*
 * Shows one contact's investment statistics: a header filled from fragment arguments, a radar
 * chart of four asset rates, and a product list for whichever of four radio tabs is chosen.
 * initViews starts an asynchronous request, fills the header, loads four tab labels into
 * mStatisticsList and attaches the tab listener. When the reply arrives it is parsed into
 * mAssetValue and the first label becomes statisticsName, then refreshDetailView redraws radar and
 * list. Switching tabs sets statisticsName from the same list and redraws again. mAssetValue and
 * statisticsName are the shared state that every drawing step reads, and the isX helpers map the
 * label back to a branch.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.ContactDetailValueBean;
import cn.dranevex.fso.crediteasemanager.network.bean.InvestAssetBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.AssetValue;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestProduct;
import cn.dranevex.fso.crediteasemanager.network.bean.field.NewAssest;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Radar;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.ContactInvestAssetRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.MoneyUtils;
import cn.dranevex.fso.crediteasemanager.util.NumberUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.view.InvestDetailActivity;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;
import cn.dranevex.fso.crediteasemanager.widget.RadarView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ContactInvestStatisticsFragment extends BaseFragment {

    private static final int LAYOUT_RES_ID = R.layout.layout_frg_contact_invest_statistics;

    @Bind(R.id.contact_detail_invest_count_id)
    public TextView mInvestCount;

    @Bind(R.id.contact_detail_invest_eop_id)
    public TextView mInvestEop;

    @Bind(R.id.contact_detail_invest_prompt)
    public ImageView mInvestPrompt;

    @Bind(R.id.radar_statics)
    public RadarView radarView;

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

    @Bind(R.id.invest_detail_id)
    public RadioGroup investRadioGroup;

    @Bind(R.id.gudingshouyi_id)
    public RadioButton gushouRadioButton;
    @Bind(R.id.chuangxintouzi_id)
    public RadioButton chuangxinRadioButton;
    @Bind(R.id.guoneibaoxian_id)
    public RadioButton baoxianRadioButton;
    @Bind(R.id.gongyilicai_id)
    public RadioButton gongyiRadioButton;

    private FragmentPagerAdapter adapter;

    /**
     * Value part of the parsed reply. It stays null until a reply with a value arrives, and while
     * it is null resetViews shows only the empty panel.
     */
    private AssetValue mAssetValue;

    /**
     * Tab labels in a fixed order. Indices 0 to 3 match the four radio buttons, and both
     * notifySuccess and the tab listener pick labels by these indices.
     */
    private List<String> mStatisticsList = new ArrayList<String>();

    /**
     * Label of the current tab. The isX helpers compare it against the same string resources, so
     * it chooses both the list branch in resetViews and whether product badges show.
     */
    private String statisticsName;

    @Override
    @SuppressLint("InflateParams")
    protected void initRootView(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container here.
        mRootView = inflater.inflate(LAYOUT_RES_ID, null);
    }


    @Override
    protected void initViews() {
        // 拉取数据
        try {
            // Only exceptions thrown while setting up the request are caught and printed, and the
            // rest of initViews still runs. The reply itself arrives later through the callback.
            requestData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 头部
        initStatisticsTotalView();

        // The order of these adds fixes the indices 0 to 3 used by the listener and the callback.
        mStatisticsList.add(getResources().getString(R.string.invest_switcher_gudingshouyi_txt));
        mStatisticsList.add(getResources().getString(R.string.invest_switcher_chuangxintouzi_txt));
        mStatisticsList.add(getResources().getString(R.string.invest_switcher_guoneibaoxian));
        mStatisticsList.add(getResources().getString(R.string.invest_switcher_gongyilicai_txt));

        initRadioGroupView();
    }

    /**
     * Header data come from the "contact_detail_invest" argument, not from the network reply, so
     * the header fills at once. The count gets 笔 appended. The amount is converted by
     * formatYuanToWanYuan and suffixed with the unit that MoneyUtils returns for the first amount
     * key.
     */
    private void initStatisticsTotalView() {
        final ContactDetailValueBean mContactDetail = getContactDetailValueBean();
        mInvestCount.setText((mContactDetail.getInvestCount() + "笔"));
        String investEop = NumberUtils.formatYuanToWanYuan(mContactDetail.getFirstInvestEopAmountKeyValue())
                + MoneyUtils.getMoneyUnitPerWan(mContactDetail.getFirstInvestEopAmountKey());
        mInvestEop.setText(investEop);
        // Tapping the prompt icon opens a titled dialog showing the detail string read from the
        // same arguments object.
        mInvestPrompt.setVisibility(View.VISIBLE);
        mInvestPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String eopDetailStr = mContactDetail.getInvestEopDetailStr();
                MyTipsDialog.showTitelPromptDialog(getActivity(), getResources().getString(R.string.contact_dialog_invest_eop_title), eopDetailStr);
            }
        });
    }


    private void requestData() throws Exception {
        // The presenter is set to show a loading indicator and a prompt dialog for this call.
        BaseHttpPresenter<String> presenter = HttpPresenter.getInstance()
                .setShowLoading(true).setShowPromptDialog(true);

        User user = SampleApplicationLike.getUserMediator().getUser();
        // The parameters are the current user's uid and then the contact's ecif id, in that order,
        // and they are handed to ContactInvestAssetRequestParamMaker with the URL.
        Object[] params = {user.getUid(), getContactEcifId()};

        InvokerCallBack<String> callback = new InvokerCallBack<String>() {

            @Override
            public void notifySuccess(String result) {
                // fastjson maps the raw reply string into InvestAssetBean, and only its value is
                // kept.
                final InvestAssetBean bean = JSONObject.parseObject(result, InvestAssetBean.class);
                mAssetValue = bean.getValue();

                // Each reply resets the current label to index 0. This assignment happens before
                // the unbind check, so it runs even when nothing is drawn.
                statisticsName = mStatisticsList.get(0);

                // The views may already be unbound if the screen was left before the result came.
                if (gushouRadioButton == null) {
                    return;
                }

                // Clears the selected flag on all four buttons and redraws, then marks the first
                // button. setSelected sets the view's selected state, which is separate from the
                // RadioGroup's checked button.
                refreshDetailView();

                gushouRadioButton.setSelected(true);
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                // Failures are only logged. The views and mAssetValue keep whatever they held
                // before.
                DebugUtil.logD(errorMessage);
            }
        };
        presenter.loadDatas(getActivity(), HTTPInterface.getContactInvestAssetUrl(),
                new ContactInvestAssetRequestParamMaker(), null, callback, params);
    }

    /**
     * Callers set statisticsName first, then call this method, then select one button. Clearing
     * all four flags here means exactly one button ends up selected.
     */
    private void refreshDetailView() {
        gushouRadioButton.setSelected(false);
        chuangxinRadioButton.setSelected(false);
        baoxianRadioButton.setSelected(false);
        gongyiRadioButton.setSelected(false);
        initRadarView();

        resetViews();
    }

    private void initRadarView() {
        List<Radar> radarList = new ArrayList<Radar>();

        // Nothing is drawn until the rates map exists. Each rate is read as a Double fraction and
        // scaled to a percentage, so a cxRate of 0.25 becomes 25.0.
        if (mAssetValue != null && mAssetValue.getAssetRate() != null) {
            Radar rightRader = new Radar("创新投资",
                    (float) (((Double) mAssetValue.getAssetRate().get("cxRate")).doubleValue() * 100.0));
            Radar bottomRader = new Radar("公益理财",
                    (float) (((Double) mAssetValue.getAssetRate().get("yndRate")).doubleValue() * 100.0));
            Radar leftRader = new Radar("国内保险",
                    (float) (((Double) mAssetValue.getAssetRate().get("insuranceRate")).doubleValue() * 100.0));
            Radar topRader = new Radar("固定收益",
                    (float) (((Double) mAssetValue.getAssetRate().get("ptpRate")).doubleValue() * 100.0));
            // Entries are added in the order right, bottom, left, top, and RadarView receives them
            // in that list order.
            radarList.add(rightRader);
            radarList.add(bottomRader);
            radarList.add(leftRader);
            radarList.add(topRader);

            radarView.setRaderList(radarList);
        }
    }


    private void initRadioGroupView() {
        // Each known id sets the label from its fixed index, redraws, and then marks its own
        // button selected. Any other id does nothing.
        investRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.gudingshouyi_id:
                        statisticsName = mStatisticsList.get(0);
                        refreshDetailView();
                        gushouRadioButton.setSelected(true);
                        break;
                    case R.id.chuangxintouzi_id:
                        statisticsName = mStatisticsList.get(1);
                        refreshDetailView();
                        chuangxinRadioButton.setSelected(true);
                        break;
                    case R.id.guoneibaoxian_id:
                        statisticsName = mStatisticsList.get(2);
                        refreshDetailView();
                        baoxianRadioButton.setSelected(true);
                        break;
                    case R.id.gongyilicai_id:
                        statisticsName = mStatisticsList.get(3);
                        refreshDetailView();
                        gongyiRadioButton.setSelected(true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Returns null when the fragment has no arguments. Otherwise it reads the ContactWithID stored
     * under "contact_detail" and returns its ecif id.
     */
    private String getContactEcifId() {
        Bundle bundle = getArguments();
        String ecifId = null;
        if (bundle != null) {
            ContactWithID contact = (ContactWithID) bundle.getSerializable("contact_detail");
            ecifId = contact.getEcifId();
        }
        return ecifId;
    }

    /**
     * 客户详情首页投资统计
     */
    private ContactDetailValueBean getContactDetailValueBean() {
        // Returns null when the fragment has no arguments. Otherwise it returns the object stored
        // under "contact_detail_invest".
        Bundle bundle = getArguments();
        ContactDetailValueBean contact = null;
        if (bundle != null) {
            contact = (ContactDetailValueBean) bundle.getSerializable("contact_detail_invest");
        }
        return contact;
    }

    private void resetViews() {
        // Guards against a call after unbind, when these fields have been reset to null.
        if (investContainer == null || investEmpty == null) {
            return;
        }

        // If no reply or no value has arrived yet, only the empty panel shows.
        if (mAssetValue == null) {
            investContainer.setVisibility(View.GONE);
            investEmpty.setVisibility(View.VISIBLE);
        } else {
            investContainer.setVisibility(View.VISIBLE);
            investEmpty.setVisibility(View.GONE);
            // The previous product group is removed before any branch adds a new one, so switching
            // tabs never stacks lists.
            investContainerBody.removeAllViews();

            // Each branch checks its count string first. An empty count, or one that parses to 0
            // or less such as "0" or "-1", shows the empty panel instead. A positive count with a
            // null or empty list returns early, which leaves the container visible with an empty
            // body.
            if (isGushou(statisticsName)) {
                if (TextUtils.isEmpty(mAssetValue.getPtpCount()) || Integer.parseInt(mAssetValue.getPtpCount()) <= 0) {
                    investContainer.setVisibility(View.GONE);
                    investEmpty.setVisibility(View.VISIBLE);

                } else {
                    List<InvestProduct> p2plist = mAssetValue.getPtpList();
                    if (p2plist == null || p2plist.isEmpty()) {
                        return;
                    }
                    // In this branch the total is converted by formatYuanToWanYuan and always gets
                    // a fixed 万元 suffix. The next branch instead takes its unit from MoneyUtils.
                    investMoney.setText("共" + NumberUtils.formatYuanToWanYuan(mAssetValue.getPtpAssetSum().doubleValue()) + "万元");
                    investCount.setText(String.format(getString(R.string.contact_invest_group_num_txt), mAssetValue.getPtpCount()));
                    ViewGroup productGroup = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.layout_contact_invest_group, null);

                    resetInvestProductView(p2plist, productGroup);
                    investContainerBody.addView(productGroup);
                }
            } else if (isChuangxin(statisticsName)) {

                if (TextUtils.isEmpty(mAssetValue.getAssetNewCount()) || Integer.parseInt(mAssetValue.getAssetNewCount()) <= 0) {
                    investContainer.setVisibility(View.GONE);
                    investEmpty.setVisibility(View.VISIBLE);
                } else {
                    List<InvestProduct> innoList = mAssetValue.getAssetNewList();
                    if (innoList == null || innoList.isEmpty()) {
                        return;
                    }
                    investCount.setText(String.format(getString(R.string.contact_invest_group_num_txt), mAssetValue.getAssetNewCount()));
                    ViewGroup productGroup = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.layout_contact_invest_group, null);

                    // With more than one sum entry, only the first amount and its unit are shown,
                    // followed by "+...", and tapping the amount opens a dialog listing every
                    // amount. With one entry or none, the first amount is shown alone.
                    if (mAssetValue.getAssetNewSum() != null && mAssetValue.getAssetNewSum().size() > 1) {
                        investMoney.setText("共" + NumberUtils.formatYuanToWanYuan(mAssetValue.getFirstInnovateInvestAmountKeyValue()) + MoneyUtils.getMoneyUnitPerWan(mAssetValue.getFirstInnovateInvestAmountKey()) + "+...");
                        investMoney.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                MyTipsDialog.showMoneyDetailDialog(getActivity(), mAssetValue.getAllInnovateInvestAmountKeyValue());
                            }
                        });
                    } else {
                        investMoney.setText("共" + NumberUtils.formatYuanToWanYuan(mAssetValue.getFirstInnovateInvestAmountKeyValue()) + MoneyUtils.getMoneyUnitPerWan(mAssetValue.getFirstInnovateInvestAmountKey()));
                    }

                    resetInvestProductView(innoList, productGroup);
                    investContainerBody.addView(productGroup);
                }
            } else if (isGuonei(statisticsName)) {

                if (TextUtils.isEmpty(mAssetValue.getInsuranceCount()) || Integer.parseInt(mAssetValue.getInsuranceCount()) <= 0) {
                    investContainer.setVisibility(View.GONE);
                    investEmpty.setVisibility(View.VISIBLE);

                } else {
                    List<InvestProduct> baoxianList = mAssetValue.getInsuranceList();
                    if (baoxianList == null || baoxianList.isEmpty()) {
                        return;
                    }
                    ViewGroup productGroup = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.layout_contact_invest_group, null);
                    investCount.setText(String.format(getString(R.string.contact_invest_group_num_txt), mAssetValue.getInsuranceCount()));
                    // This total, and the one in the last branch, are shown as returned with a 元
                    // suffix, without the conversion used in the first two branches.
                    investMoney.setText("共" + mAssetValue.getInsuranceAssetSum() + "元");
                    resetInvestProductView(baoxianList, productGroup);
                    investContainerBody.addView(productGroup);
                }
            } else if (isGongyi(statisticsName)) {

                if (TextUtils.isEmpty(mAssetValue.getYndFarmerCount()) || Integer.parseInt(mAssetValue.getYndFarmerCount()) <= 0) {
                    investContainer.setVisibility(View.GONE);
                    investEmpty.setVisibility(View.VISIBLE);

                } else {
                    List<InvestProduct> yndList = mAssetValue.getYnd();
                    if (yndList == null || yndList.isEmpty()) {
                        return;
                    }
                    ViewGroup productGroup = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.layout_contact_invest_group, null);
                    // This branch uses its own count format string,
                    // contact_invest_group_ynd_num_txt, unlike the other three branches.
                    investCount.setText(String.format(getString(R.string.contact_invest_group_ynd_num_txt), mAssetValue.getYndFarmerCount()));
                    investMoney.setText("共" + mAssetValue.getYndAssetSum() + "元");

                    resetInvestProductView(yndList, productGroup);
                    investContainerBody.addView(productGroup);
                }
            }
        }
    }


    @SuppressLint("InflateParams")
    private void resetInvestProductView(List<InvestProduct> investProducts, ViewGroup groupView) {
        // The caller passes in one group view, and each product adds one item row to it, in list
        // order.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        for (final InvestProduct investProduct : investProducts) {
            final InvestProduct investProductItem = investProduct;
            View item = inflater.inflate(R.layout.layout_contact_invest_item, null);
            groupView.addView(item);

            final TextView iconText = (TextView) item.findViewById(R.id.contact_invest_item_icon_id);

            /**
             * 产品种类
             */
            if (isChuangxin(statisticsName)) {
                iconText.setVisibility(View.VISIBLE);

                NewAssest newAssest = (NewAssest) investProduct;
                String typeName = newAssest.getProductTypeName();
                // A type name equal to 其他 hides the badge. Any other name, including a blank one,
                // is shown, and its background is chosen by the type code. Codes "1" to "6" each
                // get their own drawable, and any other code gets icon_product_xinzeng.
                if (!StringUtils.isBlank(typeName) && "其他".equals(typeName)) {
                    iconText.setVisibility(View.GONE);
                } else {
                    iconText.setText(typeName);
                    String type = newAssest.getProductType();
                    if ("1".equals(type)) {
                        iconText.setBackgroundResource(R.drawable.icon_product_leigushou);
                    } else if ("2".equals(type)) {
                        iconText.setBackgroundResource(R.drawable.icon_product_simuguquan);
                    } else if ("3".equals(type)) {
                        iconText.setBackgroundResource(R.drawable.icon_product_zibenshichang);
                    } else if ("4".equals(type)) {
                        iconText.setBackgroundResource(R.drawable.icon_product_touziyimin);
                    } else if ("5".equals(type)) {
                        iconText.setBackgroundResource(R.drawable.icon_product_haiwai);
                    } else if ("6".equals(type)) {
                        iconText.setBackgroundResource(R.drawable.icon_product_dichan);
                    } else {
                        iconText.setBackgroundResource(R.drawable.icon_product_xinzeng);
                    }
                }

            } else {
                iconText.setVisibility(View.GONE);
            }

            // Each row opens the detail screen for its own product, using the final copy captured
            // by the listener.
            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    gotoInvestDetailActivity(investProductItem);
                }
            });

            ((TextView) item.findViewById(R.id.contact_invest_item_name_id)).setText(investProductItem.getInvestProductName());

            ((TextView) item.findViewById(R.id.contact_invest_item_first_value_id)).setText(investProductItem.getInvestProductFirstValue());
            ((TextView) item.findViewById(R.id.contact_invest_item_first_desc_id)).setText(investProductItem.getInvestProductFirstDesc());

            TextView thirdValue = (TextView) item.findViewById(R.id.contact_invest_item_third_value_id);
            TextView thirdDesc = (TextView) item.findViewById(R.id.contact_invest_item_third_desc_id);
            TextView sencondValue = (TextView) item.findViewById(R.id.contact_invest_item_second_value_id);
            TextView sencondDesc = (TextView) item.findViewById(R.id.contact_invest_item_second_desc_id);

            // If the third value is blank, the middle block is hidden and the second value and
            // description move into the third slots. A product with two values therefore shows
            // them in the first and third positions.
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
        // The tapped product is passed to InvestDetailActivity as an extra under the key
        // "INVEST_ITEM".
        intent.putExtra("INVEST_ITEM", investProduct);
        startActivity(intent);
    }

    /**
     * Each helper compares against the same string resource that filled mStatisticsList. A null
     * label matches none of them, so resetViews then adds nothing inside the visible container.
     */
    private boolean isGushou(String statisticsName) {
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
