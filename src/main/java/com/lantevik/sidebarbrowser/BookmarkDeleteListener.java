package com.lantevik.sidebarbrowser;

import android.view.View;
import android.widget.Toast;

import com.lantevik.sidebarbrowser.window.MessageDialog;

// 북마크 삭제 버튼 리스너 클래스
final class BookmarkDeleteListener implements android.view.View.OnClickListener {
    final BookmarkPanel host;	// 북마크 패널 호스트

    BookmarkDeleteListener(BookmarkPanel bookmarkpanel) {
        host = bookmarkpanel;
    }

    /**
     * Shows a confirm dialog for deleting the panel's selected bookmarks. With nothing selected,
     * only a toast appears and no dialog opens.
     */
    @Override
    public final void onClick(View view) {
        // 선택한 아이템이 없으면 알림 메시지를 띄우고 종료
        if (host.selectedItems.size() <=0 ) {
            Toast.makeText(host.context, R.string.err_bookmark_delete_item_no_selected, Toast.LENGTH_SHORT).show();
            return;
        }

        // 삭제 확인 대화상자 생성
        MessageDialog confirmDialog = new MessageDialog(
                host.activity,
                4,
                host.context.getResources().getString(R.string.info),
                host.context.getResources().getString(R.string.bookmark_delete_dialog_content,
                                            host.selectedItems.size()));

        // Dismiss 리스너와 확인 리스너 설정
        confirmDialog.cancelListener = new BookmarkDeleteDismissListener(this, confirmDialog);
        // Deletion happens only in the confirm listener. The count in the message is taken when
        // the dialog is built, not when confirm is pressed.
        confirmDialog.confirmListener = new BookmarkDeleteConfirmListener(this, confirmDialog);
        confirmDialog.show();
    }
}
