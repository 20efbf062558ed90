/*
 * Copies the fragment's views from its inflated layout into the fragment's public fields, and
 * clears those fields again. bind looks up each id through the ButterKnife Finder and casts the
 * view to the field's type. The quoted field name goes into the error ButterKnife raises when an
 * id is missing. unbind nulls the same seven fields so the fragment stops holding on to views.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.widget.FlowLayout;
import cn.dranevex.fso.crediteasemanager.widget.TabPageIndicator;

public class WealthTVFragment$$ViewBinder<T extends WealthTVFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.align_title_text, "field 'titleText'");
        target.titleText = (TextView) finder.castView(view, R.id.align_title_text, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.title_right_image, "field 'rightTitleImage'");
        target.rightTitleImage = (ImageView) finder.castView(view, R.id.title_right_image, "field 'rightTitleImage'");
        view = finder.findRequiredView(source, R.id.wealth_tv_view_pager, "field 'tvViewPager'");
        target.tvViewPager = (ViewPager) finder.castView(view, R.id.wealth_tv_view_pager, "field 'tvViewPager'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicatorView'");
        // indicatorView is declared as a plain View, so no cast is needed here.
        target.indicatorView = view;
        view = finder.findRequiredView(source, R.id.column_list_id, "field 'columnFlowLayout'");
        target.columnFlowLayout = (FlowLayout) finder.castView(view, R.id.column_list_id, "field 'columnFlowLayout'");
        view = finder.findRequiredView(source, R.id.wealth_tv_indicator, "field 'tabPageIndicator'");
        target.tabPageIndicator = (TabPageIndicator) finder.castView(view, R.id.wealth_tv_indicator,
                "field 'tabPageIndicator'");
        view = finder.findRequiredView(source, R.id.wealth_tv_list_pager, "field 'tvListViewPager'");
        target.tvListViewPager = (ViewPager) finder.castView(view, R.id.wealth_tv_list_pager,
                "field 'tvListViewPager'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here, so a newly bound field has to be added to
        // both methods.
        target.titleText = null;
        target.rightTitleImage = null;
        target.tvViewPager = null;
        target.indicatorView = null;
        target.columnFlowLayout = null;
        target.tabPageIndicator = null;
        target.tvListViewPager = null;
    }
}
