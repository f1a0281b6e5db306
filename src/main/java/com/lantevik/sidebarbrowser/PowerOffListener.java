/*
 * Confirm button of the quit dialog. It dismisses the dialog, logs a power-off event, saves user
 * preferences and clears the restart-on-power-on flag. It then calls StandOutWindow.c with
 * IconWindow, finishes the activity and ends the process.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;

import com.lantevik.sidebarbrowser.data.AppPreferences;
import com.lantevik.sidebarbrowser.window.IconWindow;
import com.lantevik.sidebarbrowser.window.MessageDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import wei.mark.standout.StandOutWindow;

// 끄기 버튼 리스너 클래스
final class PowerOffListener implements android.view.View.OnClickListener {
    final QuitClickListener outer;		// QuitClickListener에 대한 참조
    final MessageDialog dialog;			// MessageDialog에 대한 참조

    PowerOffListener(QuitClickListener quitclicklistener, MessageDialog messagedialog) {
        outer = quitclicklistener;
        dialog = messagedialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();

        // 애널리틱스
        SidebarBrowserApplication browserApp = (SidebarBrowserApplication) outer.activity.getApplication();
        Tracker tracker = browserApp.getTracker(TrackerType.APP_TRACKER);
        tracker.set("&cd", "com.lantevik.sidebarbrowser.BrowserActivity");
        tracker.send(new HitBuilders.EventBuilder().setCategory("BrowserActivity").setAction("Menu Clicked").setLabel("power off button").build());

        // 사용자 설정 저장 후 아이콘 창 처리 및 앱 종료
        outer.activity.saveUserPreference();
        // commit() writes synchronously, so the false flag is stored before System.exit below ends
        // the process; a deferred apply() could be cut off by the exit.
        AppPreferences.getInstance().prefs.edit().putBoolean(AppPreferences.POWER_ON_RESTART_KEY, false).commit();
        StandOutWindow.c(SidebarBrowserApplication.getContext(), IconWindow.class);
        outer.activity.finish();
        // System.exit ends the whole process right after finish(), so nothing still queued on the
        // main thread runs.
        System.exit(0);
    }
}
