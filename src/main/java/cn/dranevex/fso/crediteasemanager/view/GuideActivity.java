/*
 * Shows a swipeable row of full-screen guide images, then moves on to login from the last one. The
 * instance initializer sets base-class fields before any lifecycle call. onCreate installs the
 * guide layout, the pager adapter and a page listener. The start button clears the first-use flag,
 * opens LoginActivity and finishes this screen.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.view.login.LoginActivity;

/**
 * 引导页：首次使用或升级后由启动页打开，翻到最后一页点击进入登录
 */
public class GuideActivity extends DraneVexBaseActivity {

    private static final int[] GUIDE_IMAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2,
            R.drawable.guide_page_3};

    private View mStartButton;

    {
        // An instance initializer runs before the constructor body and every lifecycle method, so
        // these values are already set when super.onCreate runs.
        mCanJump = false;
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_guide);
        hideTitleBar();
        ViewPager pager = (ViewPager) findViewById(R.id.guide_viewpager);
        mStartButton = findViewById(R.id.guide_start_button);
        // The adapter builds a fresh ImageView for each page it is asked for.
        pager.setAdapter(new GuidePagerAdapter());
        // 只有最后一页显示"立即体验"
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // onPageSelected does not fire for the first page shown, so the button's state
                // before any swipe comes from the layout.
                mStartButton.setVisibility(position == GUIDE_IMAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 看过引导页后启动页不再打开它，直到版本号再次增加
                SharedPreferencedUtil.putBoolean(GuideActivity.this, Constants.FIRST_USE_APP, false);
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                // Finishing removes the guide from the back stack, so Back from login does not
                // return to it.
                finish();
            }
        });
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return GUIDE_IMAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own ImageView, so an identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(GuideActivity.this);
            // CENTER_CROP fills the whole page, cutting off image edges when the aspect ratios
            // differ.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(GUIDE_IMAGES[position]);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView in instantiateItem, so ViewPager can throw away pages that have
            // scrolled out of range.
            container.removeView((View) object);
        }
    }
}
