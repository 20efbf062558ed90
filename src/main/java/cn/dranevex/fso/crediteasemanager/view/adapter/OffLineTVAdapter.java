/*
 * Lists offline videos in swipeable rows by combining XListAdapter's holder pattern with a
 * SwipeItemMangerImpl that tracks open rows. Each row shows a title, release time, cover image and
 * a status area. Tapping the row surface plays the video, asks the user to wait or reports
 * failure, depending on download status and files on disk. Tapping the status area plays, resumes,
 * retries or pauses. A WealthVideoTasksManager supplies status and progress, and its connect and
 * disconnect callbacks post to a Handler that redraws the whole list. Deletion is passed to a
 * DeleteVideoListener, which must be set before any delete area is tapped.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Column;
import cn.dranevex.fso.crediteasemanager.offLineWealthVideo.OffLineWealthVideo;
import cn.dranevex.fso.crediteasemanager.offLineWealthVideo.VideoUtil;
import cn.dranevex.fso.crediteasemanager.offLineWealthVideo.WealthVideoTasksManager;
import cn.dranevex.fso.crediteasemanager.util.NetworkUtils;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.util.UrlUtil;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.Attributes;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.SwipeItemMangerImpl;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.SwipeItemMangerInterface;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.SwipeLayout;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class OffLineTVAdapter extends XListAdapter<OffLineWealthVideo> implements SwipeItemMangerInterface
{
    /**
     * Records which swipe rows are open. Every SwipeItemMangerInterface method below forwards to
     * it.
     */
    private SwipeItemMangerImpl mItemManger;


    private DeleteVideoListener deleteListener;

    /**
     * Created with no looper argument, so it runs on the constructing thread's looper. The
     * download callbacks only send an empty message, and the list refresh happens there.
     */
    private Handler handler;
    private Context mContext;

    private WealthVideoTasksManager tasksManager;

    public OffLineTVAdapter(Context context)
    {
        super(context);
        mContext = context;
        mItemManger = new SwipeItemMangerImpl(this);

        // The mode is set on the manager first, then all rows are closed so it starts with none
        // open.
        this.setMode(Attributes.Mode.Single);
        mItemManger.closeAllItems();

        handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                OffLineTVAdapter.this.notifyDataSetChanged();
            }
        };
        // A connection change to the download service redraws the list, which moves rows into or
        // out of the not-ready state drawn by updateLoadStatus.
        tasksManager = new WealthVideoTasksManager(new FileDownloadConnectListener() {
            @Override
            public void connected() {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void disconnected() {
                handler.sendEmptyMessage(0);
            }
        });
    }


    public void setDeleteListener(DeleteVideoListener deleteListener)
    {
        this.deleteListener = deleteListener;
    }


    @Override
    protected int getLayoutItemResId()
    {

        return R.layout.layout_list_item_off_line_tv;
    }

    @Override
    protected XListViewHolder getViewHolderInstance()
    {
        return new ViewHolder();
    }


    /**
     * Inflates a row and its holder once and reuses both through the view tag afterwards. Every
     * row, new or recycled, is bound to its position in the swipe manager before its content is
     * filled.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            int layoutID = getLayoutItemResId();
            convertView = inflater.inflate(layoutID, null);
            viewHolder = (ViewHolder) getViewHolderInstance();
            convertView.setTag(viewHolder);
            initHolder(viewHolder, convertView);
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // This must run on every call, because a recycled row may now stand for a different
        // position.
        mItemManger.bind(convertView, position);

        resetHolder(viewHolder, getItem(position));
        return convertView;
    }

    @Override
    protected void initHolder(XListViewHolder holder, View convertView) {

        ViewHolder holder1 = (ViewHolder) holder;
        // The inflated root itself is cast, so the row layout's root element must be a
        // SwipeLayout.
        holder1.layoutView = (SwipeLayout) convertView;
        holder1.layoutView.setClickToClose(true);
        holder1.delete_layout = convertView.findViewById(R.id.delete_layout);
        holder1.title = (TextView) convertView.findViewById(R.id.title);
        holder1.release_time = (TextView) convertView.findViewById(R.id.release_time);
        holder1.picture = (ImageView) convertView.findViewById(R.id.picture);




        holder1.status_layout = convertView.findViewById(R.id.status_layout);
        holder1.progress = (TextView) convertView.findViewById(R.id.progress);
        holder1.status_img = (ImageView) convertView.findViewById(R.id.download_status);
    }

    @Override
    protected void resetHolder(XListViewHolder viewHolder, final OffLineWealthVideo item)
    {
        final ViewHolder holder = (ViewHolder) viewHolder;

        holder.title.setText(item.getName());
        holder.release_time.setText(mContext.getString(R.string.status_release_time, item.getRelease_time()));

        // Rows without a picture URL get the default image set directly, which also replaces any
        // image left over in a recycled row.
        if (!TextUtils.isEmpty(item.getPicture_url()))
        {
            Picasso.with(mContext).load(UrlUtil.transferUrl(item.getPicture_url()))
                    .placeholder(R.drawable.icon_product_introduce_default)
                    .error(R.drawable.icon_product_introduce_default)
                    .into(holder.picture);
        }
        else
        {
            holder.picture.setImageResource(R.drawable.icon_product_introduce_default);
        }

        // Listeners are set again on each bind so that a recycled row acts on its current item.
        // deleteListener is read only when the click happens.
        holder.delete_layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                deleteListener.deleteVideo(item);
            }
        });

        holder.layoutView.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read at click time, not bind time, so it reflects progress made since
                // the row was drawn.
                int status = tasksManager.getStatus(item.getDownload_id(), VideoUtil.getPath(item));

                // A downloaded video is counted and played. A non-error status with either the
                // final file or the downloader's temp file present means the download is still
                // going, so a wait toast is shown. Every other case shows the failure toast.
                if (tasksManager.isDownloaded(status)){
                    setUmengCount(item);
                    VideoUtil.playVideo(mContext,item);
                }else if (!tasksManager.isError(status) &&
                        (new File(VideoUtil.getPath(item)).exists() ||
                                new File(FileDownloadUtils.getTempPath(VideoUtil.getPath(item))).exists())){
                    ToastUtils.showView(mContext,R.layout.layout_toast_please_wait);
                }else {
                    ToastUtils.showView(mContext,R.layout.layout_toast_load_fail);
                }
            }
        });

        updateLoadStatus(holder,item);

    }

    /**
     * Picks the status area's icon, text and click action from the download state. While the task
     * manager is not ready, each row shows the loading text and a click that does nothing, until a
     * connect or disconnect callback redraws the list.
     */
    private void updateLoadStatus(ViewHolder holder,final OffLineWealthVideo item)
    {
        int id = item.getDownload_id();

        if (!tasksManager.isReady()){

            holder.status_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.status_img.setImageResource(R.drawable.load_pause);
            holder.progress.setText(R.string.load_ing);

        }else {
            int status = tasksManager.getStatus(id, VideoUtil.getPath(item));
            // Progress, pause and completion are checked before the files on disk, so a known
            // state wins over file existence. Every remaining case, with or without files, ends in
            // the reload state.
            if (tasksManager.isProgress(status)) {
                holder.updateDownloading(tasksManager.getSoFar(id), tasksManager.getTotal(id),item);
            } else if (tasksManager.isPause(status)) {
                holder.updateDownLoadPause(item);
            } else if (tasksManager.isDownloaded(status)) {
                holder.updateDownLoadCompleted(item);
            } else if (new File(VideoUtil.getPath(item)).exists() ||
                    new File(FileDownloadUtils.getTempPath(VideoUtil.getPath(item))).exists()) {

                if (tasksManager.isError(status)){
                    holder.updateDownloadedError(item);
                }else {
                    holder.updateDownloadedError(item);
                }

            } else {
                holder.updateDownloadedError(item);
            }
        }
    }

    /**
     * Matches the video's column name against Column.COLUMN_TYPE. Only the first three entries
     * each send their own stats event; any other name sends nothing.
     */
    private void setUmengCount(OffLineWealthVideo data) {

        String type = data.getColumns_name();
        if (Column.COLUMN_TYPE[0].equals(type)) {
            UMengStatisticalUtil.onEvent(mContext, "tv_za_lxsp");
        } else if (Column.COLUMN_TYPE[1].equals(type)) {
            UMengStatisticalUtil.onEvent(mContext, "tv_px_lxsp");
        } else if (Column.COLUMN_TYPE[2].equals(type)) {
            UMengStatisticalUtil.onEvent(mContext, "tv_mdm_lxsp");
        } else if (Column.COLUMN_TYPE[3].equals(type)) {
        }

    }

    /**
     * Holds one row's views. Each update method below sets the status area's icon, text and click
     * action for one download state and replaces the previous listener.
     */
    public class ViewHolder implements XListViewHolder
    {
        private SwipeLayout layoutView;
        private View delete_layout;
        public TextView title;
        public TextView release_time;
        public ImageView picture;



        public View status_layout;
        public TextView progress;
        public ImageView status_img;


        /**
         * Both the status area and the row surface play a completed video, but only the row
         * surface records the stats event.
         */
        public void updateDownLoadCompleted(final OffLineWealthVideo item)
        {
            status_img.setImageResource(R.drawable.load_completed);
            progress.setText(R.string.load_completed);
            status_layout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    VideoUtil.playVideo(mContext,item);
                }
            });
        }

        /**
         * Resuming starts at once on Wi-Fi. On other networks a dialog shows the network warning
         * and starts the download from its button. With no network, a toast is shown instead.
         */
        public void updateDownLoadPause(final OffLineWealthVideo item)
        {
            status_img.setImageResource(R.drawable.load_pause);
            progress.setText(R.string.load_pause);

            status_layout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (NetworkUtils.isNetworkAvailable(mContext))
                    {
                        if (NetworkUtils.isWifi(mContext))
                        {
                            tasksManager.beginDownLoad(mContext,item);
                        } else
                        {
                            MyTipsDialog.showNetworkStateSDialog(mContext, mContext.getResources().getString(R.string.network_warning), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tasksManager.beginDownLoad(mContext,item);
                                }
                            });
                        }
                    } else
                    {
                        ToastUtils.show(mContext, "网络故障，请先检查网络连接");
                    }
                }
            });


        }

        /**
         * Runs the same network checks as the pause state, shown with the reload icon and text.
         */
        public void updateDownloadedError(final OffLineWealthVideo item)
        {
            status_img.setImageResource(R.drawable.down_reload);
            progress.setText(R.string.load_reload);
            status_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkAvailable(mContext))
                    {
                        if (NetworkUtils.isWifi(mContext))
                        {
                            tasksManager.beginDownLoad(mContext,item);
                        } else
                        {
                            MyTipsDialog.showNetworkStateSDialog(mContext, mContext.getResources().getString(R.string.network_warning), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tasksManager.beginDownLoad(mContext,item);
                                }
                            });
                        }
                    } else
                    {
                        ToastUtils.show(mContext, "网络故障，请先检查网络连接");
                    }
                }
            });

        }


        public void updateDownloading(long soFar, long total,final OffLineWealthVideo item)
        {

            // Fraction done, truncated to a whole percent: 512 of 2048 bytes gives 0.25 and "25%".
            // A total of 0 with 0 bytes done gives NaN, which the int cast turns into "0%".
            float percent = soFar / (float) total;
            progress.setText((int) (percent * 100) + "%");
            status_img.setImageResource(R.drawable.load_ing);

            // While downloading, a tap on the status area pauses the task. The row changes only
            // when the list is next redrawn.
            status_layout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    tasksManager.pauseDownLoad(item);

                }
            });

        }


        /**
         * Takes a fraction between 0 and 1 that is already computed; otherwise it behaves like
         * updateDownloading.
         */
        public void updateProgress(float percent,final OffLineWealthVideo item)
        {
            progress.setText((int) (percent * 100) + "%");
            status_img.setImageResource(R.drawable.load_ing);

            status_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    tasksManager.pauseDownLoad(item);
                }
            });

        }


        /**
         * Reads both counts from the task manager by the item's download id, so the caller only
         * needs the item.
         */
        public void updateProgress(final OffLineWealthVideo item)
        {

            long soFar = tasksManager.getSoFar(item.getDownload_id());
            long total = tasksManager.getTotal(item.getDownload_id());

            float percent = soFar / (float) total;
            progress.setText((int) (percent * 100) + "%");
            status_img.setImageResource(R.drawable.load_ing);

            status_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tasksManager.pauseDownLoad(item);

                }
            });

        }
    }


    /**
     * Opens the row at this position through the swipe manager.
     */
    @Override
    public void openItem(int position)
    {
        mItemManger.openItem(position);
    }


    @Override
    public void closeItem(int position)
    {
        mItemManger.closeItem(position);
    }


    @Override
    public void closeAllExcept(SwipeLayout layout)
    {
        mItemManger.closeAllExcept(layout);
    }


    @Override
    public void closeAllItems()
    {
        mItemManger.closeAllItems();
    }


    @Override
    public List<Integer> getOpenItems()
    {
        return mItemManger.getOpenItems();
    }


    @Override
    public List<SwipeLayout> getOpenLayouts()
    {
        return mItemManger.getOpenLayouts();
    }


    @Override
    public void removeShownLayouts(SwipeLayout layout)
    {
        mItemManger.removeShownLayouts(layout);
    }


    @Override
    public boolean isOpen(int position)
    {
        return mItemManger.isOpen(position);
    }


    @Override
    public Attributes.Mode getMode()
    {
        return mItemManger.getMode();
    }


    @Override
    public void setMode(Attributes.Mode mode)
    {
        mItemManger.setMode(mode);
    }


    /**
     * Receives the item whose delete area was tapped. The adapter itself removes nothing.
     */
    public interface DeleteVideoListener
    {
        void deleteVideo(OffLineWealthVideo offLineWealthVideo);
    }

}
