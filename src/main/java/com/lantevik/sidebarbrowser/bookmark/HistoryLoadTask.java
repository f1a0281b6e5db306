package com.lantevik.sidebarbrowser.bookmark;

import android.database.Cursor;

import com.lantevik.sidebarbrowser.Constants;
import com.lantevik.sidebarbrowser.data.BookmarkItem;

import java.util.ArrayList;

/**
 * Loads history rows and hands them to the manager's callback.
 */
public final class HistoryLoadTask implements Runnable {

    final BookmarkManager manager;

    public HistoryLoadTask(BookmarkManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        ArrayList<BookmarkItem> items = new ArrayList<BookmarkItem>();

        // There is no ORDER BY, so "last" means the last row in the query's natural order.
        Cursor cursor = manager.database.query("sidebar_bookmark", manager.columns,
                "type = ?", new String[]{"history"}, null, null, null);

        if (cursor != null) {

            // newest entries first, capped at the configured count
            for (cursor.moveToLast(); !cursor.isBeforeFirst() && items.size() < Constants.faviconWidth;
                 cursor.moveToPrevious()) {

                // Columns are looked up by name, so the order of manager.columns does not matter
                // here.
                items.add(new BookmarkItem(cursor.getString(cursor.getColumnIndex("type")),
                        cursor.getString(cursor.getColumnIndex("title")),
                        cursor.getString(cursor.getColumnIndex("url")),
                        cursor.getBlob(cursor.getColumnIndex("favicon"))));


            }

            cursor.close();
        }


        // Action 2 carries the history list and fires even when the list is empty. The callback
        // must be set before this runs.
        manager.callback.onResult(2, items);
    }
}
