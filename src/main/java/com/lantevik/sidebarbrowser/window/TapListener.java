/*
 * Gesture listener for IconWindow. The first single tap while tapHandled is false sets the flag,
 * calls window.c(1000) and starts BrowserActivity in a new task, reusing an existing top instance
 * and clearing activities above it. Further taps do nothing until IconWindow clears the flag.
 */
package com.lantevik.sidebarbrowser.window;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lantevik.sidebarbrowser.BrowserActivity;
import com.lantevik.sidebarbrowser.SidebarBrowserApplication;

final class TapListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        if (!window.tapHandled) {
            window.tapHandled = true;
            window.c(1000);
            Intent intent = new Intent(SidebarBrowserApplication.getContext(), BrowserActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            window.startActivity(intent);
        }
        // Returning false reports the tap as not consumed.
        return false;
    }

    final IconWindow window;

    TapListener(IconWindow window) {
        this.window = window;
    }

}
