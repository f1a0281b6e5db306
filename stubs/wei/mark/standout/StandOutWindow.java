package wei.mark.standout;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import wei.mark.standout.b.b;

/**
 * Stand-in for the floating-window library: a service that shows one floating window above other
 * apps, built and handled through the subclass's overrides.
 */
public abstract class StandOutWindow extends Service {
    static final Map<Class<?>, StandOutWindow> running = new HashMap<>();
    /**
     * Only one window exists here, always with id 0, unlike the library, which keeps a window for
     * each id it is shown with.
     */
    private static final int WINDOW_ID = 0;
    private b window;

    /** Shows the window of the given service class: the service starts and shows it. */
    public static void a(Context context, Class<? extends StandOutWindow> cls) {
        context.startService(new Intent(context, cls));
    }

    /** Closes every window of the given service class and stops its service. */
    public static void c(Context context, Class<? extends StandOutWindow> cls) {
        StandOutWindow service = running.get(cls);
        if (service != null) {
            service.hide();
            service.stopSelf();
        }
    }

    /** The app's name. */
    public abstract String a();

    /** The app's icon. */
    public abstract int b();

    /** Fills the window's content. */
    public abstract void a(FrameLayout frame);

    /** The layout of the window with this id. */
    public abstract StandOutLayoutParams a(int id);

    /** Called before the window shows; true keeps it hidden. */
    public boolean a(int id, b window) {
        return false;
    }

    /** Called for every touch on the window, after a drag has moved it. */
    public void a(int id, b window, View view, MotionEvent event) {
    }

    /** The window's flags (wei.mark.standout.a.a). */
    public int b(int id) {
        return 0;
    }

    /** Called for every touch on the window's body; true consumes it. */
    public boolean b(int id, b window, View view, MotionEvent event) {
        return false;
    }

    /** Hides the window for the given milliseconds, then shows it again. */
    public void c(int millis) {
        hide();
        new Handler().postDelayed(this::show, millis);
    }

    /**
     * The intent is not read, so any start shows the window, whereas the library's intents say
     * whether to show, hide or close one.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        running.put(getClass(), this);
        show();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        hide();
        running.remove(getClass());
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void show() {
        if (window == null) {
            window = new b(this, WINDOW_ID);
        }
        if (window.getParent() == null && !a(WINDOW_ID, window)) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(window, window.getLayoutParams());
        }
    }

    private void hide() {
        if (window != null && window.getParent() != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeViewImmediate(window);
        }
    }

    /**
     * A floating window's layout: its size, at the screen's top left. The second pair is the least
     * size, which a window here never goes below, since nothing resizes it.
     */
    public static class StandOutLayoutParams extends WindowManager.LayoutParams {
        /**
         * The id, minWidth and minHeight are ignored here, while the library keeps the least size
         * for resizing.
         */
        public StandOutLayoutParams(int id, int width, int height, int minWidth, int minHeight) {
            super(width, height, TYPE_APPLICATION_OVERLAY, FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            gravity = Gravity.TOP | Gravity.LEFT;
        }
    }
}
