/*
 * Handles taps on the bookmark grid. In selection mode a tap toggles the item's selected flag and
 * keeps the panel's selectedItems list in step with it; otherwise the tapped item goes to the
 * panel's listener.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;
import android.widget.AdapterView;

import com.lantevik.sidebarbrowser.data.BookmarkAdapter;
import com.lantevik.sidebarbrowser.data.BookmarkItem;

/**
 * Reads the adapter, the selection list and the listener from the panel on every tap, so it always
 * sees their current state.
 */
final class BookmarkItemClickListener
implements AdapterView.OnItemClickListener {
    final BookmarkPanel panel;

    BookmarkItemClickListener(BookmarkPanel bookmarkPanel) {
        this.panel = bookmarkPanel;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        BookmarkItem bookmarkItem = (BookmarkItem)this.panel.adapter.getItem(position);
        if (this.panel.adapter.selectionMode) {
            BookmarkAdapter bookmarkAdapter = this.panel.adapter;
            // The flag flips first, and the membership checks below read its new value.
            bookmarkItem.selected = !bookmarkItem.selected;
            bookmarkAdapter.lastPosition = position;
            bookmarkAdapter.notifyDataSetChanged();
            boolean selected = bookmarkItem.selected;
            // An item is added only when it is newly selected and absent, and removed only when it
            // is deselected and present, so selectedItems never holds the same item twice.
            if (this.panel.selectedItems.contains(bookmarkItem)) {
                if (!selected) {
                    this.panel.selectedItems.remove(bookmarkItem);
                }
            } else if (selected) {
                this.panel.selectedItems.add(bookmarkItem);
            }
        } else {
            // The listener is the activity passed to BookmarkPanel.setUp; a null listener silently
            // ignores the tap.
            if (this.panel.listener != null) {
                this.panel.listener.onBookmarkSaved(bookmarkItem);
            }
        }
    }
}
