/*
 * Shows web images in a swipeable pager. onCreate reads the watermark flag, makes the back view
 * finish the screen and optionally draws the watermark. It then builds one page view per URL from
 * the "imageUrls" extra and opens at the index of the "imageUrl" extra. A page listener keeps a
 * "current/total" counter in the title text. When the flag is set, the watermark is set up again
 * on configuration changes.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.util.WaterUtil;
import cn.dranevex.fso.crediteasemanager.view.adapter.WebImageViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片
 */
public class ShowWebImageActivity extends Activity {

    private ViewPager viewpager;
    private TextView titleView;
    private ImageView waterView;
    private TextView back_view;
    private boolean isAddWater;
    private ArrayList<String> imageArrayList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_webimage);
        // The default is false, so callers must pass "add_waterview" as true to get a watermark.
        // onConfigurationChanged reads the same flag again.
        isAddWater = getIntent().getBooleanExtra("add_waterview", false);
        titleView = (TextView) findViewById(R.id.viewppager_indicator_textview);
        back_view = (TextView) findViewById(R.id.back_view);
        back_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (isAddWater)
            initWaterView();
        initViewPager();
    }

    private void initViewPager() {
        viewpager = (ViewPager) findViewById(R.id.view_pager);
        LayoutInflater mInflater = LayoutInflater.from(this);
        // The "imageUrls" extra is expected to be present. indexOf compares with equals, so the
        // start page is the first entry equal to "imageUrl", or -1 when there is none.
        imageArrayList = getIntent().getStringArrayListExtra("imageUrls");
        String imageurl = getIntent().getStringExtra("imageUrl");
        int position = imageArrayList.indexOf(imageurl);

        final List<View> list = new ArrayList<View>();
        // Views and URLs reach the adapter as two parallel lists of equal length, so page i pairs
        // with imageArrayList.get(i).
        for (int i = 0; i < imageArrayList.size(); i++) {
            View item = mInflater.inflate(
                    R.layout.web_imageview_viewpager_item, null);
            list.add(item);
        }
        viewpager.setAdapter(new WebImageViewPagerAdapter(this,list,imageArrayList));
        viewpager.setCurrentItem(position);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: selecting index 2 in a list of 5 images shows "3/5".
                titleView.setText(String.format("%d/%d",position+1,imageArrayList.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is attached after setCurrentItem, so it never fired for the starting page;
        // this line sets that page's counter directly.
        titleView.setText(String.format("%d/%d",position+1,imageArrayList.size()));
    }

    /**
     * 绘制水印
     */
    private void initWaterView() {
        waterView = (ImageView) findViewById(R.id.image_view);
        WaterUtil.initWaterView(waterView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only for changes the manifest lets the activity handle itself. After
        // such a change the watermark view goes through WaterUtil again.
        super.onConfigurationChanged(newConfig);
        if (isAddWater)
            initWaterView();
    }
}
