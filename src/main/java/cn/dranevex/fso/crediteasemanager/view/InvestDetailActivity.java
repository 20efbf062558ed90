/*
 * Opens the detail screen for one investment. It reads the InvestProduct passed under
 * "INVEST_ITEM" and picks a detail fragment by its invest type. It then hands that fragment the
 * full intent extras and shows it in the home container. Any exception along the way, including a
 * missing extra, is only printed, and the screen is left without content.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestProduct;
import cn.dranevex.fso.crediteasemanager.network.bean.field.NewAssest;
import cn.dranevex.fso.crediteasemanager.view.fragment.InvestDetailBaoxianFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.InvestDetailNewFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.InvestDetailOverseasFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.InvestDetailP2PFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.InvestDetailYiNongDaiFragment;

public class InvestDetailActivity extends DraneVexBaseActivity {

    public InvestDetailActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(R.string.contact_title_invest_detail_txt);
        showTitleBar();

        try {
            Fragment fragment = null;
            // The cast assumes the caller put a Serializable InvestProduct under this key.
            InvestProduct item = (InvestProduct) getIntent().getExtras().getSerializable("INVEST_ITEM");
            if (item.getInvestType() == Constants.InvestType.P2P) {
                fragment = new InvestDetailP2PFragment();
            } else if (item.getInvestType() == Constants.InvestType.NEWPRODUCT) { // 新资产产品
                // NEWPRODUCT items are expected to be NewAssest instances, whose product type
                // string then picks between the overseas and the general detail fragment.
                NewAssest mNewAssest = (NewAssest) item;
                // With the literal on the left, a null product type falls through to the else
                // branch instead of throwing.
                if ("5".equals(mNewAssest.getProductType())) { // 海外资产
                    fragment = new InvestDetailOverseasFragment();
                } else {
                    fragment = new InvestDetailNewFragment();
                }
            } else if (item.getInvestType() == Constants.InvestType.BAOXIAN) {
                fragment = new InvestDetailBaoxianFragment();
            } else if (item.getInvestType() == Constants.InvestType.YINONGDAI) {
                fragment = new InvestDetailYiNongDaiFragment();
            }
            // Every detail fragment gets the same extras, so it can read the item from its own
            // arguments.
            fragment.setArguments(getIntent().getExtras());
            showFragment(this,fragment,R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
