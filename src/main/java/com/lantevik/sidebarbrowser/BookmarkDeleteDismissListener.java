/*
 * Cancel button of the bookmark-delete confirmation dialog: it only dismisses the dialog, so the
 * bookmark panel's selection and edit mode are left as they were.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;

import com.lantevik.sidebarbrowser.window.MessageDialog;

// Dismiss 버튼 리스너 클래스
final class BookmarkDeleteDismissListener implements android.view.View.OnClickListener {
    final BookmarkDeleteListener outer;		// BookmarkDeleteListener에 대한 참조
    final MessageDialog dialog;		// MessageDialog에 대한 참조

    BookmarkDeleteDismissListener(BookmarkDeleteListener bookmarkdeletelistener, MessageDialog messagedialog) {
        outer = bookmarkdeletelistener;
        dialog = messagedialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
