/*
 * Spreads a newly received favicon to every loaded bookmark that matches the page. A bookmark
 * matches when its host equals the page's host or its URL hash equals the hash of the page URL.
 * BrowserChromeClient posts it right after FaviconSaveTask, which makes the same change in the
 * database.
 */
package com.lantevik.sidebarbrowser;

import android.graphics.Bitmap;

import com.lantevik.sidebarbrowser.data.BookmarkItem;

import java.util.Iterator;

final class FaviconApplyTask
implements Runnable {
    Bitmap favicon;
    final BookmarkPanel panel;
    final BookmarkItem bookmark;
    int urlHash;
    String host;
    final String url;

    /**
     * The favicon, host and hash are captured now, so later changes to the item do not affect the
     * run.
     */
    FaviconApplyTask(BookmarkPanel bookmarkPanel, BookmarkItem bookmarkItem, String pageUrl) {
        this.panel = bookmarkPanel;
        this.bookmark = bookmarkItem;
        this.url = pageUrl;
        this.favicon = bookmarkItem.favicon;
        this.host = bookmarkItem.host;
        this.urlHash = BookmarkItem.computeHash(pageUrl);
    }

    @Override
    public final void run() {
        int changed;
        Iterator iterator;
        // A list that has not loaded yet (null) is skipped.
        if (this.panel.allBookmarks != null) {
            changed = 0;
            iterator = this.panel.allBookmarks.iterator();
            while (iterator.hasNext()) {
                BookmarkItem bookmarkItem = (BookmarkItem)iterator.next();
                // Preloaded entries are never given a page's favicon. Example: with host "a.com",
                // an entry for any other page on "a.com" also takes the new icon.
                if (bookmarkItem.source.equals("crema_bookmark_preload") || !(bookmarkItem.host.equals(this.host) || bookmarkItem.urlHash == this.urlHash)) continue;
                bookmarkItem.favicon = this.favicon;
                changed = 1;
            }
            // The grid is refreshed only if something changed and this list's tab is showing.
            if (changed != 0 && this.panel.adapter.isSelected(0)) {
                this.panel.adapter.setBookmarks(this.panel.allBookmarks);
            }
        }
        if (this.panel.phoneBookmarks != null) {
            changed = 0;
            iterator = this.panel.phoneBookmarks.iterator();
            while (iterator.hasNext()) {
                BookmarkItem bookmarkItem = (BookmarkItem)iterator.next();
                if (!(bookmarkItem.host.equals(this.host) || bookmarkItem.urlHash == this.urlHash)) continue;
                bookmarkItem.favicon = this.favicon;
                changed = 1;
            }
            if (changed != 0 && this.panel.adapter.isSelected(1)) {
                this.panel.adapter.setBookmarks(this.panel.phoneBookmarks);
            }
        }
        if (this.panel.historyBookmarks != null) {
            changed = 0;
            iterator = this.panel.historyBookmarks.iterator();
            while (iterator.hasNext()) {
                BookmarkItem bookmarkItem = (BookmarkItem)iterator.next();
                if (!(bookmarkItem.host.equals(this.host) || bookmarkItem.urlHash == this.urlHash)) continue;
                bookmarkItem.favicon = this.favicon;
                changed = 1;
            }
            if (changed != 0 && this.panel.adapter.isSelected(2)) {
                this.panel.adapter.setBookmarks(this.panel.historyBookmarks);
            }
        }
    }
}
