/*
 * Ends a page load that never got a matching finish, after 5 seconds.
 */
package com.lantevik.sidebarbrowser;

import android.os.CountDownTimer;
import android.view.View;

final class LoadTimeoutTimer
extends CountDownTimer {
    final BrowserWebViewClient owner;

    LoadTimeoutTimer(BrowserWebViewClient browserWebViewClient) {
        // Runs for 5000 ms with a 1000 ms tick, and onTick does nothing.
        super(5000L, 1000L);
        this.owner = browserWebViewClient;
    }

    @Override
    public final void onTick(long l) {
    }

    /**
     * Does the same as a matched finish: hides the bar, sends message 0 after 300 ms and marks the
     * page done.
     */
    @Override
    public final void onFinish() {
        this.owner.activity.loadingBar.setVisibility(View.GONE);
        this.owner.activity.uiHandler.sendEmptyMessageDelayed(0, 300L);
        this.owner.activity.pageState = 2;
    }
}
