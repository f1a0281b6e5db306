/*
 * Tests the launcher path from the main activity to the floating icon and on to the browser.
 * launch() is the entry to every test except the broadcast test. It builds the main activity,
 * checks that no service has started yet and that the task has moved back, and idles until the
 * IconWindow start intent appears. It then builds that service and keeps its newest window as the
 * icon. touch and tap use the icon field that launch() sets, so they must come after it. The
 * broadcast test needs no launch, because it only checks whether the power_on_restart preference
 * lets a restart through.
 */
package com.lantevik.sidebarbrowser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lantevik.sidebarbrowser.window.IconWindow;

import org.junit.Test;
import org.robolectric.Robolectric;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.b.b;

public class LaunchTest extends AppTestBase {
    private IconWindow service;
    private b icon;

    private void launch() {
        SidebarBrowserMainActivity main = Robolectric.buildActivity(SidebarBrowserMainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The service start is deferred, so none is queued right after setup.
        assertNull(shadowOf(main).getNextStartedService());
        assertTrue(shadowOf(main).isTaskMovedToBack());
        // Idling lets the deferred start run; without it started would be null and the next line
        // would throw a NullPointerException.
        idle(300);
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(IconWindow.class.getName(), started.getComponent().getClassName());
        service = startIconWindow(started);
        // The icon is taken to be the last window added, which assumes the service adds it after
        // any other window.
        icon = (b) windows().get(windows().size() - 1);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and meta state 0 means no modifier keys.
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void tap() {
        // Down and up land on the same point, so the icon sees no movement between them.
        touch(MotionEvent.ACTION_DOWN, 5, 5);
        touch(MotionEvent.ACTION_UP, 5, 5);
    }

    @Test
    public void launchShowsTheIconWindowSizedToTheIconAndStoresTheRestartFlag() {
        // The restart flag starts out false, so the later true can only come from launching.
        assertFalse(prefs().isPowerOnRestart());
        launch();
        assertTrue(icon.isAttachedToWindow());
        // The window width must equal the pixel width of the decoded launch bitmap.
        assertEquals(BitmapFactory.decodeResource(app().getResources(), R.drawable.btn_launch_normal2).getWidth(),
                icon.getLayoutParams().width);
        assertNotNull(icon.getChildAt(0));
        assertTrue(prefs().isPowerOnRestart());
    }

    @Test
    public void aTapOpensTheBrowserOnceUntilTheIconShowsAgain() {
        launch();
        tap();
        Intent browser = shadowOf(service).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertTrue((browser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(icon.isAttachedToWindow());
        // While the icon is detached a second tap starts nothing, so the browser opens once.
        tap();
        assertNull(shadowOf(service).getNextStartedActivity());
        // After a second the icon is attached again and taps work once more.
        idle(1000);
        assertTrue(icon.isAttachedToWindow());
        tap();
        assertNotNull(shadowOf(service).getNextStartedActivity());
    }

    @Test
    public void dragMovesTheIconAndReleaseSnapsXToZero() {
        launch();
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 90, 70);
        // The expected values are the finger's travel: 90 - 10 = 80 across and 70 - 10 = 60 down.
        assertEquals(80, icon.getLayoutParams().x);
        assertEquals(60, icon.getLayoutParams().y);
        touch(MotionEvent.ACTION_UP, 90, 70);
        // Release snaps only x back to 0, and y keeps its dragged 60.
        assertEquals(0, icon.getLayoutParams().x);
        assertEquals(60, icon.getLayoutParams().y);
    }

    @Test
    public void closingRemovesTheIconWindow() {
        launch();
        StandOutWindow.c(app(), IconWindow.class);
        assertFalse(icon.isAttachedToWindow());
    }

    @Test
    public void bootAndStartBroadcastsRestartOnlyWhileTheFlagIsSet() {
        // The same off-then-on check runs for the boot broadcast and for the custom action string.
        for (String action : new String[] {Intent.ACTION_BOOT_COMPLETED, "com.lantevik"}) {
            // The key is written straight to the preferences, and commit writes synchronously, so
            // the value is in place before the broadcast is delivered.
            prefs().prefs.edit().putBoolean("power_on_restart", false).commit();
            app().sendBroadcast(new Intent(action));
            // Idling delivers the broadcast, which Robolectric queues on the main looper.
            idle(10);
            assertNull(shadowOf(app()).getNextStartedActivity());
            prefs().prefs.edit().putBoolean("power_on_restart", true).commit();
            app().sendBroadcast(new Intent(action));
            idle(10);
            Intent started = shadowOf(app()).getNextStartedActivity();
            assertEquals(SidebarBrowserMainActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
