package com.lantevik.sidebarbrowser;

import android.view.View;
import android.widget.AdapterView;

import com.lantevik.sidebarbrowser.data.BookmarkAdapter;
import com.lantevik.sidebarbrowser.data.BookmarkItem;

final class BookmarkItemClickListener
implements AdapterView.OnItemClickListener {
    final BookmarkPanel panel;

    BookmarkItemClickListener(BookmarkPanel bookmarkPanel) {
        this.panel = bookmarkPanel;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int n, long l) {
        BookmarkItem bookmarkItem = (BookmarkItem)this.panel.adapter.getItem(n);
        if (this.panel.adapter.selectionMode) {
            BookmarkAdapter bookmarkAdapter = this.panel.adapter;
            BookmarkItem bookmarkItem2 = (BookmarkItem)bookmarkAdapter.bookmarks.get(n);
            bookmarkItem2.selected = !bookmarkItem2.selected;
            bookmarkAdapter.lastPosition = n;
            bookmarkAdapter.notifyDataSetChanged();
            boolean bl = bookmarkItem2.selected;
            if (this.panel.selectedItems.contains(bookmarkItem)) {
                if (!bl) {
                    this.panel.selectedItems.remove(bookmarkItem);
                }
            } else if (bl) {
                this.panel.selectedItems.add(bookmarkItem);
            }
        } else {
            if (this.panel.listener != null) {
                this.panel.listener.onBookmarkSaved(bookmarkItem);
            }
        }
    }
}
