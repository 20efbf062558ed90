/*
 * Connects six views of the reminder form to fields of a ContactInvestTrendCreateActivity and
 * routes clicks on four of them to that activity's onClick. bind runs once the layout exists,
 * because every lookup here is required. unbind clears the same six fields so the activity stops
 * holding the views.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

/**
 * Each findRequiredView call fails with its description string when the id is absent from source,
 * so every id used below must be present in the inflated layout.
 */
public class ContactInvestTrendCreateActivity$$ViewBinder<T extends ContactInvestTrendCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the onClick method, so an error message points at
    // the binding that failed.
    view = finder.findRequiredView(source, R.id.contact_invest_trend_type_selection_id, "field 'investTrendType' and method 'onClick'");
    target.investTrendType = finder.castView(view, R.id.contact_invest_trend_type_selection_id, "field 'investTrendType'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens one dialog. All
    // four clickable views share target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_invest_trend_contact_selection_id, "field 'investTrendContact' and method 'onClick'");
    target.investTrendContact = finder.castView(view, R.id.contact_invest_trend_contact_selection_id, "field 'investTrendContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_invest_trend_date_selection_id, "field 'investTrendDate' and method 'onClick'");
    target.investTrendDate = finder.castView(view, R.id.contact_invest_trend_date_selection_id, "field 'investTrendDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_invest_trend_setting_type_selection_id, "field 'investTrendSettingType' and method 'onClick'");
    target.investTrendSettingType = finder.castView(view, R.id.contact_invest_trend_setting_type_selection_id, "field 'investTrendSettingType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The editor and the counter get no listener here; the activity attaches its own text watcher
    // to the editor.
    view = finder.findRequiredView(source, R.id.contact_invest_trend_other_editor_id, "field 'investTrendOtherEditor'");
    target.investTrendOtherEditor = finder.castView(view, R.id.contact_invest_trend_other_editor_id, "field 'investTrendOtherEditor'");
    view = finder.findRequiredView(source, R.id.contact_invest_trend_other_amount_id, "field 'investTrendOtherAmount'");
    target.investTrendOtherAmount = finder.castView(view, R.id.contact_invest_trend_other_amount_id, "field 'investTrendOtherAmount'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set; the click listeners stay attached to the views
    // themselves.
    target.investTrendType = null;
    target.investTrendContact = null;
    target.investTrendDate = null;
    target.investTrendSettingType = null;
    target.investTrendOtherEditor = null;
    target.investTrendOtherAmount = null;
  }
}
