package com.lantevik.sidebarbrowser;

import android.view.View;

// 뒤로 가기 클릭 리스너 클래스
final class BackClickListener implements android.view.View.OnClickListener {
    final BrowserActivity activity;

    BackClickListener(BrowserActivity browseractivity) {
        activity = browseractivity;
    }

    @Override
    public final void onClick(View view) {
        // 뒤로 갈 수 있으면 뒤로 가기
        if (activity.webView != null && activity.webView.canGoBack()) {
            // Cleared before navigating, so the next page finish skips the history entry and the
            // last-URL save.
            activity.stateRestored = false;
            activity.webView.goBack();
        }
    }
}
