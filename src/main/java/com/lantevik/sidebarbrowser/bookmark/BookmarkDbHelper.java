/*
 * Creates the bookmark SQLite database and shares one helper for it across the app. Rows in
 * sidebar_bookmark are matched by the id text column, and a second table stores icons by id and
 * host.
 */
package com.lantevik.sidebarbrowser.bookmark;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class BookmarkDbHelper extends SQLiteOpenHelper {

    private static BookmarkDbHelper instance;

    /**
     * Synchronized so that two threads making the first call at once still build only one helper;
     * only the context from the first call is kept.
     */
    public static synchronized BookmarkDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BookmarkDbHelper(context);
        }
        return instance;
    }

    private BookmarkDbHelper(Context context) {
        super(context, "sidebar_bookmark.db", null, 1);
    }

    @Override
    public final void onCreate(android.database.sqlite.SQLiteDatabase db) {
        // The inserts in this package never set date, so SQLite fills it with the current time;
        // favicon is the only column that may be null.
        db.execSQL(
                "create table sidebar_bookmark("
                        + "type text not null, " +
                        "id text not null, " +
                        "title text not null , " +
                        "uri_type text not null , " +
                        "url text not null , " +
                        "master_url text not null , " +
                        "date datetime default current_timestamp , " +
                        "favicon BLOB " + ");"
        );

        db.execSQL(
                "create table sidebar_bookmark_favicon("
                        + "id text not null, " +
                        "date datetime default current_timestamp , " +
                        "master_url text not null , " +
                        "favicon BLOB " + ");"
        );
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables and recreates them empty, so all saved rows are
        // lost.
        db.execSQL("DROP TABLE IF EXISTS sidebar_bookmark");
        db.execSQL("DROP TABLE IF EXISTS sidebar_bookmark_favicon");
        onCreate(db);
    }

}
