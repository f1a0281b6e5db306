/*
 * A floating StandOutWindow that shows a launch icon. onCreate decodes the icon bitmap, and its
 * width and height size the window in a(int). a(FrameLayout) inflates icon_window into the frame
 * and creates a GestureDetector with a TapListener. b(int, window, view, event) feeds every touch
 * to that detector, so a single tap opens BrowserActivity. tapHandled is shared with TapListener
 * and stops repeat launches until a(int, window) clears it. On finger lift the window is moved
 * back to x 0.
 */
package com.lantevik.sidebarbrowser.window;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lantevik.sidebarbrowser.R;
import com.lantevik.sidebarbrowser.data.AppPreferences;

import wei.mark.standout.StandOutWindow;

public class IconWindow extends StandOutWindow {



    private GestureDetector gestureDetector;
    boolean tapHandled;
    private Bitmap iconBitmap;

    @Override
    public void onCreate() {
        // Decoded before super.onCreate; a(int) reads this bitmap's dimensions.
        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_launch_normal2);
        tapHandled = false;
        super.onCreate();
    }

    @Override
    public final String a() {
        return IconWindow.class.getSimpleName();
    }

    @Override
    public final int b() {
        return R.drawable.ic_launcher;
    }

    @Override
    public final void a(FrameLayout frame) {
        // 앱 실행 아이콘이 위치 할 window layout 설정.
        ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.icon_window, frame, true);

        gestureDetector =
                new GestureDetector(getApplicationContext(), new TapListener(this));
    }

    @Override
    public final StandOutLayoutParams a(int id) {
        // The window size and both extra size arguments all come from the icon bitmap's width and
        // height.
        return new StandOutLayoutParams(id, iconBitmap.getWidth(), iconBitmap.getHeight(),
                iconBitmap.getWidth(), iconBitmap.getHeight());
    }

    @Override
    public final boolean a(int id, wei.mark.standout.b.b window) {
        StandOutLayoutParams params = window.getLayoutParams();
        // Pins the window to x 0, stores POWER_ON_RESTART_KEY as true with a synchronous commit,
        // and clears tapHandled so the next tap launches again.
        params.x = 0;
        window.setLayoutParams(params);
        AppPreferences.getInstance().prefs.edit()
                    .putBoolean(AppPreferences.POWER_ON_RESTART_KEY, true)
                    .commit();
        tapHandled = false;
        return super.a(id, window);

    }

    @Override
    public final void a(int id, wei.mark.standout.b.b window, View view, MotionEvent ev) {
        // On finger lift only, x snaps back to 0 while y is kept, so a dragged icon returns to the
        // left edge at the height where it was dropped.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            StandOutLayoutParams params = window.getLayoutParams();
            params.x = 0;
            window.a()
                    .b(params.x, params.y)
                    .a();
        }
        super.a(id, window, view, ev);
    }
    /* 해당 윈도우 데코레이션 스타일을 정의함 */
    @Override
    public final int b(int id) {
        int flag =
                wei.mark.standout.a.a.f
                        | wei.mark.standout.a.a.m
                        | wei.mark.standout.a.a.j
                        | wei.mark.standout.a.a.g;
        // The four library flags are ORed onto whatever the base class returns, not substituted
        // for it.
        return super.b(id) | flag;
    }


    @Override
    public final boolean b(int id, wei.mark.standout.b.b window, View view, MotionEvent ev) {
        // Every touch reaches the gesture detector before the base handling; the detector's result
        // is ignored.
        gestureDetector.onTouchEvent(ev);
        return super.b(id, window, view, ev);
    }

}
