package com.lantevik.sidebarbrowser;

import android.view.View;

import com.lantevik.sidebarbrowser.window.MessageDialog;

// 북마크 추가 확인 버튼 리스너 클래스
final class AddBookmarkConfirmListener implements android.view.View.OnClickListener {
    final AddBookmarkClickListener outer;		// 북마크 추가 클릭 리스너에 대한 참조
    final MessageDialog dialog;			// 대화 상자에 대한 참조

    AddBookmarkConfirmListener(AddBookmarkClickListener addbookmarkclicklistener, MessageDialog messagedialog) {
        outer = addbookmarkclicklistener;
        dialog = messagedialog;
    }

    /**
     * The bookmark was already saved before this dialog showed. Confirming only closes the dialog
     * and finishes the add activity.
     */
    @Override
    public final void onClick(View view) {
        // 대화 상자를 삭제하고 액티비티 닫기
        dialog.dismiss();
        outer.activity.finish();
    }
}
