/*
 * Handles the Quit menu item. It hides the menu and shows a confirm dialog whose cancel button
 * only dismisses it and whose confirm button runs PowerOffListener.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;

import com.lantevik.sidebarbrowser.window.MessageDialog;

// 종료 메뉴 클릭 리스너 클래스
final class QuitClickListener implements android.view.View.OnClickListener {
    final BrowserActivity activity;

    QuitClickListener(BrowserActivity browseractivity) {
        activity = browseractivity;
    }

    @Override
    public final void onClick(View view) {
        // 메뉴 창 닫기
        activity.menuContent.setVisibility(View.GONE);

        // 확인 다이얼로그 생성
        MessageDialog dialog = new MessageDialog(activity, 4,
                activity.getResources().getString(R.string.info),
                activity.getResources().getString(R.string.quit_dialog_content));
        // Both listeners keep this object as outer; PowerOffListener reaches the activity through
        // it.
        dialog.cancelListener = new QuitDismissListener(this, dialog);
        dialog.confirmListener = new PowerOffListener(this, dialog);
        dialog.show();
    }
}
