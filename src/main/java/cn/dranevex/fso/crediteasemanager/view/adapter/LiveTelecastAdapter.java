/*
 * Binds WealthVedio items to rows showing a cover image, a title and a broadcast status computed
 * from server time strings. resetHolder loads the picture and then calls setStatus, which parses
 * the release, server-now and offline times and picks one of four states: upcoming with a
 * countdown to release, playing with no end, playing with a countdown to offline, or offline.
 * Countdowns subtract the item's getLoadLocalMilli from server-based differences. computeTime then
 * turns the milliseconds into hour, minute and second text. Status fields are set only when both
 * the release and now times are present.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.WealthVedio;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.TimeUtil;
import cn.dranevex.fso.crediteasemanager.util.UrlUtil;

import com.squareup.picasso.Picasso;

import java.util.Date;

public class LiveTelecastAdapter extends XListAdapter<WealthVedio> {

    /**
     * The two constants below are the divisors used by computeTime: 3,600,000 ms per hour and
     * 60,000 ms per minute.
     */
    private static long HOUR_MILLISECONDS = 60 * 60 * 1000;

    private static long MINUTE_MILLISECONDS = 60 * 1000;

    public LiveTelecastAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutItemResId() {
        return R.layout.layout_list_item_live_telecate;
    }

    @Override
    protected XListViewHolder getViewHolderInstance() {
        return new ViewHolder();
    }

    @Override
    protected void initHolder(XListViewHolder holder, View convertView) {
        ((ViewHolder) holder).picture = (ImageView)convertView.findViewById(R.id.picture);
        ((ViewHolder) holder).status = (TextView)convertView.findViewById(R.id.status);
        ((ViewHolder) holder).title = (TextView)convertView.findViewById(R.id.title);
        ((ViewHolder) holder).status_time = (TextView)convertView.findViewById(R.id.status_time);
        ((ViewHolder) holder).count_down = (TextView)convertView.findViewById(R.id.count_down);
    }

    @Override
    protected void resetHolder(XListViewHolder holder, WealthVedio item) {
        // Both branches set the ImageView, so a recycled row's previous picture is always
        // replaced, and Picasso uses the default drawable both while loading and on error.
        if (!TextUtils.isEmpty(item.getPictureUrl())) {
            Picasso.with(mContext)
                    .load(UrlUtil.transferUrl(item.getPictureUrl()))
                    .placeholder(R.drawable.icon_product_introduce_default)
                    .error(R.drawable.icon_product_introduce_default)
                    .into(((ViewHolder) holder).picture);
        } else {
            ((ViewHolder) holder).picture.setImageResource(R.drawable.icon_product_introduce_default);
        }
        ((ViewHolder) holder).title.setText(item.getTitle());
        setStatus(holder, item);
    }

    public void setStatus(XListViewHolder holder, WealthVedio video) {
        Date startDate = null;
        Date nowDate = null;
        Date stopDate = null;

        // init date begin
        if (!StringUtils.isBlank(video.getReleaseTime())) {
            // All three times use the same pattern, and a blank string leaves its Date null, which
            // turns off the branches that need it.
            startDate = TimeUtil.getDate("yyyy-MM-dd HH:mm:ss", video.getReleaseTime());
        }

        if (!StringUtils.isBlank(video.getNowTime())) {
            nowDate = TimeUtil.getDate("yyyy-MM-dd HH:mm:ss", video.getNowTime());
        }

        if (!StringUtils.isBlank(video.getOfflineTime())) {
            stopDate = TimeUtil.getDate("yyyy-MM-dd HH:mm:ss", video.getOfflineTime());
        }

        // 下线时间与当前时间相差5年及以上时视为无下线时间
        if (null != stopDate && null != nowDate) {
            // Example: an offline time six years away from now gives a magnitude of 6, so stopDate
            // is dropped and the video is treated as having no offline time.
            int diff = TimeUtil.diffYears(stopDate, nowDate);

            if (Math.abs(diff) >= 5) {
                stopDate = null;
            }
        }

        // init date end

        if (startDate != null && nowDate != null) {

            ((ViewHolder) holder).status.setVisibility(View.VISIBLE);

            // Time left until release is the server difference minus getLoadLocalMilli. Example:
            // release at 10:00:00, now at 09:58:00 and loadLocalMilli of 30,000 give 90,000 ms,
            // shown as 1分30秒.
            long countDownLong = startDate.getTime() - nowDate.getTime() - video.getLoadLocalMilli();

            // A positive value means the video is not yet released, while zero or a negative value
            // falls through to the released branches.
            if (countDownLong > 0) {
                ((ViewHolder) holder).status.setText(R.string.status_soon);
                String online_time = mContext.getString(R.string.status_online_time, video.getReleaseTime());
                ((ViewHolder) holder).status_time.setText(online_time);
                String count_down_time = computeTime(countDownLong);
                String count_down = mContext.getString(R.string.count_down_online, count_down_time);
                ((ViewHolder) holder).count_down.setText(count_down);
            } else {
                //已上线
                if (stopDate == null) {
                    ((ViewHolder) holder).status.setText(R.string.status_playing);
                    String online_time = mContext.getString(R.string.status_online_time, video.getReleaseTime());
                    ((ViewHolder) holder).status_time.setText(online_time);
                    ((ViewHolder) holder).count_down.setText("");

                } else {    //计算下线时间
                    // Example: offline at 12:00:00, now at 09:58:00 (7,320,000 ms) and release at
                    // 10:00:00 (120,000 ms after now) with loadLocalMilli of 150,000 give a
                    // compensation of 30,000, a countdown of 7,290,000 ms, and the text 2时1分30秒.
                    long countDownOffLineLong = stopDate.getTime() - nowDate.getTime();
                    long compensation = video.getLoadLocalMilli();
                    // 上线时间晚于服务器当前时间时，扣除上线前已等待的部分
                    if (startDate.after(nowDate)) {
                        compensation = compensation - (startDate.getTime() - nowDate.getTime());
                    }
                    countDownOffLineLong = countDownOffLineLong - compensation;
                    // A positive remainder shows playing with an offline countdown, and otherwise
                    // the row shows offline with a zero countdown.
                    if (countDownOffLineLong > 0) {
                        ((ViewHolder) holder).status.setText(R.string.status_playing);
                        String offline_time = mContext.getString(R.string.status_offline_time, video.getOfflineTime());
                        ((ViewHolder) holder).status_time.setText(offline_time);
                        String count_down_time = computeTime(countDownOffLineLong);
                        String count_down = mContext.getString(R.string.count_down_offline, count_down_time);
                        ((ViewHolder) holder).count_down.setText(count_down);
                    } else {
                        ((ViewHolder) holder).status.setText(R.string.status_offline);

                        String offline_time = mContext.getString(R.string.status_offline_time, video.getOfflineTime());
                        ((ViewHolder) holder).status_time.setText(offline_time);

                        // computeTime(0) yields 0秒, because hours and minutes are skipped when
                        // zero and seconds are always appended.
                        String count_down_time = computeTime(0);
                        String count_down = mContext.getString(R.string.count_down_offline, count_down_time);
                        ((ViewHolder) holder).count_down.setText(count_down);
                    }

                }
            }
        }
    }

    /**
     * 将毫秒差值格式化为时分秒
     */
    private String computeTime(long dValue) {
        // Hours and minutes appear only when they are non-zero, seconds always appear, and any
        // remainder under one second is dropped. Example: 3,723,000 ms gives 1时2分3秒, and 3,603,000
        // ms gives 1时3秒.
        StringBuilder time = new StringBuilder();
        //小时
        long hours = dValue / HOUR_MILLISECONDS;
        if (hours != 0) {
            time.append(hours + "时");
        }
        //分钟
        long minus = (dValue % HOUR_MILLISECONDS) / MINUTE_MILLISECONDS;
        if (minus != 0) {
            time.append(minus + "分");
        }

        //秒
        long seconds = dValue % MINUTE_MILLISECONDS / 1000;
        time.append(seconds + "秒");
        return time.toString();
    }


    /**
     * 计算两个时间的差值（扣除本地加载耗时）并格式化为时分秒
     */
    private String computeTime(Date bigDate, Date smallDate, WealthVedio video) {
        StringBuilder time = new StringBuilder();
        long dValue = bigDate.getTime() - smallDate.getTime() - video.getLoadLocalMilli();

        //小时
        long hours = dValue / HOUR_MILLISECONDS;
        if (hours != 0) {
            time.append(hours + "时");
        }
        //分钟
        long minus = (dValue % HOUR_MILLISECONDS) / MINUTE_MILLISECONDS;
        if (minus != 0) {
            time.append(minus + "分");
        }

        //秒
        long seconds = dValue % MINUTE_MILLISECONDS / 1000;
        time.append(seconds + "秒");
        return time.toString();
    }

    /**
     * Filled once per inflated row by initHolder and refilled on every bind by resetHolder and
     * setStatus.
     */
    public class ViewHolder implements XListViewHolder {
        private ImageView picture;
        private TextView status;
        private TextView title;
        private TextView status_time;
        private TextView count_down;
    }

}
