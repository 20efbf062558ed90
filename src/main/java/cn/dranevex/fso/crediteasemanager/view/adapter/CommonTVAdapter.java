/*
 * Binds WealthVedio items to rows that show a thumbnail, title, release time and a download
 * control. The download control is hidden when the adapter's channel equals Column.COLUMN_TYPE[3].
 * Otherwise a click is debounced and then routed by network type: on Wi-Fi the download starts
 * directly, on another connection a warning dialog must be confirmed first, and with no network it
 * starts directly. loadVideo stamps the channel onto the video, then either reports an existing
 * task or starts the download service.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Column;
import cn.dranevex.fso.crediteasemanager.network.bean.field.WealthVedio;
import cn.dranevex.fso.crediteasemanager.offLineWealthVideo.DownLoadVideoService;
import cn.dranevex.fso.crediteasemanager.offLineWealthVideo.WealthVideoDBController;
import cn.dranevex.fso.crediteasemanager.util.DoubleUtils;
import cn.dranevex.fso.crediteasemanager.util.NetworkUtils;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.util.UrlUtil;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.squareup.picasso.Picasso;

public class CommonTVAdapter extends XListAdapter<WealthVedio> {

    private class ViewHolder implements XListViewHolder {
        private ImageView picture;
        private TextView title;
        private TextView release_time;
        private View download;
    }

    /**
     * One database controller per adapter, created in the constructor. loadVideo uses it to detect
     * videos that are already queued or downloaded.
     */
    private WealthVideoDBController dbController;
    /**
     * Decides whether the download control is shown, and is written into each video before it is
     * queued.
     */
    private String channel_title;

    public CommonTVAdapter(Context context, String channel_title) {
        super(context);
        this.channel_title = channel_title;
        this.dbController = new WealthVideoDBController();
    }

    @Override
    protected int getLayoutItemResId() {
        return R.layout.layout_list_item_common_tv;
    }

    @Override
    protected XListViewHolder getViewHolderInstance() {
        return new ViewHolder();
    }

    @Override
    protected void initHolder(XListViewHolder holder, View convertView) {
        ((ViewHolder) holder).picture = (ImageView) convertView.findViewById(R.id.picture);
        ((ViewHolder) holder).title = (TextView) convertView.findViewById(R.id.title);
        ((ViewHolder) holder).release_time = (TextView) convertView.findViewById(R.id.release_time);
        ((ViewHolder) holder).download = convertView.findViewById(R.id.down_layout);
    }

    @Override
    protected void resetHolder(XListViewHolder holder, final WealthVedio item) {
        // A non-empty URL loads through Picasso with the default image as placeholder and error
        // image. An empty URL sets the default image directly, so a recycled row does not keep the
        // previous thumbnail.
        if (!TextUtils.isEmpty(item.getPictureUrl())) {
            Picasso.with(mContext).load(UrlUtil.transferUrl(item.getPictureUrl()))
                    .placeholder(R.drawable.icon_product_introduce_default)
                    .error(R.drawable.icon_product_introduce_default)
                    .into(((ViewHolder) holder).picture);
        } else {
            ((ViewHolder) holder).picture.setImageResource(R.drawable.icon_product_introduce_default);
        }
        ((ViewHolder) holder).title.setText(item.getTitle());
        ((ViewHolder) holder).release_time.setText(
                mContext.getString(R.string.status_release_time, item.getReleaseTime()));
        // Calls equals on the constant, so a null channel title falls through to the branch that
        // shows the download control.
        if (Column.COLUMN_TYPE[3].equals(channel_title)) {
            ((ViewHolder) holder).download.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).download.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks that isFastDoubleClick reports as a rapid repeat are ignored, which
                    // keeps a double tap from queuing the same video twice.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            if (NetworkUtils.isWifi(mContext)) {
                                loadVideo(item);
                            } else {
                                // On a connection other than Wi-Fi, the download starts only from
                                // the dialog's confirm listener.
                                MyTipsDialog.showNetworkStateSDialog(mContext
                                        , mContext.getResources().getString(R.string.network_warning), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                loadVideo(item);
                                            }
                                        });
                            }
                        } else {
                            // With no network at all, the download starts without the warning
                            // dialog.
                            loadVideo(item);
                        }
                    }
                }
            });
        }
    }

    private void loadVideo(WealthVedio video) {
        // Changes the list item itself, so the channel name travels with the video into the
        // existence check and the service.
        video.setColumnsName(channel_title);
        // An existing task shows the "already loaded" toast and starts nothing. Otherwise the
        // "download begins" toast shows and the download service starts for this video.
        if (dbController.existTask(video)) {
            ToastUtils.showView(mContext, R.layout.layout_toast_loaded_no_retry);
        } else {
            ToastUtils.showView(mContext, R.layout.layout_toast_load_begin);
            DownLoadVideoService.startDownLoadVideoService(mContext, video);
        }
    }
}
