/*
 * Connects a MessageActivity to its layout: bind looks up six views in the source by resource id,
 * casts each to its field's type and stores it in the activity's public fields, and routes clicks
 * on the back image to the activity's onClick; unbind sets the same six fields back to null so the
 * activity no longer holds the views.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so the
    // layout must contain every id used here; the back image is the only view that also gets a
    // listener.
    view = finder.findRequiredView(source, R.id.back_iamge, "field 'backImage' and method 'onClick'");
    target.backImage = finder.castView(view, R.id.back_iamge, "field 'backImage'");
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_switcher_id, "field 'mGroupView'");
    target.mGroupView = finder.castView(view, R.id.message_switcher_id, "field 'mGroupView'");
    view = finder.findRequiredView(source, R.id.message_switcher_toast_id, "field 'mNoticeRd'");
    target.mNoticeRd = finder.castView(view, R.id.message_switcher_toast_id, "field 'mNoticeRd'");
    view = finder.findRequiredView(source, R.id.message_switcher_dynamic_id, "field 'mDynamicRd'");
    target.mDynamicRd = finder.castView(view, R.id.message_switcher_dynamic_id, "field 'mDynamicRd'");
    view = finder.findRequiredView(source, R.id.message_switcher_comment_id, "field 'mCommentRd'");
    target.mCommentRd = finder.castView(view, R.id.message_switcher_comment_id, "field 'mCommentRd'");
    view = finder.findRequiredView(source, R.id.message_container_id, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.message_container_id, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.backImage = null;
    target.mGroupView = null;
    target.mNoticeRd = null;
    target.mDynamicRd = null;
    target.mCommentRd = null;
    target.mViewPager = null;
  }
}
