/*
 * Exercises the bookmark panel through a started browser: the first-run seed of default websites,
 * the lists read by type from one sidebar_bookmark table, and address suggestions. It also covers
 * adding a page, tab styling and empty texts, deleting by selection and deleting all, and
 * importing the phone browser's bookmarks. Calling start() again inside a test builds a new
 * browser and panel over the same database. The tests rely on that to see what was stored.
 */
package com.lantevik.sidebarbrowser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.provider.Browser;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.android.browser.BookmarkProvider;
import com.lantevik.sidebarbrowser.data.BookmarkItem;
import com.lantevik.sidebarbrowser.data.BrowserBookmarks;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class BookmarkTest extends AppTestBase {
    private BrowserActivity browser;
    private BookmarkPanel panel;

    /**
     * Clicking the bookmark button makes the panel visible, so tab and item clicks act on shown
     * views.
     */
    private void start() {
        browser = startBrowser();
        panel = browser.favoritesManager;
        browser.findViewById(R.id.bookmarkButton).performClick();
        idle(10);
    }

    /**
     * Reads one column for every row of a type straight from the database, bypassing the panel's
     * lists. The column may be an expression such as "favicon is not null", which SQLite returns
     * as 1 or 0.
     */
    private List<String> rows(String type, String column) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = panel.dbHelper.database.rawQuery(
                "select " + column + " from sidebar_bookmark where type = ?", new String[] {type})) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    private void insertRow(String type, String title, String url) {
        // Writes through the helper only, so the open panel's lists do not see the row until the
        // next start().
        panel.dbHelper.addBookmark(new BookmarkItem(type, title, url, (Bitmap) null), false);
    }

    private void click(int id) {
        browser.findViewById(id).performClick();
        idle(10);
    }

    private void clickItem(int position) {
        // Goes through the grid's item click listener with no view, the same path a tap at that
        // position takes.
        panel.gridView.performItemClick(null, position, 0);
    }

    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private String dialogText() {
        return ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * Every answered dialog must be closed by its button.
     */
    private void answer(int button) {
        Dialog dialog = dialog();
        dialog.findViewById(button).performClick();
        idle(10);
        assertFalse(dialog.isShowing());
    }

    private String emptyText() {
        return ((TextView) panel.emptyView.findViewById(R.id.errText)).getText().toString();
    }

    @Test
    public void firstRunSeedsTheDefaultWebsitesOnceAndListsComeFromTheDatabase() {
        start();
        String[] titles = app().getResources().getStringArray(R.array.preload_website_title);
        // One preload row per seeded title means the seed ran exactly once.
        assertEquals(titles.length, rows("crema_bookmark_preload", "title").size());
        // The first-run flag is cleared, so the second start() below must not seed again; the row
        // count is checked once more after it.
        assertFalse(prefs().prefs.getBoolean("is_first_loading", true));
        assertEquals(titles.length, panel.allBookmarks.size());
        // Seeded items arrive with an icon already set.
        assertNotNull(((BookmarkItem) panel.allBookmarks.get(0)).favicon);
        assertEquals(titles.length, panel.adapter.getCount());
        assertEquals(View.GONE, panel.emptyView.getVisibility());

        insertRow("crema_bookmark", "Mine", "http://mine.example/");
        insertRow("phone_bookmark", "Phone", "http://phone.example/");
        insertRow("history", "Old", "http://old.example/");
        insertRow("history", "New", "http://new.example/");
        start();
        assertEquals(titles.length, rows("crema_bookmark_preload", "title").size());
        // Only the own bookmark joins allBookmarks; phone and history rows go to their own lists.
        assertEquals(titles.length + 1, panel.allBookmarks.size());
        assertEquals("Phone", ((BookmarkItem) panel.phoneBookmarks.get(0)).title);
        // The history list puts the later insert first.
        assertEquals("New", panel.historyBookmarks.get(0).title);
        // getAllBookmarks adds up every list: the seeded titles plus 1 own, 1 phone and 2 history
        // rows, which is titles.length + 4.
        assertEquals(titles.length + 4, panel.getAllBookmarks().size());
    }

    @Test
    public void suggestionsFilterAllBookmarksAndPickingOneOpensIt() throws Exception {
        start();
        browser.addressEdit.requestFocus();
        browser.addressEdit.setText("WIKI");
        // Filtering runs off the main thread, so the test sleeps and idles until results return.
        // "WIKI" matches one seeded site, with case ignored.
        waitUntil(() -> browser.suggestionAdapter.getCount() > 0);
        assertEquals(1, browser.suggestionAdapter.getCount());
        browser.addressEdit.showDropDown();
        idle(10);
        assertTrue(browser.addressEdit.isPopupShowing());
        // AutoCompleteTextView keeps its popup in a private field; it is read by reflection so the
        // first row can be clicked.
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(browser.addressEdit, "mPopup")).getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("http://www.wikipedia.org", shadowOf(browser.webView).getLastLoadedUrl());
        browser.addressEdit.requestFocus();
        browser.addressEdit.setText("nothing like it");
        // The filter gets 200 ms to run; the test expects a text with no match to leave one item
        // in both the count and visibleItems.
        Thread.sleep(200);
        idle(10);
        assertEquals(1, browser.suggestionAdapter.getCount());
        assertEquals(1, browser.suggestionAdapter.visibleItems.size());
    }

    @Test
    public void addBookmarkCarriesThePageAndStoresOneRowPerUrl() {
        start();
        // Gives the page an icon, so the started intent carries favicon bytes.
        shadowOf(browser.webView).setFavicon(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        browser.navigateTo("http://site.example/page");
        click(R.id.menuButton);
        click(R.id.addBookmarkButton);
        assertEquals(View.GONE, browser.menuContent.getVisibility());
        // The add button in the menu closes the menu and starts AddBookmarkActivity with the
        // page's title, URL and favicon. The same intent is reused for both runs below.
        Intent intent = shadowOf(browser).getNextStartedActivity();
        // The same URL is saved twice with different titles. The second save replaces the first,
        // leaving one row titled Second.
        for (String title : new String[] {"First", "Second"}) {
            AddBookmarkActivity add = Robolectric.buildActivity(AddBookmarkActivity.class, intent).setup().get();
            assertEquals(browser.webView.getTitle(), add.nameEdit.getText().toString());
            assertEquals("http://site.example/page", add.addressEdit.getText().toString());
            assertNotNull(add.faviconBytes);
            add.nameEdit.setText(title);
            add.findViewById(R.id.addButton).performClick();
            // Saving asks for confirmation first, and the activity finishes only after the confirm
            // button.
            assertEquals(app().getString(R.string.addbookmark_confirm_dialog_content), dialogText());
            answer(R.id.confirmBtn);
            assertTrue(add.isFinishing());
        }
        assertEquals(List.of("Second"), rows("crema_bookmark", "title"));
        assertEquals(List.of("http://site.example/page"), rows("crema_bookmark", "url"));
        // The expression evaluates to 1, so the icon bytes were stored.
        assertEquals(List.of("1"), rows("crema_bookmark", "favicon is not null"));
        // The running panel appends the new item to allBookmarks without a restart.
        assertEquals("Second", ((BookmarkItem) panel.allBookmarks.get(panel.allBookmarks.size() - 1)).title);

        start();
        BookmarkItem stored = (BookmarkItem) panel.allBookmarks.stream()
                .filter(item -> ((BookmarkItem) item).title.equals("Second")).findFirst().get();
        // Re-adding a stored item with the true flag, with ads on and off, still leaves a single
        // row. adsEnabled is a shared static, so it is set back to true afterwards.
        for (boolean ads : new boolean[] {true, false}) {
            Constants.adsEnabled = ads;
            panel.dbHelper.addBookmark(stored, true);
            idle(10);
            assertEquals(List.of("Second"), rows("crema_bookmark", "title"));
        }
        Constants.adsEnabled = true;
        // The false flag does not add a duplicate either.
        panel.dbHelper.addBookmark(stored, false);
        assertEquals(List.of("Second"), rows("crema_bookmark", "title"));

        // Without an icon the intent carries no favicon extra, and AddBookmarkActivity reads that
        // as null.
        shadowOf(browser.webView).setFavicon(null);
        click(R.id.menuButton);
        click(R.id.addBookmarkButton);
        assertNull(shadowOf(browser).getNextStartedActivity().getByteArrayExtra(Constants.extraFavicon));
    }

    @Test
    public void tabsShowTheirListsStylesAndEmptyTextsAndAnItemOpensItsUrl() {
        start();
        // The All tab is selected by default in red bold, and the add button is shown.
        assertEquals(View.VISIBLE, browser.historyFavoriteContent.getVisibility());
        int red = app().getColor(R.color.font_red);
        assertEquals(red, panel.allTab.getCurrentTextColor());
        assertEquals(Typeface.BOLD, panel.allTab.getTypeface().getStyle());
        assertEquals(View.VISIBLE, panel.addButton.getVisibility());

        // The phone tab starts empty, shows the not-yet-loaded text and offers delete-all.
        click(R.id.phoneTab);
        assertEquals(red, panel.phoneTab.getCurrentTextColor());
        assertEquals(app().getColor(R.color.font_grey), panel.allTab.getCurrentTextColor());
        assertEquals(View.VISIBLE, panel.emptyView.getVisibility());
        assertEquals(app().getString(R.string.bookmark_phone_not_yet_first_load), emptyText());
        assertEquals(View.VISIBLE, panel.deleteAllButton.getVisibility());

        // This tab lists history, as the delete tests show. When empty it shows the no-page text
        // and hides the add button.
        click(R.id.favoriteTab);
        assertEquals(red, panel.favoriteTab.getCurrentTextColor());
        assertEquals(app().getString(R.string.error_nopage), emptyText());
        assertEquals(View.GONE, panel.addButton.getVisibility());

        click(R.id.allTab);
        assertEquals(View.GONE, panel.emptyView.getVisibility());
        // Clicking the item at position 1 loads its display URL and hides the panel.
        BookmarkItem second = (BookmarkItem) panel.adapter.getItem(1);
        clickItem(1);
        assertEquals(second.getDisplayUrl(), shadowOf(browser.webView).getLastLoadedUrl());
        assertEquals(View.GONE, browser.historyFavoriteContent.getVisibility());
    }

    @Test
    public void deleteSelectedRefusesOnThePhoneTabAndWithoutASelectionAndDeletesOnConfirm() {
        start();
        // The rows bypass the panel, so a second start() is needed to list them.
        insertRow("history", "A", "http://a.example/");
        insertRow("history", "B", "http://b.example/");
        insertRow("history", "C", "http://c.example/");
        start();
        click(R.id.phoneTab);
        // On the phone tab, delete only explains that phone rows cannot be deleted this way, and
        // selection mode stays off.
        click(R.id.deleteButton);
        assertEquals(app().getString(R.string.bookmark_delete_cannot_phone), dialogText());
        answer(R.id.confirmBtn);
        assertFalse(panel.adapter.selectionMode);

        click(R.id.favoriteTab);
        click(R.id.deleteButton);
        assertTrue(panel.adapter.selectionMode);
        assertEquals(View.VISIBLE, panel.cancelButton.getVisibility());
        // Deleting with nothing selected only shows a toast.
        click(R.id.deleteSelectedButton);
        assertEquals(app().getString(R.string.err_bookmark_delete_item_no_selected), ShadowToast.getTextOfLatestToast());
        // Tapping positions 0, 1, 1 and 2 selects then unselects position 1, so two items remain
        // selected.
        clickItem(0);
        clickItem(1);
        clickItem(1);
        clickItem(2);
        assertEquals(2, panel.selectedItems.size());
        click(R.id.deleteSelectedButton);
        assertEquals(app().getString(R.string.bookmark_delete_dialog_content, 2), dialogText());
        // Cancelling deletes nothing, and all three rows remain.
        answer(R.id.cancelBtn);
        assertEquals(3, rows("history", "title").size());
        click(R.id.deleteSelectedButton);
        answer(R.id.confirmBtn);
        // Confirming removes positions 0 and 2, leaving B in the table and the list. Selection
        // mode ends, and the toast carries the count 2.
        assertEquals(List.of("B"), rows("history", "title"));
        assertEquals(1, panel.historyBookmarks.size());
        assertFalse(panel.adapter.selectionMode);
        assertEquals(app().getString(R.string.bookmark_delete_done, 2), ShadowToast.getTextOfLatestToast());

        click(R.id.deleteButton);
        clickItem(0);
        // Cancel clears the selection both in the panel's set and in the item's own selected flag.
        click(R.id.cancelButton);
        assertFalse(panel.adapter.selectionMode);
        assertTrue(panel.selectedItems.isEmpty());
        assertFalse(panel.historyBookmarks.get(0).selected);
    }

    @Test
    public void deleteAllRefusesWhenEmptyAndDeletesHistoryOrPhoneRows() {
        start();
        insertRow("history", "A", "http://a.example/");
        insertRow("phone_bookmark", "P", "http://p.example/");
        click(R.id.favoriteTab);
        // The rows were written without a restart, so the open panel still sees empty history, and
        // delete-all only shows a toast.
        click(R.id.deleteAllButton);
        assertEquals(app().getString(R.string.delete_all_empty), ShadowToast.getTextOfLatestToast());
        // After the restart the panel lists the rows.
        start();
        click(R.id.favoriteTab);
        click(R.id.deleteAllButton);
        assertEquals(app().getString(R.string.history_delete_all_dialog_content), dialogText());
        // Cancelling keeps the row. Confirming deletes it, shows a done toast and brings back the
        // empty view.
        answer(R.id.cancelBtn);
        assertEquals(1, rows("history", "title").size());
        click(R.id.deleteAllButton);
        answer(R.id.confirmBtn);
        assertTrue(rows("history", "title").isEmpty());
        assertEquals(app().getString(R.string.history_delete_all_done), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, panel.emptyView.getVisibility());

        // Delete-all on the phone tab removes phone rows only; the seeded preload rows stay.
        click(R.id.phoneTab);
        click(R.id.deleteAllButton);
        assertEquals(app().getString(R.string.phonebookmark_delete_all_dialog_content), dialogText());
        answer(R.id.confirmBtn);
        assertTrue(rows("phone_bookmark", "title").isEmpty());
        assertFalse(rows("crema_bookmark_preload", "title").isEmpty());
        assertEquals(app().getString(R.string.phonebookmark_delete_all_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneImportStoresThePhoneBrowsersBookmarksAndCountsLoads() throws Exception {
        // Registers BookmarkProvider under the "browser" authority with three rows. One row has
        // bookmark set to 0, so it is only a visited page.
        Robolectric.setupContentProvider(BookmarkProvider.class, "browser");
        String[][] phone = {{"Docs", "http://docs.example/", "1"}, {"News", "http://news.example/", "1"},
                {"Visited only", "http://visited.example/", "0"}};
        for (String[] row : phone) {
            ContentValues values = new ContentValues();
            values.put("title", row[0]);
            values.put("url", row[1]);
            values.put("bookmark", Integer.parseInt(row[2]));
            app().getContentResolver().insert(Browser.BOOKMARKS_URI, values);
        }
        start();
        click(R.id.phoneTab);
        click(R.id.phoneLoadButton);
        // The first load asks with the first-load text, and cancelling imports nothing.
        assertEquals(app().getString(R.string.bookmark_phone_load_first), dialogText());
        answer(R.id.cancelBtn);
        idle(200);
        assertTrue(rows("phone_bookmark", "title").isEmpty());

        // Two confirmed loads: each stores only the two rows with bookmark 1, without duplicating
        // them. The second load uses the other-load texts.
        for (int load = 0; load < 2; load++) {
            click(R.id.phoneLoadButton);
            assertEquals(app().getString(load == 0 ? R.string.bookmark_phone_load_first : R.string.bookmark_phone_load_other),
                    dialogText());
            answer(R.id.confirmBtn);
            String expected = app().getString(load == 0 ? R.string.bookmark_phone_load_done_first : R.string.bookmark_phone_load_done_other);
            // The import runs off the main thread, so the test waits for its toast.
            waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
            assertEquals(List.of("Docs", "News"), rows("phone_bookmark", "title"));
            assertEquals(2, panel.adapter.getCount());
            assertEquals(View.GONE, panel.emptyView.getVisibility());
            // The count reaches 2 after the first confirmed load and 3 after the second, and the
            // stored preference matches.
            assertEquals(load + 2, panel.loadCount);
            idle(10);
        }
        assertEquals(3, prefs().getLoadCount());

        // Once the sbrowser package is installed and its provider registered, the next load also
        // reads that browser's bookmarks, adding Maps after Docs and News.
        Robolectric.setupContentProvider(BookmarkProvider.class, "com.sec.android.app.sbrowser.browser");
        ContentValues values = new ContentValues();
        values.put("title", "Maps");
        values.put("url", "http://maps.example/");
        values.put("bookmark_type", 0);
        app().getContentResolver().insert(BrowserBookmarks.SBROWSER_BOOKMARKS_URI, values);
        PackageInfo sbrowser = new PackageInfo();
        sbrowser.packageName = "com.sec.android.app.sbrowser";
        shadowOf(app().getPackageManager()).installPackage(sbrowser);
        click(R.id.phoneLoadButton);
        answer(R.id.confirmBtn);
        waitUntil(() -> panel.adapter.getCount() == 3);
        assertEquals(List.of("Docs", "News", "Maps"), rows("phone_bookmark", "title"));
        assertEquals(3, panel.adapter.getCount());
    }
}
