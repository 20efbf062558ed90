/*
 * Connects InvestDetailBaoxianFragment's eighteen annotated fields to views in its inflated
 * layout, and later releases them. bind finds each id in the source and casts the view where the
 * field is narrower than View: TextView for most fields and ImageView for the title arrow. The
 * car-number row container is stored uncast. unbind nulls the same eighteen fields. Between the
 * two calls the fragment writes policy values into the text views, toggles the car row and the
 * arrow's visibility, and swaps the arrow's image.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class InvestDetailBaoxianFragment$$ViewBinder<T extends InvestDetailBaoxianFragment>  implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a layout missing any of these ids makes bind fail rather than leave
   * a field null, so the fragment's unguarded setText and setVisibility calls can rely on each
   * field being set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title view also serves as the anchor the fragment drops its extra-policy popup below.
    view = finder.findRequiredView(source, R.id.invest_detail_title_textview, "field 'title'");
    target.title = finder.castView(view, R.id.invest_detail_title_textview, "field 'title'");
    // Cast to ImageView because the fragment changes this view's drawable between the up and down
    // arrows.
    view = finder.findRequiredView(source, R.id.invest_detail_title_arrow_view, "field 'titleArrowView'");
    target.titleArrowView = finder.castView(view, R.id.invest_detail_title_arrow_view, "field 'titleArrowView'");
    view = finder.findRequiredView(source, R.id.invest_detail_baoxian_total_money_id, "field 'investDetailBaoxianTotalMoney'");
    target.investDetailBaoxianTotalMoney = finder.castView(view, R.id.invest_detail_baoxian_total_money_id, "field 'investDetailBaoxianTotalMoney'");
    view = finder.findRequiredView(source, R.id.invest_detail_baoxian_num_id, "field 'investDetailBaoxianNum'");
    target.investDetailBaoxianNum = finder.castView(view, R.id.invest_detail_baoxian_num_id, "field 'investDetailBaoxianNum'");
    view = finder.findRequiredView(source, R.id.invest_detail_baoxian_start_times_id, "field 'investDetailBaoxianStartTimes'");
    target.investDetailBaoxianStartTimes = finder.castView(view, R.id.invest_detail_baoxian_start_times_id, "field 'investDetailBaoxianStartTimes'");
    view = finder.findRequiredView(source, R.id.invest_detail_baoxian_type_name_id, "field 'investDetailBaoxianTypeName'");
    target.investDetailBaoxianTypeName = finder.castView(view, R.id.invest_detail_baoxian_type_name_id, "field 'investDetailBaoxianTypeName'");
    view = finder.findRequiredView(source, R.id.invest_detail_baoxian_compony_id, "field 'investDetailBaoxianCompony'");
    target.investDetailBaoxianCompony = finder.castView(view, R.id.invest_detail_baoxian_compony_id, "field 'investDetailBaoxianCompony'");
    // Kept as a plain View: the fragment only shows or hides this row, depending on whether the
    // policy has a license number.
    view = finder.findRequiredView(source, R.id.invest_detail_baoxian_car_num_linear_view, "field 'investDetailBaoxianCarLinearView'");
    target.investDetailBaoxianCarLinearView = view;
    view = finder.findRequiredView(source, R.id.invest_detail_baoxian_car_num_id, "field 'investDetailBaoxianCarNum'");
    target.investDetailBaoxianCarNum = finder.castView(view, R.id.invest_detail_baoxian_car_num_id, "field 'investDetailBaoxianCarNum'");
    view = finder.findRequiredView(source, R.id.invest_detail_baoxian_toubao_name_id, "field 'investDetailBaoxianToubaoName'");
    target.investDetailBaoxianToubaoName = finder.castView(view, R.id.invest_detail_baoxian_toubao_name_id, "field 'investDetailBaoxianToubaoName'");
    view = finder.findRequiredView(source, R.id.invest_detail_baoxian_shoubao_name_id, "field 'investDetailBaoxianShoubaoName'");
    target.investDetailBaoxianShoubaoName = finder.castView(view, R.id.invest_detail_baoxian_shoubao_name_id, "field 'investDetailBaoxianShoubaoName'");
    view = finder.findRequiredView(source, R.id.invest_detail_baoxian_shoubao_years_id, "field 'investDetailBaoxianShoubaoYears'");
    target.investDetailBaoxianShoubaoYears = finder.castView(view, R.id.invest_detail_baoxian_shoubao_years_id, "field 'investDetailBaoxianShoubaoYears'");
    view = finder.findRequiredView(source, R.id.invest_detail_baoxian_jiaofei_years_id, "field 'investDetailBaoxianJiaofeiYears'");
    target.investDetailBaoxianJiaofeiYears = finder.castView(view, R.id.invest_detail_baoxian_jiaofei_years_id, "field 'investDetailBaoxianJiaofeiYears'");
    view = finder.findRequiredView(source, R.id.invest_detail_baoxian_baoe_id, "field 'investDetailBaoxianBaoE'");
    target.investDetailBaoxianBaoE = finder.castView(view, R.id.invest_detail_baoxian_baoe_id, "field 'investDetailBaoxianBaoE'");
    view = finder.findRequiredView(source, R.id.invest_detail_baoxian_now_date_id, "field 'investDetailBaoxianNowDate'");
    target.investDetailBaoxianNowDate = finder.castView(view, R.id.invest_detail_baoxian_now_date_id, "field 'investDetailBaoxianNowDate'");
    view = finder.findRequiredView(source, R.id.invest_detail_baoxian_next_date_id, "field 'investDetailBaoxianNextDate'");
    target.investDetailBaoxianNextDate = finder.castView(view, R.id.invest_detail_baoxian_next_date_id, "field 'investDetailBaoxianNextDate'");
    // These last two views receive the fragment's one- or two-line receipt and revisit texts.
    view = finder.findRequiredView(source, R.id.invest_detail_baoxian_huizhi_id, "field 'investDetailBaoxianHuiZhi'");
    target.investDetailBaoxianHuiZhi = finder.castView(view, R.id.invest_detail_baoxian_huizhi_id, "field 'investDetailBaoxianHuiZhi'");
    view = finder.findRequiredView(source, R.id.invest_detail_baoxian_huifang_id, "field 'investDetailBaoxianHuiFang'");
    target.investDetailBaoxianHuiFang = finder.castView(view, R.id.invest_detail_baoxian_huifang_id, "field 'investDetailBaoxianHuiFang'");
  }

  /**
   * Clears every field bind set, so the fragment holds no reference to the old view tree; code
   * that reads a field after this sees null.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleArrowView = null;
    target.investDetailBaoxianTotalMoney = null;
    target.investDetailBaoxianNum = null;
    target.investDetailBaoxianStartTimes = null;
    target.investDetailBaoxianTypeName = null;
    target.investDetailBaoxianCompony = null;
    target.investDetailBaoxianCarLinearView = null;
    target.investDetailBaoxianCarNum = null;
    target.investDetailBaoxianToubaoName = null;
    target.investDetailBaoxianShoubaoName = null;
    target.investDetailBaoxianShoubaoYears = null;
    target.investDetailBaoxianJiaofeiYears = null;
    target.investDetailBaoxianBaoE = null;
    target.investDetailBaoxianNowDate = null;
    target.investDetailBaoxianNextDate = null;
    target.investDetailBaoxianHuiZhi = null;
    target.investDetailBaoxianHuiFang = null;
  }
}
