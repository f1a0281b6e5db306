/*
 * Handles the About menu click: it hides the menu panel, shows a MessageDialog built from the
 * activity alone, and then sends an analytics event for the click.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;

import com.lantevik.sidebarbrowser.window.MessageDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

// 어바웃 메뉴 클릭 리스너 클래스
final class AboutClickListener implements android.view.View.OnClickListener {
    final BrowserActivity activity;

    AboutClickListener(BrowserActivity browseractivity) {
        activity = browseractivity;
    }

    @Override
    public final void onClick(View view) {
        // 메뉴 창 닫기
        activity.menuContent.setVisibility(View.GONE);

        // 대화상자 띄우기
        new MessageDialog(activity).show();

        // 애널리틱스
        SidebarBrowserApplication browserApp = (SidebarBrowserApplication) activity.getApplication();
        // The cast throws ClassCastException unless the activity's Application object is a
        // SidebarBrowserApplication.
        Tracker tracker = browserApp.getTracker(TrackerType.APP_TRACKER);
        // Tags this event with the BrowserActivity screen name.
        tracker.set("&cd", "com.lantevik.sidebarbrowser.BrowserActivity");
        tracker.send(new HitBuilders.EventBuilder().setCategory("BrowserActivity").setAction("Menu Clicked").setLabel("about button").build());
    }
}
