/*
 * Routes WebView navigation and tracks page-load state for BrowserActivity.
 * shouldOverrideUrlLoading sends mail, SMS, phone, map, store and intent links to other apps and
 * leaves other URLs to the WebView. onPageStarted, onPageFinished and LoadTimeoutTimer together
 * decide when the loading bar is hidden. They set activity.pageState to 1 while loading and to 2
 * when finished, and then send message 0 to uiHandler after 300 ms. timeoutTimer must be assigned
 * before the first page starts, because both page callbacks use it without a null check.
 */
package com.lantevik.sidebarbrowser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

final class BrowserWebViewClient
extends WebViewClient {
    final BrowserActivity activity;
    /**
     * The URL of the page most recently started, which BrowserChromeClient reads when it saves and
     * applies favicons.
     */
    String lastUrl;
    /**
     * The latest URL from either a navigation or a page start; onPageFinished compares against it.
     */
    String currentUrl;
    CountDownTimer timeoutTimer;
    /**
     * Once set by a matching finish, later finishes hide the loading bar directly instead of
     * restarting the timer.
     */
    boolean urlMatched;
    /**
     * Counts navigations passed through shouldOverrideUrlLoading; onPageStarted only raises it to
     * at least 1.
     */
    int navigationCount = 0;

    BrowserWebViewClient(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        boolean handled = false;
        ++this.navigationCount;
        this.currentUrl = url;
        if (!url.startsWith("http://")) {
            if (url.startsWith("mailto:")) {
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse(url));
                this.startIfHandled(intent);
                handled = true;
            } else if (url.startsWith("sms:")) {
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse(url));
                this.startIfHandled(intent);
                handled = true;
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                this.startIfHandled(intent);
                handled = true;
            } else if (url.startsWith("geo:")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                this.startIfHandled(intent);
                handled = true;
            } else if (url.startsWith("market://")) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    this.activity.startActivity(intent);
                    handled = true;
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Uri uri = Uri.parse(url);
                    webView.loadUrl("http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
                }
            } else if (url.startsWith("intent:")) {
                int intentEnd = url.indexOf("#Intent;");
                if (intentEnd >= 0) {
                    String intentUrl = url.substring(7, intentEnd);
                    if (intentUrl.startsWith("//")) {
                        intentUrl = intentUrl.substring(2, intentUrl.length());
                    }
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(intentUrl));
                        intent.addCategory("android.intent.category.BROWSABLE");
                        // Clearing the component and selector leaves a plain browsable VIEW of the
                        // parsed URI, so the system picks the handler.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        this.activity.startActivity(intent);
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        // The 8 added to packageStart skips the text "package=". The name runs to
                        // ";end", or to the end of the URL if ";end" is absent.
                        int packageStart = url.indexOf("package=");
                        int packageEnd = url.indexOf(";end");
                        String packageName = packageEnd < 0 ? url.substring(packageStart + 8, url.length()) : url.substring(packageStart + 8, packageEnd);
                        PackageManager packageManager = this.activity.getPackageManager();
                        try {
                            // If the package is not installed, the user is sent to its store
                            // listing, and true stops the WebView from loading the intent URL.
                            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                            this.startIfHandled(new Intent("android.intent.action.VIEW",
                                    Uri.parse("market://details?id=" + packageName)));
                            return true;
                        }
                        Intent intent = this.activity.getPackageManager().getLaunchIntentForPackage(packageName);
                        if (intent == null) {
                            // The package is installed but has no launcher activity to open.
                            return true;
                        }
                        // Reuses the app's launch intent as a browsable VIEW carrying the parsed
                        // URI, so the installed app opens directly.
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.BROWSABLE");
                        Uri uri = Uri.parse(intentUrl);
                        intent.setData(uri);
                        this.activity.startActivity(intent);
                    }
                    // Set only when "#Intent;" was found; an intent URL without it returns false.
                    handled = true;
                }
            }
        }
        return handled;
    }

    // When no app handles the link, nothing opens and the page stays as it is.
    private void startIfHandled(Intent intent) {
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException activityNotFoundException) {
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // A page can start without passing through shouldOverrideUrlLoading, so the count is
        // raised to at least 1 here.
        this.navigationCount = Math.max(this.navigationCount, 1);
        this.currentUrl = url;
        this.lastUrl = url;
        // Clearing fromAddressBar lets onPageFinished restart the timeout timer for this load.
        this.activity.fromAddressBar = false;
        this.activity.pageFinished = false;
        // Any timeout left over from the previous page is cancelled so it cannot hide the bar of
        // the page now loading.
        this.timeoutTimer.cancel();
        this.activity.loadingBar.setVisibility(View.VISIBLE);
        this.activity.pageState = 1;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // A finish for an intermediate URL, such as a redirect, does not match and falls through
        // to the timer branch.
        if (url.equals(this.currentUrl)) {
            this.urlMatched = true;
        }
        if (this.urlMatched) {
            this.timeoutTimer.cancel();
            this.activity.loadingBar.setVisibility(View.GONE);
            this.activity.uiHandler.sendEmptyMessageDelayed(0, 300L);
            this.activity.pageState = 2;
        } else if (!this.activity.fromAddressBar && this.activity.pageState != 2) {
            this.timeoutTimer.cancel();
            this.timeoutTimer.start();
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        this.activity.errContent.setVisibility(View.VISIBLE);
        this.activity.mainFrame.setEnableToggle(true);
        // Setting fromAddressBar keeps later unmatched finishes from restarting the timeout timer
        // over the error view.
        this.activity.fromAddressBar = true;
        TextView textView = (TextView)this.activity.errContent.findViewById(R.id.errText);
        // A timeout stops the load and names the failing URL; every other error shows the generic
        // no-page text.
        if (errorCode == WebViewClient.ERROR_TIMEOUT) {
            this.activity.webView.stopLoading();
            textView.setText(this.activity.getResources().getString(R.string.error_timeout, failingUrl));
        } else {
            textView.setText(R.string.error_nopage);
        }
    }
}
