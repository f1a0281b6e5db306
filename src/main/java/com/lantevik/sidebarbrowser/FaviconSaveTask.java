/*
 * Writes a page's favicon bytes to the sidebar_bookmark table for rows whose id equals the hash of
 * the page URL, and then for rows whose master_url equals the page's host. Both updates leave out
 * rows of the preload type, matching what FaviconApplyTask does in memory.
 */
package com.lantevik.sidebarbrowser;

import android.content.ContentValues;

import com.lantevik.sidebarbrowser.bookmark.BookmarkManager;
import com.lantevik.sidebarbrowser.data.BookmarkItem;

final class FaviconSaveTask
implements Runnable {
    final String pageUrl;
    final BookmarkPanel panel;
    final BookmarkItem bookmark;

    FaviconSaveTask(BookmarkPanel bookmarkPanel, String pageUrl,
            BookmarkItem bookmarkItem) {
        this.panel = bookmarkPanel;
        this.pageUrl = pageUrl;
        this.bookmark = bookmarkItem;
    }

    @Override
    public final void run() {
        BookmarkManager bookmarkManager = this.panel.dbHelper;
        ContentValues contentValues = new ContentValues();
        // The same bytes are used for both updates below.
        contentValues.put("favicon", this.bookmark.getFaviconBytes());
        // The id column is matched against BookmarkItem.computeHash of the URL, the same hash
        // FaviconApplyTask compares against urlHash.
        bookmarkManager.database.update("sidebar_bookmark", contentValues, "id= ? AND type NOT IN (?)", new String[] { String.valueOf(BookmarkItem.computeHash(this.pageUrl)), "crema_bookmark_preload" });
        bookmarkManager.database.update("sidebar_bookmark", contentValues, "master_url= ? AND type NOT IN (?)", new String[] { this.bookmark.host, "crema_bookmark_preload" });
    }
}
