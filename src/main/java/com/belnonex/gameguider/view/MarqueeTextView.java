package com.belnonex.gameguider.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always counts as focused, so a single-line marquee keeps running.
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A marquee only runs while the view is focused; reporting focus keeps it going without taking
     * real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
