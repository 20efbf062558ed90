/*
 * Binds CommentListFragment's views: bind finds three required views by id in source, casts them
 * and assigns the target's public fields. unbind sets those fields back to null.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

import com.markmao.pulltorefresh.widget.XListView;

public class CommentListFragment$$ViewBinder<T extends CommentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.message_list_xListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.message_list_xListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.remark_edit, "field 'commentEdit'");
    target.commentEdit = finder.castView(view, R.id.remark_edit, "field 'commentEdit'");
    view = finder.findRequiredView(source, R.id.send_btn, "field 'sendButton'");
    target.sendButton = finder.castView(view, R.id.send_btn, "field 'sendButton'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.commentEdit = null;
    target.sendButton = null;
  }
}
