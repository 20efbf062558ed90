/*
 * Binds and clears PhotoViewActivity's photo view field for ButterKnife. bind looks up the
 * required R.id.photo_view in the source and casts it to TouchImageView, and unbind sets the field
 * back to null.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.widget.TouchImageView;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the field description is used in that
    // failure message.
    view = (View) finder.findRequiredView(source, R.id.photo_view, "field 'mImageView'");
    target.mImageView = (TouchImageView) finder.castView(view, R.id.photo_view, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
  }
}
