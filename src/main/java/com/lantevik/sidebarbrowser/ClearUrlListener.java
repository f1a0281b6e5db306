/*
 * Ends address editing on click by clearing the address field's focus and then hiding
 * keyboardHideView.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;

// 주소창 포커스 해제 리스너 클래스
final class ClearUrlListener implements android.view.View.OnClickListener {
    final BrowserActivity activity;

    ClearUrlListener(BrowserActivity browseractivity) {
        activity = browseractivity;
    }

    @Override
    public final void onClick(View view) {
        activity.addressEdit.clearFocus();
        activity.keyboardHideView.setVisibility(View.GONE);
    }
}
