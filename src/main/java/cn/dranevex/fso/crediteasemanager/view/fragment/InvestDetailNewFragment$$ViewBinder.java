/*
 * Wires the investment detail fragment's eleven view fields to the views with matching ids in its
 * layout, and clears them again on unbind. bind looks up each id with findRequiredView, which
 * fails with the quoted field description when the id is absent. It then casts each view to the
 * field's declared type, except for the two plain View containers, which are stored as found.
 * unbind nulls the same eleven fields, so the fragment holds no view references once it is
 * unbound.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class InvestDetailNewFragment$$ViewBinder<T extends InvestDetailNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The lookups run in sequence and the first missing id stops bind, so fields after it stay
    // unset.
    view = finder.findRequiredView(source, R.id.invest_detail_title_textview, "field 'title'");
    target.title = finder.castView(view, R.id.invest_detail_title_textview, "field 'title'");
    view = finder.findRequiredView(source, R.id.invest_detail_total_money_textview, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.invest_detail_total_money_textview, "field 'totalMoney'");
    view = finder.findRequiredView(source, R.id.invest_detail_start_lend_money_textview, "field 'startLendMoney'");
    target.startLendMoney = finder.castView(view, R.id.invest_detail_start_lend_money_textview, "field 'startLendMoney'");
    view = finder.findRequiredView(source, R.id.invest_detail_start_lend_date_textview, "field 'startLendDate'");
    target.startLendDate = finder.castView(view, R.id.invest_detail_start_lend_date_textview, "field 'startLendDate'");
    // endLendDateView is declared as a plain View, so no cast is needed; the fragment only toggles
    // its visibility.
    view = finder.findRequiredView(source, R.id.end_date_view, "field 'endLendDateView'");
    target.endLendDateView = view;
    view = finder.findRequiredView(source, R.id.invest_detail_num_code_textview, "field 'investNumCode'");
    target.investNumCode = finder.castView(view, R.id.invest_detail_num_code_textview, "field 'investNumCode'");
    view = finder.findRequiredView(source, R.id.invest_detail_end_lend_date_textview, "field 'endLendDate'");
    target.endLendDate = finder.castView(view, R.id.invest_detail_end_lend_date_textview, "field 'endLendDate'");
    view = finder.findRequiredView(source, R.id.allotcount_textview, "field 'allotcount'");
    target.allotcount = finder.castView(view, R.id.allotcount_textview, "field 'allotcount'");
    view = finder.findRequiredView(source, R.id.sumamount_textview, "field 'sumamount'");
    target.sumamount = finder.castView(view, R.id.sumamount_textview, "field 'sumamount'");
    view = finder.findRequiredView(source, R.id.invest_detail_payoff_listview, "field 'payoffListview'");
    target.payoffListview = finder.castView(view, R.id.invest_detail_payoff_listview, "field 'payoffListview'");
    // payoffView is likewise a plain View container; the fragment shows or hides it depending on
    // whether payoff rows arrived.
    view = finder.findRequiredView(source, R.id.payoff_view, "field 'payoffView'");
    target.payoffView = view;
  }

  /**
   * Must null every field that bind assigns; a field added to bind but left out here would keep
   * its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.totalMoney = null;
    target.startLendMoney = null;
    target.startLendDate = null;
    target.endLendDateView = null;
    target.investNumCode = null;
    target.endLendDate = null;
    target.allotcount = null;
    target.sumamount = null;
    target.payoffListview = null;
    target.payoffView = null;
  }
}
