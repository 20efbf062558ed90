/*
 * An Android Service with no binding support: onBind returns null, so no client gets an interface
 * from it.
 */
package cn.dranevex.fso.crediteasemanager.network;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RequestService extends Service {


    public RequestService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
