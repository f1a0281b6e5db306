package com.lantevik.sidebarbrowser;

import android.os.Message;
import android.view.View;

import com.lantevik.sidebarbrowser.window.MessageDialog;

// 확인 버튼 리스너 클래스
final class PhoneLoadConfirmListener implements android.view.View.OnClickListener {
    final PhoneLoadClickListener outer;		// PhoneLoadClickListener 객체에 대한 참조
    final MessageDialog dialog;			// MessageDialog 객체에 대한 참조

    PhoneLoadConfirmListener(PhoneLoadClickListener phoneloadclicklistener, MessageDialog messagedialog) {
        outer = phoneloadclicklistener;
        dialog = messagedialog;
    }

    /**
     * The handler message is sent with a 100 ms delay, so the dialog is dismissed before the load
     * is handled.
     */
    @Override
    public final void onClick(View view) {
        // 북마크 패널 핸들러로 메시지 전송 후 대화상자 삭제
        outer.host.handler.sendMessageDelayed(new Message(), 100L);
        dialog.dismiss();
    }
}
