/*
 * Binds the product introduction detail screen's layout views into the activity's public fields
 * through ButterKnife's Finder. bind must run before the activity touches any of these fields, and
 * unbind clears them all again.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class ProductIntroduceDetailActivity$$ViewBinder<T extends ProductIntroduceDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is looked up as a required view. The quoted field description is what the finder
     * reports if that id is absent from source. Fields declared as a plain View take the result
     * directly, and the others go through castView to their declared widget type.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.remark_rl, "field 'commentView'");
        target.commentView = view;
        view = finder.findRequiredView(source, R.id.comment_count_view, "field 'commentCountView'");
        target.commentCountView = view;
        view = finder.findRequiredView(source, R.id.back_iamge, "field 'backImage'");
        // castView converts the found view to the field's type, here the ImageView declared on
        // backImage.
        target.backImage = finder.castView(view, R.id.back_iamge, "field 'backImage'");
        view = finder.findRequiredView(source, R.id.share_image, "field 'shareImage'");
        target.shareImage = finder.castView(view, R.id.share_image, "field 'shareImage'");
        view = finder.findRequiredView(source, R.id.title_rl, "field 'titleViewGroup'");
        target.titleViewGroup = view;
        view = finder.findRequiredView(source, R.id.titlext_textview, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.titlext_textview, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.right_titletext_textview, "field 'rightTitleText'");
        target.rightTitleText = finder.castView(view, R.id.right_titletext_textview, "field 'rightTitleText'");
        view = finder.findRequiredView(source, R.id.message_num_text, "field 'messageNumText'");
        target.messageNumText = finder.castView(view, R.id.message_num_text, "field 'messageNumText'");
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.progressBar_view, "field 'progressBarView'");
        target.progressBarView = finder.castView(view, R.id.progressBar_view, "field 'progressBarView'");
        view = finder.findRequiredView(source, R.id.remark_edit, "field 'commentEdit'");
        target.commentEdit = finder.castView(view, R.id.remark_edit, "field 'commentEdit'");
        view = finder.findRequiredView(source, R.id.send_btn, "field 'sendButton'");
        target.sendButton = finder.castView(view, R.id.send_btn, "field 'sendButton'");
        view = finder.findRequiredView(source, R.id.image_water_mark, "field 'waterMarkImg'");
        target.waterMarkImg = finder.castView(view, R.id.image_water_mark, "field 'waterMarkImg'");
    }

    /**
     * Sets every bound field back to null, so the activity stops holding its views once unbinding
     * happens.
     */
    @Override public void unbind(T target) {
        target.commentView = null;
        target.commentCountView = null;
        target.backImage = null;
        target.shareImage = null;
        target.titleViewGroup = null;
        target.titleText = null;
        target.rightTitleText = null;
        target.messageNumText = null;
        target.mWebView = null;
        target.progressBarView = null;
        target.commentEdit = null;
        target.sendButton = null;
        target.waterMarkImg = null;
    }
}
