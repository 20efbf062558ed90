/*
 * Runs one app-wide helper that sets an Activity's requested orientation, from either a tap or the
 * orientation sensor. start binds an Activity and enables the sensor listener; stop disables it
 * and drops the Activity. toggleScreen and sensor changes both go through setOrientation, which
 * updates isPortrait and tells the listener. The instance outlives activities, so start and stop
 * must follow each screen's lifecycle.
 */
package cn.dranevex.fso.crediteasemanager.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

/**
 * 播放器横竖屏切换：点击全屏按钮切换，或随手机方向自动切换
 * After a tap the screen keeps the chosen orientation until the phone is turned that way too;
 * from then on it follows the phone again.
 */
public class ScreenSwitchUtils {

    public interface ChangeScreenListener {
        void onScreenChanged(boolean isPortrait);
    }

    private static ScreenSwitchUtils instance;

    /**
     * Built once on the application context, so the listener itself holds no Activity.
     */
    private final OrientationEventListener orientationListener;
    private Activity activity;
    private ChangeScreenListener changeScreenListener;
    private boolean isPortrait = true;
    /** 点击切换后，等手机转到同一方向前不随手机转 */
    private boolean lockedByClick;

    public static synchronized ScreenSwitchUtils init(Context context) {
        if (instance == null) {
            // Later calls return the first instance, whatever context they pass.
            instance = new ScreenSwitchUtils(context.getApplicationContext());
        }
        return instance;
    }

    private ScreenSwitchUtils(Context context) {
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                // The sensor reports ORIENTATION_UNKNOWN when the phone lies flat, and such
                // readings change nothing.
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                boolean portrait;
                // Angles near 0 or 180 mean upright or upside down; angles near 90 or 270 mean
                // sideways. For example, 100 gives landscape and 200 gives portrait. The exact
                // values 45, 135, 225 and 315 match neither branch and are dropped.
                if (degrees > 315 || degrees < 45 || (degrees > 135 && degrees < 225)) {
                    portrait = true;
                } else if ((degrees > 45 && degrees < 135) || (degrees > 225 && degrees < 315)) {
                    portrait = false;
                } else {
                    return;
                }
                // While locked, readings only clear the lock once the phone reaches the
                // orientation the tap chose. After tapping to landscape, portrait readings are
                // ignored until a landscape reading arrives.
                if (lockedByClick) {
                    if (portrait == isPortrait) {
                        lockedByClick = false;
                    }
                } else if (portrait != isPortrait) {
                    setOrientation(portrait);
                }
            }
        };
    }

    public void start(Activity activity) {
        this.activity = activity;
        // The click lock is kept: an activity recreated by the switch must not turn straight back.
        isPortrait = activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        // Without a usable sensor the listener stays off and only taps switch orientation.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    public void stop() {
        orientationListener.disable();
        // Releasing the Activity means the process-wide singleton no longer refers to it.
        activity = null;
    }

    public void toggleScreen() {
        lockedByClick = true;
        setOrientation(!isPortrait);
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    public void setChangeScreenListener(ChangeScreenListener listener) {
        this.changeScreenListener = listener;
    }

    private void setOrientation(boolean portrait) {
        // Before start or after stop, nothing changes, not even isPortrait, and the listener is
        // not called.
        if (activity == null) {
            return;
        }
        isPortrait = portrait;
        activity.setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (changeScreenListener != null) {
            changeScreenListener.onScreenChanged(portrait);
        }
    }
}
