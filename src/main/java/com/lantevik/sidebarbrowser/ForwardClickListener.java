package com.lantevik.sidebarbrowser;

import android.view.View;

// 앞으로 가기 클릭 리스너 클래스
final class ForwardClickListener implements android.view.View.OnClickListener {
    final BrowserActivity activity;

    ForwardClickListener(BrowserActivity browseractivity) {
        activity = browseractivity;
    }

    @Override
    public final void onClick(View view) {
        // 앞으로 갈 수 있으면 앞으로 가기
        if (activity.webView != null && activity.webView.canGoForward()) {
            // As with going back, a page reached by forward is not added to history or saved as
            // the last URL.
            activity.stateRestored = false;
            activity.webView.goForward();
        }
    }
}
