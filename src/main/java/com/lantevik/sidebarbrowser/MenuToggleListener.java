/*
 * Opens or closes the browser menu on each click, based on menuContent's current visibility; only
 * the click that opens the menu is reported to analytics.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

// 메뉴 토글 리스너 클래스
final class MenuToggleListener implements android.view.View.OnClickListener {
    final BrowserActivity activity;

    MenuToggleListener(BrowserActivity browseractivity) {
        activity = browseractivity;
    }

    @Override
    public final void onClick(View view) {
        // 메뉴가 보이면 사라지게 하고 안 보이면 보이게 한다.
        if (activity.menuContent.getVisibility() == View.VISIBLE) {
            activity.menuContent.setVisibility(View.GONE);
        } else {
            // Any state other than VISIBLE, INVISIBLE included, counts as closed, so the click
            // opens the menu.
            activity.menuContent.setVisibility(View.VISIBLE);

            // 애널리틱스
            SidebarBrowserApplication browserApp = (SidebarBrowserApplication) activity.getApplication();
            // Uses the same tracker and screen name as the other menu listeners; only the label
            // tells this event apart.
            Tracker tracker = browserApp.getTracker(TrackerType.APP_TRACKER);
            tracker.set("&cd", "com.lantevik.sidebarbrowser.BrowserActivity");
            tracker.send(new HitBuilders.EventBuilder().setCategory("BrowserActivity").setAction("Menu Clicked").setLabel("Menu dialog opened").build());
        }
    }
}
