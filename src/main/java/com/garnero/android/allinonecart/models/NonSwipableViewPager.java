/*
 * A ViewPager whose finger swiping starts off and can be switched on with setPagingEnabled, while
 * page changes made in code still animate through a scroller that ignores the requested duration.
 */
package com.garnero.android.allinonecart.models;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class NonSwipableViewPager extends ViewPager {

    /**
     * Java's default false means touch paging stays off until setPagingEnabled(true) is called,
     * since neither constructor sets it.
     */
    private boolean pagingEnabled ;

    public NonSwipableViewPager(Context context) {
        super(context);
        initScroller();
    }

    public NonSwipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    // Swaps the pager's private scroller via reflection for one with a fixed scroll duration
    private void initScroller() {
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(this, new FixedSpeedScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // While disabled, returning false never takes gestures from child views, and onTouchEvent
        // also declines them, so a drag never moves the page.
        return pagingEnabled ? super.onInterceptTouchEvent(ev) : false ;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return pagingEnabled ? super.onTouchEvent(ev) : false ;
    }

    public class FixedSpeedScroller extends Scroller {

        public FixedSpeedScroller(Context context ) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The passed duration is discarded, so every animated page change takes 350 ms.
            super.startScroll( startX, startY, dx, dy,350);
        }
    }

    public void setPagingEnabled( boolean enabled ) {

        pagingEnabled = enabled ;
    }
}
