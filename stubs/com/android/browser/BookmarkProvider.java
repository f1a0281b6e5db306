/*
 * Every method ignores its uri, so any path under the authority reads and writes the one bookmarks
 * table, unlike a phone's provider, which dispatches on the path.
 */
package com.android.browser;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the phone browser's bookmark provider (content://browser/bookmarks), which belongs
 * to another program on a phone: it keeps the rows inserted into it in an in-memory database and
 * answers queries with their projection and selection. Registered under
 * com.sec.android.app.sbrowser.browser, it also stands in for the Samsung browser's provider,
 * whose rows carry a bookmark_type column.
 */
public class BookmarkProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("create table bookmarks(_id integer primary key autoincrement, url text, title text,"
                + " created integer, favicon blob, date integer, visits integer, bookmark integer,"
                + " bookmark_type integer)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Copied into a MatrixCursor, which finds a column by name ignoring case, as a cursor from
        // the provider's own process does on a phone; a local SQLiteCursor would not.
        try (Cursor rows = db.query("bookmarks", projection, selection, selectionArgs, null, null, sortOrder)) {
            MatrixCursor copy = new MatrixCursor(rows.getColumnNames());
            while (rows.moveToNext()) {
                Object[] row = new Object[rows.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = rows.getType(i) == Cursor.FIELD_TYPE_BLOB ? rows.getBlob(i) : rows.getString(i);
                }
                copy.addRow(row);
            }
            return copy;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("bookmarks", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("bookmarks", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("bookmarks", values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
