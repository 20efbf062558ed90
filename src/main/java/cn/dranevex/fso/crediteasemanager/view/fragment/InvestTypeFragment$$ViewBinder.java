/*
 * Connects the fragment's fields to the views of its inflated layout and detaches them again.
 * `bind` looks up each id in `source` through the `finder` and stores the result in the matching
 * public field of `target`. Fields typed as `XListView` or `TextView` go through `castView`, while
 * plain `View` fields take the found view as is. It also forwards item clicks on the list to
 * `target.onItemClick`. `unbind` clears the same fields and should only run after `bind`, once the
 * views are no longer used.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

import com.markmao.pulltorefresh.widget.XListView;

public class InvestTypeFragment$$ViewBinder<T extends InvestTypeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here instead of leaving a
   * null field. The quoted string names the field or method in that failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the list field and the click listener, which is why the message
    // names both.
    view = finder.findRequiredView(source, R.id.invest_list_xListView, "field 'mListView' and method 'onItemClick'");
    // The cast gives the field its declared `XListView` type. The uncast `view` local is then
    // reused to attach the listener.
    target.mListView = finder.castView(view, R.id.invest_list_xListView, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // All four arguments are passed through unchanged, so any position offset is left to the
          // fragment's handler.
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.rmb_amount, "field 'rmbAmountView'");
    // A plain `View` field needs no cast, so the found view is stored directly.
    target.rmbAmountView = view;
    view = finder.findRequiredView(source, R.id.invest_custom_info, "field 'investCustomInfo'");
    target.investCustomInfo = view;
    view = finder.findRequiredView(source, R.id.total_custom_num, "field 'investCustomNumInfo'");
    target.investCustomNumInfo = finder.castView(view, R.id.total_custom_num, "field 'investCustomNumInfo'");
    view = finder.findRequiredView(source, R.id.total_custom_num_desc, "field 'investCustomNumDescInfo'");
    target.investCustomNumDescInfo = finder.castView(view, R.id.total_custom_num_desc, "field 'investCustomNumDescInfo'");
    view = finder.findRequiredView(source, R.id.total_active_custom_num, "field 'investCustomMoneyInfo'");
    target.investCustomMoneyInfo = finder.castView(view, R.id.total_active_custom_num, "field 'investCustomMoneyInfo'");
    view = finder.findRequiredView(source, R.id.total_active_custom_num_unit, "field 'investCustomMoneyInfoUnit'");
    target.investCustomMoneyInfoUnit = finder.castView(view, R.id.total_active_custom_num_unit, "field 'investCustomMoneyInfoUnit'");
    view = finder.findRequiredView(source, R.id.total_active_custom_num_desc, "field 'investCustomMoneyDescInfo'");
    target.investCustomMoneyDescInfo = finder.castView(view, R.id.total_active_custom_num_desc, "field 'investCustomMoneyDescInfo'");
    view = finder.findRequiredView(source, R.id.new_invest_money_other, "field 'otherMoneyView'");
    target.otherMoneyView = view;
    view = finder.findRequiredView(source, R.id.total_money_view, "field 'totalMoneyView'");
    target.totalMoneyView = view;
    view = finder.findRequiredView(source, R.id.invest_empty_id, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.invest_baoxian, "field 'invest_baoxian'");
    target.invest_baoxian = view;
    view = finder.findRequiredView(source, R.id.invest_baoxian_account_layout, "field 'accountLayout'");
    target.accountLayout = view;
    view = finder.findRequiredView(source, R.id.invest_baoxian_un_account_layout, "field 'unAccountLayout'");
    target.unAccountLayout = view;
    view = finder.findRequiredView(source, R.id.invest_baoxian_account_count, "field 'accountCount'");
    target.accountCount = finder.castView(view, R.id.invest_baoxian_account_count, "field 'accountCount'");
    view = finder.findRequiredView(source, R.id.invest_baoxian_un_account_count, "field 'unAccountCount'");
    target.unAccountCount = finder.castView(view, R.id.invest_baoxian_un_account_count, "field 'unAccountCount'");
    view = finder.findRequiredView(source, R.id.invest_baoxian_account, "field 'account'");
    target.account = view;
    view = finder.findRequiredView(source, R.id.invest_baoxian_un_account, "field 'unAccount'");
    target.unAccount = view;
  }

  /**
   * Nulling every field drops the fragment's references to views that are being destroyed. The
   * item-click listener stays on the list view itself and is not removed here.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.rmbAmountView = null;
    target.investCustomInfo = null;
    target.investCustomNumInfo = null;
    target.investCustomNumDescInfo = null;
    target.investCustomMoneyInfo = null;
    target.investCustomMoneyInfoUnit = null;
    target.investCustomMoneyDescInfo = null;
    target.otherMoneyView = null;
    target.totalMoneyView = null;
    target.emptyView = null;
    target.invest_baoxian = null;
    target.accountLayout = null;
    target.unAccountLayout = null;
    target.accountCount = null;
    target.unAccountCount = null;
    target.account = null;
    target.unAccount = null;
  }
}
