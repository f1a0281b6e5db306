package com.lantevik.sidebarbrowser;

import android.view.View;

import com.lantevik.sidebarbrowser.window.MessageDialog;

// 폰 북마크 불러오기 버튼 리스너 클래스
final class PhoneLoadClickListener implements android.view.View.OnClickListener {
    final BookmarkPanel host;				// 상위 BookmarkPanel 객체 참조

    PhoneLoadClickListener(BookmarkPanel bookmarkpanel) {
        host = bookmarkpanel;
    }

    /**
     * Asks before loading phone bookmarks. A loadCount of 0 or 1 selects the first-load message;
     * higher values select the other one.
     */
    @Override
    public final void onClick(View view) {
        // 확인 대화상자 생성
        MessageDialog confirmDialog = new MessageDialog(host.activity, 4,
                host.context.getResources().getString(R.string.info),
                host.loadCount <=1 ? host.context.getResources().getString(R.string.bookmark_phone_load_first) :
                    host.context.getResources().getString(R.string.bookmark_phone_load_other));

        // Dismiss 버튼 리스너와 확인 버튼 리스너 설정
        confirmDialog.cancelListener = new PhoneLoadDismissListener(this, confirmDialog);
        // Loading starts only from the confirm listener.
        confirmDialog.confirmListener = new PhoneLoadConfirmListener(this, confirmDialog);
        confirmDialog.show();
    }
}
