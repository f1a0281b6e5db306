/*
 * Handles a tap on a suggestion row by calling the activity's sendAddressEditText, so what gets
 * sent is whatever the address field holds at that moment.
 */
package com.lantevik.sidebarbrowser;

import android.view.View;
import android.widget.AdapterView;

// 제안 목록의 아이템 클릭 리스너 클래스
final class SuggestionItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final BrowserActivity activity;

    SuggestionItemClickListener(BrowserActivity browseractivity) {
        activity = browseractivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
        // 클릭시 URL 전송
        activity.suggestionAdapter.visibleItems.get(position);
        activity.sendAddressEditText();
    }
}
