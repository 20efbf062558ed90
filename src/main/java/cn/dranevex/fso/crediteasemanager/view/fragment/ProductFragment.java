/*
 * Shows product kinds as swipeable tabs, each page a ProductItemFragment, with an optional
 * dropdown of sub-tags per kind. onCreate requests the kind list from the server. The success
 * callback fills productKindTagList, which the pager adapter, the tab indicator and the dropdown
 * all read by position, and then refreshes them. Reselecting a tab that has sub-tags opens a popup
 * list; picking an entry stores it on the kind and passes that tag's code to the matching page
 * fragment, found through mFragmentMap by kind name. Holding the left or right arrow image scrolls
 * the tab strip on a repeating handler task.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.ProductKindTagBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductKindTag;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductTag;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.UidOnlyRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.ActivitUtils;
import cn.dranevex.fso.crediteasemanager.view.ProductSearchActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.ProductTypeAdapter;
import cn.dranevex.fso.crediteasemanager.widget.MyListPopupWindow;
import cn.dranevex.fso.crediteasemanager.widget.TabPageIndicator;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductFragment extends BaseFragment
    implements TabPageIndicator.OnTabReselectedListener, TabPageIndicator.OnScrollStateListener, View.OnTouchListener, MyListPopupWindow.OnRightListItemClcikListener, PopupWindow.OnDismissListener {

  @Bind(R.id.align_title_text)
  public TextView titleTextView;
  @Bind(R.id.title_right_image)
  public ImageView rightTitleImage;
  @Bind(R.id.pager)
  public ViewPager pager;
  @Bind(R.id.indicator)
  public TabPageIndicator indicator;
  @Bind(R.id.left_images)
  public ImageView leftImage;
  @Bind(R.id.right_images)
  public ImageView rightImage;
  @Bind(R.id.tab_title_view)
  public View tabTitleView;
  @Bind(R.id.view_sper_id)
  public View sperView;
  private FragmentPagerAdapter adapter;
  /**
   * Bound to the looper of the thread that creates the fragment; the same instance posts and
   * cancels the scroll tasks.
   */
  private Handler handler = new Handler();

  /**
   * Delay in milliseconds between scroll steps while an arrow is held down.
   */
  private static final long AUYO_SCROLL_TIME = 200;//自动滚动进行时长

  /**
   * Read by the scroll tasks on every tick; setting it to false ends the loop on the next run.
   */
  private boolean mIsAutoScroll;//是否自动滚动

  /**
   * Shared by index among the adapter, indicator and popup. It stays empty until the request
   * succeeds, and getCount returns its size, so no pages exist before then.
   */
  private List<ProductKindTag> productKindTagList = new ArrayList<ProductKindTag>();

  /**
   * Keyed by kind name (the page title) and filled in getItem; a later kind with the same name
   * replaces the earlier entry.
   */
  private  Map<String ,ProductItemFragment> mFragmentMap = new HashMap<String,ProductItemFragment>();

  private MyListPopupWindow popupwindow;

  /**
   * Rebuilt each time the popup opens. Index 0 holds the entry added by addAllTag, so popup
   * positions map straight into this list.
   */
  private List<ProductTag> tagList = new ArrayList<ProductTag>();


  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initData();
    getProductTypeKindList();
  }

  /**
   * Requests the kinds again when the fragment is shown while the list is still empty, for example
   * after a failed first load, since notifyFailed does nothing.
   */
  @Override public void onHiddenChanged(boolean hidden) {
    if (!hidden) {

      if(productKindTagList == null || productKindTagList.size()<=0)
      {
        getProductTypeKindList();
      }
    }
    super.onHiddenChanged(hidden);
  }

  private void initData() {
    this.mIsAutoScroll = true;
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override protected void initRootView(LayoutInflater inflater) {
    mRootView = inflater.inflate(R.layout.fragment_product, null);
  }

  @Override protected void initViews() {
    this.titleTextView.setText(R.string.product_title);
    this.rightTitleImage.setImageResource(R.drawable.search_img_selector);
    adapter = new TabPageIndicatorAdapter(getFragmentManager());

    pager.setAdapter(adapter);

    indicator.setViewPager(pager);

    indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        setUmengCount(productKindTagList.get(position).getpKinds().getKind_code());
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });

    indicator.setOnTabReselectedListener(this);
    indicator.setOnScrollStateListener(this);
    indicator.setDividerDrawable(null);
    indicator.setTitleIconId(R.drawable.arrow_black_down);
    indicator.setTitleSelectedIconId(R.drawable.arrow_blue_down);
    indicator.setTitleReSelectedIconId(R.drawable.arrow_blue_up);
    leftImage.setOnTouchListener(this);
    rightImage.setOnTouchListener(this);
    // Hidden until the kind list arrives; the success callback shows it.
    tabTitleView.setVisibility(View.GONE);
  }

  @OnClick({
      R.id.title_right_image
  }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.title_right_image:
        UMengStatisticalUtil.onEvent(getActivity(), "");
        startActivity(new Intent(getActivity(), ProductSearchActivity.class));
        break;
    }
  }

  /**
   * The current user must be non-null, because its uid is sent with the request without a check.
   */
  private void getProductTypeKindList() {
    User user = SampleApplicationLike.getUserMediator().getUser();
    BaseHttpPresenter<String> httpPresenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
    try {
      httpPresenter.loadDatas(getActivity(), HTTPInterface.getProductKindTagsUrl(), new UidOnlyRequestParamMaker(), null, new InvokerCallBack<String>() {
        @Override public void notifySuccess(String o) {
          ProductKindTagBean value = JSON.parseObject(o, ProductKindTagBean.class);
          if (value != null) {
            // Appends rather than replaces, so calling this again with a filled list would repeat
            // the kinds; onHiddenChanged only calls it when the list is empty.
            productKindTagList.addAll(value.getValue());
            refreshRightImageView();
            if (!productKindTagList.isEmpty()) {
              // The pager starts on page 0 and onPageSelected does not fire for that initial page,
              // so its analytics event is sent here.
              setUmengCount(productKindTagList.get(0).getpKinds().getKind_code());
            }

            tabTitleView.setVisibility(View.VISIBLE);
            // The adapter is refreshed before the indicator, so the tabs are rebuilt from the
            // filled list.
            adapter.notifyDataSetChanged();
            setIsShowDrawableView();
            indicator.notifyDataSetChanged();
          }
        }

        @Override public void notifyFailed(int errorCode, String errorMessage) {

        }
      }, user.getUid());
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void refreshRightImageView() {
    int size = productKindTagList.size();
    // Shown only for more than three kinds: with 4 kinds the arrow is visible, with 3 it is
    // hidden.
    rightImage.setVisibility(size > 3 ? View.VISIBLE : View.GONE);
  }

  /**
   * Builds one flag per kind telling the indicator whether to draw the dropdown arrow. A flag is
   * true when the kind has at least one sub-tag, and a kind whose tag list is null adds no entry.
   */
  private void setIsShowDrawableView() {
    List<Boolean> showDrawableRightList = new ArrayList<Boolean>();
    for (int i = 0; i < productKindTagList.size(); i++) {
      if(productKindTagList.get(i).getTagList() != null)
      {
        showDrawableRightList.add(productKindTagList.get(i).getTagList().size() > 0);
      }
    }
    indicator.setIsShowDrawableList(showDrawableRightList);
  }

  /**
   * Runs when the user taps the tab that is already selected; only kinds with sub-tags open the
   * popup.
   */
  @Override public void onTabReselected(int position) {

    ProductKindTag tag = productKindTagList.get(position);
    if(tag  != null && tag.getTagList() != null && tag.getTagList().size() > 0)
    {
      // Compares the class name of this fragment's activity with that of the topmost tracked
      // activity, so the popup opens only while the host screen is in front.
      if (getActivity().getClass().toString().equals(ActivitUtils.getScreenManager().currentActivity().getClass().toString())) {
        // Switches the selected tab view to state 2 while the popup is open; onDismiss sets it
        // back to 1.
        indicator.changeTabViewState(indicator.getSelectedView(indicator.getmSelectedTabIndex()), 2);
        this.initmPopupWindowView(sperView, position);
      }
    }
  }

  /**
   * All three scroll-position callbacks show both arrows, whatever the position.
   */
  @Override public void scrollRight() {
    leftImage.setVisibility(View.VISIBLE);
    rightImage.setVisibility(View.VISIBLE);
  }

  @Override public void scrollLeft() {
    leftImage.setVisibility(View.VISIBLE);
    rightImage.setVisibility(View.VISIBLE);
  }

  @Override public void scrollMiddle() {
    leftImage.setVisibility(View.VISIBLE);
    rightImage.setVisibility(View.VISIBLE);
  }

  /**
   * Press starts a loop and release stops it. Pressing the left arrow sets the flag and posts
   * leftScrollTask, which reposts itself every 200 ms. Releasing clears the flag and posts the
   * task once more, so that run removes it. Returning true consumes the whole gesture.
   */
  @Override public boolean onTouch(View v, MotionEvent event) {
    switch (v.getId()) {
      case R.id.left_images:
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          mIsAutoScroll = true;
          handler.post(leftScrollTask);
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
          mIsAutoScroll = false;
          handler.post(leftScrollTask);
        }
        break;
      case R.id.right_images:
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          mIsAutoScroll = true;
          handler.post(rightScrollTask);
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
          mIsAutoScroll = false;
          handler.post(rightScrollTask);
        }
        break;
    }

    return true;
  }

  /**
   * Each tick shifts the strip left by a twentieth of its measured width: for a 1080 px strip that
   * is 54 px, about 270 px per second while held.
   */
  private Runnable leftScrollTask = new Runnable() {
    public void run() {
      if (mIsAutoScroll) {
        handler.postDelayed(this, AUYO_SCROLL_TIME);
        indicator.scrollBy(-(indicator.getMeasuredWidth() / 20), 0);
      } else {
        // Also drops any tick already queued, so no step runs after the release.
        handler.removeCallbacks(this);
      }
    }
  };

  private Runnable rightScrollTask = new Runnable() {
    public void run() {
      if (mIsAutoScroll) {
        handler.postDelayed(this, AUYO_SCROLL_TIME);
        // Same as leftScrollTask, but with a positive offset, so the strip moves right.
        indicator.scrollBy(indicator.getMeasuredWidth() / 20, 0);
      } else {
        handler.removeCallbacks(this);
      }
    }
  };

  /**
   * popupwindow列表数据
   *
   * @param view
   * @param position
   */
  private void initmPopupWindowView(View view, int position) {

    // A fresh list on each open, so tags from a previously opened kind do not remain.
    tagList = new ArrayList<ProductTag>();
    addAllTag(position);

    ProductTypeAdapter adapter = new ProductTypeAdapter(getActivity(), tagList);

    // Highlights the entry picked the last time this kind's popup was used. The selected tab index
    // equals position when the popup is opened from onTabReselected.
    int mSelectedIndex  = productKindTagList.get(indicator.getmSelectedTabIndex()).getSelectedPosition();

    adapter.setSelectedPosition(mSelectedIndex);
    // A new popup is built on each open; the field keeps the latest one so the item click can
    // dismiss it.
    popupwindow = new MyListPopupWindow(getActivity(), null, adapter);
    popupwindow.setOnRightListItemClcikListener(this);
    popupwindow.showAsDropDown(view);
    popupwindow.setOnDismissListener(this);

  }

  private void addAllTag(int position)
  {
    // Extra first entry with sort 0 and an empty tag code, placed before the kind's own tags.
    ProductTag tag  = new ProductTag();
    tag.setTag_sort(0);
    tag.setTag_code("");
    tag.setTag_name("全部");
    tagList.add(tag);
    // Needs this kind's tag list to be non-null; onTabReselected checks that before reaching here.
    tagList.addAll(productKindTagList.get(position).getTagList());
  }

  @Override public void rightListItemClcik(AdapterView<?> parent, View view, int position, long id) {

    // The popup belongs to the selected tab, so that tab's index picks the kind to update.
    int mSelectedIndex  = indicator.getmSelectedTabIndex();
    popupwindow.dismissPopupWindow();
    if(productKindTagList !=null && productKindTagList.size()>0)
    {
      // Remembered per kind and read back when that kind's popup reopens.
      productKindTagList.get(mSelectedIndex).setSelectedPosition(position);
    }
    if(tagList != null && tagList.size() > 0)
    {
      // Looks up the page fragment by kind name, so getItem must already have created it. Position
      // 0 passes the extra entry's code, and onRefresh then reloads the page.
      mFragmentMap.get(productKindTagList.get(mSelectedIndex).getpKinds().getKind_name()).setTagCode(tagList.get(position).getTag_code());
      mFragmentMap.get(productKindTagList.get(mSelectedIndex).getpKinds().getKind_name()).onRefresh();
    }
  }

  /**
   * Builds pages from productKindTagList by position. The count follows the list size, so
   * notifyDataSetChanged after the fetch makes the pages appear.
   */
  class TabPageIndicatorAdapter extends FragmentPagerAdapter {

    public TabPageIndicatorAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public Fragment getItem(int position) {
      ProductItemFragment fragment = new ProductItemFragment();
      // Registers the new page under its title so the dropdown can reach it later.
      mFragmentMap.put(getPageTitle(position).toString(), fragment);
      // 我们通过一个标签来创建Fragment
      Bundle args = new Bundle();
      args.putString("pKindCode", productKindTagList.get(position).getpKinds().getKind_code());
      // Flags the page for a water view when the kind name equals the product_chuangxin string or
      // the kind code starts with chuangxinchanpin; otherwise the flag is false.
      if(getActivity().getString(R.string.product_chuangxin).equals(productKindTagList.get(position).getpKinds().getKind_name()) || productKindTagList.get(position).getpKinds().getKind_code().startsWith("chuangxinchanpin"))
      {
        args.putBoolean("isAddWaterView", true);
      }else
      {
        args.putBoolean("isAddWaterView", false);
      }
      fragment.setArguments(args);
      return fragment;
    }

    @Override public CharSequence getPageTitle(int position) {
      // The modulo wraps the index into the list: position 5 with 4 kinds gives kind 1.
      return productKindTagList.get(position % productKindTagList.size()).getpKinds().getKind_name();
    }

    @Override public int getCount() {
      return productKindTagList.size();
    }
  }

  /**
   * Restores the selected tab to state 1 whichever way the popup is dismissed.
   */
  @Override public void onDismiss() {
    indicator.changeTabViewState(indicator.getSelectedView(indicator.getmSelectedTabIndex()), 1);
  }

  /**
   * The prefix checks run in order and the first match sends one event; codes with none of the
   * three prefixes send nothing.
   */
  private void setUmengCount(String pName) {

    if(pName.startsWith("P2P"))
    {
      UMengStatisticalUtil.onEvent(getActivity(), "P2P");
    } else if (pName.startsWith("chuangxinchanpin"))
    {
      UMengStatisticalUtil.onEvent(getActivity(), "chuangxinchanpin");
    } else if (pName.startsWith("baoxian"))
    {
      UMengStatisticalUtil.onEvent(getActivity(), "baoxian");
    }

  }
}
