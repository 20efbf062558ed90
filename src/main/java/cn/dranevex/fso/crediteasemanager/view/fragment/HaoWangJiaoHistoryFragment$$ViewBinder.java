/*
 * ButterKnife binder that finds the required history list view and empty panel by id in the
 * source, casting the list to XListView, and assigns both to the fragment's fields; unbind sets
 * both fields back to null so the fragment stops holding the views.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

import com.markmao.pulltorefresh.widget.XListView;

public class HaoWangJiaoHistoryFragment$$ViewBinder<T extends HaoWangJiaoHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.history_list_xListView, "field 'mListView'");
    target.mListView = (XListView) finder.castView(view, R.id.history_list_xListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.history_empty_panel, "field 'mEmptyPanle'");
    target.mEmptyPanle = view;
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mEmptyPanle = null;
  }
}
