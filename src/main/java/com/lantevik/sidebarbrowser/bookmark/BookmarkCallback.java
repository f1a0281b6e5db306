package com.lantevik.sidebarbrowser.bookmark;

/**
 * HistoryLoadTask reports through this with its action (2 for history) and an ArrayList of
 * BookmarkItem.
 */
public interface BookmarkCallback {

    /**
     * Receives the result of a bookmark database task.
     */
    void onResult(int action, Object result);
}
