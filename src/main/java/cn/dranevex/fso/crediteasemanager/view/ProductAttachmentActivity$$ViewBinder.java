/*
 * Looks up the attachment screen's web view, watermark image and progress bar by id in the given
 * source and casts each into the activity's matching public field. Any id that is missing makes
 * bind fail.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class ProductAttachmentActivity$$ViewBinder<T extends ProductAttachmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.image_view, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image_view, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.progressBar_view, "field 'progressBarView'");
    target.progressBarView = finder.castView(view, R.id.progressBar_view, "field 'progressBarView'");
  }

  /**
   * Nulls the same three fields, so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mImageView = null;
    target.progressBarView = null;
  }
}
