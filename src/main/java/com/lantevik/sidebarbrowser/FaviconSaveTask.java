package com.lantevik.sidebarbrowser;

import android.content.ContentValues;

import com.lantevik.sidebarbrowser.bookmark.BookmarkManager;
import com.lantevik.sidebarbrowser.data.BookmarkItem;

final class FaviconSaveTask
implements Runnable {
    final String bookmarkId;
    final BookmarkPanel panel;
    final BookmarkItem bookmark;

    FaviconSaveTask(BookmarkPanel bookmarkPanel, String string,
            BookmarkItem bookmarkItem) {
        this.panel = bookmarkPanel;
        this.bookmarkId = string;
        this.bookmark = bookmarkItem;
    }

    @Override
    public final void run() {
        BookmarkManager bookmarkManager = this.panel.dbHelper;
        String string = this.bookmarkId;
        String string2 = this.bookmark.host;
        byte[] byArray = this.bookmark.getFaviconBytes();
        ContentValues contentValues = new ContentValues();
        contentValues.put("favicon", byArray);
        bookmarkManager.database.update("sidebar_bookmark", contentValues, "id= ? AND type NOT IN (?)", new String[] { String.valueOf(BookmarkItem.computeHash(string)), "crema_bookmark_preload" });
        bookmarkManager.database.update("sidebar_bookmark", contentValues, "master_url= ? AND type NOT IN (?)", new String[] { string2, "crema_bookmark_preload" });
    }
}
