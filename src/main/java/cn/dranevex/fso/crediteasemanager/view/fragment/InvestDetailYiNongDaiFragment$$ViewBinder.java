/*
 * Looks up each of the fragment's nine text views by resource id in the given source and assigns
 * it to the matching public field of the target, then clears those same nine fields on unbind.
 * Each field is filled in two steps: a required lookup by id, then a cast to TextView, both given
 * a description naming the field for error messages. The fragment's fields must stay public, and
 * must match the ids listed here, because this class writes them directly.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

/**
 * Typed on T, so the same binder also serves subclasses of the fragment, which inherit these
 * public fields.
 */
public class InvestDetailYiNongDaiFragment$$ViewBinder<T extends InvestDetailYiNongDaiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One holder is reused: each lookup overwrites it just before its own cast, so the nine
    // lookup-and-cast pairs do not depend on each other.
    View view;
    // If the id is missing from the source, the required lookup fails instead of leaving the field
    // null, and the quoted text names the field in that failure.
    view = (View) finder.findRequiredView(source, R.id.invest_detail_title_textview, "field 'title'");
    // The cast repeats the id and description so that a view of the wrong type is reported against
    // this field.
    target.title = (TextView) finder.castView(view, R.id.invest_detail_title_textview, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.invest_detail_ynd_account_total_money_id, "field 'investDetailYndAccountTotalMoney'");
    target.investDetailYndAccountTotalMoney = (TextView) finder.castView(view, R.id.invest_detail_ynd_account_total_money_id, "field 'investDetailYndAccountTotalMoney'");
    view = (View) finder.findRequiredView(source, R.id.invest_detail_ynd_lend_money_id, "field 'investDetailYndLendMoney'");
    target.investDetailYndLendMoney = (TextView) finder.castView(view, R.id.invest_detail_ynd_lend_money_id, "field 'investDetailYndLendMoney'");
    view = (View) finder.findRequiredView(source, R.id.invest_detail_ynd_get_money_id, "field 'investDetailYndGetMoney'");
    target.investDetailYndGetMoney = (TextView) finder.castView(view, R.id.invest_detail_ynd_get_money_id, "field 'investDetailYndGetMoney'");
    view = (View) finder.findRequiredView(source, R.id.invest_detail_ynd_useful_money_id, "field 'investDetailYndUsefulMoney'");
    target.investDetailYndUsefulMoney = (TextView) finder.castView(view, R.id.invest_detail_ynd_useful_money_id, "field 'investDetailYndUsefulMoney'");
    view = (View) finder.findRequiredView(source, R.id.invest_detail_ynd_not_get_money_id, "field 'investDetailYndNotGetMoney'");
    target.investDetailYndNotGetMoney = (TextView) finder.castView(view, R.id.invest_detail_ynd_not_get_money_id, "field 'investDetailYndNotGetMoney'");
    view = (View) finder.findRequiredView(source, R.id.invest_detail_ynd_waiting_money_id, "field 'investDetailYndWaitingMoney'");
    target.investDetailYndWaitingMoney = (TextView) finder.castView(view, R.id.invest_detail_ynd_waiting_money_id, "field 'investDetailYndWaitingMoney'");
    view = (View) finder.findRequiredView(source, R.id.invest_detail_ynd_zhunongka_money_id, "field 'investDetailYndZhunongkaMoney'");
    target.investDetailYndZhunongkaMoney = (TextView) finder.castView(view, R.id.invest_detail_ynd_zhunongka_money_id, "field 'investDetailYndZhunongkaMoney'");
    view = (View) finder.findRequiredView(source, R.id.invest_detail_ynd_public_money_id, "field 'investDetailYndPublicMoney'");
    target.investDetailYndPublicMoney = (TextView) finder.castView(view, R.id.invest_detail_ynd_public_money_id, "field 'investDetailYndPublicMoney'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field means the target no longer holds these views after unbind, and any use
    // of them before the next bind sees null.
    target.title = null;
    target.investDetailYndAccountTotalMoney = null;
    target.investDetailYndLendMoney = null;
    target.investDetailYndGetMoney = null;
    target.investDetailYndUsefulMoney = null;
    target.investDetailYndNotGetMoney = null;
    target.investDetailYndWaitingMoney = null;
    target.investDetailYndZhunongkaMoney = null;
    target.investDetailYndPublicMoney = null;
  }
}
