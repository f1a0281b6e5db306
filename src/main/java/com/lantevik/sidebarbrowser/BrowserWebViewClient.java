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
    String lastUrl;
    String currentUrl;
    CountDownTimer timeoutTimer;
    boolean urlMatched;
    int navigationCount = 0;

    BrowserWebViewClient(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String string) {
        boolean bl = false;
        ++this.navigationCount;
        this.currentUrl = string;
        if (!string.startsWith("http://")) {
            if (string.startsWith("mailto:")) {
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse(string));
                this.startIfHandled(intent);
                bl = true;
            } else if (string.startsWith("sms:")) {
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse(string));
                this.startIfHandled(intent);
                bl = true;
            } else if (string.startsWith("tel:")) {
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(string));
                this.startIfHandled(intent);
                bl = true;
            } else if (string.startsWith("geo:")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(string));
                this.startIfHandled(intent);
                bl = true;
            } else if (string.startsWith("market://")) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(string));
                    this.activity.startActivity(intent);
                    bl = true;
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Uri uri = Uri.parse(string);
                    webView.loadUrl("http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
                }
            } else if (string.startsWith("intent:")) {
                int n2 = string.indexOf("#Intent;");
                if (n2 >= 0) {
                    String string2 = string.substring(7, n2);
                    if (string2.startsWith("//")) {
                        string2 = string2.substring(2, string2.length());
                    }
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(string2));
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        this.activity.startActivity(intent);
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        int n4 = string.indexOf("package=");
                        int n5 = string.indexOf(";end");
                        String string4 = n5 < 0 ? string.substring(n4 + 8, string.length()) : string.substring(n4 + 8, n5);
                        PackageManager packageManager = this.activity.getPackageManager();
                        try {
                            packageManager.getPackageInfo(string4, PackageManager.GET_META_DATA);
                        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                            this.startIfHandled(new Intent("android.intent.action.VIEW",
                                    Uri.parse("market://details?id=" + string4)));
                            return true;
                        }
                        Intent intent = this.activity.getPackageManager().getLaunchIntentForPackage(string4);
                        if (intent == null) {
                            // The package is installed but has no launcher activity to open.
                            return true;
                        }
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.BROWSABLE");
                        Uri uri = Uri.parse(string2);
                        intent.setData(uri);
                        this.activity.startActivity(intent);
                    }
                    bl = true;
                }
            }
        }
        return bl;
    }

    // When no app handles the link, nothing opens and the page stays as it is.
    private void startIfHandled(Intent intent) {
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException activityNotFoundException) {
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String string, Bitmap bitmap) {
        this.navigationCount = Math.max(this.navigationCount, 1);
        this.currentUrl = string;
        this.lastUrl = string;
        this.activity.fromAddressBar = false;
        this.activity.pageFinished = false;
        this.timeoutTimer.cancel();
        this.activity.loadingBar.setVisibility(View.VISIBLE);
        this.activity.pageState = 1;
    }

    @Override
    public final void onPageFinished(WebView webView, String string) {
        if (string.equals(this.currentUrl)) {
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
    public final void onReceivedError(WebView webView, int n, String string, String string2) {
        this.activity.errContent.setVisibility(View.VISIBLE);
        this.activity.mainFrame.setEnableToggle(true);
        this.activity.fromAddressBar = true;
        TextView textView = (TextView)this.activity.errContent.findViewById(R.id.errText);
        if (n == WebViewClient.ERROR_TIMEOUT) {
            this.activity.webView.stopLoading();
            textView.setText(this.activity.getResources().getString(R.string.error_timeout, string2));
        } else {
            textView.setText(R.string.error_nopage);
        }
    }
}
