package com.lantevik.sidebarbrowser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lantevik.sidebarbrowser.data.AppPreferences;
import com.lantevik.sidebarbrowser.window.IconWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchShowsIconWindow() {
        ActivityController<SidebarBrowserMainActivity> main = Robolectric.buildActivity(SidebarBrowserMainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent service = shadowOf(main.get()).getNextStartedService();
        assertEquals(IconWindow.class.getName(), service.getComponent().getClassName());
        IconWindow window = Robolectric.buildService(IconWindow.class, service).create().startCommand(0, 1).get();
        assertTrue(AppPreferences.getInstance().isPowerOnRestart());
    }
}
