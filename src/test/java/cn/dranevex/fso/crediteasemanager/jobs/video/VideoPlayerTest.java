/*
 * Opens videos from the channel list and the latest list, then checks how the player reacts to a
 * tap on play: a confirm dialog on mobile data, a wait message before a live video's start, and
 * playback at once on wifi, plus the switch to full screen. known registers the served file with
 * the shadowed MediaPlayer, and followPlayer fires the surface callbacks a device would, so
 * playback can start; both must run before the play tap.
 */
package cn.dranevex.fso.crediteasemanager.jobs.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.video.CPlayer;
import cn.dranevex.fso.crediteasemanager.view.ChannelTVActivity;
import cn.dranevex.fso.crediteasemanager.view.VideoPlayerActivity;
import cn.dranevex.fso.crediteasemanager.view.fragment.OnLineTVFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.WealthTVFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Playing a video. The device's media stack is Robolectric's: the served video is
 * known to the shadowed MediaPlayer and the player's surface is created as a device would.
 */
public class VideoPlayerTest extends VideoTest {

    /** Makes the served video known to the media stack. */
    private void known(String videoId) {
        // The data source must match the URL the player builds, the backend base plus
        // cms/media/video-<id>.mp4; the MediaInfo gives a 60000 ms duration and a 0 ms preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + "cms/media/video-" + videoId + ".mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** The player screen the program started from that screen, its surface created. */
    private static VideoPlayerActivity followPlayer(android.app.Activity from) {
        VideoPlayerActivity player = (VideoPlayerActivity) follow(from);
        // The player's first child is taken as its SurfaceView; the cast fails if the layout puts
        // anything else first.
        SurfaceView surface = (SurfaceView) player.mDraneVexPlayer.getChildAt(0);
        // Robolectric does not create the surface by itself, so each registered callback is told
        // the surface exists, as the framework would tell it on a device.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        return player;
    }

    /** Opens the live video in that row of 早安一信's live list. */
    private VideoPlayerActivity openLive(int row, String videoId) {
        known(videoId);
        ChannelTVActivity channel = openChannel("早安一信");
        ((OnLineTVFragment) page(channel, 0)).mListView.performItemClick(null, row, row);
        return followPlayer(channel);
    }

    private static void tapPlay(CPlayer player) {
        player.findViewById(R.id.imgPlay).performClick();
        settle();
    }

    @Test
    public void playAStartedLiveVideoOnMobileData() {
        // Robolectric's default active network is mobile, so the first tap opens a dialog instead
        // of playing.
        VideoPlayerActivity player = openLive(2, "101");
        assertEquals("早安直播", player.videoNameTv.getText().toString());
        assertEquals("上线时间:2016-03-01 08:00:00", player.videoTimeTv.getText().toString());
        tapPlay(player.mDraneVexPlayer);
        assertFalse(player.mDraneVexPlayer.isPlaying());
        // Only after 确定 is pressed does playback start.
        confirm("确定");
        assertTrue(player.mDraneVexPlayer.isPlaying());
    }

    @Test
    public void aLiveVideoWaitsForItsReleaseByServerTime() {
        // Row 1 holds video 102, whose release time lies ahead of the server's time, so the tap is
        // refused.
        VideoPlayerActivity player = openLive(1, "102");
        tapPlay(player.mDraneVexPlayer);
        assertEquals("暂未开始，请等待", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(player.mDraneVexPlayer).contains("即将上线，请耐心等待"));
        assertFalse(player.mDraneVexPlayer.isPlaying());
    }

    @Test
    public void onWifiTheAfterSalesVideoPlaysAtOnceWithAWatermarkAndGoesFullScreen() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wifi is made the active network before the tap, so no confirm dialog comes up.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        known("106");
        WealthTVFragment tv = openTab();
        ((ViewGroup) tv.tvListViewPager.findViewById(R.id.latest_video_list_id)).getChildAt(2).performClick();
        VideoPlayerActivity player = followPlayer(tv.getActivity());
        tapPlay(player.mDraneVexPlayer);
        assertTrue(player.mDraneVexPlayer.isPlaying());
        assertEquals(View.VISIBLE, player.mDraneVexPlayer.getWatermarkImageView().getVisibility());
        assertEquals(View.GONE, player.mDraneVexPlayer.getPrepareImageView().getVisibility());

        // imgScreen switches to full screen, with landscape orientation and a player that fills
        // the height, and playback keeps going.
        player.mDraneVexPlayer.findViewById(R.id.imgScreen).performClick();
        settle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.mDraneVexPlayer.getLayoutParams().height);
        assertTrue(player.mDraneVexPlayer.isPlaying());
    }
}
