/*
 * Returns the panel to the all tab through showAllTab when the tab is tapped.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;

final class ReloadClickListener
implements View.OnClickListener {
    final BookmarkPanel panel;

    ReloadClickListener(BookmarkPanel bookmarkPanel) {
        this.panel = bookmarkPanel;
    }

    @Override
    public final void onClick(View view) {
        this.panel.showAllTab();
    }
}
