/*
 * setViewPager installs a page-change listener and builds one tab per page. From then on, the
 * listener records the current page and scroll fraction, scrolls the strip so the active tab stays
 * scrollOffset pixels from the left, and redraws. onDraw reads that shared state to place the
 * indicator between the current tab and the next. notifyDataSetChanged reads the pager's adapter,
 * so setViewPager must come first.
 */
package com.belnonex.gameguider.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenberex.kkp.zs.R;

/**
 * Tab row for a ViewPager: one TextView per page titled by the adapter's getPageTitle, a tap selects
 * the page, and a line under the tabs follows the pager as it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Holds one TextView per page in page order, so a child's index equals its page index.
     */
    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * currentPosition and currentOffset give the page the scroll starts from and how far (0 to 1)
     * it has moved toward the next one; the listener sets them and onDraw reads them.
     */
    private int currentPosition;
    private float currentOffset;
    private int textColor = 0xFF666666;
    private int indicatorHeight;
    private int tabPadding;
    private int scrollOffset;
    private boolean shouldExpand;
    private Paint indicatorPaint = new Paint();

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport lets expanded tabs stretch to the strip's width, and setWillNotDraw(false)
        // is needed or the ViewGroup skips onDraw, which paints the indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip, defStyle, 0);
        indicatorPaint.setColor(a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, 0xFF666666));
        // Defaults in dp are a 3 high indicator, 16 tab side padding and a 52 scroll offset, e.g.
        // 6, 32 and 104 pixels at density 2.0.
        indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, (int) (3 * density));
        tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, (int) (16 * density));
        scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, (int) (52 * density));
        shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, false);
        a.recycle();
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // setOnPageChangeListener keeps a single listener on the pager, so it replaces any set
        // earlier; selection itself changes no tab styling.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Keeps the moving tab scrollOffset pixels in from the left, e.g. tab left
                    // 300, width 100, offset 0.5 and scrollOffset 104 give scrollTo(246); max
                    // clamps the first tabs to 0.
                    scrollTo(Math.max(0, tab.getLeft() + (int) (positionOffset * tab.getWidth()) - scrollOffset), 0);
                }
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab from scratch, so it must be called again after the adapter's count or
        // titles change; the adapter must not be null.
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(14);
            tab.setTextColor(textColor);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            // position is a final copy of i, so each tab's click selects its own page.
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // With shouldExpand each tab gets equal weight across the width; otherwise tabs wrap
            // their text and the row may scroll.
            if (shouldExpand) {
                tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            } else {
                tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // Resets the indicator to the selected page with no partial offset until the next scroll
        // callback.
        currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        invalidate();
    }

    /**
     * Recolours the existing tabs now, and tabs built later pick up the textColor field; the
     * indicator colour is separate.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(textColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Interpolates both edges, e.g. current tab 0..100, next tab 100..250 and offset 0.4 give
        // left 40 and right 160.
        if (currentOffset > 0 && next != null) {
            left = left + (next.getLeft() - left) * currentOffset;
            right = right + (next.getRight() - right) * currentOffset;
        }
        // The indicator is drawn along the bottom edge, indicatorHeight pixels tall.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
