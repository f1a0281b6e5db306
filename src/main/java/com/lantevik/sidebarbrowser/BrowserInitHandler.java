/*
 * Runs browser start-up when its message is dispatched. It loads the last saved URL, or the
 * default URL from resources if none is saved. It then records a screen view and starts the URQA
 * session.
 */
package com.lantevik.sidebarbrowser;

import android.os.Handler;
import android.os.Message;

import com.lantevik.sidebarbrowser.data.AppPreferences;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.urqa.clientinterface.URQAController;

// 브라우져 초기화 핸들러 클래스
final class BrowserInitHandler extends Handler {
    final BrowserActivity activity;

    BrowserInitHandler(BrowserActivity browseractivity) {
        activity = browseractivity;
    }

    @Override
    public final void dispatchMessage(Message message) {
        // The normal dispatch still runs handleMessage or a posted callback before the start-up
        // steps below.
        super.dispatchMessage(message);
        String lastUrl = AppPreferences.getInstance().prefs.getString(AppPreferences.LAST_URL_KEY, null);
        // A stored empty string counts as no saved URL, so the default page opens instead.
        if (lastUrl != null && lastUrl.length() > 0) {
            activity.navigateTo(lastUrl);
        } else {
            String defaultUrl = activity.getResources().getString(R.string.default_url);
            activity.navigateTo(defaultUrl);
            // Only the default-page path sets stateRestored here; with a saved URL the flag keeps
            // its current value.
            activity.stateRestored = true;
        }

        // 애널리틱스 적용
        SidebarBrowserApplication browserApp = (SidebarBrowserApplication) activity.getApplication();
        Tracker tracker = browserApp.getTracker(TrackerType.APP_TRACKER);
        tracker.set("&cd", "com.lantevik.sidebarbrowser.BrowserActivity");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // URQA 에러 리포트 적용
        URQAController.InitializeAndStartSession(activity.getApplicationContext(), Constants.urqaApiKey);
    }
}
