/*
 * Handles the delete button. On the phone tab it only shows an information dialog, because phone
 * bookmarks are not deleted one by one here. On other tabs it switches the panel into selection
 * mode.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;

import com.lantevik.sidebarbrowser.window.MessageDialog;

final class DeleteClickListener
implements View.OnClickListener {
    final BookmarkPanel panel;

    DeleteClickListener(BookmarkPanel bookmarkPanel) {
        this.panel = bookmarkPanel;
    }

    @Override
    public final void onClick(View view) {
        // The delete button shows only on the phone and history tabs, so the else branch serves
        // history.
        if (this.panel.adapter.isSelected(1)) {
            MessageDialog messageDialog = new MessageDialog(this.panel.activity, 1, this.panel.context.getResources().getString(R.string.info), this.panel.context.getResources().getString(R.string.bookmark_delete_cannot_phone));
            messageDialog.confirmListener = new CancelDialogListener(this, messageDialog);
            messageDialog.show();
        } else {
            this.panel.setEditMode(true);
        }
    }
}
