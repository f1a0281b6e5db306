/*
 * Drives the sidebar bookmark panel, which has three tabs that share one GridView and one
 * BookmarkAdapter: tab 0 for all bookmarks, 1 for phone bookmarks and 2 for history. setUp wires
 * the views and click listeners and then starts the loads. Each load reports back through onResult
 * with the same code (0, 1 or 2), which stores the list and refreshes the grid only if that tab is
 * showing. The tab listeners set adapter.selectedPosition before calling setTabStyle,
 * updateEmptyView and setEditMode, because the last two choose what to show from isSelected.
 */
package com.lantevik.sidebarbrowser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantevik.sidebarbrowser.bookmark.BookmarkCallback;
import com.lantevik.sidebarbrowser.bookmark.BookmarkManager;
import com.lantevik.sidebarbrowser.bookmark.HistoryLoadTask;
import com.lantevik.sidebarbrowser.bookmark.PreloadWebsitesTask;
import com.lantevik.sidebarbrowser.data.AppPreferences;
import com.lantevik.sidebarbrowser.data.BookmarkAdapter;
import com.lantevik.sidebarbrowser.data.BookmarkItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BookmarkPanel
implements BookmarkCallback {
    /**
     * Set to the most recent panel each time setUp runs.
     */
    static BookmarkPanel instance;
    /**
     * Holds the list reported by onResult for code 0. It stays null until that result arrives.
     */
    List allBookmarks;
    TextView allTab;
    Activity activity;
    BookmarkAdapter adapter;
    ImageButton addButton;
    LinearLayout bookmarkLayout;
    TextView cancelButton;
    Context context;
    BookmarkManager dbHelper;
    ImageButton deleteAllButton;
    ImageButton deleteButton;
    LinearLayout emptyView;
    TextView favoriteTab;
    /**
     * Every message dispatched to this handler starts a PhoneBookmarkLoadTask, which re-imports
     * the phone bookmarks.
     */
    Handler handler = new LoadHandler(this);
    List<BookmarkItem> historyBookmarks;
    GridView gridView;
    /**
     * Refreshed from AppPreferences in setUp and after each phone import; PhoneBookmarkLoadTask
     * uses it to pick its completion message.
     */
    int loadCount = 0;
    BookmarkListener listener;
    List phoneBookmarks;
    TextView phoneTab;
    /**
     * Filled by BookmarkItemClickListener while the panel is in selection mode, and cleared
     * whenever setEditMode(false) runs.
     */
    List<BookmarkItem> selectedItems = new ArrayList<>();
    /**
     * Each flag becomes true when onResult first receives its list. Only this class can reach
     * them, and nothing here sets them back to false, so once all three lists have arrived every
     * later result fires onDismiss again.
     */
    private boolean historyLoaded = false;
    private boolean allLoaded = false;
    private boolean phoneLoaded = false;

    BookmarkPanel() {
    }

    /**
     * Joins the panel to the browser's views and database, then loads the three lists, seeding
     * the default websites on the first run.
     */
    final void setUp(BrowserActivity browser) {
        instance = this;
        this.context = browser.getApplicationContext();
        this.activity = browser;
        this.listener = browser;
        this.dbHelper = new BookmarkManager(this.context);
        // The database must be open and the callback set before any load task is started below,
        // because the tasks report through this callback.
        this.dbHelper.database = this.dbHelper.dbHelper.getWritableDatabase();
        this.dbHelper.callback = this;
        this.loadCount = AppPreferences.getInstance().getLoadCount();
        this.allTab = (TextView) browser.findViewById(R.id.allTab);
        this.phoneTab = (TextView) browser.findViewById(R.id.phoneTab);
        this.favoriteTab = (TextView) browser.findViewById(R.id.favoriteTab);
        this.gridView = (GridView) browser.findViewById(R.id.gridView);
        this.adapter = new BookmarkAdapter(this.context);
        this.gridView.setAdapter(this.adapter);
        this.emptyView = (LinearLayout) browser.findViewById(R.id.emptyView);
        this.addButton = (ImageButton) browser.findViewById(R.id.addButton);
        this.deleteButton = (ImageButton) browser.findViewById(R.id.deleteButton);
        this.cancelButton = (TextView) browser.findViewById(R.id.cancelButton);
        this.deleteAllButton = (ImageButton) browser.findViewById(R.id.deleteAllButton);
        this.allTab.setOnClickListener(new ReloadClickListener(this));
        this.phoneTab.setOnClickListener(new PhoneTabListener(this));
        this.favoriteTab.setOnClickListener(new HistoryTabListener(this));
        this.gridView.setOnItemClickListener(new BookmarkItemClickListener(this));
        this.addButton.setOnClickListener(new AddBookmarkMenuListener(browser));
        this.deleteButton.setOnClickListener(new DeleteClickListener(this));
        this.deleteAllButton.setOnClickListener(new DeleteAllClickListener(this));
        this.cancelButton.setOnClickListener(new EditModeOffListener(this));
        browser.findViewById(R.id.deleteSelectedButton).setOnClickListener(new BookmarkDeleteListener(this));
        browser.findViewById(R.id.phoneLoadButton).setOnClickListener(new PhoneLoadClickListener(this));
        // Runs before any list has loaded, so allBookmarks may still be null here. onResult fills
        // the grid later if the all tab is still selected.
        this.showAllTab();
        // The preference defaults to true when absent, so the default websites are seeded on a
        // fresh install. This happens before the three loads are started.
        if (AppPreferences.getInstance().prefs.getBoolean(AppPreferences.FIRST_LOADING_KEY, true)) {
            new PreloadWebsitesTask(this.dbHelper, browser).run();
        }
        // The action codes 0 and 1 passed here match the codes onResult handles; the third task is
        // built with no arguments.
        new HistoryLoadTask(this.dbHelper, 0, "crema_bookmark", "crema_bookmark_preload").run();
        new HistoryLoadTask(this.dbHelper, 1, "phone_bookmark").run();
        new HistoryLoadTask(this.dbHelper).run();
    }

    final void showAllTab() {
        this.adapter.selectedPosition = 0;
        this.setTabStyle(0);
        this.adapter.setBookmarks(this.allBookmarks);
        this.updateEmptyView(this.adapter.getCount());
        this.setEditMode(false);
    }

    /**
     * Shows the empty view for any count of zero or less. Example: on the phone tab before the
     * first import has finished (FIRST_GET_DONE_KEY still false), the user sees the not-yet-loaded
     * text; on any other tab, or after an import, the user sees the generic no-page text.
     */
    final void updateEmptyView(int count) {
        if (count <= 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            TextView textView = (TextView)this.emptyView.findViewById(R.id.errText);
            if (this.adapter != null && this.adapter.isSelected(1) && !AppPreferences.getInstance().prefs.getBoolean(AppPreferences.FIRST_GET_DONE_KEY, false)) {
                textView.setText(R.string.bookmark_phone_not_yet_first_load);
            } else {
                textView.setText(R.string.error_nopage);
            }
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Tab 1 highlights the phone tab and 2 the history tab; any other value, including 0,
     * highlights the all tab. The selected tab is red and bold, and the others are grey and
     * normal.
     */
    final void setTabStyle(int tab) {
        int selectedColor = this.context.getResources().getColor(R.color.font_red);
        int normalColor = this.context.getResources().getColor(R.color.font_grey);
        if (tab == 1) {
            this.allTab.setTextColor(normalColor);
            this.allTab.setTypeface(null, Typeface.NORMAL);
            this.phoneTab.setTextColor(selectedColor);
            this.phoneTab.setTypeface(null, Typeface.BOLD);
            this.favoriteTab.setTextColor(normalColor);
            this.favoriteTab.setTypeface(null, Typeface.NORMAL);
        } else if (tab == 2) {
            this.allTab.setTextColor(normalColor);
            this.allTab.setTypeface(null, Typeface.NORMAL);
            this.phoneTab.setTextColor(normalColor);
            this.phoneTab.setTypeface(null, Typeface.NORMAL);
            this.favoriteTab.setTextColor(selectedColor);
            this.favoriteTab.setTypeface(null, Typeface.BOLD);
        } else {
            this.allTab.setTextColor(selectedColor);
            this.allTab.setTypeface(null, Typeface.BOLD);
            this.phoneTab.setTextColor(normalColor);
            this.phoneTab.setTypeface(null, Typeface.NORMAL);
            this.favoriteTab.setTextColor(normalColor);
            this.favoriteTab.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Entering edit mode leaves only the cancel button and notifies listener.onOpen. Leaving it
     * clears selectedItems, shows add on the all tab or delete and delete-all on the other tabs,
     * hides cancel and notifies listener.onClose.
     */
    final void setEditMode(boolean editMode) {
        if (editMode) {
            this.adapter.setSelectionMode(true);
            this.addButton.setVisibility(View.GONE);
            this.deleteButton.setVisibility(View.GONE);
            this.cancelButton.setVisibility(View.VISIBLE);
            this.deleteAllButton.setVisibility(View.GONE);
            if (this.listener != null) {
                this.listener.onOpen();
            }
        } else {
            this.adapter.setSelectionMode(false);
            this.selectedItems.clear();
            // This branch relies on adapter.selectedPosition having been set before the call, so
            // that the buttons match the tab that is now visible.
            if (this.adapter.isSelected(0)) {
                this.addButton.setVisibility(View.VISIBLE);
                this.deleteButton.setVisibility(View.GONE);
                this.deleteAllButton.setVisibility(View.GONE);
            } else if (this.adapter.isSelected(2)) {
                this.addButton.setVisibility(View.GONE);
                this.deleteButton.setVisibility(View.VISIBLE);
                this.deleteAllButton.setVisibility(View.VISIBLE);
            } else {
                this.addButton.setVisibility(View.GONE);
                this.deleteButton.setVisibility(View.VISIBLE);
                this.deleteAllButton.setVisibility(View.VISIBLE);
            }
            this.cancelButton.setVisibility(View.GONE);
            if (this.listener != null) {
                this.listener.onClose();
            }
        }
    }

    @Override
    public final void onResult(int action, Object result) {
        // Each list is stored whatever tab is showing. It is pushed into the adapter only if its
        // tab is selected, so a late result never replaces the list of another tab.
        if (action == 0) {
            this.allBookmarks = (ArrayList)result;
            if (this.adapter != null && this.adapter.isSelected(0)) {
                this.adapter.setBookmarks(this.allBookmarks);
                this.updateEmptyView(this.allBookmarks.size());
            }
            this.allLoaded = true;
        } else if (action == 2) {
            this.historyBookmarks = (ArrayList)result;
            if (this.adapter != null && this.adapter.isSelected(2)) {
                this.adapter.setBookmarks(this.historyBookmarks);
                this.updateEmptyView(this.historyBookmarks.size());
            }
            this.historyLoaded = true;
        } else if (action == 1) {
            this.phoneBookmarks = (ArrayList)result;
            if (this.adapter != null && this.adapter.isSelected(1)) {
                this.adapter.setBookmarks(this.phoneBookmarks);
                this.updateEmptyView(this.phoneBookmarks.size());
            }
            this.phoneLoaded = true;
        }
        // onDismiss fires only after all three kinds of result have arrived at least once.
        if (this.allLoaded && this.historyLoaded && this.phoneLoaded && this.listener != null) {
            this.listener.onDismiss();
        }
    }

    /**
     * Builds a new list in a fixed order: all bookmarks, then phone bookmarks, then history,
     * skipping any that are still null and keeping duplicates. Example: 3 all, null phone and 2
     * history give 5 items. Each element is cast to BookmarkItem as it is copied.
     */
    public final ArrayList getAllBookmarks() {
        ArrayList arrayList = new ArrayList();
        if (this.allBookmarks != null) {
            Iterator iterator = this.allBookmarks.iterator();
            while (iterator.hasNext()) {
                arrayList.add((BookmarkItem)iterator.next());
            }
        }
        if (this.phoneBookmarks != null) {
            Iterator iterator = this.phoneBookmarks.iterator();
            while (iterator.hasNext()) {
                arrayList.add((BookmarkItem)iterator.next());
            }
        }
        if (this.historyBookmarks != null) {
            Iterator iterator = this.historyBookmarks.iterator();
            while (iterator.hasNext()) {
                arrayList.add((BookmarkItem)iterator.next());
            }
        }
        return arrayList;
    }
}
