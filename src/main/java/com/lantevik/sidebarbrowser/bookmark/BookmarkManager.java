/*
 * Adds, deletes and checks bookmark rows in the sidebar_bookmark table. addBookmark either inserts
 * inline or hands the same row building to BookmarkInsertTask or BookmarkInsertPostTask, and
 * addBookmarks loops over it. Every method uses the public database field, so it must hold an open
 * database before any call. HistoryLoadTask reads columns from here and reports through callback.
 */
package com.lantevik.sidebarbrowser.bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.lantevik.sidebarbrowser.Constants;
import com.lantevik.sidebarbrowser.data.BookmarkItem;
import com.lantevik.sidebarbrowser.log.DebugLog;

import java.util.ArrayList;

public class BookmarkManager {

    private String dbName = "sidebar_bookmark.db";
    private int dbVersion = 1;

    public SQLiteDatabase database;
    public BookmarkDbHelper dbHelper;
    public BookmarkCallback callback;
    /**
     * Column order for queries that read whole rows, such as the one in HistoryLoadTask.
     */
    String[] columns;


    Context context;

    public BookmarkManager(Context context) {
        columns = new String[]{
                "type",
                "id",
                "title",
                "uri_type",
                "url",
                "master_url",
                "date",
                "favicon"
        };

        this.context = context;
        this.dbHelper = BookmarkDbHelper.getInstance(context);

    }

    public final void addBookmark(BookmarkItem bookmark, boolean immediately) {

        // When immediately is true, adsEnabled picks the path: true inserts now on this thread,
        // and false posts the insert to a Handler on this thread's Looper, so it runs after the
        // current message.
        if (immediately) {

            if (Constants.adsEnabled) {
                new BookmarkInsertTask(this, bookmark).run();
            } else {
                new Handler().post(new BookmarkInsertPostTask(this, bookmark));
            }
        } else {

            ContentValues values = new ContentValues();
            values.put("type", bookmark.source);
            // The id is urlHash written as a decimal string, for example -5 becomes "-5".
            // removeBookmark and exists match on the same form.
            values.put("id", String.valueOf(bookmark.urlHash));
            values.put("title", bookmark.title);
            values.put("uri_type", bookmark.scheme);
            values.put("url", bookmark.getDisplayUrl());
            values.put("master_url", bookmark.host);

            if (bookmark.favicon != null) {
                values.put("favicon", bookmark.getFaviconBytes());
            }

            // Only crema_bookmark entries are deduplicated: a stored row with the same id is
            // deleted before the insert, so adding one URL again keeps a single row, while
            // phone_bookmark or preload entries can pile up.
            if ("crema_bookmark".equals(bookmark.source)) {
                if (exists(bookmark)) {
                    removeBookmark(bookmark);
                }
            }

            database.insert("sidebar_bookmark", null, values);


        }

    }

    public final void removeBookmark(BookmarkItem bookmark) {
        database.delete("sidebar_bookmark",
                "id = ?", new String[]{
                        String.valueOf(bookmark.urlHash)
                });
    }

    /**
     * Clears every row whose type is phone_bookmark and leaves other sources untouched.
     */
    public final void deletePhoneBookmarks() {
        database.delete("sidebar_bookmark",
                "type = ?", new String[]{
                        "phone_bookmark"
                });
    }

    public final void addBookmarks(ArrayList<BookmarkItem> bookmarks) {

        // An empty list does nothing. Each item takes the non-immediate path, so all inserts run
        // on the calling thread.
        if (bookmarks.size() > 0) {

            for (BookmarkItem item : bookmarks) {
                addBookmark(item, false);
            }
        }
    }

    public final boolean exists(BookmarkItem bookmark) {
        String selectQuery = "SELECT * FROM sidebar_bookmark WHERE " +
                "id = '" + String.valueOf(bookmark.urlHash) + "'";


        Cursor cursor = database.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            DebugLog.logInfo(BookmarkManager.class.getName(), "bookmark already exist url" + bookmark.getDisplayUrl());
            return true;
        } else {
            return false;
        }
    }


}
