/*
 * Saves the add-bookmark form as a bookmark. The name, address and favicon bytes are written to
 * the database through the shared BookmarkPanel's dbHelper and added to its in-memory list. A
 * dialog is then shown whose confirm listener finishes the activity.
 */
package com.lantevik.sidebarbrowser;

import android.content.Context;
import android.view.View;

import com.lantevik.sidebarbrowser.data.BookmarkItem;
import com.lantevik.sidebarbrowser.window.MessageDialog;

import java.util.ArrayList;

// 북마크 추가 버튼 리스너 클래스
final class AddBookmarkClickListener implements android.view.View.OnClickListener {
    final AddBookmarkActivity activity;	// 북마크 추가 액티비티에 대한 참조

    AddBookmarkClickListener(AddBookmarkActivity addbookmarkactivity) {
        activity = addbookmarkactivity;
    }

    @Override
    public final void onClick(View view) {
        // 북마크 추가
        Context applicationContext = activity.getApplicationContext();
        // The shared static panel is created here if none exists yet, and on every click its
        // context is pointed at the application context.
        if (BookmarkPanel.instance == null) {
            BookmarkPanel.instance = new BookmarkPanel();
        }
        BookmarkPanel.instance.context = applicationContext;
        BookmarkPanel panel = BookmarkPanel.instance;
        BookmarkItem item = new BookmarkItem("crema_bookmark",
                activity.nameEdit.getText().toString(),
                activity.addressEdit.getText().toString(),
                activity.faviconBytes);
        panel.dbHelper.addBookmark(item, true);
        // A null list is replaced with an empty one, so the new item lands in memory as well as in
        // the database.
        if (panel.allBookmarks == null) {
            panel.allBookmarks = new ArrayList<>();
        }
        panel.allBookmarks.add(item);

        // 다이얼로그 띄우고 확인 리스너 설정
        MessageDialog dialog = new MessageDialog(activity, 1,
                activity.getResources().getString(R.string.info),
                activity.getResources().getString(R.string.addbookmark_confirm_dialog_content));
        dialog.confirmListener = new AddBookmarkConfirmListener(this, dialog);
        dialog.show();
    }
}
