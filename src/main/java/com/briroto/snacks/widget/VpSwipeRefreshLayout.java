/*
 * A SwipeRefreshLayout that stops intercepting a gesture once the gesture proves mostly
 * horizontal, so a horizontally scrolling child keeps the touch while vertical pulls still reach
 * the refresh handling. The decision is made once per gesture: a down event records the start
 * point and clears the flag, moves compare the distance travelled, and up or cancel resets the
 * flag.
 */
package com.briroto.snacks.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 内含 ViewPager 时不拦截横向滑动的 SwipeRefreshLayout
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startX;
    private float startY;
    private boolean mIsVpDragger;
    /**
     * Scaled touch slop in pixels, taken from the device configuration; shorter horizontal moves
     * are not yet treated as a drag.
     */
    private final int mTouchSlop;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture has been judged horizontal, every later move is left to the child
                // without asking the parent class.
                if (mIsVpDragger) {
                    return false;
                }
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(ev.getY() - startY);
                // For example, with a slop of 16, a move 20 right and 5 down counts as horizontal
                // (20 > 16 and 20 > 5), while 20 right and 30 down does not and goes to the
                // parent's interception.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
        }
        // Down events also reach this call, so the parent class still records its own start state.
        return super.onInterceptTouchEvent(ev);
    }
}
