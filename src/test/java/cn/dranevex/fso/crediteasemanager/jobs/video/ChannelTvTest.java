/*
 * Opens a channel from the video tab and checks its pager: which tabs it has, what the live and
 * past pages list, and that tapping a past video opens the player with that video's name. A
 * channel without downloads has no offline tab and no download control on its rows.
 */
package cn.dranevex.fso.crediteasemanager.jobs.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.ChannelTVActivity;
import cn.dranevex.fso.crediteasemanager.view.VideoPlayerActivity;
import cn.dranevex.fso.crediteasemanager.view.fragment.OnLineTVFragment;

import org.junit.Test;

/** A channel's live and past videos, opened from the tab's column icons. */
public class ChannelTvTest extends VideoTest {

    @Test
    public void liveAndPastVideosOfAChannel() {
        ChannelTVActivity channel = openChannel("早安一信");
        assertEquals("直播视频\n往期视频\n离线视频\n", texts(channel.indicator));
        String live = texts(page(channel, 0).getView());
        // A live video with a future start shows a countdown and is marked as about to play, while
        // one that has already started is marked as playing.
        assertTrue(live, live.contains("下周直播\n距上线还有") && live.contains("即将播放\n上线时间：2099-06-01 08:00:00"));
        assertTrue(live, live.contains("早安直播\n正在播放\n上线时间：2016-03-01 08:00:00"));
        // A past video never appears on the live page.
        assertFalse(live, live.contains("早安回顾"));

        channel.pager.setCurrentItem(1);
        settle();
        OnLineTVFragment past = (OnLineTVFragment) page(channel, 1);
        String shown = texts(past.getView());
        // Past rows carry a download control and a publish time instead of a start time.
        assertTrue(shown, shown.contains("早安回顾\n下载\n发布时间：2016-02-20 08:00:00"));
        assertTrue(shown, shown.contains("早安精选") && !shown.contains("下周直播"));

        // Position 1 is the 早安回顾 row, as the player's title then confirms; the player starts at
        // once, so follow takes it without waiting.
        past.mListView.performItemClick(null, 1, 1);
        VideoPlayerActivity player = (VideoPlayerActivity) follow(channel);
        assertEquals("早安回顾", player.videoNameTv.getText().toString());
    }

    @Test
    public void afterSalesChannelHasNoOfflineTabNorDownloads() {
        ChannelTVActivity channel = openChannel("投后视频");
        assertEquals("直播视频\n往期视频\n", texts(channel.indicator));
        // its live list is empty: the screen moves on to the past videos by itself
        idleUntil(() -> channel.pager.getCurrentItem() == 1);
        View row = ((OnLineTVFragment) page(channel, 1)).mListView.getChildAt(1);
        assertTrue(texts(row).contains("投后报告会"));
        // The after-sales rows hide the download control entirely (GONE, not just invisible).
        assertEquals(View.GONE, row.findViewById(R.id.down_layout).getVisibility());
    }
}
