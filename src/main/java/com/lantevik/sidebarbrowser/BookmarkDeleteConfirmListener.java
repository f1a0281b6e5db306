package com.lantevik.sidebarbrowser;

import android.view.View;
import android.widget.Toast;

import com.lantevik.sidebarbrowser.data.BookmarkItem;
import com.lantevik.sidebarbrowser.window.MessageDialog;

// 북마크 삭제 확인 버튼 리스너 클래스
final class BookmarkDeleteConfirmListener implements android.view.View.OnClickListener {
    final BookmarkDeleteListener outer;		// BookmarkDeleteListener에 대한 참조
    final MessageDialog dialog;			// MessageDialog에 대한 참조

    BookmarkDeleteConfirmListener(BookmarkDeleteListener bookmarkdeletelistener, MessageDialog messagedialog) {
        outer = bookmarkdeletelistener;
        dialog = messagedialog;
    }

    /**
     * Removes each selected bookmark from the database, the panel list and the adapter list, then
     * leaves edit mode.
     */
    @Override
    public final void onClick(View view) {
        // 선택한 항목 수 저장
        int itemCount = outer.host.selectedItems.size();

        // With an empty selection nothing happens and the dialog stays open.
        if (itemCount > 0) {
            // 데이터베이스에서 삭제, 목록에서 삭제, 어댑터의 목록에서 삭제, 어댑터 적용
        	for (BookmarkItem item : outer.host.selectedItems) {
                outer.host.dbHelper.removeBookmark(item);
                outer.host.allBookmarks.remove(item);
                outer.host.adapter.bookmarks.remove(item);
                outer.host.adapter.notifyDataSetChanged();
            }

            // 편집 모드 해제, 뷰 업데이트
        	outer.host.setEditMode(false);
        	// Uses the adapter count after removal, so deleting the last bookmark shows the empty
        	// view.
        	outer.host.updateEmptyView(outer.host.adapter.getCount());

            // 다이얼로그 삭제, 메시지 출력
            dialog.dismiss();
            Toast.makeText(
                    outer.host.context,
                    outer.host.context.getResources().getString(
                            R.string.bookmark_delete_done,
                            itemCount),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
