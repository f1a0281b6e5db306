package com.lantevik.sidebarbrowser;

import android.view.View;

import com.lantevik.sidebarbrowser.window.MessageDialog;

// Dismiss 버튼 리스너 클래스
final class PhoneLoadDismissListener implements android.view.View.OnClickListener {
    final PhoneLoadClickListener outer;		// PhoneLoadClickListener 객체에 대한 참조
    final MessageDialog dialog;			// MessageDialog 객체에 대한 참조

    PhoneLoadDismissListener(PhoneLoadClickListener phoneloadclicklistener, MessageDialog messagedialog) {
        outer = phoneloadclicklistener;
        dialog = messagedialog;
    }

    /**
     * Cancel only closes the dialog. No message goes to the panel handler, so nothing loads.
     */
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
