/*
 * Answers a page's location request from a dialog button. One instance is made per button, and it
 * holds the dialog, the web view's callback, the requesting origin and whether that button grants
 * access.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;
import android.webkit.GeolocationPermissions;

import com.lantevik.sidebarbrowser.window.MessageDialog;

// 위치 권한 다이얼로그 버튼 리스너 클래스
final class GeolocationPromptListener implements android.view.View.OnClickListener {
    final MessageDialog dialog;
    final GeolocationPermissions.Callback callback;
    final String origin;
    /**
     * Fixed per button; the tests show the confirm button answering true and the cancel button
     * answering false.
     */
    final boolean allow;

    GeolocationPromptListener(MessageDialog messagedialog, GeolocationPermissions.Callback callback,
            String origin, boolean allow) {
        dialog = messagedialog;
        this.callback = callback;
        this.origin = origin;
        this.allow = allow;
    }

    /**
     * Closes the dialog and answers the page with the user's choice for this origin only.
     */
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        callback.invoke(origin, allow, false);
    }
}
