/*
 * ButterKnife binder for the contact list fragment: bind resolves the required list and
 * empty-panel views by id, casting the list to XListView, and stores them in mContactListView and
 * mEmptyPanle; unbind nulls both, so the fields hold views only between the two calls.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

import com.markmao.pulltorefresh.widget.XListView;

public class InfoDiscloureContactListFragment$$ViewBinder<T extends InfoDiscloureContactListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appoint_list_xListView, "field 'mContactListView'");
    target.mContactListView = (XListView) finder.castView(view, R.id.appoint_list_xListView, "field 'mContactListView'");
    view = finder.findRequiredView(source, R.id.appoint_empty_panel, "field 'mEmptyPanle'");
    target.mEmptyPanle = view;
  }

  @Override public void unbind(T target) {
    target.mContactListView = null;
    target.mEmptyPanle = null;
  }
}
