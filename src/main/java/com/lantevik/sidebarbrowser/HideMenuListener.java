/*
 * Closes the browser menu on click by setting menuContent to GONE, which, unlike INVISIBLE, also
 * frees its layout space.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;

// 메뉴 숨기기 리스너 클래스
final class HideMenuListener implements android.view.View.OnClickListener {
    final BrowserActivity activity;

    HideMenuListener(BrowserActivity browseractivity) {
        activity = browseractivity;
    }

    @Override
    public final void onClick(View view) {
        activity.menuContent.setVisibility(View.GONE);
    }
}
