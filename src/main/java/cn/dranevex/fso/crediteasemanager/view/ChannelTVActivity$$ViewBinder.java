/*
 * Binds the four views that ChannelTVActivity declares with @Bind. bind looks up each id in the
 * source, casts the view and stores it in the matching public field of the target. unbind sets the
 * same four fields back to null. Butter Knife's findRequiredView fails with an error built from
 * the quoted field description when an id is missing from the layout.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.widget.TabPageIndicator;

public class ChannelTVActivity$$ViewBinder<T extends ChannelTVActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.channel_icon, "field 'channelIcon'");
    target.channelIcon = finder.castView(view, R.id.channel_icon, "field 'channelIcon'");
    view = finder.findRequiredView(source, R.id.channel_summary, "field 'channelSummary'");
    target.channelSummary = finder.castView(view, R.id.channel_summary, "field 'channelSummary'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override
  public void unbind(T target) {

    target.channelIcon = null;
    target.channelSummary = null;
    target.pager = null;
    target.indicator = null;

  }
}
