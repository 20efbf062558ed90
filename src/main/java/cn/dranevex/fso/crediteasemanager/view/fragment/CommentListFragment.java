/*
 * Shows a comment list backed by MessageCommentListAdapter, lets the user post a comment, and
 * deletes one after confirmation. The productId argument selects the source: a negative value
 * loads the current user's reply-comment list, and any other value loads that product's comments.
 * Both requests ask for pages of 10. A successful post or delete re-requests page 1. Each
 * successful load broadcasts the total comment count so other components can update.
 * mIsShowLoading is shared with requestData and decides whether the loading indicator appears.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import cn.dranevex.fso.crediteasemanager.network.param.CommentListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.CommentSendRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.ReplyCommentListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.InputTools;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.view.adapter.MessageCommentListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

/**
 * The adapter reaches deleteRemark through RemarkDeleteCallback.
 */
public class CommentListFragment extends XListFragment<Comment> implements MessageCommentListAdapter.RemarkDeleteCallback{
	/**
	 * These fields are public because the generated binder assigns them directly.
	 */
	@Bind(R.id.message_list_xListView)
    public XListView mListView;
    @Bind(R.id.remark_edit)
    public EditText commentEdit;
    @Bind(R.id.send_btn)
    public Button sendButton;
    /**
     * Set to true only around the onRefresh call in onHiddenChanged, so a load started there shows
     * the loading indicator.
     */
    private boolean mIsShowLoading = false;
    /**
     * -1 means no product, which selects the reply-comment list in requestData.
     */
    private int productId = -1;

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden) {
			resetShowEmpty();

			// Loads only when the fragment becomes visible and no data is held yet.
			if (getDatas() == null) {
				try {
					mIsShowLoading = true;
					onRefresh();
					mIsShowLoading = false;
                }catch (Exception e){
                    e.printStackTrace();
                }
			}
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Requires arguments to be set; a missing key gives -1.
		productId = getArguments().getInt("productId", -1);
		// Only product mode loads immediately; reply-list mode loads when the fragment is shown.
		if(productId >= 0){
			onRefresh();
		}
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
	}

	@Override
	protected void resetShowEmpty() {
		if(mAdapter.getCount()<1) {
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
		// The user is dereferenced without a check in both branches; its uid is the first request
		// value.
		final User user = SampleApplicationLike.getUserMediator().getUser();

        InvokerCallBack<String> callback = new InvokerCallBack<String>() {
			@Override
			public void notifySuccess(String result) {
				ReplyCommentListBean listBean = JSON.parseObject(result, ReplyCommentListBean.class);
				if(listBean != null){
					updateList(listBean.getPage(), listBean.getValue());
				}
				// stopLoad runs on both success and failure, so the list's loading state always
				// ends.
				stopLoad();
				// Broadcasts 0 when the response, its page or its value is missing; otherwise, for
				// example, a page reporting 37 items broadcasts 37.
				if(listBean == null || listBean.getPage() == null || listBean.getValue() == null){
					sendCommentChangeBroadcast(0);
				}else {
					sendCommentChangeBroadcast(listBean.getPage().getDataCount());
				}
			}

			@Override
			public void notifyFailed(int errorId, String errorMsg) {
				DebugUtil.logD(errorMsg);
				stopLoad();
			}
		};


		if(productId < 0){
			// Values are passed by position to the param maker: uid, page number, then 10.
			Object[] datas = new Object[]{user.getUid(), startPage, 10};
			HttpPresenter.getInstance().setShowLoading(mIsShowLoading)
					.setShowPromptDialog(true)
					.loadDatas(getActivity(), HTTPInterface.getReplyCommentListUrl(), new ReplyCommentListRequestParamMaker(), null, callback, datas);
		}else {
			// Same as the reply branch, with productId inserted after the uid.
			Object[] datas = new Object[]{user.getUid(), productId, startPage, 10};
			HttpPresenter.getInstance().setShowLoading(mIsShowLoading)
					.setShowPromptDialog(true)
					.loadDatas(getActivity(), HTTPInterface.getCommentListUrl(), new CommentListRequestParamMaker(), null, callback, datas);
		}
	}
	private void sendComment(){
		String text = commentEdit.getText().toString();
		if(StringUtils.isBlank(text)){
			ToastUtils.show(getActivity(), R.string.comment_not_null);
		}else if(text.length() > 200){
			ToastUtils.show(getActivity(), R.string.comment_size_above_200);
		}else {
			try {
				sendCommentRequest(productId, commentEdit.getText().toString());
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	protected void sendCommentRequest(int productId, String comment) throws Exception {
		User user = SampleApplicationLike.getUserMediator().getUser();
		Object[] datas = new Object[]{user.getUid(), productId, comment};
		InvokerCallBack<String> callback = new InvokerCallBack<String>() {
			@Override
			public void notifySuccess(String result) {
				// After a successful post: hide the keyboard, clear the input, show a toast, then
				// reload page 1, which also rebroadcasts the count.
				InputTools.HideKeyboard(commentEdit);
				commentEdit.setText("");
				ToastUtils.show(getActivity(), R.string.comment_send_success);
				try {
					requestData(1, 10);//全部刷新评论列表
				}catch (Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void notifyFailed(int errorId, String errorMsg) {
                // The error id is mapped to a user-facing message; errorMsg is ignored here.
                ToastUtils.show(DraneVexMessage.getMessage(errorId));
			}
		};

		// Shows a loading indicator but no prompt dialog; errors reach the user through the
		// callback's toast.
		HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(false)
				.loadDatas(getActivity(), HTTPInterface.getPostCommentUrl(), new CommentSendRequestParamMaker(), null, callback, datas);
	}

	@Override
	public void deleteRemark(int commentId) {
		// Deletion goes through a confirmation dialog first.
		showDeleteDialog(commentId);
	}

	private void showDeleteDialog(final int commentId){
		final MyTipsDialog dialog = new MyTipsDialog(getActivity(), R.style.my_tips_dialog);
		dialog.show("",getActivity().getString(R.string.comment_delete),"确定","取消",new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the request starts.
				dialog.dismiss();
				deleteCommentAndReply(commentId);
			}
		});
	}

	private void deleteCommentAndReply(int commentId){
		try {
			deleteCommentRequest(commentId);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	protected void deleteCommentRequest(final int commentId) throws Exception {
		User user = SampleApplicationLike.getUserMediator().getUser();
		// The request sends the current user's uid and the id of the comment to delete.
		Object[] datas = new Object[]{user.getUid(), commentId};
		InvokerCallBack<String> callback = new InvokerCallBack<String>() {
			@Override
			public void notifySuccess(String result) {
				try {
					// Reloading page 1 refreshes the list and broadcasts the new count.
					requestData(1, 10);//全部刷新评论列表
				}catch (Exception e){
					e.printStackTrace();
				}

			}
			@Override
			public void notifyFailed(int errorId, String errorMsg) {
				ToastUtils.show(DraneVexMessage.getMessage(errorId));
			}
		};


		HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(false)
				.loadDatas(getActivity(), HTTPInterface.getDeleteCommentUrl(), new CommentDeleteRequestParamMaker(), null, callback, datas);
	}
    private void sendCommentChangeBroadcast(int count){
        Intent intent = new Intent();
        // Receivers must match this action string and read the count from the COMMENT_COUNT extra.
        intent.setAction("COMMENT_COUNT_CHANGE_BROADCAST");
        intent.putExtra("COMMENT_COUNT", count);
        getActivity().sendBroadcast(intent);
    }

}
