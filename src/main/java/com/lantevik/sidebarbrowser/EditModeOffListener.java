/*
 * Leaves edit mode when the cancel button is pressed.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;

final class EditModeOffListener
implements View.OnClickListener {
    final BookmarkPanel panel;

    EditModeOffListener(BookmarkPanel bookmarkPanel) {
        this.panel = bookmarkPanel;
    }

    @Override
    public final void onClick(View view) {
        // Does nothing unless the panel is set up and in selection mode.
        if (this.panel.gridView != null && this.panel.adapter != null && this.panel.adapter.selectionMode) {
            this.panel.setEditMode(false);
        }
    }
}
