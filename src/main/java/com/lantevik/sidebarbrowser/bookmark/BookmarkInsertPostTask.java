/*
 * Builds one bookmark row from a BookmarkItem and inserts it through the manager's database when
 * run. BookmarkManager posts it to a Handler, so the insert happens later on that handler's thread
 * rather than inside addBookmark.
 */
package com.lantevik.sidebarbrowser.bookmark;

import android.content.ContentValues;

import com.lantevik.sidebarbrowser.data.BookmarkItem;

final class BookmarkInsertPostTask implements Runnable {

    final BookmarkManager manager;
    final BookmarkItem bookmark;

    BookmarkInsertPostTask(BookmarkManager manager, BookmarkItem bookmark) {

        this.manager = manager;
        this.bookmark = bookmark;
    }

    @Override
    public final void run() {

        ContentValues values = new ContentValues();
        values.put("type", bookmark.source);
        values.put("id", String.valueOf(bookmark.urlHash));
        values.put("title", bookmark.title);
        values.put("uri_type", bookmark.scheme);
        values.put("url", bookmark.getDisplayUrl());
        values.put("master_url", bookmark.host);

        if (bookmark.favicon != null) {
            values.put("favicon", bookmark.getFaviconBytes());
        }

        // Only entries with source crema_bookmark replace a stored row with the same id; other
        // sources can add a second row for the same URL.
        if ("crema_bookmark".equals(bookmark.source)) {
            if (manager.exists(bookmark)) {
                manager.removeBookmark(bookmark);
            }
        }

        manager.database.insert("sidebar_bookmark", null, values);
    }
}
