package com.lantevik.sidebarbrowser;

import android.view.MotionEvent;
import android.view.View;

// 브라우져 터치 리스너 클래스
final class BrowserTouchListener implements android.view.View.OnTouchListener {
    final BrowserActivity activity;	// 브라우져 액티비티에 대한 참조

    BrowserTouchListener(BrowserActivity browseractivity) {
        activity = browseractivity;
    }

    /**
     * Returns false so the touch still reaches the view. The keyboard switch runs only while the
     * history/favorite area is GONE.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // 기록/즐겨찾기 영역이 숨겨져 있을 때만 처리, 터치 이벤트는 소비하지 않는다
        if (activity.historyFavoriteContent.getVisibility() == View.GONE) {
        	activity.selectWebViewMyKeyboard();
        }
        return false;
    }
}
