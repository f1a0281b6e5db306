package com.lantevik.sidebarbrowser;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lantevik.sidebarbrowser.data.AppPreferences;
import com.lantevik.sidebarbrowser.data.BookmarkItem;

import java.util.ArrayList;

// 페이지 로딩 완료 핸들러 클래스
final class PageFinishedHandler extends Handler {
    final BrowserActivity activity;

    PageFinishedHandler(BrowserActivity browseractivity) {
        activity = browseractivity;
    }

    /**
     * Runs after each page finishes loading. Recording depends on stateRestored, which the back
     * and forward listeners clear.
     */
    @Override
    public final void dispatchMessage(Message message) {
        super.dispatchMessage(message);

        // 주소창에서 시작한 로딩이 아니면 보이는 에러 창을 숨긴다.
        if (!activity.fromAddressBar && activity.errContent.getVisibility() == View.VISIBLE) {
            activity.errContent.setVisibility(View.GONE);
        }
        activity.mainFrame.setEnableToggle(true);

        // 최근 방문 추가 및 설정에 마지막 URL 저장
        // 마지막 URL은 다음 시작 시 첫 페이지로 사용
        if (activity.stateRestored && !activity.fromAddressBar) {
            // Only pages loaded with stateRestored set and not started from the address bar go
            // into history and become the last URL.
            BookmarkItem item = new BookmarkItem(
                    "history",
                    activity.webView.getTitle(),
                    activity.webView.getUrl(),
                    activity.webView.getFavicon());
            BookmarkPanel panel = activity.favoritesManager;
            // 가장 최근 방문 기록과 URL이 같으면 추가하지 않는다
            if (panel.historyBookmarks == null || panel.historyBookmarks.size() <= 0
                    || !panel.historyBookmarks.get(0).url.equals(item.url)) {
                // A repeat of the newest history URL is skipped, so reloading one page adds a
                // single entry. The newest entry is kept at index 0.
                panel.dbHelper.addBookmark(item, true);
                if (panel.historyBookmarks == null) {
                    panel.historyBookmarks = new ArrayList<>();
                }
                panel.historyBookmarks.add(0, item);
            }
            String url = activity.webView.getUrl();
            AppPreferences.getInstance().prefs.edit().putString(AppPreferences.LAST_URL_KEY, url).commit();
        }
        // Set to true after every finish, so only the single load following back or forward goes
        // unrecorded.
        activity.stateRestored = true;
        activity.setAddressText(activity.webView.getUrl());

        // 버튼 이미지를 새로 고침으로 변경
        activity.addressButton.setImageResource(R.drawable.background_btn_address);
    }
}
