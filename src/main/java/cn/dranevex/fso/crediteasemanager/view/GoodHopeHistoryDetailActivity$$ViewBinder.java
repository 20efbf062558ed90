/*
 * Wires the detail activity's view fields to the views in its layout and clears them again. bind
 * looks up each id in source through the finder, which fails with the quoted field description if
 * a view is absent. Where the field is narrower than View, it casts the view to the field's type
 * before assigning it. unbind nulls the same twelve fields that bind sets. The target's fields
 * must be non-private for these direct assignments, and bind must run after a layout containing
 * these ids is in place.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class GoodHopeHistoryDetailActivity$$ViewBinder<T extends GoodHopeHistoryDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.update_time, "field 'updateTime'");
    target.updateTime = finder.castView(view, R.id.update_time, "field 'updateTime'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    // saleLayout and emptyPanel are declared as plain View, so the found view is assigned directly
    // without castView; the same holds for emptyPanel below.
    view = finder.findRequiredView(source, R.id.sale_layout, "field 'saleLayout'");
    target.saleLayout = view;
    view = finder.findRequiredView(source, R.id.sale_name, "field 'saleName'");
    target.saleName = finder.castView(view, R.id.sale_name, "field 'saleName'");
    view = finder.findRequiredView(source, R.id.sale_phone, "field 'salePhone'");
    target.salePhone = finder.castView(view, R.id.sale_phone, "field 'salePhone'");
    view = finder.findRequiredView(source, R.id.phone_img, "field 'phoneImg'");
    target.phoneImg = finder.castView(view, R.id.phone_img, "field 'phoneImg'");
    view = finder.findRequiredView(source, R.id.country, "field 'country'");
    target.country = finder.castView(view, R.id.country, "field 'country'");
    view = finder.findRequiredView(source, R.id.create_date, "field 'createDate'");
    target.createDate = finder.castView(view, R.id.create_date, "field 'createDate'");
    view = finder.findRequiredView(source, R.id.communication_list, "field 'communicationList'");
    target.communicationList = finder.castView(view, R.id.communication_list, "field 'communicationList'");
    view = finder.findRequiredView(source, R.id.empty_panel, "field 'emptyPanel'");
    target.emptyPanel = view;
  }

  /**
   * Clearing the references lets the views be released with the layout; any read of these fields
   * after unbind yields null, so callers must not touch them past this point.
   */
  @Override public void unbind(T target) {
    target.updateTime = null;
    target.type = null;
    target.name = null;
    target.status = null;
    target.saleLayout = null;
    target.saleName = null;
    target.salePhone = null;
    target.phoneImg = null;
    target.country = null;
    target.createDate = null;
    target.communicationList = null;
    target.emptyPanel = null;
  }
}
