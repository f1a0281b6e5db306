package com.lantevik.sidebarbrowser.bookmark;

import android.database.Cursor;
import android.text.TextUtils;

import com.lantevik.sidebarbrowser.Constants;
import com.lantevik.sidebarbrowser.data.BookmarkItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads history rows, or the rows of the given types, and hands them to the manager's callback.
 */
public final class HistoryLoadTask implements Runnable {

    final BookmarkManager manager;
    final int action;
    final String[] types;

    public HistoryLoadTask(BookmarkManager manager) {
        this(manager, 2, "history");
    }

    public HistoryLoadTask(BookmarkManager manager, int action, String... types) {
        this.manager = manager;
        this.action = action;
        this.types = types;
    }

    @Override
    public final void run() {
        ArrayList<BookmarkItem> items = new ArrayList<BookmarkItem>();

        // There is no ORDER BY, so "last" means the last row in the query's natural order.
        Cursor cursor = manager.database.query("sidebar_bookmark", manager.columns,
                TextUtils.join(" OR ", Collections.nCopies(types.length, "type = ?")), types,
                null, null, null);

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


        // The action (2 for history) carries the list and fires even when the list is empty. The callback
        // must be set before this runs.
        manager.callback.onResult(action, items);
    }
}
