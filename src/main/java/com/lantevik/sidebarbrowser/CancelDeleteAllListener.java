/*
 * Closes the delete-all confirmation dialog without deleting anything.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;

import com.lantevik.sidebarbrowser.window.MessageDialog;

final class CancelDeleteAllListener
implements View.OnClickListener {
    final DeleteAllClickListener parent;
    final MessageDialog dialog;

    CancelDeleteAllListener(DeleteAllClickListener deleteAllClickListener,
            MessageDialog messageDialog) {
        this.parent = deleteAllClickListener;
        this.dialog = messageDialog;
    }

    /**
     * Only dismisses the dialog; neither the database nor the lists are touched.
     */
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
