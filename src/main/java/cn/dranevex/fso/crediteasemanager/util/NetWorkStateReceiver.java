/*
 * Passes connectivity broadcasts on to a static list of observers. The first registerObserver call
 * creates the single receiver and registers it on the application context. Later calls only add
 * observers and skip duplicates. onReceive asks NetworkUtils for the current type, then calls
 * onDisConnect when there is none and onConnect with the type otherwise.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;

import java.util.ArrayList;

/**
 * 网络状态变化广播接收者，把连上/断开转给注册的观察者
 * The receiver registers itself on the application context with the first observer, so it needs
 * no manifest entry (a manifest receiver no longer gets CONNECTIVITY_ACTION since Android 7).
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    /**
     * registerObserver and onReceive both use this list under the class lock, and onReceive reads
     * a copy taken under that lock.
     */
    private static final ArrayList<NetWorkChangeObserver> observers = new ArrayList<>();
    private static NetWorkStateReceiver receiver;

    public static synchronized void registerObserver(NetWorkChangeObserver observer) {
        if (receiver == null) {
            receiver = new NetWorkStateReceiver();
            // The receiver goes on the application context, so it is tied to the process rather
            // than to any screen.
            SampleApplicationLike.getAppContext().registerReceiver(receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The sticky broadcast delivered on registration tells no change.
        if (isInitialStickyBroadcast() || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkUtils.NetType type = NetworkUtils.getNetType(context);
        ArrayList<NetWorkChangeObserver> copy;
        synchronized (NetWorkStateReceiver.class) {
            // Observers run on this snapshot outside the lock. A callback can therefore register
            // another observer without a ConcurrentModificationException and without holding the
            // lock.
            copy = new ArrayList<>(observers);
        }
        for (NetWorkChangeObserver observer : copy) {
            // A null type means there is no connected active network. Each observer gets exactly
            // one of the two callbacks per broadcast.
            if (type == null) {
                observer.onDisConnect();
            } else {
                observer.onConnect(type);
            }
        }
    }
}
