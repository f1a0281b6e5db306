/*
 * Reads bookmarks from other browsers' content providers into a caller-supplied list, and reports
 * whether one browser package is installed. loadBookmarks queries the platform bookmarks URI. If
 * the resolver rejects it with IllegalArgumentException, it repeats the query on a second URI with
 * the same columns and filter. loadSbrowserBookmarks reads a different provider that uses
 * upper-case column names and no filter. Both loaders append BookmarkItem objects tagged
 * "phone_bookmark" and return the list they were given, so several sources can be gathered into
 * one list.
 */
package com.lantevik.sidebarbrowser.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Browser;

import com.lantevik.sidebarbrowser.log.DebugLog;

import java.util.ArrayList;

public final class BrowserBookmarks {
	public static final Uri DEFAULT_BOOKMARKS_URI = Browser.BOOKMARKS_URI;
	public static final Uri CHROME_BOOKMARKS_URI = Uri.parse("content://com.android.com.chrome.browser/bookmarks");
	public static final Uri OPERATOR_BOOKMARKS_URI = Uri.parse("content://com.sec.android.app.sbrowser.operatorbookmarks/bookmarks");
	public static final Uri SBROWSER_BOOKMARKS_URI = Uri.parse("content://com.sec.android.app.sbrowser.browser/bookmarks");

	public static ArrayList loadBookmarks (Context pActivity, ArrayList pBookmarks) {
		String[] projections = { "_id", "url", "title", "created", "favicon", "date", "visits" };
		Cursor cursor;
		try {
			// The selection keeps only rows whose bookmark column is 1, leaving out other rows in
			// the same table.
			cursor = pActivity.getContentResolver ().query (DEFAULT_BOOKMARKS_URI, projections, "bookmark = 1", null, null);
			cursor.moveToFirst ();
		} catch (IllegalArgumentException e) {
			cursor = pActivity.getContentResolver ().query (CHROME_BOOKMARKS_URI, projections, "bookmark = 1", null, null);
			cursor.moveToFirst ();
		}
		// An empty cursor is skipped. Otherwise each row is read from the first until the cursor
		// moves past the last.
		if ((cursor != null) && (cursor.getCount() > 0)) {
			while (!cursor.isAfterLast ()) {
				// Columns are looked up by name for every row. A null favicon blob gives an item
				// with no icon.
				pBookmarks.add (new BookmarkItem("phone_bookmark", cursor.getString (cursor.getColumnIndex("title")), cursor.getString (cursor.getColumnIndex("url")), cursor.getBlob (cursor.getColumnIndex("favicon"))));
				cursor.moveToNext ();
			}
		}
		cursor.close ();
		return pBookmarks;
	}

	public static ArrayList loadSbrowserBookmarks (Context pActivity, ArrayList pBookmarks) {
		// The lookups below must use the same upper-case spellings as these projection names.
		String[] projections = { "_ID", "URL", "TITLE", "FAVICON", "CREATED", "bookmark_type" };

		Cursor cursor = pActivity.getContentResolver().query (SBROWSER_BOOKMARKS_URI, projections, null, null, null);
		cursor.moveToFirst ();
		while (!cursor.isAfterLast ()) {
			pBookmarks.add (new BookmarkItem("phone_bookmark", cursor.getString (cursor.getColumnIndex("TITLE")), cursor.getString (cursor.getColumnIndex("URL")), cursor.getBlob (cursor.getColumnIndex("FAVICON"))));
			cursor.moveToNext();
		}
		cursor.close ();
		return pBookmarks;
	}

	public static boolean isSbrowserInstalled (Context pActivity) {
		boolean installed = false;
		PackageManager pm = pActivity.getPackageManager();
		if ( pm != null) {
			try {
				// Flags 0 requests only basic package info; the call is made just to see whether
				// it throws NameNotFoundException.
				pm.getPackageInfo("com.sec.android.app.sbrowser", 0);
				installed = true;
			} catch (PackageManager.NameNotFoundException e) {
				// A missing package is logged and reported as false. A null PackageManager also
				// yields false.
				DebugLog.logError("BrowserBookmarkManager", "com.sec.android.app.sbrowser package is not installed");
			}
		}
		return installed;
	}
}
