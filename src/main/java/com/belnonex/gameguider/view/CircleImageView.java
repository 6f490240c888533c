package com.belnonex.gameguider.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round user picture; used as a plain ImageView by its callers.
 */
public class CircleImageView extends ImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This class adds no drawing of its own and draws exactly as an ImageView.
     */
    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
