/*
 * onDraw takes one of two paths. With no corner radius and no oval flag it draws as a plain
 * ImageView. Otherwise it clips the canvas to an oval or rounded rectangle covering the whole view
 * before the ImageView draws. In both cases the border is stroked on top afterwards, inset by half
 * its width so the full stroke stays inside the view.
 */
package com.belnonex.gameguider.view.roundedimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenberex.kkp.zs.R;

/**
 * ImageView whose picture is clipped to a rounded rectangle (riv_corner_radius) or an oval
 * (riv_oval), with an optional border (riv_border_width, riv_border_color).
 */
public class RoundedImageView extends ImageView {
    private float cornerRadius;
    private boolean oval;
    private float borderWidth;
    /**
     * The Path and RectF are reused across draws so that onDraw allocates nothing.
     */
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    private RectF rect = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);
        cornerRadius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0);
        oval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
        borderWidth = a.getDimension(R.styleable.RoundedImageView_riv_border_width, 0);
        borderPaint.setColor(a.getColor(R.styleable.RoundedImageView_riv_border_color, 0xFF000000));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips clipping when nothing would be rounded; when riv_oval is set, the oval is used and
        // the corner radius is ignored.
        if (cornerRadius <= 0 && !oval) {
            super.onDraw(canvas);
        } else {
            rect.set(0, 0, getWidth(), getHeight());
            path.reset();
            if (oval) {
                path.addOval(rect, Path.Direction.CW);
            } else {
                path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            }
            // save and restore confine the clip to the image, so the border drawn below is not
            // clipped.
            canvas.save();
            canvas.clipPath(path);
            super.onDraw(canvas);
            canvas.restore();
        }
        if (borderWidth > 0) {
            // Inset by half the stroke, e.g. width 4 on a 100px view gives a rect from 2 to 98, so
            // the stroke covers 0 to 100 and none of it is cut off.
            rect.set(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
            if (oval) {
                canvas.drawOval(rect, borderPaint);
            } else {
                // With radius 0 and no oval this draws a plain square border.
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }
}
