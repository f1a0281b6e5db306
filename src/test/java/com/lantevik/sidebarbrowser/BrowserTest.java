/*
 * Drives BrowserActivity through its listeners and clients. It covers the start-up URL and
 * full-screen state, the address bar, focus and the clear-or-reload button, back and forward,
 * history recording, load errors and the timeout, and links handed to other apps. It also covers
 * chrome client callbacks, downloads, the menu, quitting, bars sliding on scroll, and ads.
 * Analytics hits are read from the log through AppTestBase. Loads and web history come from
 * Robolectric's ShadowWebView, which records them instead of rendering pages.
 */
package com.lantevik.sidebarbrowser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lantevik.sidebarbrowser.data.BookmarkItem;
import com.lantevik.sidebarbrowser.window.IconWindow;
import com.urqa.clientinterface.URQAController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.security.Permission;

public class BrowserTest extends AppTestBase {
    private BrowserActivity browser;

    private ShadowWebView web() {
        return shadowOf(browser.webView);
    }

    private void go(String typed) {
        // Sets the text without filtering and fires the GO action, so the text is handled by
        // sendAddressEditText as from the keyboard.
        browser.addressEdit.setText(typed, false);
        browser.addressEdit.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    private String lastHit() {
        return hits().get(hits().size() - 1);
    }

    @Test
    public void startOpensTheDefaultOrTheLastUrlAndAppliesTheStoredFullScreenFlag() throws Exception {
        browser = startBrowser();
        assertEquals(app().getString(R.string.default_url), web().getLastLoadedUrl());
        // With no saved URL the default page opens and stateRestored is true.
        assertTrue(browser.stateRestored);
        waitUntil(() -> !hits().isEmpty());
        // Start-up sends a screen view hit that names this activity.
        assertTrue(lastHit().contains(", t=screenview,"));
        assertTrue(lastHit().contains(", cd=com.lantevik.sidebarbrowser.BrowserActivity,"));
        // Start-up sets URQAController's session key from Constants.urqaApiKey.
        assertEquals(Constants.urqaApiKey, URQAController.sessionKey);
        assertEquals(0, browser.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The bottom bar ends at the frame's bottom and starts no higher than the top bar's end.
        assertEquals(browser.mainFrame.getHeight(), browser.mainFrame.bottomView.getBottom());
        assertTrue(browser.mainFrame.bottomView.getTop() >= browser.mainFrame.topView.getBottom());

        // The next start reads these stored values: it opens the last URL, leaves stateRestored
        // false and sets the window to full screen.
        prefs().prefs.edit().putString("last_url", "http://example.org/last").putBoolean("full_screen_on", true).commit();
        browser = startBrowser();
        assertEquals("http://example.org/last", web().getLastLoadedUrl());
        assertFalse(browser.stateRestored);
        assertNotEquals(0, browser.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void addressBarOpensUrlsAndSearchesAndNothingWhenEmpty() {
        browser = startBrowser();
        go("example.com/page");
        assertEquals("http://example.com/page", web().getLastLoadedUrl());
        go("https://example.com");
        assertEquals("https://example.com", web().getLastLoadedUrl());
        go("sidebar browser");
        assertEquals(Constants.searchUrlPrefix + "sidebar%20browser", web().getLastLoadedUrl());
        // Blank input leaves the last load unchanged.
        go("   ");
        assertEquals(Constants.searchUrlPrefix + "sidebar%20browser", web().getLastLoadedUrl());
    }

    @Test
    public void addressFocusClearStopAndReloadButton() {
        browser = startBrowser();
        browser.addressEdit.setText("typed", false);
        // Focus sets pageState to 0 and shows the cover view; in that state the button clears the
        // text.
        browser.addressEdit.requestFocus();
        assertEquals(0, browser.pageState);
        assertEquals(View.VISIBLE, browser.keyboardHideView.getVisibility());
        browser.addressButton.performClick();
        assertEquals("", browser.addressEdit.getText().toString());

        // Tapping the cover drops focus, hides the cover and sets pageState to 2; in that state
        // the button reloads.
        browser.keyboardHideView.performClick();
        assertFalse(browser.addressEdit.hasFocus());
        assertEquals(View.GONE, browser.keyboardHideView.getVisibility());
        assertEquals(2, browser.pageState);
        browser.addressButton.performClick();
        assertEquals(1, web().getReloadInvocations());

        // While a page loads (state 1) the button neither reloads nor clears.
        browser.pageState = 1;
        browser.addressEdit.setText("kept", false);
        browser.addressButton.performClick();
        assertEquals(1, web().getReloadInvocations());
        assertEquals("kept", browser.addressEdit.getText().toString());
    }

    @Test
    public void backAndForwardMoveInTheWebViewHistoryAndSkipRecording() {
        browser = startBrowser();
        browser.keyboardHideView.setVisibility(View.VISIBLE);
        browser.historyFavoriteContent.setVisibility(View.VISIBLE);
        // A touch on the page hides the cover view only when the bookmark panel is closed.
        browser.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, browser.keyboardHideView.getVisibility());
        browser.historyFavoriteContent.setVisibility(View.GONE);
        browser.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, browser.keyboardHideView.getVisibility());

        // Back with no history does nothing. With two entries it goes back and clears
        // stateRestored.
        browser.findViewById(R.id.backButton).performClick();
        assertEquals(0, web().getGoBackInvocations());
        web().pushEntryToHistory("http://a.example/");
        web().pushEntryToHistory("http://b.example/");
        browser.findViewById(R.id.backButton).performClick();
        assertEquals(1, web().getGoBackInvocations());
        assertFalse(browser.stateRestored);
        assertTrue(browser.webView.canGoForward());
        // Forward clears stateRestored as well.
        browser.stateRestored = true;
        browser.findViewById(R.id.forwardButton).performClick();
        assertFalse(browser.stateRestored);
        assertEquals("http://b.example/", browser.webView.getUrl());
        int history = browser.favoritesManager.historyBookmarks.size();
        // The page-finished message after back or forward adds no history entry but sets
        // stateRestored again.
        browser.uiHandler.sendEmptyMessage(0);
        idle(10);
        assertEquals(history, browser.favoritesManager.historyBookmarks.size());
        assertTrue(browser.stateRestored);
    }

    @Test
    public void pageLoadRecordsHistoryOnceAndStoresTheLastUrl() {
        browser = startBrowser();
        // Makes the shadow web view run the client's start and finish callbacks on each load.
        web().performSuccessfulPageLoadClientCallbacks();
        go("http://a.example/");
        idle(1);
        // One millisecond of idle is enough to end the loading state. The history entry, last_url
        // and the address text only appear after the longer idle.
        assertEquals(2, browser.pageState);
        assertEquals(View.GONE, browser.loadingBar.getVisibility());
        idle(400);
        String url = browser.webView.getUrl();
        assertEquals(1, browser.favoritesManager.historyBookmarks.size());
        assertEquals(url, browser.favoritesManager.historyBookmarks.get(0).getDisplayUrl());
        assertEquals(url, prefs().prefs.getString("last_url", null));
        assertEquals(url, browser.addressEdit.getText().toString());
        // Reloading the same URL does not add a second entry.
        browser.webView.reload();
        idle(400);
        assertEquals(1, browser.favoritesManager.historyBookmarks.size());
        go("http://b.example/");
        idle(400);
        // A new URL goes to the front of history.
        assertEquals("http://b.example/", browser.favoritesManager.historyBookmarks.get(0).getDisplayUrl());
        // A new start opens the stored last URL, and the rebuilt panel reads both history rows
        // back.
        startBrowser();
        assertEquals(2, BookmarkPanel.instance.historyBookmarks.size());
        assertEquals("http://b.example/", web().getLastLoadedUrl());
    }

    @Test
    public void loadErrorsShowTheErrorViewAndTheTimeoutFinishesTheLoad() {
        browser = startBrowser();
        TextView errText = browser.errContent.findViewById(R.id.errText);
        // -8 is WebViewClient's timeout code and -2 its host lookup code; each code selects its
        // own error text.
        browser.webViewClient.onReceivedError(browser.webView, -8, "timed out", "http://slow.example/");
        assertEquals(View.VISIBLE, browser.errContent.getVisibility());
        assertEquals(app().getString(R.string.error_timeout, "http://slow.example/"), errText.getText().toString());
        browser.webViewClient.onReceivedError(browser.webView, -2, "no host", "http://none.example/");
        assertEquals(app().getString(R.string.error_nopage), errText.getText().toString());
        // A finished message while the error shows keeps the error view and records no history.
        browser.uiHandler.sendEmptyMessage(0);
        idle(1);
        assertEquals(View.VISIBLE, browser.errContent.getVisibility());
        assertTrue(browser.favoritesManager.historyBookmarks.isEmpty());

        browser.webViewClient.onPageStarted(browser.webView, "http://slow.example/", null);
        assertEquals(View.VISIBLE, browser.loadingBar.getVisibility());
        assertEquals(1, browser.pageState);
        // A finish for another URL than the started one leaves the page loading. The timeout ends
        // the load after five seconds, and a further idle hides the error view.
        browser.webViewClient.onPageFinished(browser.webView, "http://slow.example/redirected");
        assertEquals(1, browser.pageState);
        idle(5000);
        assertEquals(2, browser.pageState);
        assertEquals(View.GONE, browser.loadingBar.getVisibility());
        idle(400);
        assertEquals(View.GONE, browser.errContent.getVisibility());
    }

    @Test
    public void otherSchemesStartTheirActivities() {
        browser = startBrowser();
        // http links stay in the web view. Other schemes return true and start an activity with
        // the matching action and the link as data.
        assertFalse(browser.webViewClient.shouldOverrideUrlLoading(browser.webView, "http://example.com"));
        String[][] cases = {{"mailto:a@example.com", Intent.ACTION_SENDTO}, {"sms:123", Intent.ACTION_SENDTO},
                {"tel:123", Intent.ACTION_DIAL}, {"geo:1,2", Intent.ACTION_VIEW}, {"market://details?id=x.y", Intent.ACTION_VIEW}};
        for (String[] c : cases) {
            assertTrue(browser.webViewClient.shouldOverrideUrlLoading(browser.webView, c[0]));
            Intent started = shadowOf(browser).getNextStartedActivity();
            assertEquals(c[1], started.getAction());
            assertEquals(c[0], started.getDataString());
        }
        // An intent: link is parsed into its own intent, with data "scan/" and the browsable
        // category added.
        assertTrue(browser.webViewClient.shouldOverrideUrlLoading(browser.webView,
                "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end"));
        Intent started = shadowOf(browser).getNextStartedActivity();
        assertEquals("scan/", started.getDataString());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void marketAndIntentFallBackWhenNothingHandlesThem() {
        browser = startBrowser();
        // checkActivities(true) makes startActivity fail whenever nothing resolves the intent.
        shadowOf(app()).checkActivities(true);
        // With no store app, a market link returns false and the web view loads the store's web
        // page instead.
        assertFalse(browser.webViewClient.shouldOverrideUrlLoading(browser.webView, "market://details?id=x.y"));
        assertEquals("http://play.google.com/store/apps/details?id=x.y", web().getLastLoadedUrl());
        // The other schemes are still consumed when nothing can handle them.
        for (String link : new String[] {"mailto:a@example.com", "sms:123", "tel:123", "geo:1,2",
                "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end"}) {
            assertTrue(browser.webViewClient.shouldOverrideUrlLoading(browser.webView, link));
        }
        // An installed package that has no launchable activity gets nothing started.
        PackageInfo noLauncher = new PackageInfo();
        noLauncher.packageName = "com.example.nolauncher";
        shadowOf(app().getPackageManager()).installPackage(noLauncher);
        assertTrue(browser.webViewClient.shouldOverrideUrlLoading(browser.webView,
                "intent://scan/#Intent;scheme=zxing;package=com.example.nolauncher;end"));
        assertNull(shadowOf(browser).getNextStartedActivity());

        // Once an app handles market links, an unresolved intent: link opens the market page of
        // its package.
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addDataScheme("market");
        market.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(store, market);
        assertTrue(browser.webViewClient.shouldOverrideUrlLoading(browser.webView,
                "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end"));
        assertEquals("market://details?id=com.example.scanner", shadowOf(browser).getNextStartedActivity().getDataString());
    }

    @Test
    public void chromeClientShowsProgressSavesFaviconsAnswersAlertsVideoAndLocation() throws Exception {
        browser = startBrowser();
        // Progress is copied straight to the loading bar.
        browser.webView.getWebChromeClient().onProgressChanged(browser.webView, 40);
        assertEquals(40, browser.loadingBar.getProgress());

        web().performSuccessfulPageLoadClientCallbacks();
        go("http://www.google.com/");
        idle(400);
        BookmarkItem preload = (BookmarkItem) browser.favoritesManager.allBookmarks.get(2);
        Bitmap preloadIcon = preload.favicon;
        assertEquals("www.google.com", preload.host);
        BookmarkItem history = browser.favoritesManager.historyBookmarks.get(0);
        assertNull(history.favicon);
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The client's lastUrl is the page the icon is matched to.
        assertEquals(browser.webView.getUrl(), browser.webViewClient.lastUrl);
        browser.webView.getWebChromeClient().onReceivedIcon(browser.webView, icon);
        idle(10);
        assertSame(icon, history.favicon);
        assertSame(preloadIcon, preload.favicon);
        try (android.database.Cursor row = browser.favoritesManager.dbHelper.database.rawQuery(
                "select favicon from sidebar_bookmark where type = ?", new String[] {"history"})) {
            assertTrue(row.moveToFirst());
            assertNotNull(row.getBlob(0));
        }

        boolean[] confirmed = {false};
        // Alerts are confirmed at once, without showing anything.
        JsResult result = new JsResult(r -> confirmed[0] = r.getResult());
        browser.webView.getWebChromeClient().onJsAlert(browser.webView, "http://x", "hi", result);
        assertTrue(confirmed[0]);

        View video = new View(browser);
        int[] hidden = {0};
        WebChromeClient.CustomViewCallback callback = () -> hidden[0]++;
        // A video view is shown in videoContent. Showing a second one first hides the earlier one
        // through its callback. Hiding removes the view and calls the callback again, for a total
        // of 2 calls.
        browser.webView.getWebChromeClient().onShowCustomView(video, callback);
        assertEquals(View.VISIBLE, browser.videoContent.getVisibility());
        assertSame(video, browser.videoContent.getChildAt(0));
        browser.webView.getWebChromeClient().onShowCustomView(new View(browser), callback);
        assertEquals(1, hidden[0]);
        browser.webView.getWebChromeClient().onHideCustomView();
        assertEquals(View.GONE, browser.videoContent.getVisibility());
        assertEquals(0, browser.videoContent.getChildCount());
        assertEquals(2, hidden[0]);

        java.util.List<Boolean> answers = new java.util.ArrayList<>();
        // Each prompt opens a dialog. Confirm allows and cancel refuses, both for that origin only
        // and never retained.
        for (int button : new int[] {R.id.confirmBtn, R.id.cancelBtn}) {
            browser.webView.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://x",
                    (origin, allow, retain) -> answers.add(allow && !retain && origin.equals("http://x")));
            assertTrue(answers.size() < 2);
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
        }
        assertEquals(java.util.List.of(true, false), answers);
    }

    @Test
    public void downloadsAreQueuedUnderTheirNameAndCompletionOpensTheList() {
        browser = startBrowser();
        DownloadManager manager = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadStartListener listener = new DownloadStartListener(browser);
        // Expected names: Report.PDF comes from Content-Disposition, with its MIME type taken from
        // the extension. notes.txt is the URL's last segment, path parts are dropped to give
        // passwd, ".." becomes "__", and a URL without a path uses its host.
        listener.onDownloadStart("http://x.example/files/a.bin", "ua", "attachment; filename=\"Report.PDF\"; size=3; x=1", "", 3);
        listener.onDownloadStart("http://x.example/files/notes.txt", "ua", "", "", 3);
        listener.onDownloadStart("http://x.example/f", "ua", "attachment; filename=../../etc/passwd", "", 3);
        listener.onDownloadStart("http://x.example/f", "ua", "attachment; filename=..", "", 3);
        listener.onDownloadStart("http://x.example", "ua", "", "", 3);
        assertEquals(5, shadowOf(manager).getRequestCount());
        assertEquals("x.example", shadowOf(shadowOf(manager).getRequest(4)).getTitle());
        assertEquals("__", shadowOf(shadowOf(manager).getRequest(3)).getTitle());
        assertEquals("Report.PDF", shadowOf(shadowOf(manager).getRequest(0)).getTitle());
        assertEquals("application/pdf", shadowOf(shadowOf(manager).getRequest(0)).getMimeType());
        assertEquals("notes.txt", shadowOf(shadowOf(manager).getRequest(1)).getTitle());
        assertEquals("passwd", shadowOf(shadowOf(manager).getRequest(2)).getTitle());

        // The completion broadcast shows a toast and opens the system downloads list.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle(10);
        assertEquals(app().getString(R.string.file_download_complete), ShadowToast.getTextOfLatestToast());
        assertEquals("android.intent.action.VIEW_DOWNLOADS", shadowOf(browser).getNextStartedActivity().getAction());
    }

    @Test
    public void menuOpensClosesShowsAboutTogglesFullScreenAndReturnsToThePage() throws Exception {
        browser = startBrowser();
        int hits = hits().size();
        browser.findViewById(R.id.menuButton).performClick();
        assertEquals(View.VISIBLE, browser.menuContent.getVisibility());
        browser.findViewById(R.id.menuButton).performClick();
        assertEquals(View.GONE, browser.menuContent.getVisibility());
        browser.findViewById(R.id.menuButton).performClick();
        // A click on the menu's background closes it.
        browser.menuContent.performClick();
        assertEquals(View.GONE, browser.menuContent.getVisibility());

        browser.findViewById(R.id.aboutButton).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertNotNull(about.findViewById(R.id.confirmBtn));
        // The about dialog has a confirm button but no title view.
        assertNull(about.findViewById(R.id.tv_title));
        about.findViewById(R.id.confirmBtn).performClick();
        assertFalse(about.isShowing());
        // The hits arrive in order: menu opened twice, then about; closing the menu sent none.
        waitUntil(() -> hits().size() > hits + 2);
        assertTrue(hits().get(hits).contains(", el=Menu dialog opened,"));
        assertEquals(hits + 3, hits().size());
        assertTrue(lastHit().contains(", el=about button,"));

        // The full-screen button flips the stored flag and the window flag together.
        browser.findViewById(R.id.fullScreenButton).performClick();
        assertTrue(prefs().isFullScreenOn());
        assertNotEquals(0, browser.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        browser.findViewById(R.id.fullScreenButton).performClick();
        assertFalse(prefs().isFullScreenOn());
        assertEquals(0, browser.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        browser.menuContent.setVisibility(View.VISIBLE);
        browser.findViewById(R.id.bookmarkButton).performClick();
        // The page button closes both the menu and the bookmark panel.
        browser.findViewById(R.id.pageButton).performClick();
        assertEquals(View.GONE, browser.menuContent.getVisibility());
        assertEquals(View.GONE, browser.historyFavoriteContent.getVisibility());
    }

    @Test
    public void quitCancelKeepsRunningAndConfirmSavesClosesTheIconAndExits() throws Exception {
        // The icon window service is started first, so that quitting can be seen removing its
        // overlay.
        IconWindow icon = startIconWindow(new Intent(app(), IconWindow.class));
        View window = windows().get(windows().size() - 1);
        browser = startBrowser();
        browser.findViewById(R.id.quitButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and leaves the activity and the overlay running.
        dialog.findViewById(R.id.cancelBtn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(browser.isFinishing());
        assertTrue(window.isAttachedToWindow());

        browser.findViewById(R.id.quitButton).performClick();
        dialog = ShadowDialog.getLatestDialog();
        int[] exitStatus = {-1};
        // The security manager turns System.exit into an exception that carries the status, so the
        // test survives the exit. checkPermission is overridden so that everything else stays
        // allowed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            dialog.findViewById(R.id.confirmBtn).performClick();
            fail("no exit");
        } catch (SecurityException expected) {
        } finally {
            // Removed in finally, so later tests run without it.
            System.setSecurityManager(null);
        }
        // Confirm exits with status 0 after saving last_url, clearing the power-on restart flag,
        // removing the icon window and finishing the activity.
        assertEquals(0, exitStatus[0]);
        assertEquals(browser.webView.getUrl(), prefs().prefs.getString("last_url", null));
        assertFalse(prefs().isPowerOnRestart());
        assertFalse(window.isAttachedToWindow());
        assertTrue(browser.isFinishing());
        waitUntil(() -> !hits().isEmpty() && lastHit().contains(", el=power off button,"));
        assertTrue(lastHit().contains(", el=power off button,"));
    }

    @Test
    public void scrollingSlidesTheBarsOutAndBack() {
        browser = startBrowser();
        // At first the top bar sits at margin 0, the content starts below it and the bottom bar
        // sits at the frame's foot.
        FrameLayout.LayoutParams top = (FrameLayout.LayoutParams) browser.mainFrame.topView.getLayoutParams();
        int topHeight = browser.mainFrame.topView.getHeight();
        assertTrue(topHeight > 0);
        assertEquals(0, top.topMargin);
        assertEquals(topHeight, ((FrameLayout.LayoutParams) browser.mainFrame.contentView.getLayoutParams()).topMargin);
        assertEquals(browser.mainFrame.getHeight() - browser.mainFrame.bottomView.getHeight(),
                ((FrameLayout.LayoutParams) browser.mainFrame.bottomView.getLayoutParams()).topMargin);

        // Scrolling to 50 and back to 0 leaves the bars shown.
        browser.webView.scrollTo(0, 50);
        browser.webView.scrollTo(0, 0);
        idle(400);
        assertEquals(0, top.topMargin);
        // Scrolling to 100 slides the top bar up by its full height and pushes the bottom bar
        // below the frame.
        browser.webView.scrollTo(0, 100);
        idle(400);
        assertEquals(-topHeight, top.topMargin);
        assertEquals(browser.mainFrame.getHeight(), ((FrameLayout.LayoutParams) browser.mainFrame.bottomView.getLayoutParams()).topMargin);
        // Stepping back up from 90 to 50 keeps the bars hidden; scrolling to 30 brings them back.
        for (int y = 90; y > 40; y -= 10) {
            browser.webView.scrollTo(0, y);
            assertEquals(-topHeight, top.topMargin);
        }
        browser.webView.scrollTo(0, 30);
        idle(400);
        assertEquals(0, top.topMargin);

        // With toggling disabled, scrolling leaves the bars in place.
        browser.mainFrame.setEnableToggle(false);
        browser.webView.scrollTo(0, 100);
        browser.webView.scrollTo(0, 200);
        idle(400);
        assertEquals(0, top.topMargin);
    }

    @Test
    public void withoutAdsThereIsNoAdViewAndHistoryIsStillStored() {
        // adsEnabled is a shared static, so it is restored in finally.
        Constants.adsEnabled = false;
        try {
            browser = startBrowser();
            assertEquals(0, ((FrameLayout) browser.findViewById(R.id.adContent)).getChildCount());
            web().performSuccessfulPageLoadClientCallbacks();
            go("http://a.example/");
            idle(400);
            try (android.database.Cursor rows = browser.favoritesManager.dbHelper.database.rawQuery(
                    "select url from sidebar_bookmark where type = ?", new String[] {"history"})) {
                assertTrue(rows.moveToFirst());
                assertEquals("http://a.example/", rows.getString(0));
            }
        } finally {
            Constants.adsEnabled = true;
        }
    }

    @Test
    public void adViewStaysHiddenUntilItsFirstLoad() {
        // Created only, so the ad view exists but stays GONE. Making the activity visible lets the
        // first load show it. A later load after hiding it does not show it again.
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class).create();
        AdView ad = (AdView) ((FrameLayout) controller.get().findViewById(R.id.adContent)).getChildAt(0);
        assertEquals(View.GONE, ad.getVisibility());
        controller.start().resume().visible();
        idle(10);
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.setVisibility(View.GONE);
        ad.loadAd();
        idle(10);
        assertEquals(View.GONE, ad.getVisibility());
    }
}
