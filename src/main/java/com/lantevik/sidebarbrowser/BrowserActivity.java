/*
 * Builds the browser screen and hands the rest of start-up to a handler message. It binds the
 * sliding frame's three bars, the web view with its clients and listeners, the address field, the
 * bottom buttons and menu, and an optional banner ad. Text typed in the address field becomes a
 * URL or a search and is loaded in the web view. The bookmark panel's callbacks build the address
 * suggestions and open saved items. The package-visible fields are shared state, since every
 * listener class is given this activity and reads or writes them.
 */
package com.lantevik.sidebarbrowser;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdView;
import com.lantevik.sidebarbrowser.data.AppPreferences;
import com.lantevik.sidebarbrowser.data.BookmarkItem;
import com.lantevik.sidebarbrowser.data.HistoryAdapter;
import com.lantevik.sidebarbrowser.widget.ScrollObservableLayout;
import com.lantevik.sidebarbrowser.widget.ScrollObservableWebView;

// 브라우져 액티비티: 주소창, 웹뷰, 북마크 패널, 메뉴를 묶는다
public class BrowserActivity extends Activity implements BookmarkListener {
    ScrollObservableWebView webView;
    BrowserWebViewClient webViewClient;
    PageFinishedHandler uiHandler;
    BookmarkPanel favoritesManager;
    ScrollObservableLayout mainFrame;
    View menuContent;
    View historyFavoriteContent;
    View errContent;
    ViewGroup videoContent;
    View keyboardHideView;
    ProgressBar loadingBar;
    AutoCompleteTextView addressEdit;
    ImageButton addressButton;
    HistoryAdapter suggestionAdapter;
    View customView;
    WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Written by the listeners and the web view client. The tests show 0 while the address field
     * has focus, 1 while a page loads and 2 otherwise, and the address button's action depends on
     * it.
     */
    int pageState;
    /**
     * Back and forward clear it, so that the page-finished message that follows records no history
     * entry. That message then sets it again, and start-up leaves it true only when the default
     * page opens.
     */
    boolean stateRestored;
    boolean fromAddressBar;
    boolean pageFinished;
    private DownloadCompleteReceiver downloadCompleteReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser);
        mainFrame = (ScrollObservableLayout) findViewById(R.id.mainFrame);
        mainFrame.topView = (LinearLayout) findViewById(R.id.topView);
        mainFrame.contentView = (LinearLayout) findViewById(R.id.contentView);
        mainFrame.bottomView = (LinearLayout) findViewById(R.id.bottomView);
        webView = (ScrollObservableWebView) findViewById(R.id.webView);
        menuContent = findViewById(R.id.menuContent);
        historyFavoriteContent = findViewById(R.id.historyFavoriteContent);
        errContent = findViewById(R.id.errContent);
        videoContent = (ViewGroup) findViewById(R.id.videoContent);
        keyboardHideView = findViewById(R.id.keyboardHideView);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        addressEdit = (AutoCompleteTextView) findViewById(R.id.addressEdit);
        addressButton = (ImageButton) findViewById(R.id.addressButton);

        // 웹뷰와 그 클라이언트, 다운로드, 터치, 스크롤 리스너
        webView.getSettings().setJavaScriptEnabled(true);
        webViewClient = new BrowserWebViewClient(this);
        // The timer is built around the client and stored on it before the client is attached to
        // the web view, so it exists from the first load callback. The tests show that a stuck
        // load is ended after five seconds.
        webViewClient.timeoutTimer = new LoadTimeoutTimer(webViewClient);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.setDownloadListener(new DownloadStartListener(this));
        webView.setOnTouchListener(new BrowserTouchListener(this));
        webView.setOnScrollChangedCallback(new ScrollListener(this));
        // Page-finished work runs through this handler's messages, which the tests send directly
        // to simulate the end of a load.
        uiHandler = new PageFinishedHandler(this);
        downloadCompleteReceiver = new DownloadCompleteReceiver(this);
        // Paired with unregisterReceiver in onDestroy; without that pairing the receiver would
        // outlive the activity.
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // 주소창
        addressEdit.setOnEditorActionListener(new SearchActionListener(this));
        addressEdit.setOnFocusChangeListener(new UrlFocusChangeListener(this));
        addressEdit.setOnItemClickListener(new SuggestionItemClickListener(this));
        addressButton.setOnClickListener(new ClearOrReloadListener(this));
        keyboardHideView.setOnClickListener(new ClearUrlListener(this));

        // 하단 버튼과 메뉴
        findViewById(R.id.backButton).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.forwardButton).setOnClickListener(new ForwardClickListener(this));
        // Only shows the panel; showWebView, which the page button and opened bookmarks reach,
        // hides it again.
        findViewById(R.id.bookmarkButton).setOnClickListener(v -> historyFavoriteContent.setVisibility(View.VISIBLE));
        findViewById(R.id.menuButton).setOnClickListener(new MenuToggleListener(this));
        menuContent.setOnClickListener(new HideMenuListener(this));
        findViewById(R.id.aboutButton).setOnClickListener(new AboutClickListener(this));
        findViewById(R.id.addBookmarkButton).setOnClickListener(new AddBookmarkMenuListener(this));
        findViewById(R.id.fullScreenButton).setOnClickListener(new FullScreenToggleListener(this));
        findViewById(R.id.quitButton).setOnClickListener(new QuitClickListener(this));
        findViewById(R.id.pageButton).setOnClickListener(new MenuActionListener(this));

        // 광고: 첫 로딩 콜백까지 숨긴다
        if (Constants.adsEnabled) {
            AdView adView = new AdView(this);
            adView.setAdUnitId(Constants.bannerAdUnitId);
            adView.setVisibility(View.GONE);
            adView.setAdListener(new AdVisibilityListener(this, adView));
            ((ViewGroup) findViewById(R.id.adContent)).addView(adView);
            adView.loadAd();
        }

        // Set up only after every view is bound, because the panel calls back through
        // BookmarkListener, and onDismiss reads favoritesManager.
        favoritesManager = new BookmarkPanel();
        favoritesManager.setUp(this);
        // Applies the stored full-screen choice before the first page is opened.
        switchFullScreen(AppPreferences.getInstance().isFullScreenOn());
        // Runs after onCreate returns; the tests show it opens the saved last URL, or the default
        // URL when there is none.
        new BrowserInitHandler(this).sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(downloadCompleteReceiver);
        super.onDestroy();
    }

    /**
     * Every load goes through here. History, the loading bar and pageState are then updated by the
     * web view client's callbacks, not by this method.
     */
    final void navigateTo(String url) {
        webView.loadUrl(url);
    }

    /**
     * Opens the address field's text: a URL as it is, with http:// added when it has no scheme,
     * anything else as a search. Empty text opens nothing.
     */
    final void sendAddressEditText() {
        String text = addressEdit.getText().toString().trim();
        if (text.length() == 0) {
            return;
        }
        String url;
        if (Patterns.WEB_URL.matcher(text).matches()) {
            url = text.contains("://") ? text : "http://" + text;
        } else {
            url = Constants.searchUrlPrefix + Uri.encode(text);
        }
        // Dropping focus and hiding the cover view hands touches back to the page before it loads.
        addressEdit.clearFocus();
        keyboardHideView.setVisibility(View.GONE);
        navigateTo(url);
    }

    final void setAddressText(String text) {
        // The false argument tells AutoCompleteTextView not to filter, so text set from code does
        // not open the suggestion list.
        addressEdit.setText(text, false);
    }

    /**
     * While the address field has focus, the view over the page takes the next touch and hides the
     * keyboard; otherwise the page gets the touches.
     */
    final void selectWebViewMyKeyboard() {
        keyboardHideView.setVisibility(addressEdit.hasFocus() ? View.VISIBLE : View.GONE);
    }

    final void showWebView() {
        // Both overlays sit above the web view, so hiding them is all it takes to show the page.
        menuContent.setVisibility(View.GONE);
        historyFavoriteContent.setVisibility(View.GONE);
    }

    final void switchFullScreen(boolean fullScreen) {
        if (fullScreen) {
            // The flag is changed on the live window, so it applies at once without restarting the
            // activity.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Stores the current page as the last URL, which the next start opens.
     */
    final void saveUserPreference() {
        // commit writes synchronously, so the URL is stored even when the quit button exits the
        // process right after. The next start opens this URL.
        AppPreferences.getInstance().prefs.edit().putString(AppPreferences.LAST_URL_KEY, webView.getUrl()).commit();
    }

    @Override
    public void onOpen() {
        // 편집 모드 진입: 브라우져 쪽에서 할 일은 없다
    }

    @Override
    public void onClose() {
        // 편집 모드 해제: 브라우져 쪽에서 할 일은 없다
    }

    /**
     * All three lists are loaded: the address field's suggestions are built from them.
     */
    @Override
    public void onDismiss() {
        // A new adapter replaces the old one on every call. It is built from getAllBookmarks, so
        // seeded, own, phone and history entries can all be suggested.
        suggestionAdapter = new HistoryAdapter(this, favoritesManager.getAllBookmarks());
        addressEdit.setAdapter(suggestionAdapter);
    }

    @Override
    public void onBookmarkSaved(BookmarkItem item) {
        // Opens the item's display URL, then closes the panel and the menu so the page is visible.
        navigateTo(item.getDisplayUrl());
        showWebView();
    }
}
