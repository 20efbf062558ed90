package cn.dranevex.fso.crediteasemanager.jobs.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.VideoPlayerActivity;
import cn.dranevex.fso.crediteasemanager.view.fragment.WealthTVFragment;

import org.junit.Test;

/** Jobs 1 and 2 of wealth TV: the recommended banner and the latest videos on MainActivity's tab. */
public class WealthTvTest extends VideoTest {

    @Test
    public void recommendedBannerOpensThePlayer() {
        WealthTVFragment tv = openTab();
        String banner = texts(tv.tvViewPager);
        assertTrue(banner, banner.contains("每日开盘前\n早安直播") && banner.contains("早安回顾"));
        // the column icons: only the four known column names
        String columns = texts(tv.columnFlowLayout);
        assertEquals("早安一信\n培训视频\n财富面对面\n投后视频\n", columns);
        // two videos: after a turn the pages on both sides are still there
        tv.tvViewPager.setCurrentItem(1);
        settle();
        assertEquals(3, tv.tvViewPager.getChildCount());

        tv.tvViewPager.findViewById(R.id.viewppager_item_imageview).performClick();
        VideoPlayerActivity player = (VideoPlayerActivity) follow(tv.getActivity());
        assertEquals("早安直播", player.videoNameTv.getText().toString());
    }

    @Test
    public void latestVideosShowTheirStatusAndOpenThePlayer() {
        WealthTVFragment tv = openTab();
        String latest = texts(tv.tvListViewPager);
        // the newest four, with the live status against the server's now
        assertTrue(latest, latest.startsWith("下周直播\n即将上线\n早安一信\n上线时间：2099-06-01 08:00:00\n"
                + "早安直播\n正在播放\n早安一信\n发布时间：2016-03-01 08:00:00\n投后报告会\n"));
        assertFalse(latest, latest.contains("培训第一讲"));

        ((android.view.ViewGroup) tv.tvListViewPager.findViewById(R.id.latest_video_list_id)).getChildAt(2).performClick();
        VideoPlayerActivity player = (VideoPlayerActivity) follow(tv.getActivity());
        assertEquals("投后报告会", player.videoNameTv.getText().toString());
    }
}
