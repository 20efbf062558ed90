package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the JPush SDK's JPushInterface (not served by any registry): nothing goes over the network.
 * It keeps the push state and the alias and tags set on this device, answers the callback at once, and clears
 * notifications through the system's NotificationManager. The ACTION_* broadcasts announce a pushed notification
 * (received, opened by the user); the EXTRA_* keys name the values of its Bundle.
 */
public class JPushInterface {

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    private static volatile boolean pushStopped;
    private static volatile String alias;
    private static volatile Set<String> tags = Collections.emptySet();

    public static void stopPush(Context context) {
        // Only a flag is set; the JPush SDK stops its push service.
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags == null ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(new LinkedHashSet<String>(tags));
        if (callback != null) {
            // The callback runs at once with code 0, unlike JPush, which sends the alias and tags
            // to its server and answers later.
            callback.gotResult(0, JPushInterface.alias, JPushInterface.tags);
        }
    }

    public static void clearNotificationById(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }
}
