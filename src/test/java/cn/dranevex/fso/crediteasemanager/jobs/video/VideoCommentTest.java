package cn.dranevex.fso.crediteasemanager.jobs.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.dranevex.fso.crediteasemanager.network.bean.field.VideoComment;
import cn.dranevex.fso.crediteasemanager.view.VideoPlayerActivity;
import cn.dranevex.fso.crediteasemanager.view.fragment.VideoDetailItemFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.WealthTVFragment;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** A video's details and its comments, below the player. */
public class VideoCommentTest extends VideoTest {

    /** The banner's first video (早安直播) in the player. */
    private static VideoPlayerActivity openPlayer() {
        // The banner's clicked image view is the first one findViewById meets, so the first banner
        // page is opened; follow is handed the host activity and returns the screen the click
        // started, cast to the player.
        WealthTVFragment tv = openTab();
        tv.tvViewPager.findViewById(cn.dranevex.fso.crediteasemanager.R.id.viewppager_item_imageview).performClick();
        return (VideoPlayerActivity) follow(tv.getActivity());
    }

    /**
     * Set by each test that opens the comment tab and left null otherwise, so the After method
     * skips it.
     */
    private VideoDetailItemFragment comments;

    /** The comment tab polls on its own thread until the screen is destroyed, which a test never does. */
    @After
    public void stopPolling() {
        if (comments != null) {
            // Reflection reaches stopTimer by name, so renaming that method breaks only at run
            // time.
            ReflectionHelpers.callInstanceMethod(comments, "stopTimer");
        }
    }

    private VideoDetailItemFragment tab(VideoPlayerActivity player, int position) {
        // The page is switched and settled first, so the pager has created and attached the
        // fragment before it is looked up by tag.
        player.tvListViewPager.setCurrentItem(position);
        settle();
        // The tag is the form FragmentPagerAdapter gives its pages, android:switcher:<pager
        // id>:<position>; the lookup finds nothing if that page was never instantiated.
        return (VideoDetailItemFragment) player.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + player.tvListViewPager.getId() + ":" + position);
    }

    @Test
    public void readTheDetailsAndPostAComment() {
        VideoPlayerActivity player = openPlayer();
        assertEquals("早安直播\n今日市场早间解读\n", texts(tab(player, 0).getView()));

        comments = tab(player, 1);
        String shown = texts(comments.mListView);
        // The list ends with the two seeded comments, oldest first, each shown as content, time,
        // then a role and a name with asterisks.
        assertTrue(shown, shown.endsWith("讲得清楚\n2016-03-01 08:10:00\n客户：王**\n"
                + "欢迎提问\n2016-03-01 08:12:00\n顾问：李**\n"));

        comments.remarkEdit.setText("何时开放申购？");
        comments.sendBtn.performClick();
        // Posting does not finish at once; idleUntil waits until the new comment reaches the list.
        idleUntil(() -> texts(comments.mListView).contains("何时开放申购？"));
        assertEquals("评论发表成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> stored = backend.store().findAll("videoComments", "content", "何时开放申购？");
        // The stored row ties the comment to video 101 and to the logged-in user's name.
        assertEquals("101", stored.get(0).getString("videoId"));
        assertEquals("测试用户", stored.get(0).getString("userName"));
        shown = texts(comments.mListView);
        // The new comment is appended last, with the server's stored updateTime and the poster
        // shown as 顾问 with the first character of 测试用户.
        assertTrue(shown, shown.endsWith("顾问：李**\n何时开放申购？\n" + stored.get(0).getString("updateTime") + "\n顾问：测**\n"));
        // After a successful send the input box is emptied.
        assertEquals("", comments.remarkEdit.getText().toString());
    }

    @Test
    public void commentsClosedOnTheServerStopPolling() {
        VideoPlayerActivity player = openPlayer();
        comments = tab(player, 1);
        assertEquals(View.VISIBLE, comments.panelRemarkView.getVisibility());

        // Changing the stored video directly makes the next refresh see comments closed.
        backend.store().find("videos", "id", "101").put("canComment", "0");
        comments.onRefresh();
        settle();
        assertEquals(View.GONE, comments.panelRemarkView.getVisibility());
        assertEquals(View.VISIBLE, comments.mEmptyView.getVisibility());
        // mTimer is read by reflection; null means the tab dropped its polling timer.
        assertNull(ReflectionHelpers.getField(comments, "mTimer"));
    }

    @Test
    public void theNewestTenShowFirstAndPullingLoadsTheOlderOnes() {
        // Twelve rows on top of the two seeded ones make 14 comments for video 101, four more than
        // the first page shows.
        for (int i = 0; i < 12; i++) {
            JSONObject row = new JSONObject();
            row.put("videoId", "101");
            row.put("content", "留言" + i);
            row.put("channelId", "1");
            backend.store().insert("videoComments", "id", row);
        }
        comments = tab(openPlayer(), 1);
        // comments 5..14 of 14, oldest first, below the pull-to-refresh header
        assertEquals(10, comments.mListView.getAdapter().getCount() - 2);
        // The adapter counts two rows besides the comments and item 1 is the oldest shown: comment
        // 5 of 14, which is the third inserted here, 留言2.
        assertEquals("留言2", ((VideoComment) comments.mListView.getAdapter().getItem(1)).getContent());

        // Pulling loads the older page, adding comments 1 to 4 before the rest, so the seeded 讲得清楚
        // becomes item 1 and the count reaches 14.
        comments.onRefresh();
        settle();
        assertEquals(14, comments.mListView.getAdapter().getCount() - 2);
        assertEquals("讲得清楚", ((VideoComment) comments.mListView.getAdapter().getItem(1)).getContent());
    }
}
