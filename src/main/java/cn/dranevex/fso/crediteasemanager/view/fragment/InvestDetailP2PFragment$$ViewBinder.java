/*
 * Wires the P2P detail fragment's six TextView fields to the views with the same ids, and nulls
 * them on unbind. Every lookup is required, so a missing id makes bind fail with the quoted field
 * name. castView casts each view to TextView.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class InvestDetailP2PFragment$$ViewBinder<T extends InvestDetailP2PFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invest_detail_title_textview, "field 'title'");
    target.title = finder.castView(view, R.id.invest_detail_title_textview, "field 'title'");
    view = finder.findRequiredView(source, R.id.invest_detail_total_money_textview, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.invest_detail_total_money_textview, "field 'totalMoney'");
    view = finder.findRequiredView(source, R.id.invest_detail_start_lend_money_textview, "field 'startLendMoney'");
    target.startLendMoney = finder.castView(view, R.id.invest_detail_start_lend_money_textview, "field 'startLendMoney'");
    view = finder.findRequiredView(source, R.id.invest_detail_start_lend_date_textview, "field 'startLendDate'");
    target.startLendDate = finder.castView(view, R.id.invest_detail_start_lend_date_textview, "field 'startLendDate'");
    // The end-date view is bound unconditionally, even though the fragment writes to it only when
    // an exit date exists.
    view = finder.findRequiredView(source, R.id.invest_detail_end_lend_date_textview, "field 'endLendDate'");
    target.endLendDate = finder.castView(view, R.id.invest_detail_end_lend_date_textview, "field 'endLendDate'");
    view = finder.findRequiredView(source, R.id.invest_detail_num_code_textview, "field 'investNumCode'");
    target.investNumCode = finder.castView(view, R.id.invest_detail_num_code_textview, "field 'investNumCode'");
  }

  /**
   * Clears the same six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.totalMoney = null;
    target.startLendMoney = null;
    target.startLendDate = null;
    target.endLendDate = null;
    target.investNumCode = null;
  }
}
