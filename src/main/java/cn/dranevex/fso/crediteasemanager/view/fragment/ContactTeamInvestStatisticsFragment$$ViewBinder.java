/*
 * Connects ContactTeamInvestStatisticsFragment's two layout fields to their views through
 * ButterKnife. bind looks up each id in source, which must be present, casts the view to the
 * field's type and assigns it. unbind clears both fields, so the fragment keeps no reference to
 * views after its layout is gone.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class ContactTeamInvestStatisticsFragment$$ViewBinder<T extends cn.dranevex.fso.crediteasemanager.view.fragment.ContactTeamInvestStatisticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_team_invest_group_container_id, "field 'mInvestContainer'");
    target.mInvestContainer = finder.castView(view, R.id.contact_team_invest_group_container_id, "field 'mInvestContainer'");
    view = finder.findRequiredView(source, R.id.contact_team_invest_empty_id, "field 'mInvestEmpty'");
    target.mInvestEmpty = finder.castView(view, R.id.contact_team_invest_empty_id, "field 'mInvestEmpty'");
  }

  @Override public void unbind(T target) {
    target.mInvestContainer = null;
    target.mInvestEmpty = null;
  }
}
