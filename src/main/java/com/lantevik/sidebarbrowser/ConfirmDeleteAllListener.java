/*
 * Carries out delete-all once the user confirms. On the history tab it deletes the history rows
 * and empties the in-memory list; on any other tab it deletes the phone bookmarks. The grid and
 * empty view are then refreshed.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;
import android.widget.Toast;

import com.lantevik.sidebarbrowser.window.MessageDialog;

final class ConfirmDeleteAllListener
implements View.OnClickListener {
    final DeleteAllClickListener parent;
    final MessageDialog dialog;

    ConfirmDeleteAllListener(DeleteAllClickListener deleteAllClickListener,
            MessageDialog messageDialog) {
        this.parent = deleteAllClickListener;
        this.dialog = messageDialog;
    }

    @Override
    public final void onClick(View view) {
        // The delete-all button is visible only on the history and phone tabs, so the else branch
        // serves the phone tab.
        if (this.parent.panel.adapter.isSelected(2)) {
            this.parent.panel.dbHelper.database.delete("sidebar_bookmark", "type = ?", new String[] { "history" });
            // The list is cleared in place, so the adapter and the panel keep sharing the same
            // empty list object.
            this.parent.panel.historyBookmarks.clear();
            this.parent.panel.adapter.setBookmarks(this.parent.panel.historyBookmarks);
            this.parent.panel.updateEmptyView(this.parent.panel.adapter.getCount());
            Toast.makeText(this.parent.panel.context, R.string.history_delete_all_done, Toast.LENGTH_SHORT).show();
        } else {
            // Clears the stored phone bookmarks before the in-memory list, matching the history
            // branch.
            this.parent.panel.dbHelper.deletePhoneBookmarks();
            this.parent.panel.phoneBookmarks.clear();
            this.parent.panel.adapter.setBookmarks(this.parent.panel.phoneBookmarks);
            this.parent.panel.updateEmptyView(this.parent.panel.adapter.getCount());
            Toast.makeText(this.parent.panel.context, R.string.phonebookmark_delete_all_done, Toast.LENGTH_SHORT).show();
        }
        this.dialog.dismiss();
    }
}
