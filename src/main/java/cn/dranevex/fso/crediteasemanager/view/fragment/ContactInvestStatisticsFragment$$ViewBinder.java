/*
 * Binds the fragment's fourteen annotated view fields to views found by id, and clears them again.
 * bind looks up each id through the Finder, which finds the view and casts it to the field's
 * declared type. The quoted field name labels any lookup or cast failure. unbind sets each of the
 * same fields back to null. The fragment relies on that reset: its network callback and resetViews
 * test fields for null to tell that the views are gone.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.widget.RadarView;

/**
 * T is bounded by the fragment type, so the direct field writes below compile for the fragment and
 * any subclass of it.
 */
public class ContactInvestStatisticsFragment$$ViewBinder<T extends cn.dranevex.fso.crediteasemanager.view.fragment.ContactInvestStatisticsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every lookup. Each field is written only after its view is
   * found and cast, so a missing id or a widget of the wrong type stops binding at that field,
   * with its quoted name in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_detail_invest_count_id, "field 'mInvestCount'");
    target.mInvestCount = (TextView) finder.castView(view, R.id.contact_detail_invest_count_id, "field 'mInvestCount'");
    view = finder.findRequiredView(source, R.id.contact_detail_invest_eop_id, "field 'mInvestEop'");
    target.mInvestEop = (TextView) finder.castView(view, R.id.contact_detail_invest_eop_id, "field 'mInvestEop'");
    view = finder.findRequiredView(source, R.id.contact_detail_invest_prompt, "field 'mInvestPrompt'");
    target.mInvestPrompt = (ImageView) finder.castView(view, R.id.contact_detail_invest_prompt, "field 'mInvestPrompt'");
    // RadarView is a project widget, so the element behind radar_statics in the layout must be
    // that class or a subclass for the cast to pass.
    view = finder.findRequiredView(source, R.id.radar_statics, "field 'radarView'");
    target.radarView = (RadarView) finder.castView(view, R.id.radar_statics, "field 'radarView'");
    view = finder.findRequiredView(source, R.id.contact_invest_statistics_container_id, "field 'investContainer'");
    target.investContainer = (LinearLayout) finder.castView(view, R.id.contact_invest_statistics_container_id, "field 'investContainer'");
    view = finder.findRequiredView(source, R.id.contact_invest_statistics_body, "field 'investContainerBody'");
    target.investContainerBody = (LinearLayout) finder.castView(view, R.id.contact_invest_statistics_body, "field 'investContainerBody'");
    view = finder.findRequiredView(source, R.id.contact_invest_statistics_empty_id, "field 'investEmpty'");
    target.investEmpty = (LinearLayout) finder.castView(view, R.id.contact_invest_statistics_empty_id, "field 'investEmpty'");
    view = finder.findRequiredView(source, R.id.contact_invest_statistics_money, "field 'investMoney'");
    target.investMoney = (TextView) finder.castView(view, R.id.contact_invest_statistics_money, "field 'investMoney'");
    view = finder.findRequiredView(source, R.id.contact_invest_statistics_count, "field 'investCount'");
    target.investCount = (TextView) finder.castView(view, R.id.contact_invest_statistics_count, "field 'investCount'");
    // The group and the four buttons after it carry the same ids that the fragment's
    // checked-change listener switches on.
    view = finder.findRequiredView(source, R.id.invest_detail_id, "field 'investRadioGroup'");
    target.investRadioGroup = (RadioGroup) finder.castView(view, R.id.invest_detail_id, "field 'investRadioGroup'");
    view = finder.findRequiredView(source, R.id.gudingshouyi_id, "field 'gushouRadioButton'");
    target.gushouRadioButton = (RadioButton) finder.castView(view, R.id.gudingshouyi_id, "field 'gushouRadioButton'");
    view = finder.findRequiredView(source, R.id.chuangxintouzi_id, "field 'chuangxinRadioButton'");
    target.chuangxinRadioButton = (RadioButton) finder.castView(view, R.id.chuangxintouzi_id, "field 'chuangxinRadioButton'");
    view = finder.findRequiredView(source, R.id.guoneibaoxian_id, "field 'baoxianRadioButton'");
    target.baoxianRadioButton = (RadioButton) finder.castView(view, R.id.guoneibaoxian_id, "field 'baoxianRadioButton'");
    view = finder.findRequiredView(source, R.id.gongyilicai_id, "field 'gongyiRadioButton'");
    target.gongyiRadioButton = (RadioButton) finder.castView(view, R.id.gongyilicai_id, "field 'gongyiRadioButton'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the fragment drops its references to
   * the views and its null checks can see that they are gone.
   */
  @Override public void unbind(T target) {
    target.mInvestCount = null;
    target.mInvestEop = null;
    target.mInvestPrompt = null;
    target.radarView = null;
    target.investContainer = null;
    target.investContainerBody = null;
    target.investEmpty = null;
    target.investMoney = null;
    target.investCount = null;
    target.investRadioGroup = null;
    target.gushouRadioButton = null;
    target.chuangxinRadioButton = null;
    target.baoxianRadioButton = null;
    target.gongyiRadioButton = null;
  }
}
