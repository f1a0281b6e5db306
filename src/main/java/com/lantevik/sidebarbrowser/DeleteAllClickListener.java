/*
 * Handles the delete-all button. An empty grid only shows a toast; otherwise a confirmation dialog
 * whose text depends on the tab hands the outcome to ConfirmDeleteAllListener or
 * CancelDeleteAllListener.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;
import android.widget.Toast;

import com.lantevik.sidebarbrowser.window.MessageDialog;

final class DeleteAllClickListener
implements View.OnClickListener {
    final BookmarkPanel panel;

    DeleteAllClickListener(BookmarkPanel bookmarkPanel) {
        this.panel = bookmarkPanel;
    }

    @Override
    public final void onClick(View view) {
        // Checks the adapter, not the stored lists, so the decision follows what is currently
        // shown.
        if (this.panel.adapter.isEmpty()) {
            Toast.makeText(this.panel.context, R.string.delete_all_empty, Toast.LENGTH_SHORT).show();
        } else {
            MessageDialog messageDialog = new MessageDialog(this.panel.activity, 4, this.panel.context.getResources().getString(R.string.info), this.panel.adapter.isSelected(2) ? this.panel.context.getResources().getString(R.string.history_delete_all_dialog_content) : this.panel.context.getResources().getString(R.string.phonebookmark_delete_all_dialog_content));
            messageDialog.cancelListener = new CancelDeleteAllListener(this, messageDialog);
            messageDialog.confirmListener = new ConfirmDeleteAllListener(this, messageDialog);
            messageDialog.show();
        }
    }
}
