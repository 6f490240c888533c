package com.belnonex.gameguider.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import com.zenberex.kkp.zs.R;

/**
 * SwipeRefreshLayout whose scrollable view may sit deeper than its direct child: the view named
 * by the scrollableChildId attribute decides whether the content can still scroll up.
 */
public class ImprovedSwipeLayout extends SwipeRefreshLayout {
    private int scrollableChildId;
    private View scrollableChild;

    public ImprovedSwipeLayout(Context context) {
        super(context);
    }

    public ImprovedSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImprovedSwipeLayoutAttrs);
        // 0 means the attribute was not given; then the default check in SwipeRefreshLayout is
        // used.
        scrollableChildId = a.getResourceId(R.styleable.ImprovedSwipeLayoutAttrs_scrollableChildId, 0);
        a.recycle();
    }

    @Override
    public boolean canChildScrollUp() {
        // The view is looked up lazily because the children do not exist yet in the constructor;
        // once found, it is cached.
        if (scrollableChild == null && scrollableChildId != 0) {
            // If the id is not found, this stays null and the lookup runs again on the next call.
            scrollableChild = findViewById(scrollableChildId);
        }
        if (scrollableChild == null) {
            return super.canChildScrollUp();
        }
        // -1 asks whether the view can still scroll toward its top.
        return scrollableChild.canScrollVertically(-1);
    }
}
