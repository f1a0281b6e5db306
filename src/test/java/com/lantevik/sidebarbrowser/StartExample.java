/*
 * Walks through the launch as a sequence of screens. Each screen is printed as its visible texts
 * and saved as a PNG under target/. Each step feeds the next: the main activity's queued service
 * intent builds IconWindow, and a tap on the icon yields the intent that builds BrowserActivity. A
 * click on the bookmark button then opens the last screen. Native graphics mode makes draw produce
 * real pixels for the saved images.
 */
package com.lantevik.sidebarbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.browser.BookmarkProvider;
import com.lantevik.sidebarbrowser.window.IconWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/** The README's start: the host's part of launching the app, screen by screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        // The bookmark stub is registered under the authority browser before anything is launched.
        Robolectric.setupContentProvider(BookmarkProvider.class, "browser");
        SidebarBrowserMainActivity main = Robolectric.buildActivity(SidebarBrowserMainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // startCommand passes flags 0 and start id 1.
        IconWindow service = Robolectric.buildService(IconWindow.class, shadowOf(main).getNextStartedService())
                .create().startCommand(0, 1).get();
        // The shadow window manager lists every view the service has added, and the last one is
        // taken as the icon.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View icon = windows.get(windows.size() - 1);
        show("icon window", icon);

        long now = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The up comes 50 ms after the down at the same point, so the icon sees a tap rather than
        // a drag.
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent tapped = shadowOf(service).getNextStartedActivity();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, tapped).setup().get();
        // Advancing the clock one second runs posted work before the browser is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show("browser", browser.getWindow().getDecorView());
        browser.findViewById(R.id.bookmarkButton).performClick();
        // idle() advances no time, so it runs only the tasks already due after the click.
        shadowOf(Looper.getMainLooper()).idle();
        show("bookmark panel", browser.getWindow().getDecorView());
    }

    private static void show(String name, View view) throws Exception {
        StringBuilder texts = new StringBuilder();
        collectTexts(view, texts);
        System.out.println("== " + name + ":" + texts);
        // createBitmap throws on a zero width or height, so an unlaid-out view with 0x0 gets a 1x1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For example "icon window" becomes target/icon_window.png. FileOutputStream throws if
        // target/ does not exist.
        String file = "target/" + name.replace(' ', '_') + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false if the view or any ancestor is not visible, so a whole hidden subtree
        // is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty text falls back to the hint, so an empty field with hint Search adds "
            // [Search]". A null hint is appended as "null".
            texts.append(" [").append(text.length() > 0 ? text : ((TextView) view).getHint()).append(']');
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first in child order, so texts print in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
