/*
 * Shows a three-tab message screen in which a radio group of three buttons sits above a ViewPager
 * holding three list fragments, and each control drives the other. onCreate fills the fragment
 * list, then attaches the group's checked-change listener and the pager's adapter and page
 * listener, then selects the first tab. A checked radio button moves the pager to the matching
 * index without animation, and a page selection checks the matching button and enlarges its label
 * to 18sp while the other two drop to 16sp. The back image closes the screen.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.MessageCommentListFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.MessageDynamicListFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.MessageNoticeListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心（通知、动态、评论）
 */
public class MessageActivity extends DraneVexBaseActivity {

    @Bind(R.id.message_switcher_id)
    public RadioGroup mGroupView;
    @Bind(R.id.message_switcher_toast_id)
    public RadioButton mNoticeRd;
    @Bind(R.id.message_switcher_dynamic_id)
    public RadioButton mDynamicRd;
    @Bind(R.id.message_switcher_comment_id)
    public RadioButton mCommentRd;
    @Bind(R.id.message_container_id)
    public ViewPager mViewPager;
    @Bind(R.id.back_iamge)
    public ImageView backImage;
    /**
     * Created once per activity instance; their order in mFragments fixes pages 0, 1 and 2, which
     * must match the radio ids used in both listeners below.
     */
    private MessageNoticeListFragment mNoticeListFragment = new MessageNoticeListFragment();
    private MessageDynamicListFragment mDynamicListFragment = new MessageDynamicListFragment();
    private MessageCommentListFragment mCommentListFragment = new MessageCommentListFragment();
    private List<Fragment> mFragments;

    /**
     * Sets the inherited root layout id at construction, before any lifecycle call can read it.
     */
    public MessageActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_message);
        hideTitleBar();
        // initData must run before initViews, because the adapter attached there reads mFragments
        // in getItem and getCount.
        initData();
        initViews();
        // Checking the button fires the group's listener, which asks for page 0; the pager already
        // shows page 0, so onPageSelected does not run and the 18sp size for the first tab has to
        // be set here by hand.
        mNoticeRd.setChecked(true);
        mNoticeRd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
    }

    private void initData() {
        mFragments = new ArrayList<>();
        mFragments.add(mNoticeListFragment);
        mFragments.add(mDynamicListFragment);
        mFragments.add(mCommentListFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        initRadioGroupView();
        initViewPager();
    }

    private void initViewPager() {
        FragmentPagerAdapter mAdpter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            // Left empty so the base adapter does not detach a fragment when its page leaves the
            // pager's kept range; all three fragments stay attached.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        };
        mViewPager.setAdapter(mAdpter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // check on an id that is already checked returns without notifying, so the group
                // listener's setCurrentItem back to this same page ends the exchange. Example:
                // swiping to page 1 checks the dynamic button and sizes the labels 16, 18 and 16.
                switch (position) {
                    case 0:
                        mGroupView.check(R.id.message_switcher_toast_id);
                        mNoticeRd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
                        mDynamicRd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
                        mCommentRd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);

                        break;
                    case 1:
                        mGroupView.check(R.id.message_switcher_dynamic_id);
                        mNoticeRd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
                        mDynamicRd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
                        mCommentRd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
                        break;
                    case 2:
                        mGroupView.check(R.id.message_switcher_comment_id);
                        mNoticeRd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
                        mDynamicRd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
                        mCommentRd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initRadioGroupView() {
        mGroupView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Passing false skips the scroll animation; the resulting onPageSelected re-checks
                // the same id, which the group ignores.
                switch (checkedId) {
                    case R.id.message_switcher_toast_id:
                        mViewPager.setCurrentItem(0, false);
                        break;
                    case R.id.message_switcher_dynamic_id:
                        mViewPager.setCurrentItem(1, false);
                        break;
                    case R.id.message_switcher_comment_id:
                        mViewPager.setCurrentItem(2, false);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.back_iamge})
    public void onClick(View v) {
        // Ids other than the back image fall through without any action.
        switch (v.getId()) {
            case R.id.back_iamge:
                finish();
                break;
        }
    }

}
