/*
 * The constructor reads the styled attributes once into three Paints. setProgress stores a new
 * value and invalidates the view. onDraw derives the finished sweep from progress over max and
 * draws the unfinished arc, then the finished arc from the top clockwise, then the label.
 */
package com.belnonex.gameguider.view.circleprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenberex.kkp.zs.R;

/**
 * Download progress ring: the finished part of the ring in one colour, the rest in another, and the
 * percentage in the middle.
 */
public class DonutProgress extends View {
    /**
     * setProgress does not clamp this value, so the ring draws correctly only for values from 0 to
     * max.
     */
    private int progress;
    private int max;
    private int finishedColor;
    private int unfinishedColor;
    private float finishedStrokeWidth;
    private float unfinishedStrokeWidth;
    private String suffixText;
    private Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DonutProgress, defStyleAttr, 0);
        progress = a.getInt(R.styleable.DonutProgress_donut_progress, 0);
        // max defaults to 100, so progress reads directly as a percentage.
        max = a.getInt(R.styleable.DonutProgress_donut_max, 100);
        finishedColor = a.getColor(R.styleable.DonutProgress_donut_finished_color, Color.rgb(66, 145, 241));
        unfinishedColor = a.getColor(R.styleable.DonutProgress_donut_unfinished_color, Color.rgb(204, 204, 204));
        finishedStrokeWidth = a.getDimension(R.styleable.DonutProgress_donut_finished_stroke_width, 3 * density);
        unfinishedStrokeWidth = a.getDimension(R.styleable.DonutProgress_donut_unfinished_stroke_width, 3 * density);
        // Text colour defaults to the finished colour read just above.
        textPaint.setColor(a.getColor(R.styleable.DonutProgress_donut_text_color, finishedColor));
        textPaint.setTextSize(a.getDimension(R.styleable.DonutProgress_donut_text_size, 10 * density));
        suffixText = a.getString(R.styleable.DonutProgress_donut_suffix_text);
        // The suffix falls back to "%", giving labels such as "42%".
        if (suffixText == null) {
            suffixText = "%";
        }
        a.recycle();
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setColor(finishedColor);
        finishedPaint.setStrokeWidth(finishedStrokeWidth);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setColor(unfinishedColor);
        unfinishedPaint.setStrokeWidth(unfinishedStrokeWidth);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the wider stroke so neither ring is clipped at the view's edge, e.g. a 6px
        // stroke on a 100px view gives a rect from 3 to 97.
        float stroke = Math.max(finishedStrokeWidth, unfinishedStrokeWidth);
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        // Float arithmetic, e.g. progress 25 of max 100 gives a sweep of 90.
        float sweep = 360f * progress / max;
        // Angle -90 is 12 o'clock, so with a sweep of 90 the grey arc runs 270 degrees from 3
        // o'clock back round to the top, and the finished arc covers the first 90 degrees.
        canvas.drawArc(rect, -90 + sweep, 360 - sweep, false, unfinishedPaint);
        canvas.drawArc(rect, -90, sweep, false, finishedPaint);
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline to
        // centre the glyphs, e.g. ascent -30 and descent 8 on height 100 give y 61.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // The label shows the raw int progress, not a computed percentage, so it reads as a
        // percent only when max is 100.
        canvas.drawText(progress + suffixText, getWidth() / 2f, y, textPaint);
    }
}
