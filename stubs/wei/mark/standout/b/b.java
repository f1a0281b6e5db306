package wei.mark.standout.b;

import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import wei.mark.standout.StandOutWindow;

/**
 * Stand-in for the floating-window library's window: the view that the service adds to the
 * WindowManager. Its touches reach the service, and dragging it moves it.
 */
public class b extends FrameLayout {
    final StandOutWindow service;
    final int id;
    private float downX, downY;
    private int startX, startY;

    public b(StandOutWindow service, int id) {
        super(service);
        this.service = service;
        this.id = id;
        setLayoutParams(service.a(id));
        service.a(this);
    }

    @Override
    public StandOutWindow.StandOutLayoutParams getLayoutParams() {
        return (StandOutWindow.StandOutLayoutParams) super.getLayoutParams();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        service.b(id, this, this, event);
        StandOutWindow.StandOutLayoutParams params = getLayoutParams();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            startX = params.x;
            startY = params.y;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Any drag moves the window here, whatever the flags from b(int), while the library
            // moves it by its body only when a move flag is set.
            a().b(startX + (int) (event.getRawX() - downX), startY + (int) (event.getRawY() - downY)).a();
        }
        service.a(id, this, this, event);
        return true;
    }

    /** Starts a change of the window's place; a() of the editor applies it. */
    public Editor a() {
        return new Editor();
    }

    public final class Editor {
        public Editor b(int x, int y) {
            StandOutWindow.StandOutLayoutParams params = getLayoutParams();
            params.x = x;
            params.y = y;
            return this;
        }

        public void a() {
            if (isAttachedToWindow()) {
                ((WindowManager) service.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(b.this, getLayoutParams());
            }
        }
    }
}
