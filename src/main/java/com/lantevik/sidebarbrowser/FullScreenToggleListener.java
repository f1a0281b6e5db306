/*
 * Toggles full-screen mode from the menu. It closes the menu, flips the stored full-screen flag,
 * applies the new value to the activity and logs an analytics event.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;

import com.lantevik.sidebarbrowser.data.AppPreferences;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

// 전체 화면 토글 리스너 클래스
final class FullScreenToggleListener implements android.view.View.OnClickListener {
    final BrowserActivity activity;

    FullScreenToggleListener(BrowserActivity browseractivity) {
        activity = browseractivity;
    }

    @Override
    public final void onClick(View view) {
        // 메뉴 창 닫기
        activity.menuContent.setVisibility(View.GONE);

        // 전체화면 토글
        boolean fullScreen = !AppPreferences.getInstance().isFullScreenOn();
        // The new value is committed synchronously before switchFullScreen runs, so the stored
        // flag and the screen match; for example, isFullScreenOn() true stores false and leaves
        // full screen.
        AppPreferences.getInstance().prefs.edit().putBoolean(AppPreferences.FULL_SCREEN_KEY, fullScreen).commit();
        activity.switchFullScreen(fullScreen);

        // 애널리틱스
        SidebarBrowserApplication browserApp = (SidebarBrowserApplication) activity.getApplication();
        Tracker tracker = browserApp.getTracker(TrackerType.APP_TRACKER);
        tracker.set("&cd", "com.lantevik.sidebarbrowser.BrowserActivity");
        tracker.send(new HitBuilders.EventBuilder().setCategory("BrowserActivity").setAction("Menu Clicked").setLabel("full screen btn").build());
    }
}
