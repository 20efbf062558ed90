/*
 * Fills the two @Bind fields of ProductIntroduceItemFragment: bind finds each view by id in the
 * source and assigns it, and unbind sets both fields back to null so the fragment stops holding
 * the views.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class ProductIntroduceItemFragment$$ViewBinder<T extends ProductIntroduceItemFragment> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent from the
    // inflated layout.
    view = (View) finder.findRequiredView(source, R.id.product_introduce_xListView, "field 'mListView'");
    target.mListView = (com.markmao.pulltorefresh.widget.XListView) finder.castView(view, R.id.product_introduce_xListView, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.empty_view_id, "field 'mEmptyView'");
    target.mEmptyView = (View) view;
  }

  public void unbind(T target) {
    target.mListView = null;
    target.mEmptyView = null;
  }
}
