/*
 * A FrameLayout that stacks a top bar, content and bottom bar, three LinearLayouts assigned from
 * outside, by setting top margins on their FrameLayout.LayoutParams. It can slide both bars in or
 * out. startSlideAnimation runs a 300 ms ValueAnimator from 0 to 1, and onAnimationUpdate turns
 * each value into margins depending on reverseAnimation. The start, end and cancel callbacks keep
 * animating current, so a second slide cannot start mid-run. After a bounds change, onLayout posts
 * a delayed message to LayoutHandler, which snaps the views to the state implied by the top view's
 * margin. All three views must be assigned before a slide or handler pass touches them.
 */
package com.lantevik.sidebarbrowser.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lantevik.sidebarbrowser.log.DebugLog;

public class ScrollObservableLayout
        extends FrameLayout implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    /**
     * Read by both LayoutHandler and the animation to decide whether the bottom view is placed and
     * visible or set GONE.
     */
    boolean showBottom = true;
    /**
     * Cached bottom view height, written by LayoutHandler's shown branch; it stays 0 until that
     * pass has measured it.
     */
    int bottomHeight = 0;
    /**
     * Set true in onAnimationStart and false on end or cancel; startSlideAnimation starts nothing
     * while it is true.
     */
    public boolean animating;
    /**
     * A Handler built without a Looper argument binds to the looper of the thread that constructs
     * this layout.
     */
    private Handler handler = new LayoutHandler(this);
    public LinearLayout contentView;
    public LinearLayout topView;
    public LinearLayout bottomView;
    /** true: the top view slides back in, false: it slides out. */
    public boolean reverseAnimation;
    public boolean enableToggle;
    public ScrollObservableLayout(Context context) {
        super(context);
        this.initialize();
    }

    public ScrollObservableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize();
    }

    public ScrollObservableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initialize();
    }

    private void initialize() {
        // Clipping keeps a top view pushed to a negative margin from drawing outside this layout's
        // bounds.
        setClipChildren(true);
        setClipToPadding(true);
        this.animating = false;
        this.enableToggle = true;
    }

    public void setEnableToggle(boolean enableToggle) {
        this.enableToggle = enableToggle;
    }

    public void setBottomVisibility(int visibility) {
        // Views are assigned from outside, so this may run before bottomView exists and then does
        // nothing.
        if (this.bottomView != null) {
            this.bottomView.setVisibility(visibility);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only bounds changes trigger repositioning; the message runs after this layout pass, when
        // getHeight returns the new sizes.
        if (changed) {
            handler.sendEmptyMessageDelayed(0, 50);
        }
    }

    public final boolean isTopViewShown() {
        // Shown means the top margin is zero or more; LayoutHandler and the slide-out animation
        // both mark hidden with a negative margin.
        return !this.isMissingViews() && getViewTopMargin(topView) >= 0;
    }

    public final boolean isMissingViews() {
        return topView == null || contentView == null || bottomView == null;
    }

    static int getViewHeight(View view) {
        return view.getHeight();
    }

    public static int getViewTopMargin(View view) {
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin;
    }

    public final void startSlideAnimation() {
        // Refuses to start while a slide is running or any view is missing; onAnimationStart then
        // sets animating for the duration.
        if (!this.animating && !this.isMissingViews()) {
            ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
            anim.setDuration(300);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.addUpdateListener(ScrollObservableLayout.this);
            anim.addListener(ScrollObservableLayout.this);
            anim.start();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The decelerating animator's fraction runs from 0 to 1 over 300 ms.
        float rate = (Float) valueAnimator.getAnimatedValue();

        if (reverseAnimation) {
            FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) topView.getLayoutParams();
            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            FrameLayout.LayoutParams bottomParams = (FrameLayout.LayoutParams) bottomView.getLayoutParams();

            // Slide-in moves the top margin from minus the height to 0, e.g. height 120 at rate
            // 0.5 gives -60.
            topParams.topMargin = (int) (-topView.getHeight() + (topView.getHeight() * rate));
            topView.setLayoutParams(topParams);

            int topHeight = topView.getHeight();
            // Content tracks the top view's lower edge, e.g. -60 + 120 = 60.
            contentParams.topMargin = topParams.topMargin + topHeight;

            if (this.showBottom) {
                bottomView.setVisibility(VISIBLE);
                // The bottom view rises from the layout's full height to height minus
                // bottomHeight, e.g. 1000, 80 and rate 0.5 give 960.
                bottomParams.topMargin = (int) (this.getHeight() - (this.bottomHeight * rate));
                bottomView.setLayoutParams(bottomParams);
                DebugLog.logError("onAnimationUpdate show"
                        , "rate:" + rate
                                + " getHeight():" + this.bottomHeight
                                + ", top magin:" + bottomParams.topMargin
                );
            } else {
                bottomView.setVisibility(GONE);
            }
            contentView.setLayoutParams(contentParams);
        } else {
            FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) topView.getLayoutParams();
            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            FrameLayout.LayoutParams bottomParams = (FrameLayout.LayoutParams) bottomView.getLayoutParams();

            // Slide-out moves the top margin from 0 to minus the height, e.g. height 120 at rate
            // 0.25 gives -30.
            topParams.topMargin = (int) (-topView.getHeight() * rate);
            topView.setLayoutParams(topParams);

            int topHeight = topView.getHeight();
            contentParams.topMargin = topParams.topMargin + topHeight;

            if (this.showBottom) {
                bottomView.setVisibility(VISIBLE);
                // The bottom view sinks from height minus bottomHeight to the full height, e.g.
                // from 920 to 1000 when height is 1000 and bottomHeight is 80.
                bottomParams.topMargin = (int) (this.getHeight() - this.bottomHeight + (this.bottomHeight * rate));
                bottomView.setLayoutParams(bottomParams);
                DebugLog.logError("onAnimationUpdate hide"
                                , "rate:" + rate
                                + " getHeight():" + this.bottomHeight
                                + ", top magin:" + bottomParams.topMargin
                        );
            } else {
                bottomView.setVisibility(GONE);
            }
            contentView.setLayoutParams(contentParams);
        }


    }

    @Override
    public void onAnimationCancel(Animator arg0) {
        // Cancel also clears the flag, so an interrupted slide does not block later ones.
        this.animating = false;
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        this.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
    }

    @Override
    public void onAnimationStart(Animator arg0) {
        this.animating = true;
    }
}
