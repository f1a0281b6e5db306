/*
 * Repositions the three child views of a ScrollObservableLayout whenever it receives a message.
 * ScrollObservableLayout.onLayout posts one 50 ms after a layout change. The top view's current
 * top margin decides the branch. The shown branch pins the top view at 0 and pushes content below
 * it. The hidden branch parks the top view above the layout and lets content start at 0. In both
 * branches the bottom view's top edge goes to layout height minus bottomHeight, or the view is set
 * GONE when showBottom is false.
 */
package com.lantevik.sidebarbrowser.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.lantevik.sidebarbrowser.log.DebugLog;

final class LayoutHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        // A margin of zero or more means shown; the negative margin left by a slide-out animation
        // or by the else branch selects the hidden layout.
        if (layout.isTopViewShown()) {
            // show top view.
            FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) layout.topView.getLayoutParams();
            topParams.topMargin = 0;
            layout.topView.setLayoutParams(topParams);

            // place content view below top view.
            FrameLayout.LayoutParams contentParams =
                    (FrameLayout.LayoutParams) layout.contentView.getLayoutParams();
            int topHeight = ScrollObservableLayout.getViewHeight(layout.topView);
            // Content starts right under the top view, e.g. a 120 px top view gives content
            // topMargin 120.
            contentParams.topMargin = topHeight;
            if (layout.showBottom) {
                layout.bottomView.setVisibility(View.VISIBLE);
                // The measured height is cached on the layout, and the hidden branch and the
                // animation frames reuse it instead of measuring again.
                layout.bottomHeight = ScrollObservableLayout.getViewHeight(layout.bottomView);

                FrameLayout.LayoutParams bottomParams =
                        (FrameLayout.LayoutParams) layout.bottomView.getLayoutParams();
                // Anchors the bottom view to the lower edge, e.g. layout height 1000 and bottom
                // height 80 give topMargin 920.
                bottomParams.topMargin = layout.getHeight() - layout.bottomHeight;
                layout.bottomView.setLayoutParams(bottomParams);
                DebugLog.logError("invalidateLayout"
                        , "mBottomHeight:" + layout.bottomHeight
                                + ", top magin:" + bottomParams.topMargin);
            } else {
                layout.bottomView.setVisibility(View.GONE);
            }
        } else {
            // move top view above the layout.
            FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) layout.topView.getLayoutParams();
            // A margin of minus the view's height places it fully above the visible area, e.g. 120
            // becomes -120, so isTopViewShown then reports false.
            topParams.topMargin = ScrollObservableLayout.getViewHeight(layout.topView) * -1;
            layout.topView.setLayoutParams(topParams);

            // resize content view.
            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) layout.contentView.getLayoutParams();
            contentParams.topMargin = 0;
            contentParams.bottomMargin = 0;
            layout.contentView.setLayoutParams(contentParams);

            if (layout.showBottom) {
                layout.bottomView.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams bottomParams =
                        (FrameLayout.LayoutParams) layout.bottomView.getLayoutParams();
                // Uses the cached bottomHeight, which starts at 0, so before any shown-branch pass
                // has measured it the bottom view sits at the layout's full height.
                bottomParams.topMargin = layout.getHeight() - layout.bottomHeight;
                layout.bottomView.setLayoutParams(bottomParams);
                DebugLog.logError("invalidateLayout", "Bottom:" + bottomParams.topMargin);
            } else {
                layout.bottomView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Back reference whose package-private fields this handler reads and writes directly.
     */
    final ScrollObservableLayout layout;

    LayoutHandler(ScrollObservableLayout view) {
        this.layout = view;
    }

}
