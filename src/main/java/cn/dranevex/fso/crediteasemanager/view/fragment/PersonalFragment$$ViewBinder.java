/*
 * Connects PersonalFragment's view fields to the views of its inflated layout, and clears them
 * again later. bind looks up each required id in source, casts the view to the field's declared
 * type and assigns it. It then gives the mine_info_id view a debounced listener that forwards
 * clicks to the fragment's onClick. unbind nulls the same thirteen fields, so the fragment stops
 * holding views it has released; the click listener stays on its view.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

/**
 * T is bounded by PersonalFragment so the binder can write the fragment's fields directly, which
 * is why those fields are public there.
 */
public class PersonalFragment$$ViewBinder<T extends cn.dranevex.fso.crediteasemanager.view.fragment.PersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from source, so a
    // layout missing any of these views makes binding fail instead of leaving a null field;
    // castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.mine_portrait_id, "field 'mPortraitView'");
    target.mPortraitView = finder.castView(view, R.id.mine_portrait_id, "field 'mPortraitView'");
    view = finder.findRequiredView(source, R.id.personal_name_id, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.personal_name_id, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.personal_city_id, "field 'mCityView'");
    target.mCityView = finder.castView(view, R.id.personal_city_id, "field 'mCityView'");
    view = finder.findRequiredView(source, R.id.gridview_top, "field 'mTopGridView'");
    target.mTopGridView = finder.castView(view, R.id.gridview_top, "field 'mTopGridView'");
    view = finder.findRequiredView(source, R.id.gridview_bottom, "field 'mBottomGridView'");
    target.mBottomGridView = finder.castView(view, R.id.gridview_bottom, "field 'mBottomGridView'");
    // Both panel fields are declared as plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.client_custom_info_id, "field 'clientCustomView'");
    target.clientCustomView = view;
    view = finder.findRequiredView(source, R.id.client_custom_info_mask_view_id, "field 'clientCustomMaskView'");
    target.clientCustomMaskView = view;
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
    // No field holds this view. It only receives a listener, and the lookup is labelled with the
    // method name for error messages.
    view = finder.findRequiredView(source, R.id.mine_info_id, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing base class drops clicks that arrive in quick succession, so a double tap
        // reaches onClick once.
        @Override public void doClick(
          View p0
        ) {
          // The fragment's onClick switches on the view id, so passing the clicked view through
          // lets it pick the matching case.
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that bind assigned, so the fragment does not keep references into a view
   * hierarchy that is being torn down.
   */
  @Override public void unbind(T target) {
    target.mPortraitView = null;
    target.mNameView = null;
    target.mCityView = null;
    target.mTopGridView = null;
    target.mBottomGridView = null;
    target.clientCustomView = null;
    target.clientCustomMaskView = null;
    target.customNumText = null;
    target.activeCustomNumText = null;
    target.p2pCustomNumText = null;
    target.newCustomNumText = null;
    target.baoxianCustomNumText = null;
    target.yinongdaiCustomNumText = null;
  }
}
