/*
 * Wires ContactListFragment's layout into its fields through ButterKnife's ViewBinder contract.
 * bind looks up each required view by id in source, casts the ones whose field has a narrower
 * type, and attaches click handlers to the three filter tabs. unbind later clears the same fields.
 * bind must run before the fragment touches any of these fields, since none has an initial value
 * and every lookup is required rather than optional.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.widget.MyCheckedImageView;

import com.markmao.pulltorefresh.widget.XListView;

public class ContactListFragment$$ViewBinder<T extends ContactListFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root the finder searches; the quoted text after each id names the field and
     * method that depend on that view, and ButterKnife uses it to describe a missing view or a
     * failed cast.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // mFilterView keeps the plain View type, so no castView step is needed; the fragment later
        // uses it as the anchor of the filter popup.
        view = finder.findRequiredView(source, R.id.id_filetr_view, "field 'mFilterView'");
        target.mFilterView = view;
        view = finder.findRequiredView(source, R.id.contact_tab_all, "field 'mTabAll' and method 'onClick'");
        target.mTabAll = view;
        // The debouncing listener drops clicks that follow too quickly after a previous one, then
        // forwards to target.onClick, the same handler the other two tabs use, which switches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.contact_tab_contact_level, "field 'mTabLevel' and method 'onClick'");
        target.mTabLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.contact_tab_contact_type, "field 'mTabInvestType' and method 'onClick'");
        target.mTabInvestType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        // From here each lookup is followed by castView, which checks the view against the
        // declared field type (TextView, MyCheckedImageView or XListView) and reports the given
        // description instead of a bare ClassCastException.
        view = finder.findRequiredView(source, R.id.widget_filter_custom_name_id, "field 'mCustomNameView'");
        target.mCustomNameView = (TextView) finder.castView(view, R.id.widget_filter_custom_name_id, "field 'mCustomNameView'");
        view = finder.findRequiredView(source, R.id.widget_filter_custom_num_id, "field 'mCustomNumTextView'");
        target.mCustomNumTextView = (TextView) finder.castView(view, R.id.widget_filter_custom_num_id, "field 'mCustomNumTextView'");
        view = finder.findRequiredView(source, R.id.widget_filter_custom_arrow, "field 'mCustomArrow'");
        target.mCustomArrow = (MyCheckedImageView) finder.castView(view, R.id.widget_filter_custom_arrow, "field 'mCustomArrow'");
        view = finder.findRequiredView(source, R.id.contact_tab_contact_level_name_id, "field 'mTabLevelNameView'");
        target.mTabLevelNameView = (TextView) finder.castView(view, R.id.contact_tab_contact_level_name_id, "field 'mTabLevelNameView'");
        view = finder.findRequiredView(source, R.id.contact_tab_contact_level_number_id, "field 'mTabLevelNumView'");
        target.mTabLevelNumView = (TextView) finder.castView(view, R.id.contact_tab_contact_level_number_id, "field 'mTabLevelNumView'");
        view = finder.findRequiredView(source, R.id.contact_tab_contact_level_arrow, "field 'mTabLevelArrow'");
        target.mTabLevelArrow = (MyCheckedImageView) finder.castView(view, R.id.contact_tab_contact_level_arrow, "field 'mTabLevelArrow'");
        view = finder.findRequiredView(source, R.id.contact_tab_contact_level_type_id, "field 'mTabInvestTypeNameView'");
        target.mTabInvestTypeNameView = (TextView) finder.castView(view, R.id.contact_tab_contact_level_type_id, "field 'mTabInvestTypeNameView'");
        view = finder.findRequiredView(source, R.id.contact_tab_contact_type_number_id, "field 'mTabInvestTypeNumView'");
        target.mTabInvestTypeNumView = (TextView) finder.castView(view, R.id.contact_tab_contact_type_number_id, "field 'mTabInvestTypeNumView'");
        view = finder.findRequiredView(source, R.id.contact_tab_contact_type_arrow, "field 'mTabInvestTypeArrow'");
        target.mTabInvestTypeArrow = (MyCheckedImageView) finder.castView(view, R.id.contact_tab_contact_type_arrow, "field 'mTabInvestTypeArrow'");
        // mListView is the pull-to-refresh list returned by the fragment's getListView.
        view = finder.findRequiredView(source, R.id.contact_list_xListView, "field 'mListView'");
        target.mListView = (XListView) finder.castView(view, R.id.contact_list_xListView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.contact_empty_panel, "field 'mEmptyPanle'");
        target.mEmptyPanle = view;
    }

    /**
     * Sets all 15 bound fields back to null so the fragment no longer holds the views; the click
     * listeners stay attached to the tab views themselves.
     */
    @Override public void unbind(T target) {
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
