/*
 * Binds the five view fields of a ManagerFragment from a layout source and clears them again. bind
 * looks up each id as required and casts it to its field's type, except the indicator, which stays
 * a plain View. unbind nulls the same five fields so the fragment drops its view references.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class ManagerFragment$$ViewBinder<T extends ManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'messageViewPager'");
    target.messageViewPager = finder.castView(view, R.id.view_pager, "field 'messageViewPager'");
    view = finder.findRequiredView(source, R.id.prodect_introduce_view_pager, "field 'introduceViewPager'");
    target.introduceViewPager = finder.castView(view, R.id.prodect_introduce_view_pager, "field 'introduceViewPager'");
    view = finder.findRequiredView(source, R.id.hello_text, "field 'helloText'");
    target.helloText = finder.castView(view, R.id.hello_text, "field 'helloText'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicatorView'");
    target.indicatorView = view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  @Override public void unbind(T target) {
    target.messageViewPager = null;
    target.introduceViewPager = null;
    target.helloText = null;
    target.indicatorView = null;
    target.gridview = null;
  }
}
