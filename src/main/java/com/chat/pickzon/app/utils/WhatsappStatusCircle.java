/*
 * Custom view that draws a segmented ring. total sets the number of arcs, viewed sets how many
 * arcs from the start are drawn grey, and the colour setters pick the tint of the remaining arcs.
 * The setters only store values, which take effect at the next draw; onDraw recomputes the
 * geometry each time from the current size and stroke.
 */
package com.chat.pickzon.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring around a profile picture split into one arc per status: arcs already seen are grey, the
 * rest in the ring colour (green, or red for a live user).
 */
public class WhatsappStatusCircle extends View {
    private static final float GAP_DEGREES = 6f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Always at least 1, so the division in onDraw never divides by zero.
     */
    private int total = 1;
    private int viewed;
    private int ringColor = Color.parseColor("#0A8F4E");

    public WhatsappStatusCircle(Context context) {
        super(context);
        init();
    }

    public WhatsappStatusCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setTotal(int total) {
        this.total = Math.max(total, 1);
    }

    public void setViewed(int viewed) {
        this.viewed = Math.max(viewed, 0);
    }

    public void setColor() {
        ringColor = Color.parseColor("#0A8F4E");
    }

    public void setRedColor() {
        ringColor = Color.RED;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes are centred on the path, so insetting by half the stroke width keeps the whole
        // stroke inside the view.
        float inset = paint.getStrokeWidth() / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float sweep = 360f / total;
        // Example: total 4 gives 90° sweeps, and each arc starts 3° into its slot and spans 84°,
        // leaving 6° between arcs. A single arc has no gap cut, so it draws a full circle.
        float gap = total > 1 ? GAP_DEGREES : 0f;
        for (int i = 0; i < total; i++) {
            paint.setColor(i < viewed ? Color.LTGRAY : ringColor);
            // The -90° offset puts the first arc at twelve o'clock, and later arcs follow
            // clockwise.
            canvas.drawArc(bounds, -90f + i * sweep + gap / 2f, sweep - gap, false, paint);
        }
    }
}
