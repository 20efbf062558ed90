/*
 * Connects the three @Bind fields of ProductItemDetailActivity to their views. bind looks up each
 * id in the source through the ButterKnife Finder and casts the result to the field's type, and
 * unbind clears the fields again.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class ProductItemDetailActivity$$ViewBinder<T extends ProductItemDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, with the quoted field description in its message, when an id is not
   * found, so a layout missing any of these three views cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_detail_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.product_detail_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.image_view, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image_view, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.rotateableTextView, "field 'rotateableTextView'");
    target.rotateableTextView = finder.castView(view, R.id.rotateableTextView, "field 'rotateableTextView'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.mImageView = null;
    target.rotateableTextView = null;
  }
}
