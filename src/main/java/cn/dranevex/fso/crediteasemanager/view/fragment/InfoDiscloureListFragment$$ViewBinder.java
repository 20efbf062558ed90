/*
 * Connects InvestDetailBaoxianFragment-style field binding for InfoDiscloureListFragment: bind
 * looks up five views by resource id in the given source, casting to TextView or XListView where
 * the field is narrower than View and storing the three plain View fields as they are; unbind
 * nulls the same five fields so the fragment stops referencing a destroyed view tree.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

import com.markmao.pulltorefresh.widget.XListView;

public class InfoDiscloureListFragment$$ViewBinder<T extends InfoDiscloureListFragment>  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text names the field in the error ButterKnife raises when the id is absent
    // or the view has the wrong type, so a layout missing any of these ids fails here instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.info_discloure_name, "field 'productNameTv'");
    target.productNameTv = finder.castView(view, R.id.info_discloure_name, "field 'productNameTv'");
    view = finder.findRequiredView(source, R.id.info_discloure_list_xListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.info_discloure_list_xListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.appoint_empty_panel, "field 'mEmptyPanle'");
    target.mEmptyPanle = view;
    view = finder.findRequiredView(source, R.id.arrow_iamge, "field 'arrowView'");
    target.arrowView = view;
    view = finder.findRequiredView(source, R.id.discloure_custom_list_sepr, "field 'seprView'");
    target.seprView = view;
  }

  @Override public void unbind(T target) {
    target.productNameTv = null;
    target.mListView = null;
    target.mEmptyPanle = null;
    target.arrowView = null;
    target.seprView = null;
  }
}
