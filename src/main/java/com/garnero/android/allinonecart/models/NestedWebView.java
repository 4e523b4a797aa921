/*
 * Each touch gesture on the page is split between this WebView and a nested-scrolling parent. A
 * down event resets the gesture state and starts a vertical nested scroll. Every move then offers
 * its distance to the parent, lets the WebView scroll what is left and passes the unscrolled
 * remainder back, and up or cancel ends the gesture. Because the parent may move this view
 * mid-gesture, lastY and nestedOffsetY carry that movement so the page sees steady coordinates.
 * The NestedScrollingChild methods only forward to the helper.
 */
package com.garnero.android.allinonecart.models;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that reports its vertical drags to a nested-scrolling parent.
 */
public class NestedWebView extends WebView implements NestedScrollingChild {

    /**
     * Reused for every event; the helper fills them, and index 1 holds the vertical value.
     */
    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    private int lastY;
    /**
     * Total distance the parent has moved this view during the current gesture, added to each
     * copied event.
     */
    private int nestedOffsetY;
    private NestedScrollingChildHelper helper;

    public NestedWebView(Context context) {
        super(context);
        init();
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        helper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        int y = (int) ev.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
            lastY = y;
            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        }
        // A copy, so the caller's event is never shifted; it is recycled once the WebView has
        // handled it.
        MotionEvent event = MotionEvent.obtain(ev);
        event.offsetLocation(0, nestedOffsetY);
        // Positive when the finger moves up: lastY 500 and y 480 give dy 20.
        int dy = lastY - y;
        int shift = 0;
        if (action == MotionEvent.ACTION_MOVE && dispatchNestedPreScroll(0, dy, consumed, offset)) {
            // The parent took part of the drag and may have moved this view with it.
            dy -= consumed[1];
            // With dy 20 and the parent consuming 15, the page is left 5; offset[1] is how far the
            // view itself moved.
            shift = offset[1];
            event.offsetLocation(0, -shift);
            nestedOffsetY += shift;
        }
        // Comparing scrollY before and after the WebView's own handling gives what the page
        // actually scrolled.
        int oldScrollY = getScrollY();
        boolean result = super.onTouchEvent(event);
        event.recycle();
        if (action == MotionEvent.ACTION_MOVE) {
            // Subtracting shift keeps the next dy free of the view's own movement.
            lastY = y - shift;
            int scrolled = getScrollY() - oldScrollY;
            // Whatever the page did not scroll goes back to the parent.
            if (dispatchNestedScroll(0, scrolled, 0, dy - scrolled, offset)) {
                nestedOffsetY += offset[1];
                lastY -= offset[1];
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Both end the gesture; no fling is dispatched to the parent here.
            stopNestedScroll();
        }
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        helper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return helper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return helper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        helper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return helper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return helper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return helper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
