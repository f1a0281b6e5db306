/*
 * Gives other components a way to launch the main activity by broadcasting a custom action. It
 * applies the same preference check and one-shot launch that GPSLoggerServiceManager uses for
 * boot.
 */
package com.lantevik.sidebarbrowser.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lantevik.sidebarbrowser.SidebarBrowserMainActivity;
import com.lantevik.sidebarbrowser.data.AppPreferences;
import com.lantevik.sidebarbrowser.log.DebugLog;

/**
 * On the custom "com.lantevik" action, launches the main activity if the power-on restart
 * preference is set.
 */
public class StartServiceBroadcastReceiver extends BroadcastReceiver {

    /**
     * Uses the short class name as the log tag, unlike the boot receiver, which uses the full
     * name.
     */
    public static final String LOG_TAG = StartServiceBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if ((intent.getAction().equals("com.lantevik"))) {
            DebugLog.logInfo(LOG_TAG, "Boot completed intent received");
            boolean flag = (AppPreferences.getInstance().isPowerOnRestart());
            DebugLog.logError(LOG_TAG, "acme Sidebar start flag ? " + flag);
            if (flag) {
                Intent i = new Intent(context, SidebarBrowserMainActivity.class);
                // FLAG_ONE_SHOT lets this pending intent be sent only once. Each broadcast builds
                // a new one, so every matching broadcast tries its own launch.
                PendingIntent pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_ONE_SHOT);
                try {
                    pi.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            } else {
                DebugLog.logError(LOG_TAG, "User Not want to restart Acme Sidebar IconWindow when device power on");
            }
        }
    }
}
