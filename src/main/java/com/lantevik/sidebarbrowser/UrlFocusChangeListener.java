package com.lantevik.sidebarbrowser;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// URL 포커스 변경 리스너 클래스
final class UrlFocusChangeListener implements android.view.View.OnFocusChangeListener {
    final BrowserActivity activity;

    UrlFocusChangeListener(BrowserActivity browseractivity) {
        activity = browseractivity;
    }

    /**
     * pageState 0 marks the address field as focused, and ClearOrReloadListener then clears the
     * text. Value 2 makes that button reload.
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // URL 키보드 입력창 포커스 변경에 따른 뷰 변경
        Editable edit = activity.addressEdit.getText();
        if (hasFocus) {
            // 포커스 온시 기록/즐겨찾기 영역이 숨겨져 있으면 처리하고, 주소 버튼을 클리어 모드로 설정하고 커서를 맨 뒤로
            if (activity.historyFavoriteContent.getVisibility() == View.GONE) {
            	activity.selectWebViewMyKeyboard();
            }
            // The cursor goes to the end on focus and to the start on blur, so an unedited long
            // URL shows its beginning.
            Selection.setSelection(edit, edit.length());
            activity.addressButton.setImageResource(R.drawable.src_btn_clear);
            activity.pageState = 0;
        } else {
            // 포커스 아웃시 키보드를 숨기고 커서를 맨 앞으로
        	InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard through the address field's window token.
			imm.hideSoftInputFromWindow(activity.addressEdit.getWindowToken(), 0);
            Selection.setSelection(edit, 0);
            activity.addressButton.setImageResource(R.drawable.background_btn_address);
            activity.pageState = 2;
        }
    }
}
