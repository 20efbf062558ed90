/*
 * Binds the contact-list fragment's layout views to its public fields and sends clicks on the
 * three tab views to the fragment's onClick. It also clears those fields again on unbind. bind
 * looks up every id in source through the Finder. castView narrows the views whose fields are
 * typed as TextView, MyCheckedImageView or XListView. unbind nulls the same fifteen fields that
 * bind sets.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.widget.MyCheckedImageView;

import com.markmao.pulltorefresh.widget.XListView;

public class ContactTeamListFragment$$ViewBinder<T extends ContactTeamListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted field description when an id is absent from source, so
   * a layout missing any of these views fails here rather than later with a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_filetr_view, "field 'mFilterView'");
    target.mFilterView = view;
    // The three tab views get both a field and a click listener; the listener closes over the
    // final target so clicks reach that fragment instance.
    view = finder.findRequiredView(source, R.id.contact_tab_all, "field 'mTabAll' and method 'onClick'");
    target.mTabAll = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before it re-enables
    // itself; the fragment's onClick adds its own fast-double-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_tab_contact_level, "field 'mTabLevel' and method 'onClick'");
    target.mTabLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_tab_contact_type, "field 'mTabInvestType' and method 'onClick'");
    target.mTabInvestType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.widget_filter_custom_name_id, "field 'mCustomNameView'");
    // The plain View from findRequiredView is cast to the field's narrower type, and the
    // description is reported if the cast fails.
    target.mCustomNameView = finder.castView(view, R.id.widget_filter_custom_name_id, "field 'mCustomNameView'");
    view = finder.findRequiredView(source, R.id.widget_filter_custom_num_id, "field 'mCustomNumTextView'");
    target.mCustomNumTextView = finder.castView(view, R.id.widget_filter_custom_num_id, "field 'mCustomNumTextView'");
    view = finder.findRequiredView(source, R.id.widget_filter_custom_arrow, "field 'mCustomArrow'");
    target.mCustomArrow = finder.castView(view, R.id.widget_filter_custom_arrow, "field 'mCustomArrow'");
    view = finder.findRequiredView(source, R.id.contact_tab_contact_level_name_id, "field 'mTabLevelNameView'");
    target.mTabLevelNameView = finder.castView(view, R.id.contact_tab_contact_level_name_id, "field 'mTabLevelNameView'");
    view = finder.findRequiredView(source, R.id.contact_tab_contact_level_number_id, "field 'mTabLevelNumView'");
    target.mTabLevelNumView = finder.castView(view, R.id.contact_tab_contact_level_number_id, "field 'mTabLevelNumView'");
    view = finder.findRequiredView(source, R.id.contact_tab_contact_level_arrow, "field 'mTabLevelArrow'");
    target.mTabLevelArrow = finder.castView(view, R.id.contact_tab_contact_level_arrow, "field 'mTabLevelArrow'");
    view = finder.findRequiredView(source, R.id.contact_tab_contact_level_type_id, "field 'mTabInvestTypeNameView'");
    target.mTabInvestTypeNameView = finder.castView(view, R.id.contact_tab_contact_level_type_id, "field 'mTabInvestTypeNameView'");
    view = finder.findRequiredView(source, R.id.contact_tab_contact_type_number_id, "field 'mTabInvestTypeNumView'");
    target.mTabInvestTypeNumView = finder.castView(view, R.id.contact_tab_contact_type_number_id, "field 'mTabInvestTypeNumView'");
    view = finder.findRequiredView(source, R.id.contact_tab_contact_type_arrow, "field 'mTabInvestTypeArrow'");
    target.mTabInvestTypeArrow = finder.castView(view, R.id.contact_tab_contact_type_arrow, "field 'mTabInvestTypeArrow'");
    // The list view is bound here and handed to the base list fragment through getListView, so it
    // must be set before the base class uses it.
    view = finder.findRequiredView(source, R.id.contact_list_xListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.contact_list_xListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.contact_empty_panel, "field 'mEmptyPanle'");
    target.mEmptyPanle = view;
  }

  /**
   * Releases every view reference set in bind so the fragment holds no views after its layout is
   * gone.
   */
  @Override
  public void unbind(T target) {
    target.mFilterView = null;
    target.mTabAll = null;
    target.mTabLevel = null;
    target.mTabInvestType = null;
    target.mCustomNameView = null;
    target.mCustomNumTextView = null;
    target.mCustomArrow = null;
    target.mTabLevelNameView = null;
    target.mTabLevelNumView = null;
    target.mTabLevelArrow = null;
    target.mTabInvestTypeNameView = null;
    target.mTabInvestTypeNumView = null;
    target.mTabInvestTypeArrow = null;
    target.mListView = null;
    target.mEmptyPanle = null;
  }
}
