/*
 * Copies views out of a bound layout into the public fields of ContactInvestTrendDetailActivity,
 * and clears them again later. bind resolves each id through the Finder against source. unbind
 * sets the same nine fields to null so the activity stops holding the views. Both methods must
 * cover the same field list, and every field annotated with Bind on the activity needs a matching
 * lookup here.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class ContactInvestTrendDetailActivity$$ViewBinder<T extends ContactInvestTrendDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure. contentView and contentTextview are declared as plain View, so they
    // are assigned without castView.
    view = finder.findRequiredView(source, R.id.content_view_id, "field 'contentView'");
    target.contentView = view;
    view = finder.findRequiredView(source, R.id.content_textview_id, "field 'contentTextview'");
    target.contentTextview = view;
    view = finder.findRequiredView(source, R.id.contact_invest_trend_type_selection_id, "field 'investTrendType'");
    // castView converts the found view to the field's declared type. That is TextView here and
    // EditText for investTrendOtherEditor, and the same id and field label are reused for any
    // error.
    target.investTrendType = finder.castView(view, R.id.contact_invest_trend_type_selection_id, "field 'investTrendType'");
    view = finder.findRequiredView(source, R.id.contact_invest_trend_contact_selection_id, "field 'investTrendContact'");
    target.investTrendContact = finder.castView(view, R.id.contact_invest_trend_contact_selection_id, "field 'investTrendContact'");
    view = finder.findRequiredView(source, R.id.contact_invest_trend_date_selection_id, "field 'investTrendDate'");
    target.investTrendDate = finder.castView(view, R.id.contact_invest_trend_date_selection_id, "field 'investTrendDate'");
    view = finder.findRequiredView(source, R.id.contact_invest_trend_setting_type_selection_id, "field 'investTrendSettingType'");
    target.investTrendSettingType = finder.castView(view, R.id.contact_invest_trend_setting_type_selection_id, "field 'investTrendSettingType'");
    view = finder.findRequiredView(source, R.id.contact_invest_trend_other_editor_id, "field 'investTrendOtherEditor'");
    target.investTrendOtherEditor = finder.castView(view, R.id.contact_invest_trend_other_editor_id, "field 'investTrendOtherEditor'");
    view = finder.findRequiredView(source, R.id.contact_invest_trend_other_amount_id, "field 'investTrendOtherAmount'");
    target.investTrendOtherAmount = finder.castView(view, R.id.contact_invest_trend_other_amount_id, "field 'investTrendOtherAmount'");
    view = finder.findRequiredView(source, R.id.contact_invest_trend_other_text_id, "field 'investTrendOtherTextView'");
    target.investTrendOtherTextView = finder.castView(view, R.id.contact_invest_trend_other_text_id, "field 'investTrendOtherTextView'");
  }

  @Override public void unbind(T target) {
    // Releases every reference set in bind, in the same order, so nothing from the old layout is
    // kept after unbinding.
    target.contentView = null;
    target.contentTextview = null;
    target.investTrendType = null;
    target.investTrendContact = null;
    target.investTrendDate = null;
    target.investTrendSettingType = null;
    target.investTrendOtherEditor = null;
    target.investTrendOtherAmount = null;
    target.investTrendOtherTextView = null;
  }
}
