/*
 * Connects MyTeamFragment to its layout through ButterKnife's Finder. bind fills thirteen fields,
 * twelve TextViews and one ImageView, that show client counts and investment amounts per product
 * line plus the team size. It then sets one debouncing click listener on the team-detail view that
 * forwards to the fragment's onClick(View). unbind nulls the same thirteen fields in the same
 * order. MyTeamFragment fills them in refreshInfoView only after its survey request succeeds, so
 * the binding must complete before that callback runs.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

public class MyTeamFragment$$ViewBinder<T extends MyTeamFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing under source, and the quoted text names the
    // field in that error, so the layout needs every id listed here.
    view = finder.findRequiredView(source, R.id.invest_team_total_custom_num, "field 'totalCustomNum'");
    target.totalCustomNum = finder.castView(view, R.id.invest_team_total_custom_num, "field 'totalCustomNum'");
    view = finder.findRequiredView(source, R.id.invest_team_total_custom_open_num, "field 'totalCustomOpenNum'");
    target.totalCustomOpenNum = finder.castView(view, R.id.invest_team_total_custom_open_num, "field 'totalCustomOpenNum'");
    view = finder.findRequiredView(source, R.id.p2p_invest_custom_num, "field 'p2pInvestCustomNum'");
    target.p2pInvestCustomNum = finder.castView(view, R.id.p2p_invest_custom_num, "field 'p2pInvestCustomNum'");
    view = finder.findRequiredView(source, R.id.p2p_invest_custom_money, "field 'p2pInvestMoney'");
    target.p2pInvestMoney = finder.castView(view, R.id.p2p_invest_custom_money, "field 'p2pInvestMoney'");
    view = finder.findRequiredView(source, R.id.new_invest_custom_num, "field 'newInvestCustomNum'");
    target.newInvestCustomNum = finder.castView(view, R.id.new_invest_custom_num, "field 'newInvestCustomNum'");
    view = finder.findRequiredView(source, R.id.new_invest_custom_money, "field 'newInvestMoney'");
    target.newInvestMoney = finder.castView(view, R.id.new_invest_custom_money, "field 'newInvestMoney'");
    // newInvestDetailImage is an ImageView; castView casts to the field's type, so the view at
    // this id must be an ImageView.
    view = finder.findRequiredView(source, R.id.chuangxin_detail_invest_prompt, "field 'newInvestDetailImage'");
    target.newInvestDetailImage = finder.castView(view, R.id.chuangxin_detail_invest_prompt, "field 'newInvestDetailImage'");
    view = finder.findRequiredView(source, R.id.new_invest_custom_money_unit, "field 'newInvestMoneyUnit'");
    target.newInvestMoneyUnit = finder.castView(view, R.id.new_invest_custom_money_unit, "field 'newInvestMoneyUnit'");
    view = finder.findRequiredView(source, R.id.baoxian_invest_custom_num, "field 'baoxianInvestCustomNum'");
    target.baoxianInvestCustomNum = finder.castView(view, R.id.baoxian_invest_custom_num, "field 'baoxianInvestCustomNum'");
    view = finder.findRequiredView(source, R.id.baoxian_invest_custom_money, "field 'baoxianInvestMoney'");
    target.baoxianInvestMoney = finder.castView(view, R.id.baoxian_invest_custom_money, "field 'baoxianInvestMoney'");
    view = finder.findRequiredView(source, R.id.yinongdai_invest_custom_num, "field 'yinongdaiInvestCustomNum'");
    target.yinongdaiInvestCustomNum = finder.castView(view, R.id.yinongdai_invest_custom_num, "field 'yinongdaiInvestCustomNum'");
    // The field name differs in capitalisation from its id; only the string label and the
    // assignment name the field.
    view = finder.findRequiredView(source, R.id.yinongdai_invest_custom_money, "field 'yinongDaiInvestMoney'");
    target.yinongDaiInvestMoney = finder.castView(view, R.id.yinongdai_invest_custom_money, "field 'yinongDaiInvestMoney'");
    view = finder.findRequiredView(source, R.id.invest_team_count_people, "field 'teamMemberCount'");
    target.teamMemberCount = finder.castView(view, R.id.invest_team_count_people, "field 'teamMemberCount'");
    // invest_team_detail has only a click listener and no field; the debouncing listener ignores
    // rapid repeat taps, so MyTeamClientActivity is not started twice.
    view = finder.findRequiredView(source, R.id.invest_team_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every view field set in bind; the click listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.totalCustomNum = null;
    target.totalCustomOpenNum = null;
    target.p2pInvestCustomNum = null;
    target.p2pInvestMoney = null;
    target.newInvestCustomNum = null;
    target.newInvestMoney = null;
    target.newInvestDetailImage = null;
    target.newInvestMoneyUnit = null;
    target.baoxianInvestCustomNum = null;
    target.baoxianInvestMoney = null;
    target.yinongdaiInvestCustomNum = null;
    target.yinongDaiInvestMoney = null;
    target.teamMemberCount = null;
  }
}
