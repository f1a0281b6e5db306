package com.lantevik.sidebarbrowser.bookmark;

/**
 * HistoryLoadTask reports through this with action 2 and an ArrayList of BookmarkItem.
 */
public interface BookmarkCallback {

    /**
     * Receives the result of a bookmark database task.
     */
    void onResult(int action, Object result);
}
