/*
 * Click listener that dismisses the MessageDialog it holds; the about dialog falls back to it.
 */
package com.lantevik.sidebarbrowser.window;

import android.view.View;

final class DismissListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

    final MessageDialog dialog;

    DismissListener(MessageDialog dialog) {
        this.dialog = dialog;
    }
}
