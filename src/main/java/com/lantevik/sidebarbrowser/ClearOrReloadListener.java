package com.lantevik.sidebarbrowser;

import android.view.View;

// URL 지우기나 페이지 리로드 리스너 클래스
final class ClearOrReloadListener implements android.view.View.OnClickListener {
    final BrowserActivity activity;

    ClearOrReloadListener(BrowserActivity browseractivity) {
        activity = browseractivity;
    }

    /**
     * The button's action depends on pageState: 0 clears the address field, 1 stops loading, and
     * any other value reloads.
     */
    @Override
    public final void onClick(View view) {
        if (activity.pageState == 0) {
            // 포커스된 상태이면 URL 창 비우기
            activity.addressEdit.setText(null);
        } else if (activity.pageState == 1) {
            // 페이지 로딩 중시 로딩 중단
            activity.webView.stopLoading();
        } else {
            // 페이지 리로드
            activity.webView.reload();
        }
    }
}
