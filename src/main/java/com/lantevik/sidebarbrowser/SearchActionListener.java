/*
 * Submits the address bar when the keyboard's Go action is pressed.
 */
package com.lantevik.sidebarbrowser;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchActionListener
implements TextView.OnEditorActionListener {
    final BrowserActivity activity;

    SearchActionListener(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // Only IME_ACTION_GO is consumed (returns true); every other action returns false so
        // normal handling goes on.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            this.activity.sendAddressEditText();
            handled = true;
        }
        return handled;
    }
}
