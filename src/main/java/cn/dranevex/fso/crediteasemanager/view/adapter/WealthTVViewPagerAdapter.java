/*
 * Backs a looping banner pager of wealth videos: each page shows a cover image, a title and an
 * optional subtitle from the video at the same index, and tapping the image opens
 * VideoPlayerActivity with that video. instantiateItem reduces the pager position modulo the video
 * count. setItemView then fills and attaches the matching prebuilt view, and setItemListener wires
 * its click. The imageView, titleTextView and subTitleTextView fields hold the views filled most
 * recently, so setItemListener must run right after setItemView for the same position. Pages are
 * never detached, so each prebuilt view is reused for every position that wraps onto it.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.WealthVedio;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.UrlUtil;
import cn.dranevex.fso.crediteasemanager.view.VideoPlayerActivity;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 财富TVViewPager适配器
 */
public class WealthTVViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    // 指向一组View
    private List<View> mList;
    // 指向一组财富视频
    private List<WealthVedio> mWealthVedioList = new ArrayList<WealthVedio>();

    /**
     * Scratch references to the views of the page filled most recently; setItemView overwrites
     * them on every call, and setItemListener reads imageView.
     */
    private ImageView imageView;
    private TextView titleTextView;
    private TextView subTitleTextView;

    public WealthTVViewPagerAdapter(Context context, List<View> list, List<WealthVedio> wealthVedioList) {
        this.mContext = context;
        this.mList = list;
        // The videos are copied element by element, so later changes to the caller's list don't
        // reach the pager; the view list, by contrast, is kept by reference.
        mWealthVedioList.addAll(wealthVedioList);
    }

    @Override
    public int getCount() {
        // With two or more views the count is reported as Integer.MAX_VALUE, so the user can keep
        // swiping and instantiateItem wraps each position. A single view gives a count of 1, so
        // there is no endless swiping.
        return mList.size() > 1 ? Integer.MAX_VALUE : mList.size();
    }

    /**
     * Leaves the page view attached; setItemView detaches and reattaches it when a position
     * mapping to it is instantiated again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key returned by instantiateItem is the view itself, so an identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Drawable backGroundDrawable = null;
        // 取模。
        final int newPosition = position % mWealthVedioList.size();
        // 设置各项视图
        setItemView(container, newPosition, backGroundDrawable);
        // 设置各项监听器
        setItemListener(newPosition);

        return mList.get(newPosition);
    }

    /**
     * 设置各个子组件的View
     *
     * @param container        ViewPager容器
     * @param newPosition      相对于我们设置的wealthVideoList
     * @param backGroundDrawble 背景图片
     */
    private void setItemView(ViewGroup container, int newPosition, Drawable backGroundDrawble) {
        final WealthVedio wealthVedio = mWealthVedioList.get(newPosition);
        View item = mList.get(newPosition);

        imageView = (ImageView) item.findViewById(R.id.viewppager_item_imageview);
        // Resets to the default background first, so a reused view doesn't keep the previous cover
        // while loading, and keeps that default when the URL is empty.
        imageView.setImageResource(R.drawable.bg_main_viewpager);
        imageView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(wealthVedio.getPictureUrl())) {
            // RGB_565 drops the alpha channel and uses two bytes per pixel; a failed load falls
            // back to the same default background.
            Picasso.with(mContext)
                    .load(UrlUtil.transferUrl(wealthVedio.getPictureUrl()))
                    .config(Bitmap.Config.RGB_565)
                    .error(R.drawable.bg_main_viewpager)
                    .into(imageView);
        }
        titleTextView = (TextView) item.findViewById(R.id.viewppager_item_title_textview);
        titleTextView.setText(wealthVedio.getTitle());
        subTitleTextView = (TextView) item.findViewById(R.id.viewppager_item_subtitle_textview);
        // A blank subtitle hides the view with GONE, so it takes no layout space.
        if (StringUtils.isBlank(wealthVedio.getSubtitle())) {
            subTitleTextView.setVisibility(View.GONE);
        } else {
            subTitleTextView.setVisibility(View.VISIBLE);
            subTitleTextView.setText(wealthVedio.getSubtitle());
        }
        // A view can have only one parent, and destroyItem never detaches it, so removing first
        // keeps addView from throwing when the same view comes back for another wrapped position.
        container.removeView(item);
        container.addView(item);
    }

    /**
     * 设置每一个子组件的监听内容
     * @param newPosition 相对于我们设置的wealthVideoList
     */
    private void setItemListener(final int newPosition) {
        // 设置图片点击的点听事件
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // newPosition is captured for each listener, so the click opens the video that was
                // bound when this page was filled.
                gotoVideoPlayerActivity(mWealthVedioList.get(newPosition)); // 跳转到视频播放界面
            }
        });
    }

    /**
     * 点击图片,跳转到视频播放界面。
     */
    private void gotoVideoPlayerActivity(final WealthVedio wealthVedio) {
        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        // A null video still starts the player, just with an empty bundle and no wealth_video
        // extra.
        if (wealthVedio != null) {
            bundle.putSerializable("wealth_video", wealthVedio);
        }
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
