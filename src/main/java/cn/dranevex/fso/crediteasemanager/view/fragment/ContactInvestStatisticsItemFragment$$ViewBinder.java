/*
 * Binds the five views of the invest statistics layout to the public fields of
 * ContactInvestStatisticsItemFragment, and clears them again. bind looks up each id in the source
 * with ButterKnife's Finder and casts the result to the field's type, in the same order as the
 * fields are declared. unbind sets every field back to null, so code that reads these fields after
 * unbind has to check for null.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class ContactInvestStatisticsItemFragment$$ViewBinder<T extends ContactInvestStatisticsItemFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.contact_invest_statistics_container_id, "field 'investContainer'");
        target.investContainer = (LinearLayout) finder.castView(view, R.id.contact_invest_statistics_container_id, "field 'investContainer'");
        view = (View) finder.findRequiredView(source, R.id.contact_invest_statistics_body, "field 'investContainerBody'");
        target.investContainerBody = (LinearLayout) finder.castView(view, R.id.contact_invest_statistics_body, "field 'investContainerBody'");
        view = (View) finder.findRequiredView(source, R.id.contact_invest_statistics_empty_id, "field 'investEmpty'");
        target.investEmpty = (LinearLayout) finder.castView(view, R.id.contact_invest_statistics_empty_id, "field 'investEmpty'");
        view = (View) finder.findRequiredView(source, R.id.contact_invest_statistics_money, "field 'investMoney'");
        target.investMoney = (TextView) finder.castView(view, R.id.contact_invest_statistics_money, "field 'investMoney'");
        view = (View) finder.findRequiredView(source, R.id.contact_invest_statistics_count, "field 'investCount'");
        target.investCount = (TextView) finder.castView(view, R.id.contact_invest_statistics_count, "field 'investCount'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the view tree be released. resetViews checks two of these
        // fields for null before it does anything.
        target.investContainer = null;
        target.investContainerBody = null;
        target.investEmpty = null;
        target.investMoney = null;
        target.investCount = null;
    }
}
