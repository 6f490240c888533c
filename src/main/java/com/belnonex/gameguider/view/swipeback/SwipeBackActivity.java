package com.belnonex.gameguider.view.swipeback;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of all activities: keeps the swipe-back switch and the views that keep their own horizontal
 * drags (a pager past its first page).
 */
public class SwipeBackActivity extends FragmentActivity {
    private boolean swipeBackEnable = true;
    private List<View> ignoredViews = new ArrayList<View>();

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    /**
     * The contains check keeps each view listed once, so a single removeIgnoredView call always
     * drops it fully.
     */
    public void addIgnoredView(View view) {
        if (!ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public void removeIgnoredView(View view) {
        ignoredViews.remove(view);
    }
}
