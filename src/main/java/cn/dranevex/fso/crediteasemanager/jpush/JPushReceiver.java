/*
 * Routes JPush broadcasts by action. A notification that arrives while the app is in front is
 * shown in a dialog, and a tapped notification opens its target screen. Other actions and intents
 * without extras are ignored. Exceptions are logged and swallowed inside onReceive.
 */
package cn.dranevex.fso.crediteasemanager.jpush;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.dranevex.fso.corelibrary.view.base.BaseActivity;
import cn.dranevex.fso.crediteasemanager.util.AppUtils;
import cn.jpush.android.api.JPushInterface;

/**
 * JPush 通知广播接收者
 * A notification that arrives while the app is in front is offered in a dialog
 * (AppUtils.showDialog); a tapped notification opens its screen (AppUtils.gotoActivity), directly
 * over the current screen when the app is in front, else through the splash screen.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        try {
            // Checked once and used for both actions.
            boolean isForeground = AppUtils.isForeground(context, context.getPackageName());
            if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                if (isForeground) {
                    // When the app is in the background, nothing is done here for an arrival.
                    AppUtils.showDialog(bundle);
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Activity current = BaseActivity.getCurrentActivity();
                // If the app is in front but no activity is tracked, the tap takes the same path
                // as in the background.
                boolean inFront = isForeground && current != null;
                AppUtils.gotoActivity(inFront ? current : context,
                        bundle.getString(JPushInterface.EXTRA_EXTRA), inFront);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
