/*
 * Switches the panel to the history tab (position 2), refreshing the grid, empty view and buttons.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;

final class HistoryTabListener
implements View.OnClickListener {
    final BookmarkPanel panel;

    HistoryTabListener(BookmarkPanel bookmarkPanel) {
        this.panel = bookmarkPanel;
    }

    @Override
    public final void onClick(View view) {
        // Set first, because updateEmptyView and setEditMode decide what to show from the selected
        // tab.
        this.panel.adapter.selectedPosition = 2;
        this.panel.setTabStyle(2);
        this.panel.adapter.setBookmarks(this.panel.historyBookmarks);
        this.panel.updateEmptyView(this.panel.adapter.getCount());
        this.panel.setEditMode(false);
    }
}
