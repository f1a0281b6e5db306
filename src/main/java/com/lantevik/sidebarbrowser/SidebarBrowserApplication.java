/*
 * Keeps the application context in a static field from process start. It also hands out analytics
 * trackers, making one per tracker type on first request and reusing it afterwards.
 */
package com.lantevik.sidebarbrowser;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.EnumMap;
import java.util.Map;

// 애플리케이션 클래스: 전역 컨텍스트와 애널리틱스 트래커를 보관한다
public class SidebarBrowserApplication extends Application {
    private static final String TRACKING_ID = "YOUR_ANALYTICS_TRACKING_ID";
    /**
     * Null until onCreate runs, so getContext returns null to anything that calls it earlier.
     */
    private static Context context;
    private final Map<TrackerType, Tracker> trackers = new EnumMap<>(TrackerType.class);

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * One tracker is kept per type, made on its first request.
     */
    public synchronized Tracker getTracker(TrackerType type) {
        // Synchronized, so two threads cannot both miss the map entry and make two trackers for
        // one type. Every type is given the same tracking id.
        Tracker tracker = trackers.get(type);
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
            trackers.put(type, tracker);
        }
        return tracker;
    }
}
