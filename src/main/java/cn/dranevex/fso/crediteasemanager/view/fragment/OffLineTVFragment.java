/*
 * Shows the downloaded and downloading videos of one channel, read from the local video database,
 * and keeps their rows in step with download events. Channel data comes from the fragment
 * arguments in onCreate. The download receiver is registered there and unregistered in onDestroy,
 * and it pushes status changes into the visible rows through onUpDataItem. Loading waits until the
 * views exist and the page is visible. Deleting an item asks for confirmation first, then removes
 * the database row and the downloader task before it reloads the list.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.ChannelChildListType;
import cn.dranevex.fso.crediteasemanager.offLineWealthVideo.AbstractDownServiceReceiver;
import cn.dranevex.fso.crediteasemanager.offLineWealthVideo.OffLineWealthVideo;
import cn.dranevex.fso.crediteasemanager.offLineWealthVideo.VideoUtil;
import cn.dranevex.fso.crediteasemanager.offLineWealthVideo.WealthVideoDBController;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.view.adapter.OffLineTVAdapter;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线影音Fragment
 */
public class OffLineTVFragment extends BaseFragment implements OffLineTVAdapter.DeleteVideoListener {

    @Bind(R.id.tv_list_view)
    public ListView mListView;

    @Bind(R.id.empty_view)
    public View mEmptyView;

    private OffLineTVAdapter adapter;
    /**
     * requestData replaces this list as a whole. Rows are matched against it by download id, and
     * startNewLoadTask empties it.
     */
    private List<OffLineWealthVideo> mVideoList = new ArrayList<>();

    private WealthVideoDBController dbController;
    private String channelId;
    private ChannelChildListType channelType;

    /********************  下载监听  ********************/
    private AbstractDownServiceReceiver downloadServiceReceiver = new AbstractDownServiceReceiver() {

        // Every callback forwards its code to onUpDataItem. Only onProgress has a real progress
        // value, so the other callbacks pass 0.
        @Override
        protected void onStart(final int code, final OffLineWealthVideo video) {
            onUpDataItem(code, video, 0);
        }

        @Override
        protected void onPause(final int code, final OffLineWealthVideo video) {
            onUpDataItem(code, video, 0);
        }

        @Override
        protected void onProgress(final int code, final OffLineWealthVideo video, final float progress) {
            onUpDataItem(code, video, progress);
        }

        @Override
        protected void onCompleted(final int code, final OffLineWealthVideo video) {
            onUpDataItem(code, video, 0);
        }

        @Override
        protected void onError(final int code, final OffLineWealthVideo video, final Exception exception) {
            onUpDataItem(code, video, 0);
            // An error also shows the load-failure toast layout, in addition to the row update
            // above.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_toast_load_fail, null);
            ToastUtils.showView(getActivity(), view);
        }

        @Override
        protected void startNewLoadTask() {
            // Emptying the list makes the next lazyLoad query the database again. Until then,
            // getItemPositionInList finds no rows and returns -1.
            mVideoList.clear();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller is created once per fragment and closed in onDestroy. Deletes and reloads
        // both go through it.
        dbController = new WealthVideoDBController();
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("wealth_channel_id");
            // requestData reads channelType, so without these arguments it throws. lazyLoad
            // catches and prints that exception.
            channelType = (ChannelChildListType) bundle.getSerializable("wealth_channel");
        }
        //注册下载监听器
        downloadServiceReceiver.register(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁下载监听器
        downloadServiceReceiver.unregister(getActivity());
        // The database is closed after the receiver is unregistered, so no further download event
        // reaches it.
        dbController.dbClose();
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_off_line_tv, null);
    }

    @Override
    protected void initViews() {
        adapter = new OffLineTVAdapter(getActivity());
        adapter.setDeleteListener(this);
        mListView.setAdapter(adapter);
        // lazyLoad runs only when isPrepared and isVisible are both true. The first load therefore
        // happens in whichever of initViews or setUserVisibleHint runs second.
        isPrepared = true;
        lazyLoad();
    }

    /***** 以下为页面状态设置 **********************/
    private boolean isPrepared;
    protected boolean isVisible;

    protected void requestData() {
        // The list is fetched by the channel title, not by channelId.
        mVideoList = dbController.getAllTasksByColumns(channelType.getChannel_title());
        updateListView();
    }

    /**
     * 更新列表显示
     */
    private void updateListView() {
        adapter.setDatas(mVideoList);
        adapter.notifyDataSetChanged();
        resetShowEmpty();
    }

    protected void resetShowEmpty() {
        // The check uses the adapter's count, so it reflects what the adapter was last given.
        if (adapter.getCount() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // It reads the hint back after super has stored it, instead of using the parameter
        // directly.
        if (this.getUserVisibleHint()) {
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
        // The adapter is null until initViews has run.
        if (adapter != null) {
            adapter.closeAllItems();
        }
    }

    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // A non-empty cached list is shown again without a query. Only an empty list reads the
        // database.
        if ((mVideoList != null && mVideoList.size() > 0)) {
            updateListView();
        } else {
            try {
                requestData();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 获取当前下载在列表中的位置
     */
    public int getItemPositionInList(OffLineWealthVideo video) {
        // Linear scan for the first entry with the same download id. It returns -1 when there is
        // none, for example right after startNewLoadTask.
        int position = -1;
        for (int i = 0; i < mVideoList.size(); i++) {
            OffLineWealthVideo wealthVideo = mVideoList.get(i);
            if (wealthVideo.getDownload_id() == video.getDownload_id()) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 更新下载进度相关信息
     */
    public void onUpDataItem(int dowmTag, OffLineWealthVideo video, float progress) {
        int itemPosition = getItemPositionInList(video);
        if (itemPosition >= 0) {
            int firstVisiblePosition = mListView.getFirstVisiblePosition();//显示的第一个item的positon
            int lastVisiblePosition = mListView.getLastVisiblePosition();//显示的最后一个item的position
            // Only rows currently on screen are updated. The child index is the list position
            // minus the first visible position: first visible 5 and item 7 give child 2.
            // Off-screen rows pick up their state when the adapter binds them again.
            if (itemPosition - firstVisiblePosition >= 0 && itemPosition <= lastVisiblePosition) {
                View view = mListView.getChildAt(itemPosition - firstVisiblePosition);
                if (view != null) {
                    OffLineTVAdapter.ViewHolder holder = (OffLineTVAdapter.ViewHolder) view.getTag();
                    // Codes 0 to 4 select the holder update. Any other code leaves the row
                    // unchanged.
                    switch (dowmTag) {
                        case 0:
                            holder.updateProgress(video);
                            break;
                        case 1:
                            holder.updateDownLoadPause(video);
                            break;
                        case 2:
                            holder.updateProgress(progress, video);
                            break;
                        case 3:
                            holder.updateDownLoadCompleted(video);
                            break;
                        case 4:
                            holder.updateDownloadedError(video);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void deleteVideo(final OffLineWealthVideo video) {
        final MyTipsDialog dialog = new MyTipsDialog(getActivity(), R.style.my_tips_dialog);
        dialog.show("", "确定删除？", "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The downloader task and file are cleared only when the database delete succeeds.
                // The list is then reloaded from the database, and open items are closed first.
                if (dbController.deleteTask(video)) {
                    adapter.closeAllItems();
                    // Clears FileDownloader's record for this id together with the file at the
                    // video's path.
                    FileDownloader.getImpl().clear(video.getDownload_id(), VideoUtil.getPath(video));
                    requestData();
                    ToastUtils.showView(getActivity(), R.layout.layout_toast_delete_success);
                } else {
                    Toast.makeText(getActivity(), "删除失败，请重试", Toast.LENGTH_SHORT).show();
                }
                // The dialog is dismissed whether or not the delete succeeded.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
