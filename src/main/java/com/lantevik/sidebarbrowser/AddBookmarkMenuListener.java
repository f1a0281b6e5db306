package com.lantevik.sidebarbrowser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.ByteArrayOutputStream;

// 북마크 메뉴 리스너 클래스
final class AddBookmarkMenuListener implements android.view.View.OnClickListener {
    final BrowserActivity activity;

    AddBookmarkMenuListener(BrowserActivity browseractivity) {
        activity = browseractivity;
    }

    /**
     * Closes the menu and opens AddBookmarkActivity filled from the current page's title, URL and
     * favicon.
     */
    @Override
    public final void onClick(View view) {
        // 메뉴 창 닫기
        activity.menuContent.setVisibility(View.GONE);

        // 파비콘 취득 및 바이트 배열로 변환
        Bitmap bitmap = activity.webView.getFavicon();
        // The favicon is PNG-encoded into a byte array so it can travel as an intent extra. PNG
        // ignores the quality value of 100.
        // A page without a favicon sends none.
        byte[] faviconBytes = null;
        if (bitmap != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            faviconBytes = outputStream.toByteArray();
        }

        // 북마크 추가 액티비티 시작
        Intent intent = new Intent(activity, AddBookmarkActivity.class);
        // These extras use the Constants keys, which the add activity must read back.
        intent.putExtra(Constants.extraTitle, activity.webView.getTitle());
        intent.putExtra(Constants.extraAddress, activity.webView.getUrl());
        intent.putExtra(Constants.extraFavicon, faviconBytes);
        activity.startActivity(intent);

        // 애널리틱스
        SidebarBrowserApplication browserApp = (SidebarBrowserApplication) activity.getApplication();
        Tracker tracker = browserApp.getTracker(TrackerType.APP_TRACKER);
        tracker.set("&cd", "com.lantevik.sidebarbrowser.BrowserActivity");
        tracker.send(new HitBuilders.EventBuilder().setCategory("BrowserActivity").setAction("Menu Clicked").setLabel("Add Bookmark Button").build());
    }
}
