/*
 * Finds the list view and the empty-state panel by id in source and assigns them onto the
 * fragment, failing if either is missing. unbind nulls both fields.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

import com.markmao.pulltorefresh.widget.XListView;

public class AppointmentItemFragment$$ViewBinder<T extends AppointmentItemFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.appoint_list_xListView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.appoint_list_xListView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.appoint_empty_panel, "field 'mEmptyPanle'");
        // The panel is stored as a plain View without a cast, so any view type works there.
        target.mEmptyPanle = view;
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mEmptyPanle = null;
    }
}
