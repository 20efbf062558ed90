/*
 * Wires the overseas detail fragment's thirteen TextView fields to the views with the same ids,
 * and nulls them on unbind. bind resolves them in declaration order, and a missing id makes it
 * fail with that field's quoted name, leaving the later fields unset.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class InvestDetailOverseasFragment$$ViewBinder<T extends InvestDetailOverseasFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so the layout must contain every id. castView then casts
   * each view to TextView, the declared type of every field here.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invest_detail_title_textview, "field 'title'");
    target.title = finder.castView(view, R.id.invest_detail_title_textview, "field 'title'");
    view = finder.findRequiredView(source, R.id.invest_detail_overseas_down_payment, "field 'downPayment'");
    target.downPayment = finder.castView(view, R.id.invest_detail_overseas_down_payment, "field 'downPayment'");
    view = finder.findRequiredView(source, R.id.invest_detail_overseas_down_payment_date, "field 'downPaymentDate'");
    target.downPaymentDate = finder.castView(view, R.id.invest_detail_overseas_down_payment_date, "field 'downPaymentDate'");
    view = finder.findRequiredView(source, R.id.invest_detail_overseas_project_country, "field 'projectCountry'");
    target.projectCountry = finder.castView(view, R.id.invest_detail_overseas_project_country, "field 'projectCountry'");
    view = finder.findRequiredView(source, R.id.invest_detail_overseas_project_city, "field 'projectCity'");
    target.projectCity = finder.castView(view, R.id.invest_detail_overseas_project_city, "field 'projectCity'");
    // The local-currency intent amount and the RMB intent amount below are bound to separate
    // views.
    view = finder.findRequiredView(source, R.id.invest_detail_overseas_intent_price, "field 'intentPrice'");
    target.intentPrice = finder.castView(view, R.id.invest_detail_overseas_intent_price, "field 'intentPrice'");
    view = finder.findRequiredView(source, R.id.invest_detail_overseas_intent_price_rmb, "field 'intentPriceRmb'");
    target.intentPriceRmb = finder.castView(view, R.id.invest_detail_overseas_intent_price_rmb, "field 'intentPriceRmb'");
    view = finder.findRequiredView(source, R.id.invest_detail_overseas_partner, "field 'partner'");
    target.partner = finder.castView(view, R.id.invest_detail_overseas_partner, "field 'partner'");
    // The expected completion date and the actual completion date have separate views, bound one
    // after the other.
    view = finder.findRequiredView(source, R.id.invest_detail_overseas_project_end_expected_date, "field 'projectEndExpectedDate'");
    target.projectEndExpectedDate = finder.castView(view, R.id.invest_detail_overseas_project_end_expected_date, "field 'projectEndExpectedDate'");
    view = finder.findRequiredView(source, R.id.invest_detail_overseas_project_end_date, "field 'projectEndDate'");
    target.projectEndDate = finder.castView(view, R.id.invest_detail_overseas_project_end_date, "field 'projectEndDate'");
    view = finder.findRequiredView(source, R.id.invest_detail_overseas_apartment_signed_date, "field 'apartmentSignedDate'");
    target.apartmentSignedDate = finder.castView(view, R.id.invest_detail_overseas_apartment_signed_date, "field 'apartmentSignedDate'");
    view = finder.findRequiredView(source, R.id.invest_detail_overseas_land_signed_date, "field 'landSignedDate'");
    target.landSignedDate = finder.castView(view, R.id.invest_detail_overseas_land_signed_date, "field 'landSignedDate'");
    view = finder.findRequiredView(source, R.id.invest_detail_overseas_building_signed_date, "field 'buildingSignedDate'");
    target.buildingSignedDate = finder.castView(view, R.id.invest_detail_overseas_building_signed_date, "field 'buildingSignedDate'");
  }

  /**
   * Nulls exactly the thirteen fields that bind assigns, in the same order, so no view stays
   * referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.downPayment = null;
    target.downPaymentDate = null;
    target.projectCountry = null;
    target.projectCity = null;
    target.intentPrice = null;
    target.intentPriceRmb = null;
    target.partner = null;
    target.projectEndExpectedDate = null;
    target.projectEndDate = null;
    target.apartmentSignedDate = null;
    target.landSignedDate = null;
    target.buildingSignedDate = null;
  }
}
