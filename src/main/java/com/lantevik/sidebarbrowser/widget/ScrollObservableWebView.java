/*
 * A WebView that classifies vertical scroll direction from a short history of scroll offsets and
 * reports changes to a ScrollCallback. Direction codes are 1 for decreasing offsets
 * (onScrolledUp), 2 for increasing offsets (onScrolledDown) and 0 for none. onScrollChanged
 * appends each new offset, and a repeat of the last one only triggers requestLayout. Leaving or
 * arriving at offset 0 reports at once. Otherwise a report waits until more than five offsets
 * agree on the first and last step and differ from the last reported direction. The history is
 * repeatedly cut back to its newest one or two entries.
 */
package com.lantevik.sidebarbrowser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;

public class ScrollObservableWebView extends WebView {

    /**
     * Raw list of Integer offsets; after each trim it holds the newest one or two values.
     */
    private ArrayList scrollPositions;
    /**
     * Last reported direction: 0 none, 1 up, 2 down.
     */
    private int scrollDirection = 0;
    private ScrollCallback callback;

    public ScrollObservableWebView(Context context) {
        super(context);
        this.scrollPositions = new ArrayList();
        this.scrollDirection = 0;
    }

    public ScrollObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scrollPositions = new ArrayList();
        this.scrollDirection = 0;
    }

    public ScrollObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.scrollPositions = new ArrayList();
        this.scrollDirection = 0;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The same offset as the last recorded one carries no movement, so nothing is appended.
        if (scrollPositions.size() > 0 && ((Integer) scrollPositions.get(scrollPositions.size() - 1)).intValue() == t) {
            requestLayout();
        } else {
            this.scrollPositions.add(t);
            int size = this.scrollPositions.size();
            int nextScroll = t;
            if (size >= 2) {
                int previousScroll = ((Integer) this.scrollPositions.get(this.scrollPositions.size() - 2)).intValue();

                // Leaving offset 0 reports down at once, e.g. 0 then 15; the history restarts as
                // [15].
                if (previousScroll == 0) {
                    int currentScroll = ((Integer) this.scrollPositions.get(this.scrollPositions.size() - 1)).intValue();
                    scrollPositions.clear();
                    scrollPositions.add(currentScroll);
                    scrollDirection = 2;

                    dispatchScrollCallback();
                } else if (nextScroll == 0) {
                    int currentScroll = ((Integer) this.scrollPositions.get(this.scrollPositions.size() - 1)).intValue();
                    scrollPositions.clear();
                    scrollPositions.add(currentScroll);
                    scrollDirection = 1;

                    dispatchScrollCallback();
                } else if (this.scrollPositions.size() > 5) {
                    int latestStart = getStartDirection();
                    int latestEnd = getEndDirection();
                    int currentStart = ((Integer) this.scrollPositions.get(this.scrollPositions.size() - 2)).intValue();
                    int currentScroll = ((Integer) this.scrollPositions.get(this.scrollPositions.size() - 1)).intValue();
                    this.scrollPositions.clear();
                    this.scrollPositions.add(currentStart);
                    this.scrollPositions.add(currentScroll);
                    if (latestStart == latestEnd && this.scrollDirection != latestStart) {
                        this.scrollDirection = latestEnd;
                        dispatchScrollCallback();
                    }
                } else {
                    // With two to five entries, a reversal such as [10,20,15] restarts the history
                    // as [20,15], so later runs are measured from the turn.
                    if (getStartDirection() != getEndDirection()) {
                        int a0 = (Integer) this.scrollPositions.get(this.scrollPositions.size() - 2);
                        int a1 = (Integer) this.scrollPositions.get(this.scrollPositions.size() - 1);

                        this.scrollPositions.clear();
                        this.scrollPositions.add(a0);
                        this.scrollPositions.add(a1);
                    }
                }
            }
        }
    }

    /**
     * Direction of the first step in the history; 0 with fewer than two entries or an unchanged
     * offset.
     */
    private int getStartDirection() {

        if (this.scrollPositions.size() < 2) {
            return 0;
        } else {
            int a0 = ((Integer) this.scrollPositions.get(0)).intValue();
            int a1 = ((Integer) this.scrollPositions.get(1)).intValue();
            int diff = a1 - a0;
            if (diff < 0) {
                return 1;
            }

            if (diff > 0) {
                return 2;
            }
        }

        return 0;
    }

    /**
     * Same classification as getStartDirection, applied to the newest step.
     */
    private int getEndDirection() {
        if (this.scrollPositions.size() < 2) {
            return 0;
        } else {
            int a0 = ((Integer) this.scrollPositions.get(this.scrollPositions.size() - 2)).intValue();
            int a1 = ((Integer) this.scrollPositions.get(this.scrollPositions.size() - 1)).intValue();
            int diff = a1 - a0;
            if (diff < 0) {
                return 1;
            }

            if (diff > 0) {
                return 2;
            }

            return 0;
        }
    }

    /**
     * Nothing is dispatched for direction 0 or when no callback is set.
     */
    private void dispatchScrollCallback() {
        if (this.callback != null && this.scrollDirection == 1) {
            this.callback.onScrolledUp();
        } else if (this.callback != null && this.scrollDirection == 2) {
            this.callback.onScrolledDown();
        }
    }

    public ScrollCallback getOnScrollChangedCallback() {
        return this.callback;
    }

    public void setOnScrollChangedCallback(ScrollCallback callback) {
        this.callback = callback;
    }


}
