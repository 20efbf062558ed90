/*
 * Downloads 早安回顾 from a channel's past-video page and checks it on the offline tab. download()
 * taps the row's download button, confirms the mobile-data prompt and runs the download service;
 * offline() moves the pager to the third page. Each test first changes video record 103 in the
 * backend store to steer the run: a size of 0 makes the download fail, and a large size leaves
 * time to pause it. The tests then check the file in the download folder, the texts of the offline
 * rows and the tasks in the download database.
 */
package cn.dranevex.fso.crediteasemanager.jobs.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.offLineWealthVideo.DownLoadVideoService;
import cn.dranevex.fso.crediteasemanager.offLineWealthVideo.VideoUtil;
import cn.dranevex.fso.crediteasemanager.offLineWealthVideo.WealthVideoDBController;
import cn.dranevex.fso.crediteasemanager.view.ChannelTVActivity;
import cn.dranevex.fso.crediteasemanager.view.VideoPlayerActivity;
import cn.dranevex.fso.crediteasemanager.view.fragment.OffLineTVFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.OnLineTVFragment;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.SwipeLayout;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Jobs 4 and 5 of wealth TV: download a past video (pause and resume it), then manage it on the offline tab. */
public class OfflineVideoTest extends VideoTest {
    /**
     * Every test writes to this same file, named after the video title, in the app's download
     * folder.
     */
    private final File file = new File(VideoUtil.DOWN_PATH, "早安回顾.mp4");

    /** Opens 早安一信's past videos and taps the first one's download button, confirming mobile data. */
    private ChannelTVActivity download() {
        ChannelTVActivity channel = openChannel("早安一信");
        channel.pager.setCurrentItem(1);
        settle();
        View row = ((OnLineTVFragment) page(channel, 1)).mListView.getChildAt(1);
        row.findViewById(R.id.down_layout).performClick();
        // Downloading on mobile data asks first, and confirming adds the task.
        confirm("确定");
        assertEquals("已加入下载列表\n", toast());
        // The tap starts DownLoadVideoService; followService takes it on so that the download
        // actually runs.
        followService(DownLoadVideoService.class);
        return channel;
    }

    /** The offline tab, shown. */
    private static OffLineTVFragment offline(ChannelTVActivity channel) {
        // Page 2 is the offline tab, which only channels with downloads have.
        channel.pager.setCurrentItem(2);
        settle();
        return (OffLineTVFragment) page(channel, 2);
    }

    @Test
    public void downloadAPastVideoOnMobileData() {
        ChannelTVActivity channel = download();
        // 40960 bytes is the size the video record gives, so the file is complete at exactly that
        // length.
        idleUntil(() -> file.length() == 40960);
        String shown = texts(offline(channel).getView());
        assertTrue(shown, shown.contains("早安回顾\n发布时间：2016-02-20 08:00:00\n已完成"));

        // the same video again: already in the list, nothing new starts
        channel.pager.setCurrentItem(1);
        settle();
        ((OnLineTVFragment) page(channel, 1)).mListView.getChildAt(1).findViewById(R.id.down_layout).performClick();
        confirm("确定");
        // A second tap on the same video is refused with a toast, and the database still holds a
        // single task for the channel.
        assertEquals("已在下载列表中\n", toast());
        assertEquals(1, new WealthVideoDBController().getAllTasksByColumns("早安一信").size());
    }

    @Test
    public void aFailedDownloadIsRetried() {
        // A size of 0 on video 103 makes the download fail, leaving a retry row and no file.
        backend.store().find("videos", "id", "103").put("size", 0);
        ChannelTVActivity channel = download();
        idleUntil(() -> "下载失败\n".equals(toast()));
        OffLineTVFragment offline = offline(channel);
        assertTrue(texts(offline.getView()).contains("早安回顾\n发布时间：2016-02-20 08:00:00\n重新下载"));
        assertFalse(file.exists());

        // The size is restored before the retry so the second attempt can finish at 40960 bytes.
        backend.store().find("videos", "id", "103").put("size", 40960);
        // Tapping the status of a failed row retries it, with the same mobile-data prompt.
        offline.mListView.getChildAt(0).findViewById(R.id.status_layout).performClick();
        confirm("确定");
        followService(DownLoadVideoService.class);
        idleUntil(() -> texts(offline.getView()).contains("已完成"));
        assertEquals(40960, file.length());
    }

    /** The progress the offline tab's first row shows. */
    private static String progress(OffLineTVFragment offline) {
        return ((TextView) offline.mListView.getChildAt(0).findViewById(R.id.progress)).getText().toString();
    }

    @Test
    public void pauseAndResumeADownload() {
        // A size of 100000000 bytes keeps the download running long enough to pause it partway.
        backend.store().find("videos", "id", "103").put("size", 100000000);
        OffLineTVFragment offline = offline(download());
        // The wait ends at 1% to 99%, so the pause comes after some progress and before the end.
        idleUntil(() -> progress(offline).matches("[1-9]\\d?%"));
        int before = Integer.parseInt(progress(offline).replace("%", ""));
        offline.mListView.getChildAt(0).findViewById(R.id.status_layout).performClick();
        // Tapping the status of a running row pauses it, and the row then shows the paused label
        // in place of a percentage.
        idleUntil(() -> "已暂停".equals(progress(offline)));

        // resumed on mobile data: it goes on from where it stopped, up to 100%
        offline.mListView.getChildAt(0).findViewById(R.id.status_layout).performClick();
        confirm("确定");
        followService(DownLoadVideoService.class);
        List<String> shown = new ArrayList<>();
        // Every polled text is collected; add always returns true, so only the completed label
        // ends the wait.
        idleUntil(() -> shown.add(progress(offline)) && "已完成".equals(progress(offline)));
        for (String percent : shown) {
            // A label that is not a percentage counts as the value before the pause, so every
            // percentage must lie between that value and 100, which shows the resume did not
            // restart from 0.
            int value = percent.endsWith("%") ? Integer.parseInt(percent.replace("%", "")) : before;
            assertTrue(shown.toString(), value >= before && value <= 100);
        }
        assertEquals(100000000, file.length());
    }

    @Test
    public void playAndDeleteADownloadedVideo() {
        ChannelTVActivity channel = download();
        idleUntil(() -> file.length() == 40960);
        OffLineTVFragment offline = offline(channel);
        SwipeLayout row = (SwipeLayout) offline.mListView.getChildAt(0);
        // Tapping the row's surface, not its swipe menu, opens the player.
        row.getSurfaceView().performClick();
        VideoPlayerActivity player = (VideoPlayerActivity) follow(channel);
        assertEquals("早安回顾", player.videoNameTv.getText().toString());

        // The delete control sits in the row's swipe layout and is clicked without swiping first.
        row.findViewById(R.id.delete_layout).performClick();
        confirm("确定");
        assertEquals("删除成功\n", toast());
        assertFalse(file.exists());
        // Deleting removes the file, the channel's database task and the row, which leaves the
        // empty view showing.
        assertTrue(new WealthVideoDBController().getAllTasksByColumns("早安一信").isEmpty());
        assertEquals(View.VISIBLE, offline.mEmptyView.getVisibility());
    }
}
