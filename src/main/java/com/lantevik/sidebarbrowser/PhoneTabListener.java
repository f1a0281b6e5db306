/*
 * Switches the panel to the phone tab (position 1), refreshing the grid, empty view and buttons.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;

final class PhoneTabListener
implements View.OnClickListener {
    final BookmarkPanel panel;

    PhoneTabListener(BookmarkPanel bookmarkPanel) {
        this.panel = bookmarkPanel;
    }

    @Override
    public final void onClick(View view) {
        // Set first, because updateEmptyView and setEditMode decide what to show from the selected
        // tab.
        this.panel.adapter.selectedPosition = 1;
        this.panel.setTabStyle(1);
        this.panel.adapter.setBookmarks(this.panel.phoneBookmarks);
        this.panel.updateEmptyView(this.panel.adapter.getCount());
        this.panel.setEditMode(false);
    }
}
