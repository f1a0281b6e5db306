/*
 * Seeds the bookmark table with preset sites read from three parallel string-array resources, one
 * entry per index. Each entry gets its favicon from the named asset and is stored under the source
 * crema_bookmark_preload. Storing goes through addBookmark's inline path, on whatever thread runs
 * this task.
 */
package com.lantevik.sidebarbrowser.bookmark;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lantevik.sidebarbrowser.R;
import com.lantevik.sidebarbrowser.data.AppPreferences;
import com.lantevik.sidebarbrowser.data.BookmarkItem;

public final class PreloadWebsitesDupTask implements Runnable {

    final BookmarkManager manager;
    final Activity activity;

    public PreloadWebsitesDupTask(BookmarkManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;


    }

    @Override
    public final void run() {


        String[] titles = manager.context.getResources().getStringArray(R.array.preload_website_title);
        String[] urls = manager.context.getResources().getStringArray(R.array.preload_website_url);
        String[] assets = manager.context.getResources().getStringArray(R.array.preload_website_favicon);

        // The three arrays must have the same length; otherwise nothing is added and the
        // first-load flag stays unset.
        if (titles.length == urls.length && titles.length == assets.length) {
            for (int n = 0; n < titles.length; n++) {

                Bitmap preloadedFavicon = AppPreferences.loadAssetBitmap(manager.context, assets[n]);
                BookmarkItem preloadedBookmark = new BookmarkItem("crema_bookmark_preload", titles[n], urls[n], preloadedFavicon);
                manager.addBookmark(preloadedBookmark, false);

            }

            AppPreferences.getInstance().markFirstLoadingDone();
        }

    }
}
