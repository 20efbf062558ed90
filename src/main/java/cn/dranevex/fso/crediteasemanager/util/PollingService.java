/*
 * Android Service whose creation only fetches the app-wide UserMediator from
 * SampleApplicationLike. onStart does nothing and onBind returns null, so the service can be
 * started but not bound. It also holds two helpers that send count-change broadcasts, each with
 * the given type as its extra value.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.mediator.UserMediator;

public class PollingService extends Service {
    public static final String ACTION = "cn.dranevex.fso.crediteasemanager.PollingService";

    private UserMediator mUserMediator;

    public IBinder onBind(Intent intent) {
        // A null binder means clients that call bindService receive no interface.
        return null;
    }

    @Override
    public void onCreate() {
        initData();
    }

    @Override
    public void onStart(Intent intent, int startId) {
    }

    private void initData() {
        mUserMediator = SampleApplicationLike.getUserMediator();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    //发送广播用于提醒客户数改变了(本地)
    private void sendClientCountChangeBroadcast(int type) {
        Intent intent = new Intent();
        // Receivers match on this exact action string; the extra key differs from the action name.
        intent.setAction("MESSAGE_CLIENT_COUNT_BROADCAST");
        intent.putExtra("MESSAGE_CLIENT_COUNT", type);
        sendBroadcast(intent);
    }

    //发送广播用于提醒消息数改变了(本地)
    private void sendMessageCountChangeBroadcast(int type) {
        Intent intent = new Intent();
        // Here the extra key is the same string as the action.
        intent.setAction("MESSAGE_MESSAGE_COUNT_BROADCAST");
        intent.putExtra("MESSAGE_MESSAGE_COUNT_BROADCAST", type);
        sendBroadcast(intent);
    }
}
