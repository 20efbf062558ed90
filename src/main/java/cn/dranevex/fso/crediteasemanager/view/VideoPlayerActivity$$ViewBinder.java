/*
 * Looks up six views of a VideoPlayerActivity by resource id and stores them in its public fields,
 * then clears those fields again on unbind. bind must run before the activity reads any of these
 * fields.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class VideoPlayerActivity$$ViewBinder<T extends VideoPlayerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps. findRequiredView fails, quoting the field description, when
        // source lacks the id. castView converts the found View to the field's declared type.
        view = finder.findRequiredView(source, R.id.player, "field 'mDraneVexPlayer'");
        target.mDraneVexPlayer = finder.castView(view, R.id.player, "field 'mDraneVexPlayer'");
        view = finder.findRequiredView(source, R.id.video_name_id, "field 'videoNameTv'");
        target.videoNameTv = finder.castView(view, R.id.video_name_id, "field 'videoNameTv'");
        view = finder.findRequiredView(source, R.id.video_time_id, "field 'videoTimeTv'");
        target.videoTimeTv = finder.castView(view, R.id.video_time_id, "field 'videoTimeTv'");
        view = finder.findRequiredView(source, R.id.video_time_count_id, "field 'videoTimeCountTv'");
        target.videoTimeCountTv = finder.castView(view, R.id.video_time_count_id, "field 'videoTimeCountTv'");
        view = finder.findRequiredView(source, R.id.wealth_tv_indicator, "field 'tabPageIndicator'");
        target.tabPageIndicator = finder.castView(view, R.id.wealth_tv_indicator, "field 'tabPageIndicator'");
        view = finder.findRequiredView(source, R.id.wealth_tv_list_pager, "field 'tvListViewPager'");
        target.tvListViewPager = finder.castView(view, R.id.wealth_tv_list_pager, "field 'tvListViewPager'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every bound field is null, so the activity holds no view references and any
        // later read of them sees null.
        target.mDraneVexPlayer = null;
        target.videoNameTv = null;
        target.videoTimeTv = null;
        target.videoTimeCountTv = null;
        target.tabPageIndicator = null;
        target.tvListViewPager = null;
    }
}
