/*
 * Shows the product fragment under a title bar whose right-hand icon opens product search. Each
 * tap logs a statistics event through UMengStatisticalUtil before ProductSearchActivity starts.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.view.fragment.ProductFragment;

public class ProductActivity extends DraneVexBaseActivity {

    public ProductActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        // TITLE_RIGHT_IMAGE makes the right slot show the search selector icon set next, and the
        // click listener below reacts to taps on it.
        setTitleBarType(TitleBarType.TITLE_RIGHT_IMAGE);
        setRightSettingIcon(R.drawable.search_img_selector);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengStatisticalUtil.onEvent(ProductActivity.this, "");
                Intent intent = new Intent(ProductActivity.this, ProductSearchActivity.class);
                startActivity(intent);
            }
        });
        setTitle(R.string.product_title);
        showTitleBar();
        // A new fragment is created on every onCreate, and any exception while showing it is only
        // printed.
        try {
            ProductFragment mFragment = new ProductFragment();
            showFragment(this, mFragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
