/*
 * Sets the active network through Robolectric's shadow ConnectivityManager and checks what
 * NetworkUtils reports for wifi connected, mobile connected and wifi disconnected. connect
 * replaces the whole active NetworkInfo each time, so the three cases run in order within one
 * test.
 */
package cn.dranevex.fso.crediteasemanager.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Mobile data is a connection but not wifi (the player and the offline list ask before using it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkUtilsTest {

    private void connect(int type, boolean connected) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the detailed state and the state follow connected, while subtype 0 and isAvailable
        // true stay fixed.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void tellsWifiFromMobileAndNoConnection() {
        Context context = RuntimeEnvironment.getApplication();
        connect(ConnectivityManager.TYPE_WIFI, true);
        assertTrue(NetworkUtils.isNetworkAvailable(context));
        assertTrue(NetworkUtils.isWifi(context));

        connect(ConnectivityManager.TYPE_MOBILE, true);
        assertTrue(NetworkUtils.isNetworkAvailable(context));
        assertFalse(NetworkUtils.isWifi(context));

        // A disconnected wifi counts as neither available nor wifi.
        connect(ConnectivityManager.TYPE_WIFI, false);
        assertFalse(NetworkUtils.isNetworkAvailable(context));
        assertFalse(NetworkUtils.isWifi(context));
    }
}
