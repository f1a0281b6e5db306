/*
 * Handles WebView chrome events for BrowserActivity. It mirrors load progress on the loading bar,
 * hosts full-screen custom views in videoContent and asks the user about geolocation per origin.
 * When the first icon of a page arrives, it posts two tasks: FaviconSaveTask writes the favicon to
 * the database, and FaviconApplyTask sets it on the matching in-memory bookmarks. The activity's
 * pageFinished flag, which BrowserWebViewClient.onPageStarted resets, limits this to once per page
 * load.
 */
package com.lantevik.sidebarbrowser;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lantevik.sidebarbrowser.data.BookmarkItem;
import com.lantevik.sidebarbrowser.window.MessageDialog;

final class BrowserChromeClient
extends WebChromeClient {
    final BrowserActivity activity;

    BrowserChromeClient(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        this.activity.loadingBar.setProgress(newProgress);
        super.onProgressChanged(webView, newProgress);
    }

    @Override
    public final void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
        // The item is built from the WebView's current title and URL. Only its favicon and host
        // are used further on.
        BookmarkItem bookmarkItem = new BookmarkItem("history", webView.getTitle(),
                webView.getUrl(), bitmap);
        // pageFinished acts as a once-per-page latch, so later icon callbacks for the same page
        // are ignored.
        if (!this.activity.pageFinished) {
            this.activity.pageFinished = true;
            BookmarkPanel bookmarkPanel = this.activity.favoritesManager;
            // The URL recorded by BrowserWebViewClient.onPageStarted is used rather than
            // webView.getUrl(), so both tasks hash the same URL.
            String pageUrl = this.activity.webViewClient.lastUrl;
            if (bookmarkItem.favicon != null) {
                // Both tasks are posted to a Handler on the calling thread's looper, so they run
                // after this callback returns, the save before the apply.
                new Handler().post(new FaviconSaveTask(bookmarkPanel, pageUrl,
                        bookmarkItem));
            }
            if (bookmarkItem.favicon != null) {
                new Handler().post(new FaviconApplyTask(bookmarkPanel, bookmarkItem, pageUrl));
            }
        }
    }

    @Override
    public final boolean onJsAlert(WebView webView, String url, String message,
            JsResult jsResult) {
        // The result is confirmed before the call is delegated, so the script's alert call does
        // not wait on the user.
        jsResult.confirm();
        return super.onJsAlert(webView, url, message, jsResult);
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // Only one custom view is hosted at a time; a second request is rejected at once through
        // its own callback.
        if (this.activity.customView != null) {
            customViewCallback.onCustomViewHidden();
        } else {
            this.activity.videoContent.addView(view);
            this.activity.customView = view;
            this.activity.customViewCallback = customViewCallback;
            this.activity.videoContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onHideCustomView() {
        // The stored callback is told the view is hidden only after the view has been removed and
        // customView cleared.
        if (this.activity.customView != null) {
            this.activity.videoContent.setVisibility(View.GONE);
            this.activity.videoContent.removeView(this.activity.customView);
            this.activity.customView = null;
            this.activity.customViewCallback.onCustomViewHidden();
        }
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The user decides for each origin; nothing is retained.
        MessageDialog dialog = new MessageDialog(this.activity, 4,
                this.activity.getResources().getString(R.string.info),
                this.activity.getResources().getString(R.string.geolocation_dialog_content, origin));
        // Both buttons use the same listener class; cancel passes false and confirm passes true
        // for this origin.
        dialog.cancelListener = new GeolocationPromptListener(dialog, callback, origin, false);
        dialog.confirmListener = new GeolocationPromptListener(dialog, callback, origin, true);
        dialog.show();
    }
}
