/*
 * Click handler that hands the action straight to the activity's showWebView and holds no state
 * beyond the activity reference.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;

// 메뉴 동작 리스너 클래스
final class MenuActionListener implements android.view.View.OnClickListener {
    final BrowserActivity activity;

    MenuActionListener(BrowserActivity browseractivity) {
        activity = browseractivity;
    }

    @Override
    public final void onClick(View view) {
    	activity.showWebView();
    }
}
