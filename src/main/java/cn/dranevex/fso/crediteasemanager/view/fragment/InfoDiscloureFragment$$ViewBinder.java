/*
 * ButterKnife binder for the disclosure list fragment, using the same ids as the adviser and
 * contact binders: bind looks up the required list view and empty panel and assigns them to the
 * target, and unbind resets both fields to null.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

import com.markmao.pulltorefresh.widget.XListView;

public class InfoDiscloureFragment$$ViewBinder<T extends InfoDiscloureFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appoint_list_xListView, "field 'mListView'");
    target.mListView = (XListView) finder.castView(view, R.id.appoint_list_xListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.appoint_empty_panel, "field 'mEmptyPanle'");
    target.mEmptyPanle = view;
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mEmptyPanle = null;
  }
}
