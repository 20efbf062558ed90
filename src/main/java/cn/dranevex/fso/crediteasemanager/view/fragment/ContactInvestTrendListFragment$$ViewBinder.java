/*
 * ButterKnife binder for the invest trend list fragment: bind looks up each required view by id in
 * the source and writes it into the target's public fields, and unbind clears those same fields.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class ContactInvestTrendListFragment$$ViewBinder<T extends ContactInvestTrendListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.contact_invest_trend_list_xListView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.contact_invest_trend_list_xListView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.contact_invest_trend_day_id, "field 'mDay'");
        target.mDay = finder.castView(view, R.id.contact_invest_trend_day_id, "field 'mDay'");
        view = finder.findRequiredView(source, R.id.contact_invest_trend_month_id, "field 'mMonth'");
        target.mMonth = finder.castView(view, R.id.contact_invest_trend_month_id, "field 'mMonth'");
        view = finder.findRequiredView(source, R.id.contact_invest_trend_content_panel_id, "field 'mContentView'");
        // The content and empty panels are plain View fields, so they are assigned directly with
        // no cast.
        target.mContentView = view;
        view = finder.findRequiredView(source, R.id.contact_invest_trend_empty_id, "field 'mEmptyView'");
        target.mEmptyView = view;
    }

    /**
     * Nulls every field set by bind so the fragment holds no views after unbinding.
     */
    @Override public void unbind(T target) {
        target.mListView = null;
        target.mDay = null;
        target.mMonth = null;
        target.mContentView = null;
        target.mEmptyView = null;
    }
}
