/*
 * Dismisses the message dialog that DeleteClickListener shows on the phone tab.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;

import com.lantevik.sidebarbrowser.window.MessageDialog;

final class CancelDialogListener
implements View.OnClickListener {
    final DeleteClickListener parent;
    final MessageDialog dialog;

    CancelDialogListener(DeleteClickListener deleteClickListener,
            MessageDialog messageDialog) {
        this.parent = deleteClickListener;
        this.dialog = messageDialog;
    }

    /**
     * Wired as that dialog's confirm action, so confirming only dismisses it.
     */
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
