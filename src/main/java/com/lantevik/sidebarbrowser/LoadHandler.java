/*
 * Starts a phone bookmark import for every message dispatched to it.
 */
package com.lantevik.sidebarbrowser;

import android.os.Handler;
import android.os.Message;

final class LoadHandler
extends Handler {
    final BookmarkPanel owner;

    LoadHandler(BookmarkPanel bookmarkPanel) {
        this.owner = bookmarkPanel;
    }

    /**
     * The message is dispatched normally first; its contents are ignored and a new
     * PhoneBookmarkLoadTask runs every time.
     */
    @Override
    public final void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        new PhoneBookmarkLoadTask(this).execute();
    }
}
