/*
 * Connects a MyAchievementActivity to its layout: bind looks up seventeen views in the source by
 * resource id, one image and sixteen text views, casts each to its field's type and stores it in
 * the activity's public fields, and unbind sets all seventeen back to null. No listeners are
 * attached here; the prompt image's click handler is set later by the activity itself.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class MyAchievementActivity$$ViewBinder<T extends MyAchievementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first six lookups cover the total_ ids; each findRequiredView fails with an error naming
    // the quoted field if its id is missing from the layout.
    view = finder.findRequiredView(source, R.id.total_custom_num, "field 'customNumText'");
    target.customNumText = finder.castView(view, R.id.total_custom_num, "field 'customNumText'");
    view = finder.findRequiredView(source, R.id.total_active_custom_num, "field 'activeCustomNumText'");
    target.activeCustomNumText = finder.castView(view, R.id.total_active_custom_num, "field 'activeCustomNumText'");
    view = finder.findRequiredView(source, R.id.total_invest_p2p_custom, "field 'p2pCustomNumText'");
    target.p2pCustomNumText = finder.castView(view, R.id.total_invest_p2p_custom, "field 'p2pCustomNumText'");
    view = finder.findRequiredView(source, R.id.total_invest_new_custom, "field 'newCustomNumText'");
    target.newCustomNumText = finder.castView(view, R.id.total_invest_new_custom, "field 'newCustomNumText'");
    view = finder.findRequiredView(source, R.id.total_invest_baoxian_custom, "field 'baoxianCustomNumText'");
    target.baoxianCustomNumText = finder.castView(view, R.id.total_invest_baoxian_custom, "field 'baoxianCustomNumText'");
    view = finder.findRequiredView(source, R.id.total_invest_yinongdai_custom, "field 'yinongdaiCustomNumText'");
    target.yinongdaiCustomNumText = finder.castView(view, R.id.total_invest_yinongdai_custom, "field 'yinongdaiCustomNumText'");
    // From here the views come in groups, a count label followed by an amount label, which the
    // activity fills from the same bean.
    view = finder.findRequiredView(source, R.id.p2p_invest_custom_num, "field 'p2pInvestCustomNum'");
    target.p2pInvestCustomNum = finder.castView(view, R.id.p2p_invest_custom_num, "field 'p2pInvestCustomNum'");
    view = finder.findRequiredView(source, R.id.p2p_invest_custom_money, "field 'p2pInvestMoney'");
    target.p2pInvestMoney = finder.castView(view, R.id.p2p_invest_custom_money, "field 'p2pInvestMoney'");
    view = finder.findRequiredView(source, R.id.new_invest_custom_num, "field 'newInvestCustomNum'");
    target.newInvestCustomNum = finder.castView(view, R.id.new_invest_custom_num, "field 'newInvestCustomNum'");
    view = finder.findRequiredView(source, R.id.new_invest_custom_money, "field 'newInvestMoney'");
    target.newInvestMoney = finder.castView(view, R.id.new_invest_custom_money, "field 'newInvestMoney'");
    // The prompt image and the unit label belong to the new_invest amount; castView fails with the
    // quoted field name if the found view's type does not match the field.
    view = finder.findRequiredView(source, R.id.chuangxin_detail_invest_prompt, "field 'newInvestMoneyPromptImage'");
    target.newInvestMoneyPromptImage = finder.castView(view, R.id.chuangxin_detail_invest_prompt, "field 'newInvestMoneyPromptImage'");
    view = finder.findRequiredView(source, R.id.new_invest_custom_money_unit, "field 'newInvestMoneyUnit'");
    target.newInvestMoneyUnit = finder.castView(view, R.id.new_invest_custom_money_unit, "field 'newInvestMoneyUnit'");
    view = finder.findRequiredView(source, R.id.baoxian_invest_custom_num, "field 'baoxianInvestCustomNum'");
    target.baoxianInvestCustomNum = finder.castView(view, R.id.baoxian_invest_custom_num, "field 'baoxianInvestCustomNum'");
    view = finder.findRequiredView(source, R.id.baoxian_invest_custom_money, "field 'baoxianInvestMoney'");
    target.baoxianInvestMoney = finder.castView(view, R.id.baoxian_invest_custom_money, "field 'baoxianInvestMoney'");
    view = finder.findRequiredView(source, R.id.yinongdai_invest_custom_num, "field 'yinongdaiInvestCustomNum'");
    target.yinongdaiInvestCustomNum = finder.castView(view, R.id.yinongdai_invest_custom_num, "field 'yinongdaiInvestCustomNum'");
    view = finder.findRequiredView(source, R.id.yinongdai_invest_custom_money, "field 'yinongDaiInvestMoney'");
    target.yinongDaiInvestMoney = finder.castView(view, R.id.yinongdai_invest_custom_money, "field 'yinongDaiInvestMoney'");
    // The no-data label is looked up last but is the first view the activity toggles when a result
    // arrives.
    view = finder.findRequiredView(source, R.id.no_data_textview, "field 'noDataTextview'");
    target.noDataTextview = finder.castView(view, R.id.no_data_textview, "field 'noDataTextview'");
  }

  /**
   * Clears every field bound above, in the same order, so the activity keeps no reference to the
   * old views after unbinding.
   */
  @Override public void unbind(T target) {
    target.customNumText = null;
    target.activeCustomNumText = null;
    target.p2pCustomNumText = null;
    target.newCustomNumText = null;
    target.baoxianCustomNumText = null;
    target.yinongdaiCustomNumText = null;
    target.p2pInvestCustomNum = null;
    target.p2pInvestMoney = null;
    target.newInvestCustomNum = null;
    target.newInvestMoney = null;
    target.newInvestMoneyPromptImage = null;
    target.newInvestMoneyUnit = null;
    target.baoxianInvestCustomNum = null;
    target.baoxianInvestMoney = null;
    target.yinongdaiInvestCustomNum = null;
    target.yinongDaiInvestMoney = null;
    target.noDataTextview = null;
  }
}
