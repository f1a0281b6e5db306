/*
 * Base for the app tests. Before each test it resets the app's singletons, so stored preferences,
 * the database helper and the panel from one test cannot leak into the next. Its helpers start the
 * browser or the icon window service, advance the main looper by time, and read analytics hits
 * from the log. Delayed work posted to the main looper runs only when a helper idles it.
 */
package com.lantevik.sidebarbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.lantevik.sidebarbrowser.bookmark.BookmarkDbHelper;
import com.lantevik.sidebarbrowser.data.AppPreferences;
import com.lantevik.sidebarbrowser.window.IconWindow;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Runs each test in a fresh app: the app's singletons are dropped, as a new process would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    @Before
    public void freshProcess() throws Exception {
        // Each instance field is set to null through reflection with setAccessible, so that the
        // next getInstance builds a fresh object.
        for (Class<?> type : new Class<?>[] {AppPreferences.class, BookmarkDbHelper.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // The panel's static instance is reset as well; BrowserTest reads it after starting a
        // second browser.
        BookmarkPanel.instance = null;
        // The analytics library's debug lines are kept by ShadowLog only when its tag is loggable
        // at debug level, and hits() depends on them.
        ShadowLog.setLoggable("GAv4", Log.DEBUG);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static AppPreferences prefs() {
        return AppPreferences.getInstance();
    }

    /** The analytics hits sent so far, as the analytics library logs them on its own thread. */
    static List<String> hits() {
        return ShadowLog.getLogsForTag("GAv4").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("Hit delivery requested: ")).collect(Collectors.toList());
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until work on other threads has come back to it. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds, about five seconds of real sleep, without failing; the
        // caller's next assertion then reports the problem.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
    }

    static BrowserActivity startBrowser() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // Half a second of idle lets the posted start-up work, including the first load, finish
        // before the test looks.
        idle(500);
        return browser;
    }

    /** The host's part of starting the icon window's service, as the system would. */
    static IconWindow startIconWindow(Intent intent) {
        // startCommand(0, 1) passes no flags and start id 1.
        return Robolectric.buildService(IconWindow.class, intent).create().startCommand(0, 1).get();
    }

    static List<View> windows() {
        // Views added through the window manager, such as the icon window's overlay; the tests
        // take the last one added.
        return ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }
}
