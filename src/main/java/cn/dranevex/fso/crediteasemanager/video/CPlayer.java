/*
 * A FrameLayout video player that stacks a SurfaceView at child index 0 and inflated overlays
 * (central watermark layer, top title bar, bottom controls, loading indicator) at indices 1 to 4,
 * and drives an Android MediaPlayer through the mCurrentState field. Playback needs both a URI,
 * given through prepare, and a live surface: openVideo is called from prepare and from
 * surfaceCreated, the later of the two builds the player, and the prepared callback starts it
 * automatically. A Handler refreshes the seek bar and time text about once per second while
 * playing, and hides the controls five seconds after they were last shown. The play button does
 * not drive the player itself; it forwards to a PlayListener that initialize gets by casting the
 * Context, so the host must be an Activity that implements it. Orientation changes reported by
 * ScreenSwitchUtils re-inflate the overlays, switch the window's fullscreen flags and resize the
 * view.
 */
package cn.dranevex.fso.crediteasemanager.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;

import java.io.IOException;
import java.util.Formatter;
import java.util.Locale;

public class CPlayer extends FrameLayout implements View.OnClickListener, ScreenSwitchUtils.ChangeScreenListener {

    private static final String TAG = "CPlayer";

    // all possible internal states
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    // 开始缓与结束缓冲
    private static final int STATE_MEDIA_INFO_BUFFERING_START = 6;
    private static final int STATE_MEDIA_INFO_BUFFERING_END = 7;

    // 隐藏控制栏
    private static final int FADE_OUT = 1;
    // 更新进度
    private static final int SHOW_PROGRESS = 2;
    // 控制栏显示5S后消失.
    private static final int sDefaultFadeOutTime = 5000;
    // 播放器默认高
    private static final int DEFAULT_PLAYER_HEIGHT = 600;

    //play state
    private int mCurrentState = STATE_IDLE;

    //media player
    private MediaPlayer mMediaPlayer;
    //surface
    private SurfaceHolder mSurfaceHolder;
    //surface view
    private SurfaceView mSurfaceView;
    //video uri
    private Uri mVideoUri;
    //video width
    private int mVideoWidth;
    //video height
    private int mVideoHeight;
    //top view, title
    private View mTopView;

    //watermark
    private ImageView mImgWatermark;
    //prepare
    private ImageView mImgPrepare;

    //bottom view, play, pause
    private View mBottomView;

    //loadingview
    private View mLoadingView;

    //centralview
    private View mCentralView;

    //imageview
    private ImageView mImgLoading;
    //textview
    private TextView mTvHint;

    //back button
    private ImageView mImgBack;
    //title
    private TextView mTvTitle;

    //play button
    private ImageView mImgPlay;
    //time
    private TextView mTvTime;
    //stringbuilder
    private StringBuilder mFormatBuilder;
    //formatter
    private Formatter mFormatter;
    //seek bar
    private SeekBar mSeekBar;
    //full screen button
    private ImageView mImgScreen;
    //inflater
    private LayoutInflater mInflater;

    /**
     * Holds the 0 to 100 value from onBufferingUpdate and is reset to 0 by openVideo. setProgress
     * multiplies it by 10 to fit the seek bar's 0 to 1000 secondary range, so 45 becomes 450.
     */
    private int mCurrentBufferPercentage;

    // contains the url for the video to be played
    private String mUrl;
    // title for the video
    private String mTitle = "Sample Video";

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this view. FADE_OUT
     * hides both control bars. SHOW_PROGRESS refreshes the progress and keeps rescheduling itself
     * only while isPlaying is true, so the loop stops by itself on pause, completion or error, and
     * start() has to send it again.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int pos;
            switch (msg.what) {
                case FADE_OUT:
                    hideControlView();
                    break;
                case SHOW_PROGRESS:
                    pos = setProgress();
                    if (isPlaying()) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // The delay lines the next tick up with the next whole second of media
                        // time. At position 12350 ms the next refresh comes 1000 - 350 = 650 ms
                        // later, near 13000 ms, so the seconds shown change on the tick.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    };

    //controller controllerAdapter
    private ControlViewAdapter mControlViewAdapter = new ControlViewAdapter() {
        // Default adapter with the built-in layouts. inflateViews skips any overlay whose id is
        // -1, and setControlViewAdapter re-inflates straight away with a replacement adapter.
        @Override
        public int topViewId() {
            return R.layout.player_top_controller;
        }

        @Override
        public int bottomViewId() {
            return R.layout.player_bottom_controller;
        }

        @Override
        public int loadingViewId() {
            return R.layout.player_loading;
        }

        @Override
        public int centralViewId() {
            // inflateViews looks up imgWatermark and imgPrepare inside this layout, so a
            // replacement central layout should provide those ids.
            return R.layout.watermark_layout;
        }
    };

    /**
     * Starting a drag removes the pending SHOW_PROGRESS so the periodic refresh does not pull the
     * thumb back while the user moves it. Ending the drag starts the loop again.
     */
    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            mHandler.removeMessages(SHOW_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (!fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            if (mMediaPlayer == null) {
                bar.setProgress(0);
            } else {
                long duration = mMediaPlayer.getDuration();
                // The seek bar max is 1000, so progress is in thousandths of the duration. With
                // 240000 ms and progress 250 the target is 60000 ms. The long maths matters for
                // long media: for a 3-hour video, 10800000 * 1000 would overflow an int.
                long newPosition = (duration * progress) / 1000L;
                // Seeks on every user move during a drag, not only on release.
                mMediaPlayer.seekTo((int) newPosition);
                if (mTvTime != null) {
                    // Shows only the target position, without the "/duration" part; the
                    // setProgress call in onStopTrackingTouch restores the full text.
                    mTvTime.setText(stringForTime((int) newPosition));
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            setProgress();
            // When paused, the handler refreshes once and does not reschedule, because isPlaying
            // is false.
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };

    /**
     * The surface lifecycle drives the player. Creation opens the stored URI, if one was set.
     * Destruction releases the player, so when a new surface appears a fresh MediaPlayer is
     * prepared and auto-started, and nothing here seeks back to the earlier position.
     */
    private SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            Log.i(TAG, "surfaceChanged - width = " + w + "  height = " + h);
        }

        public void surfaceCreated(SurfaceHolder holder) {
            Log.i(TAG, "surfaceCreated");

            // Storing the holder before openVideo is what lets openVideo get past its null check.
            mSurfaceHolder = holder;
            openVideo();

        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i(TAG, "surfaceDestroyed");
            // after we return from this we can't use the surface any more
            mSurfaceHolder = null;
            release();
        }
    };


    /**
     * Setting PREPARED makes isInPlaybackState true, which is what lets the start() call below go
     * ahead. Every successful prepare therefore plays without waiting for the user.
     */
    private MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mp) {
            Log.i(TAG, "onPrepared");
            mCurrentState = STATE_PREPARED;
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();

            // Width or height can be 0, for example when there is no video track or the size is
            // not yet known; fixing the surface size is then skipped.
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                Log.i(TAG, "video size: " + mVideoWidth + "/" + mVideoHeight);
                mSurfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
            }
            start();
        }
    };



    /**
     * After the buffer is set to the new video size, requestLayout makes the SurfaceView
     * re-measure.
     */
    private MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            Log.i(TAG, "onVideoSizeChanged : " + "width = " + width + "  height = " + height);

            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            if (mVideoWidth != 0 && mVideoHeight != 0) {

                mSurfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
                mSurfaceView.requestLayout();
            }
        }
    };

    /**
     * COMPLETED still counts as a playback state, so a later press on the play button goes to
     * startPlayer rather than preparePlayer.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            Log.i(TAG, "onCompletion ");

            mCurrentState = STATE_PLAYBACK_COMPLETED;

        }
    };

    /**
     * The numeric cases are MediaPlayer info codes. Only buffering start and end change the UI and
     * state. Returning true reports each info event as handled.
     */
    private MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            Log.i(TAG, "onInfo - what : " + what + "  extra :" + extra);

            switch (what) {
                case 200: // MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK
                    Log.d(TAG, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                    break;
                case 701: // MEDIA_INFO_BUFFERING_START
                    showLoading();
                    mCurrentState = STATE_MEDIA_INFO_BUFFERING_START;
                    break;
                case 702: // MEDIA_INFO_BUFFERING_END
                    hideLoading();
                    mCurrentState = STATE_MEDIA_INFO_BUFFERING_END;
                    break;
                case 700: // MEDIA_INFO_VIDEO_TRACK_LAGGING
                    Log.d(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING");
                    break;
                case 801: // MEDIA_INFO_NOT_SEEKABLE
                    Log.d(TAG, "MEDIA_INFO_NOT_SEEKABLE");
                    break;
                default:
                    break;
            }
            return true;
        }
    };


    /**
     * Also called directly by openVideo when setDataSource fails. Returning true marks the error
     * as handled, so MediaPlayer does not go on to call the completion listener. It dereferences
     * mImgPlay, so the bottom controller must already have been inflated.
     */
    private MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
            Log.i(TAG, "Error: " + framework_err + "," + impl_err);
            mCurrentState = STATE_ERROR;
            hideLoading();
            mImgPlay.setImageResource(R.mipmap.play);
            return true;
        }
    };

    private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            Log.i(TAG, "onBufferingUpdate - percent : " + percent);

            // Only stored here; the next setProgress call shows it.
            mCurrentBufferPercentage = percent;
        }
    };

    /**
     * All three constructors share initialize, so each one needs a Context that is both an
     * Activity and a PlayListener.
     */
    public CPlayer(Context context) {
        super(context);
        initialize(context);
    }

    public CPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public CPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * A null or empty url throws NullPointerException. This does not set mUrl; the play button
     * uses only the value from setUrl.
     */
    public void prepare(String url) {
        Log.i(TAG, "CPlayer prepare method, url is :" + url);

        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url is null or empty.");
        }
        mVideoUri = Uri.parse(url);
        prepare(mVideoUri);
    }

    /**
     * If the surface does not exist yet, openVideo returns early and surfaceCreated opens the
     * stored URI later.
     */
    public void prepare(Uri uri) {
        mVideoUri = uri;
        openVideo();
        invalidate();
    }

    /**
     * Does nothing unless the player is actually playing, so calling it while buffering-paused,
     * completed or preparing leaves the state and icon as they are. The setProgress call captures
     * the position at the moment of pausing.
     */
    public void pause() {
        if (isInPlaybackState()) {
            if (mMediaPlayer.isPlaying()) {
                mImgPlay.setImageResource(R.mipmap.play);
                mMediaPlayer.pause();
                // we keep the time.
                setProgress();
                mCurrentState = STATE_PAUSED;
            }
        }
    }

    /**
     * SHOW_PROGRESS is queued before mMediaPlayer.start() but handled only after this method
     * returns, when isPlaying is already true, so the refresh loop keeps running. The fade timer
     * starts here without removing an earlier one.
     */
    public void start() {
        if (isInPlaybackState()) {
            mImgPlay.setImageResource(R.mipmap.pause);
            setProgress();
            hideLoading();
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
            mMediaPlayer.start();
            mHandler.sendEmptyMessageDelayed(FADE_OUT, sDefaultFadeOutTime);
            mCurrentState = STATE_PLAYING;
        }
    }

    /**
     * Frees the player and stops the orientation tracking begun in initialize; the orientation
     * tracking stops even when no player exists. Playing again after this needs another prepare.
     */
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
        }
        mScreenSwitchUtils.stop();
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    /**
     * Both press and release show the bars, and each call restarts the five-second fade timer.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        Log.i(TAG, "onTouchEvent : " + event.getAction());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                showControlView();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Follows the same steps as onScreenChanged but reads the orientation from mScreenSwitchUtils.
     */
    public void onConfigurationChange(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged");
        //update all views.
        inflateViews();

        if (mScreenSwitchUtils.isPortrait()) {
            setPortrait();
        } else {
            setLandscape();
        }
        // Re-inflation creates a new play button with its layout's default icon. start() or
        // pause() puts the matching icon back; pause() only does so when the player is playing.
        if (isPlaying()) {
            start();
        } else {
            pause();
        }

        // The new loading view starts hidden. It is shown again only if the last info event was
        // buffering start, and playing overrides that below.
        if (mCurrentState == STATE_MEDIA_INFO_BUFFERING_START) {
            showLoading();
        } else {
            hideLoading();
        }
        if (isPlaying()) {
            hideLoading();
        }


        mHandler.sendEmptyMessageDelayed(FADE_OUT, sDefaultFadeOutTime);

        invalidate();
    }


    /**
     * Casts the Context to Activity, adds the fullscreen and no-limits window flags, and makes the
     * view fill its parent.
     */
    private void setLandscape() {
        Activity activity = (Activity) getContext();
        Log.i(TAG, "onConfigurationChanged - landscape");

        Window window = activity.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(attrs);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        mImgScreen.setImageResource(R.mipmap.small);
    }

    /**
     * Removes both window flags again. DEFAULT_PLAYER_HEIGHT goes straight into LayoutParams, so
     * it is 600 pixels, not density-independent units.
     */
    private void setPortrait() {
        Activity activity = (Activity) getContext();
        Log.i(TAG, "onConfigurationChanged - portrait");

        Window window = activity.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setAttributes(attrs);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DEFAULT_PLAYER_HEIGHT);
        setLayoutParams(layoutParams);
        mImgScreen.setImageResource(R.mipmap.full);
    }

    /**
     * mUrl is what the play button passes to preparePlayer. It is kept apart from mVideoUri, which
     * prepare sets.
     */
    public String getUrl() {
        return mUrl;
    }

    public CPlayer setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    public ControlViewAdapter getControlViemAdapter() {
        return mControlViewAdapter;
    }

    /**
     * Re-inflates at once. The new layouts must supply the ids inflateViews looks up (back, title,
     * imgPlay, tvTime, seekBar, imgScreen, and imgLoading and tvHint for the loading view),
     * because several are dereferenced without null checks.
     */
    public CPlayer setControlViewAdapter(ControlViewAdapter controlViewAdapter) {
        this.mControlViewAdapter = controlViewAdapter;
        inflateViews();
        invalidate();
        return this;
    }

    public View getTopView() {
        return mTopView;
    }

    /**
     * Only replaces the field. The view is not added to the layout, and the next inflateViews
     * overwrites it. The same holds for the other view setters below.
     */
    public CPlayer setTopView(View mTopView) {
        this.mTopView = mTopView;
        return this;
    }

    public View getBottomView() {
        return mBottomView;
    }

    public CPlayer setBottomView(View mBottomView) {
        this.mBottomView = mBottomView;
        return this;
    }

    public View getLoadingView() {
        return mLoadingView;
    }

    public CPlayer setLoadingView(View mLoadingView) {
        this.mLoadingView = mLoadingView;
        return this;
    }

    public View getCentralView() {
        return mCentralView;
    }

    public CPlayer setCentralView(View centralView) {
        this.mCentralView = centralView;
        return this;
    }

    public ImageView getPrepareImageView() {
        return mImgPrepare;
    }

    public ImageView getWatermarkImageView() {
        return mImgWatermark;
    }

    /**
     * mTitle is kept so inflateViews can put the title back after re-inflation. mTvTitle must
     * already exist.
     */
    public void setTitle(String title) {
        this.mTitle = title;
        mTvTitle.setText(mTitle);
    }

    /**
     * custom back button click listener.
     *
     * @param listener
     */
    public void setBackClickListener(android.view.View.OnClickListener listener) {
        // A null listener is ignored. inflateViews sets the back button's listener back to this
        // view each time it runs, so a custom listener applies only until the next re-inflation.
        if (mImgBack != null && listener != null) {
            mImgBack.setOnClickListener(listener);
        }
    }

    /**
     * custom title click listener.
     *
     * @param listener
     */
    public void setTitlteClickListener(android.view.View.OnClickListener listener) {
        // The title view is replaced on re-inflation and the new one gets no listener from
        // inflateViews.
        if (mTvTitle != null && listener != null) {
            mTvTitle.setOnClickListener(listener);
        }
    }

    /**
     * Called by the FADE_OUT message.
     */
    private void hideControlView() {
        mTopView.setVisibility(GONE);
        mBottomView.setVisibility(GONE);
    }

    /**
     * Removing pending FADE_OUT messages first means the bars stay up for a full five seconds from
     * the last touch.
     */
    private void showControlView() {
        mTopView.setVisibility(View.VISIBLE);
        mBottomView.setVisibility(View.VISIBLE);
        mHandler.removeMessages(FADE_OUT);
        mHandler.sendEmptyMessageDelayed(FADE_OUT, sDefaultFadeOutTime);
    }

    /**
     * Reuses the loading overlay with a clock icon and a different hint, and shows its container.
     * hideLoading only hides the image and text, while hideWaitInfo hides the whole container,
     * which also hides the buffering spinner.
     */
    public void showWaitInfo() {
        mImgLoading.setImageResource(R.mipmap.clock);
        mTvHint.setText("即将上线，请耐心等待");
        mLoadingView.setVisibility(VISIBLE);
    }

    public void hideWaitInfo() {
        mLoadingView.setVisibility(GONE);
    }

    /**
     * Loads a fresh animation on each call and sets a fixed hint text.
     */
    private void showLoading() {
        Animation loading = AnimationUtils.loadAnimation(getContext(), R.anim.video_loading);
        AccelerateDecelerateInterpolator adi = new AccelerateDecelerateInterpolator();
        loading.setInterpolator(adi);
        mImgLoading.setVisibility(VISIBLE);
        mImgLoading.startAnimation(loading);
        mTvHint.setText("即将播放");
        mTvHint.setVisibility(VISIBLE);
    }

    private void hideLoading() {
        mImgLoading.setVisibility(GONE);
        // clearAnimation stops the rotating spinner; hiding the view alone does not cancel its
        // animation.
        mImgLoading.clearAnimation();
        mTvHint.setVisibility(GONE);
    }

    /**
     * With no usable player (none yet, idle, preparing or error) the play button shows the spinner
     * and asks the listener to prepare mUrl; otherwise it asks the listener to pause or start. The
     * back button finishes the hosting Activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgPlay:
                if (!isInPlaybackState()) {
                    showLoading();
                    mPlayListener.preparePlayer(mUrl);
                } else {
                    if (isPlaying()) {
                        mPlayListener.pausePlayer();
                    } else {
                        mPlayListener.startPlayer();
                    }
                }
                break;
            case R.id.imgScreen:
                mScreenSwitchUtils.toggleScreen();
                break;
            case R.id.back:
                Activity activity = (Activity) getContext();
                activity.finish();
                break;
        }
    }

    /**
     * The Formatter writes into mFormatBuilder, which stringForTime clears and reuses.
     */
    private void initialize(Context context) {
        mPlayListener = (PlayListener) context;
        mScreenSwitchUtils = ScreenSwitchUtils.init(getContext());
        // Init screen rotate.
        mScreenSwitchUtils.start((Activity) getContext());
        mScreenSwitchUtils.setChangeScreenListener(this);
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSurfaceView = new SurfaceView(getContext());
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.setKeepScreenOn(true);
        mSurfaceHolder.addCallback(mSHCallback);
        mSurfaceView.setFocusable(true);
        mSurfaceView.setFocusableInTouchMode(true);
        mSurfaceView.requestFocus();
        FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mSurfaceView.setLayoutParams(surfaceViewLayoutParams);
        // Index 0 keeps the video under every overlay, and inflateViews' fixed indices 1 to 4
        // count on it being there.
        addView(mSurfaceView, 0);

        inflateViews();
    }

    /**
     * if controller adapter implemented, call it.
     * A view id of -1 means that view is not used.
     */
    private void inflateViews() {
        // Each overlay has a fixed child index. If a child already sits there, it is removed
        // before the new one is added at the same index, so repeated calls replace overlays
        // instead of stacking them. With all five children present, count 5 >= 2 removes the old
        // central view at 1 and the new one takes its place. Each addView index expects the
        // overlays before it to be present.
        if (mControlViewAdapter != null) {
            if (mControlViewAdapter.centralViewId() != -1) {
                if (getChildCount() >= 2) {
                    removeViewAt(1);
                }
                mCentralView = mInflater.inflate(mControlViewAdapter.centralViewId(), this, false);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                mCentralView.setLayoutParams(layoutParams);
                mImgWatermark = (ImageView) mCentralView.findViewById(R.id.imgWatermark);
                mImgPrepare = (ImageView) mCentralView.findViewById(R.id.imgPrepare);
                addView(mCentralView, 1);
            }

            if (mControlViewAdapter.topViewId() != -1) {
                if (getChildCount() >= 3) {
                    removeViewAt(2);
                }
                mTopView = mInflater.inflate(mControlViewAdapter.topViewId(), this, false);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                mTopView.setLayoutParams(layoutParams);
                mImgBack = (ImageView) mTopView.findViewById(R.id.back);
                mTvTitle = (TextView) mTopView.findViewById(R.id.title);
                // Resets the back button to the default finish-the-Activity behaviour on every
                // inflation.
                mImgBack.setOnClickListener(this);
                mTopView.setVisibility(View.VISIBLE);
                addView(mTopView, 2);
            }

            if (mControlViewAdapter.bottomViewId() != -1) {
                if (getChildCount() >= 4) {
                    removeViewAt(3);
                }
                mBottomView = mInflater.inflate(mControlViewAdapter.bottomViewId(), this, false);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                mBottomView.setLayoutParams(layoutParams);
                addView(mBottomView, 3);
                mImgPlay = (ImageView) mBottomView.findViewById(R.id.imgPlay);
                mTvTime = (TextView) mBottomView.findViewById(R.id.tvTime);
                mSeekBar = (SeekBar) mBottomView.findViewById(R.id.seekBar);

                mImgScreen = (ImageView) mBottomView.findViewById(R.id.imgScreen);

                // Initialize the timer stuff
                setProgress();
                mImgPlay.setOnClickListener(this);
                mImgScreen.setOnClickListener(this);

                // seekbar assignment.
                mSeekBar.setMax(1000);
                mSeekBar.setOnSeekBarChangeListener(mSeekListener);

                // The title view comes from the top block above, so this line needs the top view
                // inflated first.
                mTvTitle.setText(mTitle);
            }

            if (mControlViewAdapter.loadingViewId() != -1) {
                if (getChildCount() >= 5) {
                    removeViewAt(4);
                }
                mLoadingView = mInflater.inflate(mControlViewAdapter.loadingViewId(), this, false);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                mLoadingView.setLayoutParams(layoutParams);
                addView(mLoadingView, 4);
                mImgLoading = (ImageView) mLoadingView.findViewById(R.id.imgLoading);
                mTvHint = (TextView) mLoadingView.findViewById(R.id.tvHint);
                // The loading indicator starts hidden; showLoading reveals it when buffering
                // starts or play is pressed.
                hideLoading();
            }
            // Schedules a hide after every inflation, so freshly inflated bars disappear after
            // five seconds.
            mHandler.sendEmptyMessageDelayed(FADE_OUT, sDefaultFadeOutTime);
        }
    }

    /**
     * Prepare for play video
     */
    private void openVideo() {
        // Needs both a URI and a surface. Whichever of prepare or surfaceCreated arrives last gets
        // past this check.
        if (mVideoUri == null || mSurfaceHolder == null) {
            // not ready for playback just yet, will try again later
            return;
        }
        // Frees any earlier player first, so re-preparing never leaves two players attached to the
        // surface.
        release();

        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mCurrentBufferPercentage = 0;
            mMediaPlayer.setDataSource(getContext(), mVideoUri);
            mMediaPlayer.setDisplay(mSurfaceHolder);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            // prepareAsync returns at once. mPreparedListener later sets PREPARED and starts
            // playback, so the state stays PREPARING until then.
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (IOException ex) {
            Log.w(TAG, "Unable to open content: " + mVideoUri, ex);
            mCurrentState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /*
     * release the media player in any state
     */
    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;

            mCurrentState = STATE_IDLE;
        }
    }

    /**
     * Example: position 90000 of duration 360000 gives 1000*90000/360000 = 250 and the text
     * "01:30/06:00". A duration of 0 or less keeps the old primary progress but still updates the
     * buffer and the text. It returns the position so the handler can line up its next tick.
     */
    private int setProgress() {
        if (mMediaPlayer == null) {
            return 0;
        }
        int position = mMediaPlayer.getCurrentPosition();
        int duration = mMediaPlayer.getDuration();
        if (mSeekBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                mSeekBar.setProgress((int) pos);
            }
            int percent = mCurrentBufferPercentage;
            mSeekBar.setSecondaryProgress(percent * 10);
        }

        if (mTvTime != null) {
            String endTime = stringForTime(duration);
            mTvTime.setText(stringForTime(position) + "/" + endTime);
        }
        return position;
    }

    /**
     * 3723000 ms gives 3723 s, shown as "1:02:03"; 75000 ms gives "01:15". The shared builder is
     * cleared before each format, and toString returns a separate String, so later calls do not
     * change earlier results.
     */
    private String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * True for PREPARED, PLAYING, PAUSED, PLAYBACK_COMPLETED and both buffering states.
     */
    public boolean isInPlaybackState() {
        return (mMediaPlayer != null &&
                mCurrentState != STATE_ERROR &&
                mCurrentState != STATE_IDLE &&
                mCurrentState != STATE_PREPARING);
    }

    /**
     * Created and started in initialize; stop() stops it.
     */
    private ScreenSwitchUtils mScreenSwitchUtils;

    /**
     * ScreenSwitchUtils calls this with the new orientation. Re-inflation replaces the controls
     * first, so the steps after it restore the window flags, the size, the play icon, the spinner
     * and the fade timer on the new views.
     */
    @Override
    public void onScreenChanged(boolean isPortrait) {
        inflateViews();

        if (isPortrait) {
            setPortrait();
        } else {
            setLandscape();
        }
        if (isPlaying()) {
            start();
        } else {
            pause();
        }

        if (mCurrentState == STATE_MEDIA_INFO_BUFFERING_START) {
            showLoading();
        } else {
            hideLoading();
        }
        if (isPlaying()) {
            hideLoading();
        }


        mHandler.sendEmptyMessageDelayed(FADE_OUT, sDefaultFadeOutTime);

        invalidate();
    }

    /**
     * Callbacks for the play button actions.
     */
    public interface PlayListener {
        /**
         * onClick calls startPlayer when a usable player is not playing, pausePlayer when it is
         * playing, and preparePlayer with mUrl when there is no usable player.
         */
        void startPlayer();
        void pausePlayer();
        void preparePlayer(String url);
    }

    /**
     * Set first from the Context cast in initialize; setPlayListener can replace it.
     */
    private PlayListener mPlayListener;

    public void setPlayListener(PlayListener listener) {
        this.mPlayListener = listener;
    }

    /**
     * Acts on the current button and seek bar only; inflateViews creates new ones that take their
     * enabled state from the layout.
     */
    public void forbidPauseAndProgress(boolean forbid) {
        if (mImgPlay != null) {
            mImgPlay.setEnabled(!forbid);
        }
        if (mSeekBar != null) {
            mSeekBar.setEnabled(!forbid);
        }
    }
}
