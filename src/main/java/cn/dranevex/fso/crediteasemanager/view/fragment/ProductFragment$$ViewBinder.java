/*
 * Connects ProductFragment's public view fields to views in its inflated layout, and undoes that
 * connection. bind looks up each view by resource id, casts it to the field's type and assigns it.
 * It also wires a debounced click on the title's right image to the fragment's onClick. unbind
 * clears every field that bind set.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

public class ProductFragment$$ViewBinder<T extends ProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so the layout must
    // contain every id bound here. The string only names the field in that failure message.
    view = finder.findRequiredView(source, R.id.align_title_text, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.align_title_text, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.title_right_image, "field 'rightTitleImage' and method 'onClick'");
    target.rightTitleImage = finder.castView(view, R.id.title_right_image, "field 'rightTitleImage'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.left_images, "field 'leftImage'");
    target.leftImage = finder.castView(view, R.id.left_images, "field 'leftImage'");
    view = finder.findRequiredView(source, R.id.right_images, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.right_images, "field 'rightImage'");
    // These two fields are declared as plain View, so no cast is needed before assigning them.
    view = finder.findRequiredView(source, R.id.tab_title_view, "field 'tabTitleView'");
    target.tabTitleView = view;
    view = finder.findRequiredView(source, R.id.view_sper_id, "field 'sperView'");
    target.sperView = view;
  }

  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.rightTitleImage = null;
    target.pager = null;
    target.indicator = null;
    target.leftImage = null;
    target.rightImage = null;
    target.tabTitleView = null;
    target.sperView = null;
  }
}
