/*
 * Shows the latest wealth videos as a hand-built vertical list, fetched whenever the fragment
 * becomes visible to the user. setUserVisibleHint leads to requestData, whose callback replaces
 * wealthVedioList and calls updateLatestVideoListView. That method switches between the empty text
 * and the container and, when there are videos, inflates one row per video with its title, column
 * name, status, time and a Picasso-loaded picture. Tapping a row opens VideoPlayerActivity with
 * that video.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.WealthVideoListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.WealthVedio;
import cn.dranevex.fso.crediteasemanager.network.param.UidOnlyRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.TimeUtil;
import cn.dranevex.fso.crediteasemanager.util.UrlUtil;
import cn.dranevex.fso.crediteasemanager.view.VideoPlayerActivity;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LatestVideoItemFragment extends BaseFragment{
	@Bind(R.id.latest_video_list_id)
	public LinearLayout mLastetVideoListView;

	@Bind(R.id.latest_video_list_empty_id)
	public TextView emptyText;
	/**
	 * Owned by this fragment and rewritten in full on every successful response; the rows are
	 * always rebuilt from it.
	 */
	private List<WealthVedio> wealthVedioList = new ArrayList<>();
	/**
	 * Mirrors the user-visible hint so lazyLoad refuses to fetch while the fragment is off screen.
	 */
	protected boolean isVisible = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initRootView(LayoutInflater inflater) {
		// With no parent given, the layout root's own layout_ attributes are not applied at
		// inflation.
		mRootView = inflater.inflate(R.layout.layout_frg_latest_video, null);
	}

	@Override
	protected void initViews() {
	}


	public void requestData() throws Exception{
		String uid = SampleApplicationLike.getUserMediator().getUser().getUid();
		InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
			@Override
			public void notifySuccess(String bodyContent) {
				WealthVideoListBean partnerListBean = JSON.parseObject(bodyContent,
						WealthVideoListBean.class);
				// Clearing before adding means a response with no value empties the list and shows
				// the empty text instead of keeping stale rows.
				wealthVedioList.clear();
				if (partnerListBean != null && partnerListBean.getValue() != null) {
					wealthVedioList.addAll(partnerListBean.getValue());
				}
				updateLatestVideoListView();
			}

			@Override
			public void notifyFailed(int code, String message) {
				// A failure is only logged; rows from an earlier load stay on screen.
				DebugUtil.logD(message);
			}
		};
		HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(true).loadDatas(getActivity(),
				HTTPInterface.getLatestListByChannel(),
				new UidOnlyRequestParamMaker(),
				null,
				callBack, uid);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Every switch to visible calls onVisible, so the videos are fetched again each time the
		// page is shown, even if some are already held.
		if (getUserVisibleHint()) {
			isVisible = true;
			onVisible();
		} else {
			isVisible = false;
		}
	}
	protected void onVisible(){
		lazyLoad();
	}
	protected void lazyLoad(){
		if(!isVisible){
			return;
		}else{
			try {
				requestData();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void updateLatestVideoListView(){
		if(wealthVedioList.size() <= 0){
			emptyText.setVisibility(View.VISIBLE);
			mLastetVideoListView.setVisibility(View.GONE);
		}else{
			emptyText.setVisibility(View.GONE);
			mLastetVideoListView.setVisibility(View.VISIBLE);
			createViedeoListView();
		}
	}

	private void createViedeoListView() {
		// Removing the old rows first keeps a reload from appending a second copy of the list.
		mLastetVideoListView.removeAllViews();
		for(int i=0;i<wealthVedioList.size();i++){
			// Final so that each row's click listener opens its own video rather than the last one
			// in the loop.
			final WealthVedio wealthVedio = wealthVedioList.get(i);
			View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_latest_wealth_vedio,null);
			TextView titleView = (TextView) itemView.findViewById(R.id.video_title_id);
			titleView.setText(wealthVedio.getTitle());
			TextView typeNameView =(TextView)itemView.findViewById(R.id.video_type_name_id);
			typeNameView.setText(wealthVedio.getColumnsName());
			titleView.setText(wealthVedio.getTitle());
			TextView statusView = (TextView) itemView.findViewById(R.id.video_status_id);
			TextView timeView = (TextView)itemView.findViewById(R.id.video_type_time_textview);
			showStatusTimeView(wealthVedio, statusView, timeView);
			ImageView iconView = (ImageView) itemView.findViewById(R.id.viedo_pic_id);
			iconView.setScaleType(ImageView.ScaleType.FIT_XY);
			// RGB_565 stores two bytes per pixel instead of four, halving the thumbnail's memory;
			// the same default drawable covers both loading and failure.
			Picasso.with(getActivity())
					.load(UrlUtil.transferUrl(wealthVedio.getPictureUrl()))
					.config(Bitmap.Config.RGB_565)
					.placeholder(R.drawable.icon_product_introduce_default)
					.error(R.drawable.icon_product_introduce_default)
					.into(iconView);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoVideoPlayerActivity(wealthVedio);
				}
			});
			mLastetVideoListView.addView(itemView);
		}
	}

	private void gotoVideoPlayerActivity(WealthVedio wealthVedio){
		Intent intent = new Intent(getActivity(),VideoPlayerActivity.class);
		Bundle bundle = new Bundle();
		// A null video still starts the player, with an empty bundle.
		if(wealthVedio!=null){
			bundle.putSerializable("wealth_video", wealthVedio);
		}
		intent.putExtras(bundle);
		getActivity().startActivity(intent);
	}

	/**
	 * Picks one row's status label and time line from three server time strings in "yyyy-MM-dd
	 * HH:mm:ss" format; blank strings leave their date null.
	 */
	private void showStatusTimeView(WealthVedio wealthVedio,TextView statusView,TextView timeView){
		Date releaseDate = null;
		Date nowDate = null;
		Date offlineDate = null;

		if(!StringUtils.isBlank(wealthVedio.getReleaseTime())){
			releaseDate = TimeUtil.getDate("yyyy-MM-dd HH:mm:ss",wealthVedio.getReleaseTime());
		}
		if(!StringUtils.isBlank(wealthVedio.getNowTime())){
			nowDate = TimeUtil.getDate("yyyy-MM-dd HH:mm:ss",wealthVedio.getNowTime());
		}
		if(!StringUtils.isBlank(wealthVedio.getOfflineTime())){
			offlineDate = TimeUtil.getDate("yyyy-MM-dd HH:mm:ss",wealthVedio.getOfflineTime());
		}

		// An offline time five or more years away from the server's now time counts as no offline
		// time; for example, an offline time six years ahead makes the row show its release time
		// instead.
		if (offlineDate != null
				&&nowDate!=null
				&& Math.abs(TimeUtil.diffYears(offlineDate, nowDate)) >= 5) {
			offlineDate = null;
		}
		// Without both a release time and a now time, the status view's visibility and both texts
		// stay as inflated.
		if(releaseDate != null && nowDate != null){
			statusView.setVisibility(View.VISIBLE);
			// A release after now marks the row "即将上线" (coming online) with its online time;
			// otherwise it reads "正在播放" (playing), with the offline time if one was kept, else the
			// release time.
			boolean isOnlining = releaseDate.after(nowDate);
			if(isOnlining){
				statusView.setText("即将上线");
				timeView.setText(String.format("上线时间：%s", wealthVedio.getReleaseTime()));
			}else{
				statusView.setText("正在播放");
				if(offlineDate == null){
					timeView.setText(String.format("发布时间：%s", wealthVedio.getReleaseTime()));
				}else{
					timeView.setText(String.format("下线时间：%s", wealthVedio.getOfflineTime()));
				}
			}
		}
	}
}
