/*
 * Shows a screen with three parts: a pager of recommended videos that advances by itself, a row of
 * channel entries built from a server column list, and a tab pager of video categories.
 * getRecommendList and getColumnList request data for the current user's uid. Their success
 * callbacks parse the JSON with fastjson, refill the cached lists, and then build the
 * recommendation pager or append the channel views. A Handler message that re-posts itself every
 * 5000 ms moves the recommendation pager forward. That message is removed when the fragment is
 * hidden or its view is destroyed, and restarted when it is shown again. Each resume and each
 * re-show attaches a fresh category adapter and fetches the recommendations again.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.ColumnListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.WealthVideoListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Column;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.bean.field.WealthVedio;
import cn.dranevex.fso.crediteasemanager.network.param.UidOnlyRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DensityUtil;
import cn.dranevex.fso.crediteasemanager.util.DeviceUtil;
import cn.dranevex.fso.crediteasemanager.util.ShadeImageUtil;
import cn.dranevex.fso.crediteasemanager.util.TelePhoneInfoUtil;
import cn.dranevex.fso.crediteasemanager.view.ChannelTVActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.WealthTVViewPagerAdapter;
import cn.dranevex.fso.crediteasemanager.widget.BottomTabView;
import cn.dranevex.fso.crediteasemanager.widget.FlowLayout;
import cn.dranevex.fso.crediteasemanager.widget.TabPageIndicator;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class WealthTVFragment extends BaseFragment {

	/**
	 * Message code for one auto-advance step of the recommendation pager; removeMessages uses it
	 * to cancel the pending step.
	 */
	protected static final int MSG_CHANGE_INTRODUCE_VIEWPAGER = 1;

	@Bind(R.id.wealth_tv_view_pager)
	public ViewPager tvViewPager;

	@Bind(R.id.align_title_text)
	public TextView titleText;

	@Bind(R.id.title_right_image)
	public ImageView rightTitleImage;

	@Bind(R.id.indicator)
	public View indicatorView;

	@Bind(R.id.column_list_id)
	public FlowLayout columnFlowLayout;

	@Bind(R.id.wealth_tv_indicator)
	public TabPageIndicator tabPageIndicator;

	@Bind(R.id.wealth_tv_list_pager)
	public ViewPager tvListViewPager;

	private LayoutInflater mInflater;

	/**
	 * Static, so its value is shared by every instance; onHiddenChanged writes it on each show or
	 * hide.
	 */
	public static boolean isHidden = false;

	/**
	 * 存储指示器圆点
	 */
	private ImageView[] indicatorImgs;

	/**
	 * 财富TV推荐视频的适配器
	 */
	private WealthTVViewPagerAdapter wealthTVViewPagerAdapter;

    /**
     * Category tab adapter; onResume and onHiddenChanged each replace it with a new instance.
     */
    private FragmentPagerAdapter adapter;

	/**
	 * 财富TV视频分类
	 */
	private String[] vedioTypes = {
          "最新视频"
	};

	/**
	 * The handler checks this after each step; while it is true, no further step is posted.
	 */
	private boolean isStop = false;

	/**
	 * getRecommendList refills this list in place. initIntroduceViewPager builds the pager pages
	 * from a copy of it, and MyListener uses its size for the modulo.
	 */
	private List<WealthVedio> mWealthVedioList = new ArrayList<WealthVedio>();

	@Override
	public void onResume() {
		super.onResume();
		getRecommendList();
		initWealthTVListView();
	}

	@Override
	public void onDestroyView() {
		// The pending step is dropped first so the handler does not call setCurrentItem on a pager
		// whose view is being torn down.
		mHandler.removeMessages(MSG_CHANGE_INTRODUCE_VIEWPAGER);
		super.onDestroyView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		isHidden = hidden;
		// The message is removed before it may be posted again, so showing the fragment repeatedly
		// never leaves two self-posting chains running at once.
		mHandler.removeMessages(MSG_CHANGE_INTRODUCE_VIEWPAGER);
		if (!hidden && wealthTVViewPagerAdapter != null) {
			mHandler.sendEmptyMessageDelayed(MSG_CHANGE_INTRODUCE_VIEWPAGER, 5000);
		}
		if (!hidden) {
			getRecommendList();
		}
		// createColumnView appends views instead of replacing them, so channels are fetched again
		// only while none have been loaded.
		if (!hidden && columnList.isEmpty()) {
			getColumnList();
		}
		if (!hidden) {
			adapter = new TabPageIndicatorAdapter(getChildFragmentManager());
			tvListViewPager.setAdapter(adapter);
			tabPageIndicator.setViewPager(tvListViewPager);
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	protected void initRootView(LayoutInflater inflater) {
		// The layout is inflated with no parent. The inflater is kept so initIntroduceViewPager
		// can inflate recommendation pages later.
		mRootView = inflater.inflate(R.layout.layout_frg_wealth_tv, null);
		mInflater = inflater;
	}

	@Override
	protected void initViews() {
		initTitleView();

		// 欢迎图
		if (29 == TelePhoneInfoUtil.getVersionCode(getActivity())) {
			ShadeImageUtil.shadeDialog(getActivity(), R.drawable.shade_img_wealth_tv, "shade_img_wealth_tv");
		}
		// The columns are requested after the views are bound, because the success callback adds
		// views to columnFlowLayout.
		getColumnList();
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleView() {
		titleText.setText(R.string.title_wealth_tv);
		rightTitleImage.setVisibility(View.GONE);
	}

	/**
	 * Each message moves the pager one page forward and, unless isStop is set, posts the next
	 * message after 5000 ms. A single message therefore keeps the cycle running.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == MSG_CHANGE_INTRODUCE_VIEWPAGER) {
				// 执行图片切换

				tvViewPager.setCurrentItem(tvViewPager.getCurrentItem() + 1);
				if (!isStop) {
					sendEmptyMessageDelayed(MSG_CHANGE_INTRODUCE_VIEWPAGER, 5000);
				}
			}
		};
	};

	/**
	 * 初始化理财T抢先看管理器
	 */
	private void initIntroduceViewPager() {
		// An empty list leaves the pager and its adapter untouched.
		if (mWealthVedioList.size() > 0) {

			// The adapter is built only once. Later fetches only notify it, so they do not start a
			// second auto-advance chain.
			if (wealthTVViewPagerAdapter == null) {
				List<View> list = new ArrayList<>();
				// With two videos each one gets two pages, so the pages on both sides of the
				// current one are different views.
				List<WealthVedio> pages = new ArrayList<>(mWealthVedioList);
				// For example, two videos A and B become four pages: A, B, A, B. One video, or
				// three or more, are used as they are.
				if (pages.size() == 2) {
					pages.addAll(mWealthVedioList);
				}
				for (int i = 0; i < pages.size(); i++) {
					// One item view is inflated per page, and the views and pages are passed to
					// the adapter in the same order.
					View item = mInflater.inflate(R.layout.wealth_tv_viewpager_item, null);
					list.add(item);
				}
				wealthTVViewPagerAdapter = new WealthTVViewPagerAdapter(getActivity(), list, pages);
				tvViewPager.setAdapter(wealthTVViewPagerAdapter);
				mHandler.sendEmptyMessageDelayed(MSG_CHANGE_INTRODUCE_VIEWPAGER, 5000);
			} else {
				wealthTVViewPagerAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 初始化视频分类列表
	 */
	private void initWealthTVListView() {
        adapter = new TabPageIndicatorAdapter(getChildFragmentManager());
        tvListViewPager.setAdapter(adapter);
        tabPageIndicator.setViewPager(tvListViewPager);
        tabPageIndicator.setTabViewHeight(57 * 2);
        adapter.notifyDataSetChanged();
        tabPageIndicator.notifyDataSetChanged();
		// Selecting a category tab reports a statistics event through setUmengCount.
		tabPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setUmengCount(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	/**
	 * Maps a pager position to a dot by taking it modulo the number of videos. With three videos,
	 * position 4 lights dot 1.
	 */
	private class MyListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// 指示灯的选中
			setImageBackground(arg0 % mWealthVedioList.size());
		}

	}

	/**
	 * 初始化指示器
	 */
	private void initIndicator() {
		// Creates one dot per video, each 5 dp square with a 24 px left margin, and marks dot 0 as
		// selected.
		indicatorImgs = new ImageView[mWealthVedioList.size()];
		for (int i = 0; i < mWealthVedioList.size(); i++) {
			ImageView imgView = new ImageView(getActivity());
			LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(DensityUtil.dip2px(5.0F),
					DensityUtil.dip2px(5.0F));
			params_linear.setMargins(24, 0, 0, 0);
			imgView.setLayoutParams(params_linear);
			imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			indicatorImgs[i] = imgView;
			dealDiffColor(0, i);
			((ViewGroup) indicatorView).addView(indicatorImgs[i]);
		}
	}

	/**
	 * 设置选中的提示
	 *
	 * @param selectItems
	 */
	private void setImageBackground(int selectItems) {

		// Every dot is recolored, so only the dot at selectItems shows the selected drawable.
		for (int i = 0; i < indicatorImgs.length; i++) {
			dealDiffColor(selectItems, i);
		}

	}

	/**
	 * 切换圆点的样色
	 *
	 * @param selectItems
	 * @param i
	 */
	private void dealDiffColor(int selectItems, int i) {
		if (i == selectItems) {
			indicatorImgs[i].setBackgroundResource(R.drawable.oval_dot_selected);
		} else {
			indicatorImgs[i].setBackgroundResource(R.drawable.oval_dot_default);
		}
	}

	/**
	 * Provides one tab per entry of vedioTypes. Each tab's title is that entry, and every position
	 * gets a new LatestVideoItemFragment.
	 */
	class TabPageIndicatorAdapter extends FragmentPagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
        public Fragment getItem(int position) {
            LatestVideoItemFragment latestVideoItemFragment = new LatestVideoItemFragment();
			return latestVideoItemFragment;

        }

		@Override
		public CharSequence getPageTitle(int position) {
			return vedioTypes[position];
		}

		@Override
		public int getCount() {
			return vedioTypes.length;
		}
	}

	private void getRecommendList() {
		User user = SampleApplicationLike.getUserMediator().getUser();
		// Recommendations load without a loading indicator, whereas the column request below turns
		// one on.
		BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(
				true);
		try {
			presenter.loadDatas(this.getActivity()
					// 接口地址
					, HTTPInterface.getRecommendList()
					// 请求参数
					, new UidOnlyRequestParamMaker(), null, new InvokerCallBack<String>() {
						@Override
						public void notifySuccess(String result) {
							WealthVideoListBean bean = JSON.parseObject(result, WealthVideoListBean.class);
							// When the bean or its value is null, the old list is kept, but the
							// pager is still initialised or notified.
							if (bean != null && bean.getValue() != null) {
								mWealthVedioList.clear();
								mWealthVedioList.addAll(bean.getValue());
							}
							initIntroduceViewPager();
						}

						@Override
						public void notifyFailed(int code, String errorMessage) {
						}
					}, user.getUid());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds the columns from the last successful fetch. Once it is non-empty, onHiddenChanged
	 * stops fetching columns.
	 */
	private List<Column> columnList = new ArrayList<>();

	private void getColumnList() {
		User user = SampleApplicationLike.getUserMediator().getUser();
		BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(
				true);
		try {
			presenter.loadDatas(this.getActivity()
					// 接口地址
					, HTTPInterface.getColumnList()
					// 请求参数
					, new UidOnlyRequestParamMaker(), null, new InvokerCallBack<String>() {
						@Override
						public void notifySuccess(String result) {
							ColumnListBean bean = JSON.parseObject(result, ColumnListBean.class);
							if (bean != null && bean.getValue() != null) {
								columnList.clear();
								columnList.addAll(bean.getValue());
								createColumnView(columnList);
							}
						}

						@Override
						public void notifyFailed(int code, String errorMessage) {
						}
					}, user.getUid());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据服务端传的数据创建View
	 */
	private void createColumnView(List<Column> list) {
		// Each channel entry is a quarter of the display width and 255 px tall.
		int width = DeviceUtil.getDisplayWidth() / 4;
		// Entries follow the order of Column.COLUMN_TYPE, not the server's order. For example, if
		// the server sends B, A and COLUMN_TYPE is A, B, the views are added as A, then B. A
		// column whose name is not in COLUMN_TYPE gets no view. When two columns share a name,
		// only the later one is added.
		for (int j = 0; j < Column.COLUMN_TYPE.length; j++) {
			BottomTabView columnView = null;
			for (int i = 0; i < list.size(); i++) {
				final Column column = list.get(i);
				if (Column.COLUMN_TYPE[j].equals(column.getName())) {
					columnView = new BottomTabView(getActivity(), null);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, 255);
					columnView.setLayoutParams(params);
					columnView.setTabText(column.getName());
					// 文字加粗
					columnView.setTabTextBold(true);
					columnView.setTabTextSize(getActivity().getResources().getDimension(R.dimen.font4));
					columnView.setTabTextColor(R.color.color5);
					columnView.setIcon(Column.COLUMN_TYPE_ICON[j]);
					columnView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(), ChannelTVActivity.class);
							// ChannelTVActivity receives the chosen column's id and name under
							// these keys.
							intent.putExtra("wealth_channel_id", column.getId());
							intent.putExtra("wealth_channel_name", column.getName());
							startActivity(intent);
						}
					});
				}
			}
			if (columnView != null) {
				columnFlowLayout.addView(columnView);
			}
		}
	}

	/**
	 * 统计ViewPager点击次数
	 *
	 * @param position
	 */
	private void setUmengCount(int position) {
		// The test passes when the tab title is a prefix of the literal, which is the case for the
		// single category at position 0.
		if ("最新视频".startsWith(vedioTypes[position])) {
			UMengStatisticalUtil.onEvent(getActivity(), "tv_zx");
		}
	}
}
