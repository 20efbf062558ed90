/*
 * ButterKnife binder for the adviser list fragment: bind finds the required list view and empty
 * panel by id in the source view and stores them in the target's fields, with the list cast to
 * XListView; unbind sets both fields back to null.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

import com.markmao.pulltorefresh.widget.XListView;

public class HaowangjiaoGuwenListFragment$$ViewBinder<T extends HaowangjiaoGuwenListFragment> implements ButterKnife.ViewBinder<T> {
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
