/*
 * Imports the device's browser bookmarks in the background, behind a blocking progress dialog. It
 * replaces the stored phone bookmarks and sets the panel's phoneBookmarks list. It also marks the
 * first import as done and raises the stored load count. On the main thread it then refreshes the
 * phone tab if it is showing and reports completion in a toast.
 */
package com.lantevik.sidebarbrowser;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lantevik.sidebarbrowser.data.AppPreferences;
import com.lantevik.sidebarbrowser.data.BrowserBookmarks;

import java.util.ArrayList;

final class PhoneBookmarkLoadTask
extends AsyncTask {
    ProgressDialog progressDialog;
    final LoadHandler handler;

    PhoneBookmarkLoadTask(LoadHandler loadHandler) {
        this.handler = loadHandler;
    }

    @Override
    protected final void onCancelled(Object object) {
        super.onCancelled(object);
        Toast.makeText(this.handler.owner.activity, R.string.cancel_load_phone, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected final void onPostExecute(Object object) {
        super.onPostExecute(object);
        // Only refreshes the grid if the phone tab is selected; otherwise the new list shows the
        // next time that tab opens.
        if (this.handler.owner.adapter.isSelected(1)) {
            this.handler.owner.adapter.setBookmarks(this.handler.owner.phoneBookmarks);
            this.handler.owner.updateEmptyView(this.handler.owner.phoneBookmarks.size());
        }
        this.progressDialog.dismiss();
        // The count is at most 2 after the first import, which gives the first-load message; later
        // imports give the other message.
        Toast.makeText(this.handler.owner.activity, this.handler.owner.loadCount <= 2 ? this.handler.owner.context.getResources().getString(R.string.bookmark_phone_load_done_first) : this.handler.owner.context.getResources().getString(R.string.bookmark_phone_load_done_other), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The dialog cannot be cancelled by the user, so it stays up until onPostExecute dismisses
        // it.
        this.progressDialog = ProgressDialog.show(this.handler.owner.activity, null, null, true, false);
        this.progressDialog.setContentView(R.layout.progressdialog);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    protected final Object doInBackground(Object[] objectArray) {
        BookmarkPanel bookmarkPanel = this.handler.owner;
        ArrayList arrayList = new ArrayList();
        BrowserBookmarks.loadBookmarks(bookmarkPanel.context, arrayList);
        // Sbrowser bookmarks are added to the same list only when isSbrowserInstalled reports
        // true.
        if (BrowserBookmarks.isSbrowserInstalled(bookmarkPanel.context)) {
            BrowserBookmarks.loadSbrowserBookmarks(bookmarkPanel.context, arrayList);
        }
        // The old phone rows are deleted before the new list is added, so a repeated import does
        // not pile up copies.
        bookmarkPanel.dbHelper.deletePhoneBookmarks();
        bookmarkPanel.dbHelper.addBookmarks(arrayList);
        AppPreferences appPreferences = AppPreferences.getInstance();
        // Once set, updateEmptyView stops showing the not-yet-loaded text on the phone tab.
        appPreferences.prefs.edit().putBoolean(AppPreferences.FIRST_GET_DONE_KEY, true).commit();
        // The count defaults to 1 when absent, so the first import stores 2 and the next one
        // stores 3.
        int n = 1 + appPreferences.prefs.getInt(AppPreferences.LOAD_COUNT_KEY, 1);
        appPreferences.prefs.edit().putInt(AppPreferences.LOAD_COUNT_KEY, n).commit();
        bookmarkPanel.loadCount = appPreferences.getLoadCount();
        // This field is assigned on the background thread and read back in onPostExecute.
        bookmarkPanel.phoneBookmarks = arrayList;
        return this.handler.owner.phoneBookmarks;
    }
}
