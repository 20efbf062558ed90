/*
 * Pages the user's reply comments into an XListView and lets the user delete one. Loading waits
 * for visibility: setUserVisibleHint calls lazyLoad, which fetches through onRefresh only while
 * the fragment is visible and no data is held yet. requestData's callback pushes the page into
 * updateList and installs the "no comments" empty view. The adapter calls back into deleteRemark,
 * which asks for confirmation, sends the delete request and reloads the list on success.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.DraneVexMessage;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.ReplyCommentListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Comment;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.CommentDeleteRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.ReplyCommentListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.view.adapter.MessageCommentListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

public class MessageCommentListFragment extends XListFragment<Comment> implements
		MessageCommentListAdapter.RemarkDeleteCallback {

	@Bind(R.id.message_list_xListView)
	public XListView mListView;
	@Bind(R.id.message_empty_id)
	public View emptyView;
	@Bind(R.id.no_data_textview)
	public TextView mEmptyTextView;
	@Bind(R.id.remark_rl)
	public View remarkRl;
	/**
	 * Read only while requestData configures HttpPresenter, so only the lazy load started here
	 * shows the loading indicator.
	 */
	private boolean mIsShowLoading = false;
	protected boolean isVisible;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			isVisible = true;
			onVisible();
		} else {
			isVisible = false;
			onInvisible();
		}
	}
	protected void onVisible() {
		lazyLoad();
	}
	protected void onInvisible() {
	}

	protected void lazyLoad() {
		if (!isVisible) {
			return;
		}
		resetShowEmpty();

		// Null data means nothing has loaded yet; later visits reuse the comments already held.
		if (getDatas() == null) {
			try {
				mIsShowLoading = true;
				onRefresh();
				mIsShowLoading = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	protected void initViews() {
		super.initViews();
		remarkRl.setVisibility(View.GONE);
	}

	@Override
	protected void resetShowEmpty() {
		if (mAdapter != null) {
		}
	}

	@Override
	protected XListAdapter<Comment> newAdapterInstance() {
		return new MessageCommentListAdapter(getActivity(), this);
	}

	@Override
	protected XListView getListView() {
		return mListView;
	}

	@Override
	protected int getRootViewResId() {
		return R.layout.layout_frg_message_list;
	}

	@Override
	protected void requestData(int startPage, int pageSize) throws Exception {
		User user = SampleApplicationLike.getUserMediator().getUser();
		// Positional parameters for ReplyCommentListRequestParamMaker: uid, page number, page
		// size.
		Object[] params = new Object[] { user.getUid(), startPage, pageSize };
		InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
			@Override
			public void notifySuccess(String bodyContent) {
				ReplyCommentListBean listBean = JSON.parseObject(bodyContent,
						ReplyCommentListBean.class);
				MessageCommentListFragment.this.updateList(listBean.getPage(),
						listBean.getValue());
				// The empty view is attached only after a response arrives, so the empty message
				// cannot show while the first load is still in flight.
				refreshView();
				stopLoad();
			}

			@Override
			public void notifyFailed(int code, String message) {
				DebugUtil.logD(message);
				stopLoad();
			}
		};
		HttpPresenter.getInstance().setShowLoading(mIsShowLoading)
				.setShowPromptDialog(true)
				.loadDatas(getActivity(),
						HTTPInterface.getReplyCommentListUrl(),
						new ReplyCommentListRequestParamMaker(), null,
						callBack, params);
	}

	private void refreshView() {
		mEmptyTextView.setText("暂无评论");
		mListView.setEmptyView(emptyView);
	}

	@Override
	public void deleteRemark(final int id) {
		final MyTipsDialog dialog = new MyTipsDialog(getActivity(), R.style.my_tips_dialog);
		// Blank title, message from R.string.comment_delete, buttons "确定" (OK) and "取消" (Cancel);
		// the listener given here dismisses the dialog and sends the delete for this comment id.
		dialog.show("", getActivity().getString(R.string.comment_delete), "确定", "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				User user = SampleApplicationLike.getUserMediator().getUser();
				InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
					@Override
					public void notifySuccess(String bodyContent) {
						// A successful delete reloads the list through onRefresh so the removed
						// comment disappears.
						onRefresh();
					}

					@Override
					public void notifyFailed(int code, String message) {
						ToastUtils.show(DraneVexMessage.getMessage(code));
					}
				};
				// The loading indicator is forced on for the delete while the prompt dialog is
				// off; a failure is instead reported by a toast with the text mapped from its
				// code.
				HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(false)
						.loadDatas(getActivity(), HTTPInterface.getDeleteCommentUrl(),
								new CommentDeleteRequestParamMaker(), null, callBack, user.getUid(), id);
			}
		});
	}

}
