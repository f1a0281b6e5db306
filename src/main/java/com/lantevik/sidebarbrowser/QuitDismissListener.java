/*
 * Cancel button of the quit confirmation dialog built by QuitClickListener: it only dismisses the
 * dialog, so the browser keeps running and nothing is saved.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;

import com.lantevik.sidebarbrowser.window.MessageDialog;

// Dismiss 버튼 리스너 클래스
final class QuitDismissListener implements android.view.View.OnClickListener {
    final QuitClickListener outer;		// QuitClickListener에 대한 참조
    final MessageDialog dialog;			// MessageDialog에 대한 참조

    QuitDismissListener(QuitClickListener quitclicklistener, MessageDialog messagedialog) {
        outer = quitclicklistener;
        dialog = messagedialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
