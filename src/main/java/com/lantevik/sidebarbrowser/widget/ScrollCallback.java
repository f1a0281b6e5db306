/*
 * Receives the direction changes that ScrollObservableWebView detects.
 */
package com.lantevik.sidebarbrowser.widget;

public interface ScrollCallback {

    void onScrolledUp();

    void onScrolledDown();
}
