/*
 * Fills the two @Bind fields of ProductItemFragment by id from the source on bind, and sets them
 * back to null on unbind so the fragment no longer holds the views.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class ProductItemFragment$$ViewBinder<T extends ProductItemFragment> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the field description if product_list_xListView is absent from the layout.
    view = (View) finder.findRequiredView(source, R.id.product_list_xListView, "field 'mListView'");
    target.mListView = (com.markmao.pulltorefresh.widget.XListView) finder.castView(view, R.id.product_list_xListView, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.empty_view_id, "field 'mEmptyView'");
    target.mEmptyView = (View) view;
  }

  public void unbind(T target) {
    target.mListView = null;
    target.mEmptyView = null;
  }
}
