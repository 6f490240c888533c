/*
 * A Handler bound to the constructing thread's Looper reposts one Runnable every interval. Each
 * run moves forward one page only when the adapter has at least two pages. The Runnable
 * reschedules itself whether or not it moved.
 */
package com.belnonex.gameguider.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Banner pager that moves to the next page every interval; with cycle on it goes back to the
 * first page after the last.
 */
public class AutoScrollViewPager extends ViewPager {
    private boolean cycle;
    private long interval;
    private Handler handler = new Handler();
    private Runnable scroll = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = getCurrentItem() + 1;
                if (next < getAdapter().getCount()) {
                    setCurrentItem(next);
                } else if (cycle) {
                    // Passing false skips the smooth scroll, so jumping from page 4 of 5 back to 0
                    // does not sweep past every page.
                    setCurrentItem(0, false);
                }
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Removing first keeps repeated calls from stacking several timers; interval is 0 if
        // setInterval was never called.
        handler.removeCallbacks(scroll);
        handler.postDelayed(scroll, interval);
    }
}
