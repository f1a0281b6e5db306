package com.lantevik.sidebarbrowser;

import com.lantevik.sidebarbrowser.widget.ScrollCallback;
import com.lantevik.sidebarbrowser.widget.ScrollObservableLayout;

// 스크롤 리스너 클래스
final class ScrollListener implements ScrollCallback {
    final BrowserActivity activity;

    ScrollListener(BrowserActivity browseractivity) {
        activity = browseractivity;
    }

    @Override
    public final void onScrolledUp() {
        // 토글 가능하고 슬라이드 중이 아닐 때 슬라이드 방향을 정하고 실행
        ScrollObservableLayout layout = activity.mainFrame;
        // Shows the bars only when no animation is running, toggling is enabled, all three views
        // are set, and the bars are currently hidden.
        if (!layout.animating && layout.enableToggle && !layout.isMissingViews() && !layout.isTopViewShown()) {
            layout.reverseAnimation = true;
            layout.startSlideAnimation();
        }
    }

    @Override
    public final void onScrolledDown() {
        ScrollObservableLayout layout = activity.mainFrame;
        // Given the earlier !isMissingViews() check, the last clause reduces to
        // getViewTopMargin(topView) >= 0.
        if (!layout.animating && layout.enableToggle && !layout.isMissingViews()
                && !(!layout.isMissingViews() && ScrollObservableLayout.getViewTopMargin(layout.topView) < 0)) {
            layout.reverseAnimation = false;
            layout.startSlideAnimation();
        }
    }
}
