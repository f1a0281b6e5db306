package com.lantevik.sidebarbrowser;

import com.lantevik.sidebarbrowser.data.BookmarkItem;

/* 
 * 북마크 패널의 이벤트 리스너 인터페이스 
 */
public interface BookmarkListener {
	/**
	 * Callbacks for the bookmark panel opening, closing, being dismissed and saving an item.
	 */
	void onOpen();

	void onClose();

    void onDismiss();

    void onBookmarkSaved(BookmarkItem item);
}
